// Stand-in for the Minecraft server (Bukkit API), which no registry serves: runs each task on the tick it is due.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private long tick;

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        tasks.put(task, tick + delay);
    }

    public void tick() {
        tick++;
        List<Runnable> due = new ArrayList<>();
        tasks.entrySet().removeIf(task -> task.getValue() <= tick && due.add(task.getKey()));
        due.forEach(Runnable::run);
    }
}
