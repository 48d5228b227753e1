// Stand-in for the Minecraft server (Bukkit API), which no registry serves: the one world, with its spawn and time.
package org.bukkit;

public class World {
    private final Location spawn = new Location(0, 64, 0);

    public Location getSpawnLocation() {
        return spawn;
    }

    public void setTime(long time) {
        Bukkit.getServer().show("the world's time is set to " + time);
    }
}
