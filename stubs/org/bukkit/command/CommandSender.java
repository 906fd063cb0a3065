// Stand-in for Bukkit's CommandSender: messages are printed; an operator has every permission.
package org.bukkit.command;

public class CommandSender {
    private boolean op;

    public void sendMessage(String message) { System.out.println(message); }

    public boolean hasPermission(String name) { return op; }

    public boolean isOp() { return op; }

    public void setOp(boolean op) { this.op = op; }
}
