/*
 * Cancels every chat message while BasicCmd.muteChat() returns true; otherwise chat passes through
 * unchanged.
 */
package me.SysaRio.main.events;

import me.SysaRio.main.BasicCmd;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

public class onPlayerChat implements Listener{
	
	@EventHandler
	public void onPlayerChatEvent(PlayerChatEvent e){
		
		if(BasicCmd.muteChat()== true){
			e.setCancelled(true);
		}
		
	}
	

}
