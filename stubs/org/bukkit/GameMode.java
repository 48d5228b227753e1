// Stand-in for the Minecraft server (Bukkit API), which no registry serves: game modes.
package org.bukkit;

public enum GameMode { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
