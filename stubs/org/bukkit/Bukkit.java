// Stand-in for the Minecraft server (Bukkit API), which no registry serves: the current server.
package org.bukkit;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static Inventory createInventory(Object owner, InventoryType type, String title) {
        return createInventory(owner, type.getDefaultSize(), title);
    }

    /**
     * Owner ignored; unlike Bukkit, sizes not a multiple of nine don't throw.
     */
    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(size, title);
    }
}
