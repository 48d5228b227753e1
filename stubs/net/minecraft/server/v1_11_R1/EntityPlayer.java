// Stand-in for the Minecraft server (Bukkit API), which no registry serves: a player's entity, with its connection's ping.
package net.minecraft.server.v1_11_R1;

public class EntityPlayer {
    public int ping;
}
