// Stand-in for the Minecraft server (Bukkit API), which no registry serves: an online player; what the game would show is printed.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {
    private final Inventory inventory = new Inventory(36, "Inventory");
    private final Inventory enderChest = new Inventory(27, "Ender Chest");
    private final int[] statistics = new int[Statistic.values().length];
    private Location location = getWorld().getSpawnLocation();
    private Location bedSpawn;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean op, allowFlight;

    public Player(String name) {
        super(name);
    }

    public Player getPlayer() {
        return this;
    }

    public World getWorld() {
        return Bukkit.getServer().getWorld();
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location location) {
        if (location == null) {
            throw new IllegalArgumentException("location must not be null");
        }
        this.location = location;
        show("teleported to " + location);
    }

    public Location getBedSpawnLocation() {
        return bedSpawn;
    }

    /**
     * force is ignored; Bukkit checks for a bed unless it is true.
     */
    public void setBedSpawnLocation(Location location, boolean force) {
        bedSpawn = location;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
        show("flight allowed: " + flight);
    }

    /**
     * Location, volume and pitch are ignored; Bukkit plays the sound at them.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        show("hears " + sound);
    }

    public int getStatistic(Statistic statistic) {
        return statistics[statistic.ordinal()];
    }

    public void incrementStatistic(Statistic statistic) {
        statistics[statistic.ordinal()]++;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Inventory getEnderChest() {
        return enderChest;
    }

    /**
     * Returns nothing here; Bukkit returns the view of the opened inventory.
     */
    public void openInventory(Inventory inventory) {
        show("opened " + inventory);
    }

    public void openWorkbench(Location location, boolean force) {
        show("opened a workbench");
    }

    private void show(String what) {
        Bukkit.getServer().show(getName() + " " + what);
    }
}
