// Stand-in for Bukkit's BookMeta.
package org.bukkit.inventory.meta;

import java.util.List;

public class BookMeta {
    private String title;
    private String author;
    private List<String> pages;

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getAuthor() { return author; }

    public void setAuthor(String author) { this.author = author; }

    public List<String> getPages() { return pages; }

    /**
     * Keeps the caller's list as given, with no checks on page count or length.
     */
    public void setPages(List<String> pages) { this.pages = pages; }
}
