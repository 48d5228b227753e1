// Stand-in for the Minecraft server (Bukkit API), which no registry serves: a player dies; what stays in the drops falls to the ground.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent {
    private final List<ItemStack> drops;

    public PlayerDeathEvent(List<ItemStack> drops) {
        this.drops = drops;
    }

    public List<ItemStack> getDrops() {
        return drops;
    }
}
