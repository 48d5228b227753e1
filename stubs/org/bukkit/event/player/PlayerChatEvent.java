// Stand-in for the Minecraft server (Bukkit API), which no registry serves: a player chats; a cancelled message reaches nobody.
package org.bukkit.event.player;

public class PlayerChatEvent {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
