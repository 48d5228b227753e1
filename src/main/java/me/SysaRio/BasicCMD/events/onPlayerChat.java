/*
 * Cancels every chat message while BasicCmd.muteChat() returns true; otherwise chat passes through
 * unchanged.
 */
package me.SysaRio.BasicCMD.events;

import me.SysaRio.BasicCMD.BasicCmd;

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
