// Stand-in for the Minecraft server (Bukkit API), which no registry serves: the sounds the plug-in plays.
package org.bukkit;

public enum Sound { BLOCK_NOTE_BASS, BLOCK_NOTE_PLING }
