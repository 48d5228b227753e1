// Stand-in for the Minecraft server (Bukkit API), which no registry serves: whoever runs a command: the console or a player.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {
    private final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + name + "] " + message.replaceAll("§.", ""));
    }
}
