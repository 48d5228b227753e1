/*
 * When the custom join message is enabled, replaces the join broadcast with the prefix, the player
 * name in gold and the configured text in green; otherwise the default message stays.
 */
package me.SysaRio.main.events;

import me.SysaRio.main.BasicCmd;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class onPlayerJoin implements Listener{
	
	@EventHandler
	public void onPlayerJoinEvent(PlayerJoinEvent e){
		
		if(BasicCmd.getJMState() == true){
			e.setJoinMessage(BasicCmd.prefix + "§6" + e.getPlayer().getName() + " §a" + BasicCmd.getJoinMessage());
		}
		
	
	}

}
