package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the server's scheduler: counts ticks and runs each task on the tick it is due. */
public class BukkitScheduler {

    private record Task(Runnable task, long due, long period) {
    }

    private final List<Task> tasks = new ArrayList<>();
    private long tick;

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        runTaskTimer(plugin, task, delay, 0);
    }

    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(task, tick + delay, period));
    }

    /**
     * Advances only when called, where Bukkit ticks the scheduler itself twenty times a second.
     */
    public void tick() {
        tick++;
        List<Task> due = new ArrayList<>();
        tasks.removeIf(task -> task.due <= tick && due.add(task));
        for (Task task : due) {
            task.task.run();
            if (task.period > 0) {
                tasks.add(new Task(task.task, tick + task.period, task.period));
            }
        }
    }
}
