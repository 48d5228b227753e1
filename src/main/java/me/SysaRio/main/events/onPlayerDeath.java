/*
 * While death chests are enabled, moves a dying player's drops into BasicCmd.dc instead of leaving
 * them on the ground.
 */
package me.SysaRio.main.events;

import me.SysaRio.main.BasicCmd;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

public class onPlayerDeath implements Listener{
	
	@EventHandler
	public void onPlayerDeathEvent(PlayerDeathEvent e){
		
		if(BasicCmd.toggledc == true){
			BasicCmd.dc.addItem(e.getDrops().toArray(new ItemStack[0]));
			e.getDrops().clear();
		}
		
	}

}
