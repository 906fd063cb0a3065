/*
 * Bukkit plugin that copies the book in a player's hand to a text file in the data folder, and
 * builds a new written book from such a file. Export writes each page line by line, turning '§'
 * into '&', and ends each page with a "::np" line; import reads the lines back, turns '&' colour
 * codes into '§', and closes a page at each marker. onEnable sets the logger and description that
 * sendInfoToConsole reads, so it must run before that method is used.
 */
package com.solbebex.bookmgr;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class bookmgr extends JavaPlugin{
    /**
     * Assigned in onEnable and used both for console messages and for import errors.
     */
    Logger logger;
    private PluginDescriptionFile pdfFile;
    
    /**
     * The description is fetched again here before the version is logged.
     */
    public void onDisable(){
        this.pdfFile = this.getDescription();
        sendInfoToConsole(" version " + this.pdfFile.getVersion() + " has been disabled!");
    }
    
    public void onEnable(){
        File configFile = new File(this.getDataFolder(), "config.yml");
        // saveResource is called with overwrite false and only when the file is missing, so a
        // config.yml already on disk is kept.
        if (!configFile.exists()) {
            this.saveResource("config.yml", false);
        }

        // This must be assigned before the sendInfoToConsole call below, which reads both fields.
        this.logger = Logger.getLogger("Minecraft");
        this.pdfFile = this.getDescription();
        sendInfoToConsole(" version " + this.pdfFile.getVersion() + " has been enabled");
        //Metrics start
        try {
            // An IOException from Metrics is swallowed, so enabling still finishes.
            Metrics metrics = new Metrics(this);
            metrics.start();
        } catch (IOException e) {
        }
    }
    /**
     * Matches '&' plus one hex digit, ignoring case: "&aHi" and "&AHi" both become "§aHi", while
     * "&g" stays as it is.
     */
    public String formatText(String p){
        return p.replaceAll("(?i)&([a-f0-9])", "§$1");
    }
    public boolean onCommand(CommandSender cs, Command cmd, String cl, String[] args){
        // The player is null for the console, but the switch is only reached by players. A player
        // with no arguments gets the help, as the console does.
        Player player = (cs instanceof Player) ? (Player) cs : null;
        if(cs instanceof Player && args.length > 0){
        switch(args[0]){
            case("export"):
                // Any one of the two permissions or operator status is enough.
                if(cs.hasPermission("bookmgr.export") || cs.hasPermission("bookmgr.*") || cs.isOp()){
                    ItemStack thisItem = player.getItemInHand();
                    String bookTitle = null;
                    // Only written books and book-and-quill items are exported; with any other
                    // item the command does nothing.
                    if (thisItem != null && (thisItem.getType().equals(Material.WRITTEN_BOOK) || thisItem.getType().equals(Material.BOOK_AND_QUILL))){
                        book Book = new book(thisItem);
                        if (Book.getTitle() != null){
                            // only the last path element is used, so the title cannot leave the data folder
                            bookTitle = new File(Book.getTitle().replaceAll(" ", "_")).getName();
                        }
                        else {
                            player.sendMessage("Command can only be used on books with a title!");
                            return true;
                        }
                        // logToFile only appends, so an older file with the same title is deleted
                        // first; otherwise a second export would follow the first one's text.
                        File saveTo = new File(this.getDataFolder(), bookTitle + ".txt");
                        if (saveTo.exists()) 
                            saveTo.delete();
                        // A page "a\nb" is written as the three lines "a", "b" and "::np".
                        for (String pageText : Book.getPages() ){
                            for (String line : pageText.split("\n"))
                                logToFile(line.replaceAll("§","&"), bookTitle);
                            logToFile("::np", bookTitle);
                        }
                    }
                }
            break;
            case("import"):
                // args[1] is the file name without ".txt"; without it, import does nothing.
                if(args.length > 1 && (cs.hasPermission("bookmgr.import") || cs.hasPermission("bookmgr.*") || cs.isOp())){
                    ItemStack bookItem = new ItemStack(Material.WRITTEN_BOOK);
                    File bookDir = this.getDataFolder();
                    // only the last path element is used, so the name cannot leave the data folder
                    File bookFile = new File(bookDir, new File(args[1]).getName() + ".txt");
                    BookMeta meta = (BookMeta)bookItem.getItemMeta();
                    try{
                        FileInputStream fstream = new FileInputStream(bookFile);
                        DataInputStream dataIn = new DataInputStream(fstream);
                        BufferedReader reader = new BufferedReader(new InputStreamReader(dataIn));
                        List<String> pages = new ArrayList<String>();
                        StringBuilder page = new StringBuilder();

                        // "::np" marks the end of a page
                        String line;
                        while ((line = reader.readLine()) != null){
                            // Any line containing the marker closes the page, and the rest of that
                            // line is dropped; lines after the last marker never become a page.
                            if (line.contains("::np")) {
                                pages.add(page.toString());
                                page.delete(0, page.length());
                            }
                            else
                                page.append(line.replaceAll("(?i)&([a-f0-9])", "§$1") + "\n");
                        }
                        dataIn.close();
                        // Underscores become spaces again, so "My_Rules" gives the title "My
                        // Rules".
                        meta.setTitle(args[1].replaceAll("_", " "));
                        meta.setAuthor("Admins");
                        meta.setPages(pages);
                        bookItem.setItemMeta(meta);
                        player.getInventory().addItem(bookItem);
                    }
                    catch(Exception e){
                        logger.info(e.getMessage());
                        player.sendMessage("Could not import " + bookFile.getName() + "!");
                    }
                }
            break;
        }
        }
        else{
            cs.sendMessage("Hamletworld ImportRules (Version 1.0)" + "\n"
                + "Created by ExampleAuthor" + "\n"
                + " "+ "\n"
                + "Commands:"+"\n"
                + ChatColor.BLUE + "/importrules FileName" + ChatColor.WHITE + " Import file into book. Done with nothing in hand." + "\n" + ChatColor.BLUE
                + "/importrules" + ChatColor.WHITE + " Plugin information.");
        }
        // Returning true in every case keeps Bukkit from printing the command usage.
        return true;
    }
    /**
     * Each call opens the file in append mode, writes one line and closes it, creating the data
     * folder and the file when absent; an IOException is printed and not passed to the caller.
     */
    public void logToFile(String message, String fileName) {
        try{
            File dataFolder = this.getDataFolder();
            if(!dataFolder.exists()){
                dataFolder.mkdir();
            }
            File saveTo = new File(getDataFolder(), fileName + ".txt");
            if (!saveTo.exists()){
                saveTo.createNewFile();
            }
            FileWriter fw = new FileWriter(saveTo, true);
            PrintWriter pw = new PrintWriter(fw);
            pw.println(message);
            pw.flush();
            pw.close();
        } catch (IOException e){
            e.printStackTrace();
        }
    }
    private void sendInfoToConsole(String msg){
        // Messages come out as "[" + the plugin's name + "] " followed by the text.
        this.logger.info("[" + this.pdfFile.getName() + "] " + msg);
    }
}
