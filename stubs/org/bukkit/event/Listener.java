// Stand-in for the Minecraft server (Bukkit API), which no registry serves: a holder of event methods.
package org.bukkit.event;

public interface Listener {
}
