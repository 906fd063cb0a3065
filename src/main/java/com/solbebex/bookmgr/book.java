package com.solbebex.bookmgr;

import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

/** The title and pages of a book item; the title is null for a book and quill nobody has signed. */
public class book {
    private final BookMeta meta;

    public book(ItemStack item) {
        this.meta = item.getItemMeta();
    }

    public String getTitle() {
        return meta.getTitle();
    }

    public List<String> getPages() {
        return meta.getPages();
    }
}
