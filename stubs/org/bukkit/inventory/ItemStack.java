// Stand-in for the Minecraft server (Bukkit API), which no registry serves: a number of one item.
package org.bukkit.inventory;

public class ItemStack {
    private final String type;
    private final int amount;

    public ItemStack(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @Override
    public String toString() {
        return amount + " " + type;
    }
}
