// Stand-in for the Minecraft server: loads the plugin and feeds it the lines of standard input (see README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {
    private final PluginDescriptionFile description;
    private final JavaPlugin plugin;
    private final Player player = new Player();
    /**
     * This console is never made an operator, so hasPermission gives false for it, whereas
     * Bukkit's console holds every permission.
     */
    private final CommandSender console = new CommandSender();

    public StandInServer(File workFolder) throws Exception {
        description = new PluginDescriptionFile(StandInServer.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
        plugin.init(description, new File(workFolder, "plugins/" + description.getName()));
        plugin.onEnable();
    }

    public void type(String line) {
        if (line.equals("op") || line.equals("deop")) {
            player.setOp(line.equals("op"));
        } else if (line.startsWith("book ")) {
            String[] parts = line.substring(5).replace("\\n", "\n").split("\\|", -1);
            ItemStack book = new ItemStack(parts[0].isEmpty() ? Material.BOOK_AND_QUILL : Material.WRITTEN_BOOK);
            // Setting the title on getItemMeta() works here only because this ItemStack hands out
            // its own meta; Bukkit's returns a copy that must be passed back with setItemMeta.
            book.getItemMeta().setTitle(parts[0].isEmpty() ? null : parts[0]);
            book.getItemMeta().setPages(Arrays.asList(parts).subList(1, parts.length));
            player.setItemInHand(book);
        } else {
            CommandSender sender = line.startsWith("/") ? player : console;
            String[] words = line.replaceFirst("^/", "").split(" ");
            if (description.getCommands().containsKey(words[0]))
                plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
            else
                sender.sendMessage("Unknown command");
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine())
            server.type(line);
        server.plugin.onDisable();
    }
}
