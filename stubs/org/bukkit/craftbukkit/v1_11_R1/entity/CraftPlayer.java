// Stand-in for the Minecraft server (Bukkit API), which no registry serves: a player with its server-side entity.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityPlayer;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
    private final EntityPlayer handle = new EntityPlayer();

    public CraftPlayer(String name, int ping) {
        super(name);
        handle.ping = ping;
    }

    public EntityPlayer getHandle() {
        return handle;
    }
}
