package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;

/** Stand-in for the base class of plug-ins. */
public class JavaPlugin {

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }
}
