// Stand-in for Bukkit's ChatColor: the colours the plugin uses, as § codes.
package org.bukkit;

public enum ChatColor {
    BLUE("§9"), WHITE("§f");

    private final String code;

    ChatColor(String code) { this.code = code; }

    @Override
    public String toString() { return code; }
}
