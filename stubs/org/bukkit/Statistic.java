// Stand-in for the Minecraft server (Bukkit API), which no registry serves: the statistics the plug-in reads.
package org.bukkit;

public enum Statistic { DEATHS, PLAYER_KILLS }
