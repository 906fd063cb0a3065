// Stand-in for the plugin-metrics client: its statistics server can't be reached, so it sends nothing.
package com.solbebex.bookmgr;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
    public Metrics(JavaPlugin plugin) throws java.io.IOException { }

    public void start() { }
}
