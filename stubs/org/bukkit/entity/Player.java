// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
    private ItemStack itemInHand;
    private final PlayerInventory inventory = new PlayerInventory();

    public ItemStack getItemInHand() { return itemInHand; }

    public void setItemInHand(ItemStack item) { itemInHand = item; }

    /**
     * Its addItem only prints the item; Bukkit's inventory stores it.
     */
    public PlayerInventory getInventory() { return inventory; }
}
