package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for a task that schedules itself. */
public abstract class BukkitRunnable implements Runnable {

    /**
     * Scheduling the same runnable twice is allowed here, while Bukkit throws
     * IllegalStateException.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        Bukkit.getServer().getScheduler().runTaskTimer(plugin, this, delay, period);
    }
}
