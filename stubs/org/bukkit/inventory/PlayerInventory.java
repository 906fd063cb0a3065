// Stand-in for Bukkit's PlayerInventory: each item added is printed.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.BookMeta;

public class PlayerInventory {
    public void addItem(ItemStack item) {
        BookMeta meta = item.getItemMeta();
        System.out.println("Got " + item.getType() + " \"" + meta.getTitle() + "\" by " + meta.getAuthor()
            + ", pages " + meta.getPages());
    }
}
