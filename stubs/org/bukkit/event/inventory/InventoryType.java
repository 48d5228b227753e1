// Stand-in for the Minecraft server (Bukkit API), which no registry serves: inventory kinds with their sizes.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST(27);

    private final int size;

    InventoryType(int size) {
        this.size = size;
    }

    public int getDefaultSize() {
        return size;
    }
}
