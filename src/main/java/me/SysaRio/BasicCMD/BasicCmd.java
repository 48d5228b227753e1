/*
 * Registers the plugin's event listeners, runs an update check, and loads two YAML-backed stores
 * when the plugin is enabled, then writes them back when it is disabled. A single onCommand
 * dispatcher answers a set of commands by matching the command name, checking the argument count,
 * and acting on the sending player. Settings read from the config store are mirrored into static
 * fields (join-message toggle, join-message text, chat mute flag), which the static getters expose
 * and onDisable hands back to the store. onEnable must run first, because it creates the inventory
 * and config holders that onDisable and the reload and mutechat branches dereference.
 */
package me.SysaRio.BasicCMD;

import java.util.Arrays;
import java.util.List;

import me.SysaRio.BasicCMD.events.onPlayerChat;
import me.SysaRio.BasicCMD.events.onPlayerJoin;
import me.SysaRio.BasicCMD.files.config;
import me.SysaRio.BasicCMD.files.inventories;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.Statistic;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class BasicCmd extends JavaPlugin implements Listener
{

	
	/**
	 * Field initializers run in textual order, so pdfFile must stay above version and authors; if
	 * it moved below them, both would read a null description and construction would fail.
	 */
	public PluginDescriptionFile pdfFile = this.getDescription();
	/**
	 * Prepended to almost every message; it is static so the anonymous countdown Runnables can
	 * reach it as BasicCmd.prefix.
	 */
	public static String prefix = "§b[§6BasicÂ§aCMD§b] §r";

	public String version = this.pdfFile.getVersion();
	public List<String> authors = this.pdfFile.getAuthors();
	/**
	 * These three values are defaults that onEnable overwrites from the config file, and they can
	 * change at runtime through reload and mutechat.
	 */
	public static boolean tjoinmessage = true;
	public static boolean isMuted = false;
	public static String joinmessage = "joined the game!";
	private static inventories inv;
	private static config cfg;
	private Updater updater;
	private String gmMessage = "§aYour gamemode was set to §6";
	
	public void onEnable() {
	    getServer().getPluginManager().registerEvents(this, this);
	    Bukkit.getServer().getPluginManager().registerEvents(new onPlayerJoin(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new onPlayerChat(), this);
		// Only the UPDATE_AVAILABLE result is told apart; every other result, whatever its cause,
		// leads to the "latest version" log line.
		this.updater = new Updater(this, 260613, getFile(), Updater.UpdateType.NO_DOWNLOAD, true);
		this.updater.getResult();
		if (this.updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE) {
	      getLogger().info("An update is available at: http://dev.bukkit.org/projects/basiccmd/files");
		}else{
	    getLogger().info("You've got the latest version (v" + this.version + ")!");
		}
	    // Creates the data folder before the two file-backed stores for inventories.yml and
	    // config.yml are built against it.
	    if (!getDataFolder().exists()) {
	    	  getDataFolder().mkdirs();
	    	}
	    		inv = new inventories(this, "inventories.yml");
	    	    cfg = new config(this, "config.yml");
				// loadCfg must run before the three getters below, or the statics would be filled
				// from an unloaded config.
				inv.load();
	    	    cfg.loadCfg();
	    	    tjoinmessage = cfg.getJMState();
	    	    joinmessage = cfg.getJoinMessage();
	    	    isMuted = cfg.getMuteState();
	    getLogger().info("The Plugin is enabled!");
	}
	
	
	public void onDisable() {
		// Writes back the current static values, so a mute state or reloaded message changed
		// during the session is what ends up in config.yml.
		inv.save();
		cfg.saveCfg(tjoinmessage, isMuted, joinmessage);
	    getLogger().info("The Plugin is disabled!");
	}
	
	public static boolean muteChat() {
	    return isMuted;
	  }
	
	public static boolean getJMState() { return tjoinmessage; }
	  
	  public static String getJoinMessage() { return joinmessage; }
	  
	  /**
	   * One chest-type inventory is created when the class loads and shared by every player, so
	   * all /backpack users see and edit the same contents.
	   */
	  public static Inventory bp = Bukkit.createInventory(null, InventoryType.CHEST, "Backpack");
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// p is null for the console; only the listed command names get past this gate without a
		// player, so any of those branches that uses p has to check the sender itself.
		Player p = sender instanceof Player ? (Player) sender : null;
		if (p == null && !Arrays.asList("rs", "gm", "workbench", "enderbackpack", "mutechat").contains(cmd.getName().toLowerCase())) {
			sender.sendMessage("§cCommand must be run by a player!");
			return true;
		}
		
		if (cmd.getName().equalsIgnoreCase("rs")) {
		      if (args.length == 0) {
		    	  Bukkit.getServer().broadcastMessage(prefix + "§aThe server will restart in 10 seconds.");
		    	  // Delays are in server ticks, 20 per second, so "5" is sent at 100 ticks (5 s),
		    	  // each later number 20 ticks apart, and the restart at 200 ticks, which is 10 s
		    	  // after the first broadcast.
		    	  Bukkit.getScheduler().runTaskLater(this, new Runnable()
		    	  {
		    		  public void run()
		    		  {
		    	    Bukkit.getServer().broadcastMessage(BasicCmd.prefix + "§a5");
		    		  }
		    	  }, 100L);
		    	    Bukkit.getScheduler().runTaskLater(this, new Runnable()
		    	    {
		    	      public void run()
		    	      {
		    	    Bukkit.getServer().broadcastMessage(BasicCmd.prefix + "§a4");
		    	      }
		    	    }, 120L);
		    	    Bukkit.getScheduler().runTaskLater(this, new Runnable()
		    	    {
		    	      public void run()
		    	      {
		    	    Bukkit.getServer().broadcastMessage(BasicCmd.prefix + "§a3");
		    	      }
		    	    }, 140L); 
		    	    Bukkit.getScheduler().runTaskLater(this, new Runnable()
		    	    {
		    	      public void run()
		    	      {
		    	    Bukkit.getServer().broadcastMessage(BasicCmd.prefix + "§a2");
		    	      }
		    	    }, 160L);
		    	    Bukkit.getScheduler().runTaskLater(this, new Runnable()
		    	    {
		    	      public void run()
		    	      {
		    	    Bukkit.getServer().broadcastMessage(BasicCmd.prefix + "§a1");
		    	      }
		    	    }, 180L);
		    	    Bukkit.getScheduler().runTaskLater(this, new Runnable()
		    	    {
		    	      public void run()
		    	      {
		    	    	  Bukkit.getServer().spigot().restart();
		    	      }
		    	    }, 200L);
		      
		    	    return true;
		        }
		        // Any non-empty argument list reaches this point, because the no-argument case has
		        // already returned.
		        sender.sendMessage(prefix + "§cYou've written too many arguments.");
		        sender.sendMessage(prefix + "§c Please use: §6/rs");
		        return true;
		      }
		
		if (cmd.getName().equalsIgnoreCase("ping")) {
		      if (args.length == 0) {
		        // The ping is read through the CraftBukkit v1_11_R1 player handle, so this cast
		        // compiles only against that server build's internals.
		        int ping = ((CraftPlayer)p).getHandle().ping;
		        p.sendMessage(prefix + "§a" + ping + "ms");
		        return true;
		      } 
		        p.sendMessage(prefix + "§cYou've written too many arguments.");
		        p.sendMessage(prefix + "§c Please use: §6/ping");
		        return true;
		      }
		
		if (cmd.getName().equalsIgnoreCase("spawn")) {
		      if (args.length == 0) {
		        p.teleport(p.getWorld().getSpawnLocation());
		        return true;
		      } 
		        p.sendMessage(prefix + "§cYou've written too many arguments.");
		        p.sendMessage(prefix + "§c Please use: §6/spawn");
		        return true;
		      }
		
		if (cmd.getName().equalsIgnoreCase("basiccmd"))
		{
			// With no arguments it shows plugin info; "checkforupdate" and "reload"/"rl" are the
			// only subcommands, and any other first argument drops out of this block to the final
			// return false.
			if (args.length == 0)
		      {
				p.sendMessage(prefix + "§aBasicCMD §6Information");
				p.sendMessage(prefix + "§aAuthor: §6" + this.authors);
				p.sendMessage(prefix + "§aVersion: §6" + this.version);
				p.sendMessage(prefix + "§aDescription: §6Adds new commands and functions to Minecraft.");
				return true;
		      }else if (args[0].equalsIgnoreCase("checkforupdate")) {
				        if (p.isOp()) {
				          // Reports the result of the updater built in onEnable, and only to
				          // operators.
				          if (this.updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE) {
				            p.sendMessage(prefix + "§aAn update is available at: §6http://dev.bukkit.org/projects/basiccmd/files");
				            return true;
				          } 
				          p.sendMessage(prefix + "§aYou've got the latest version (§6v" + this.version + "§a)!");
				          return true;
				        } 
				        p.sendMessage(prefix + "§cYou don't have the permission to perform" + "this command!");
				        return true;
				      }else if (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl")) {
				    	  // Re-reads config.yml and refreshes all three statics in the same order
				    	  // onEnable uses.
				    	  cfg.loadCfg();
				  	  tjoinmessage = cfg.getJMState();
				  	  joinmessage = cfg.getJoinMessage();
				  	  isMuted = cfg.getMuteState();
				  	  p.sendMessage(prefix + "§aReloaded config succesfully!");
				  	  return true;
				      }
				
		} 
		
		if (cmd.getName().equalsIgnoreCase("gm"))
        {
            // The console passes the gate at the top for "gm", so this branch repeats the player
            // check before touching p.
            if (!(sender instanceof Player))
            {
                sender.sendMessage("§cCommand must be run by a player!");
                return true;
            }
            else if (args.length == 0)
            {
                p.sendMessage(prefix + "§cPlease use §6/gm §cand an working argument (0,1,2,3)");
                return true;
            }
            else if (args[0].equalsIgnoreCase("0"))
            {
                p.setGameMode(GameMode.SURVIVAL);
                p.sendMessage(prefix + gmMessage  + p.getGameMode() + "§a!");
                return true;
            }
            else if (args[0].equalsIgnoreCase("1"))
            {
            	p.setGameMode(GameMode.CREATIVE);
            	p.sendMessage(prefix + gmMessage + p.getGameMode() + "§a!");
                return true;
            }
            else if(args[0].equalsIgnoreCase("2"))
            {
            	p.setGameMode(GameMode.ADVENTURE);
    			p.sendMessage(prefix + gmMessage + p.getGameMode() + "§a!");
                return true;
            }
            else if(args[0].equalsIgnoreCase("3"))
            {
            	p.setGameMode(GameMode.SPECTATOR);
    			p.sendMessage(prefix + gmMessage + p.getGameMode() + "§a!");
                return true;
            }
            

		}
		
		if (cmd.getName().equalsIgnoreCase("backpack"))
        {
                if (args.length == 0)
                {
                p.openInventory(bp);
                bp.setStorageContents(bp.getStorageContents());
                return true;
                }
                else
                {
                        p.sendMessage(prefix + "Â§cToo many arguments. Please use: Â§6/backpack");
                        return true;
                }
        }
		// With no arguments the command returns false, so Bukkit prints its usage text.
		if(cmd.getName().equalsIgnoreCase("ts"))
		{
		   if(args.length == 0)
		   {
		    return false;
		   }
		   // A single numeric argument sets the time directly; names fall through to the checks below
		   else if(args.length == 1 && args[0].matches("-?\\d+"))
		   {
		    // The regex only admits digits, but a digit string outside int range, such as
		    // 3000000000, still makes parseInt throw.
		    int time = Integer.parseInt(args[0]);
		    
		    // Negative numbers pass the regex but are ignored here, and the command still returns
		    // true without a message.
		    if(time >= 0)
		     p.getWorld().setTime(time);
		    
		    return true;
		   }
		   else if(args[0].equalsIgnoreCase("morning"))
		   {
		    p.sendMessage(prefix + "§aGood morning!");
		    p.getWorld().setTime(0);
		    
		    return true;
		   }
		   else if(args[0].equalsIgnoreCase("noon"))
		   {
		    p.sendMessage(prefix + "§aGood day!");
		    p.getWorld().setTime(5000);
		    
		    return true;
		   }
		   else if(args[0].equalsIgnoreCase("afternoon"))
		   {
		    p.sendMessage(prefix + "§aGood afternoon!");
		    p.getWorld().setTime(9000);
		    
		    return true;
		   }
		   else if(args[0].equalsIgnoreCase("evening"))
		   {
		    p.sendMessage(prefix + "§aGood evening!");
		    p.getWorld().setTime(12000);
		    
		    return true;
		   }
		   else if(args[0].equalsIgnoreCase("night"))
		   {
		    p.sendMessage(prefix + "§aGood night!");
		    p.getWorld().setTime(15000);
		    
		    return true;
		   }
		} 
		
		if (cmd.getName().equalsIgnoreCase("fly"))
        {
                if (args.length == 0)
                {
                        // Toggles from the current allow-flight flag, and each direction plays its
                        // own note sound so the player can tell which state was set.
                        if (p.getAllowFlight())
                        {
                                p.sendMessage(prefix + "§aFlight was disabled!");
                                p.setAllowFlight(false);
                                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BASS, 1.0F, 1.0F);
                        }
                        else
                        {
                                p.sendMessage(prefix + "§aFlight was enabled!");
                                p.setAllowFlight(true);
                                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_PLING, 1.0F, 1.0F);
                        }
                        return true;
                }
                else
                {
                        p.sendMessage(prefix + "§cToo many arguments. Please use: §6/fly");
                        return true;
                }

        }
		
		// Ignores any arguments and reports two lifetime statistics of the sender.
		if (cmd.getName().equalsIgnoreCase("stats"))
        {
                p.sendMessage(prefix + "§aYou died §6" + p.getStatistic(Statistic.DEATHS) + " §atimes.");
                p.sendMessage(prefix + "§aYou killed §6" + p.getStatistic(Statistic.PLAYER_KILLS) + " §aPlayers.");
                return true;
        }
		
		if (cmd.getName().equalsIgnoreCase("clearchat"))
		{
			if (args.length == 0)
		      {
		    	  // Sends 100 empty lines to the sender only, which scrolls older lines out of
		    	  // that player's chat view; other players' chat is untouched.
		    	  for (int i = 0; i < 100; i++) {
		    		    p.sendMessage("");
		    		  }
				p.sendMessage(prefix + "§aCleared the chat!");
				return true;
		      } else {
		        p.sendMessage(prefix + "§cToo many arguments. Please use: §6/clearchat");
		        return true;
		      }
		}
		
		if (cmd.getName().equalsIgnoreCase("workbench")) {
			// A console sender gets past the top gate for "workbench" but fails this check, so it
			// ends at the final return false.
			if ((sender instanceof Player)) {
			      if (args.length == 0) {
			    	  p.openWorkbench(null, true);
			    	  return true;
			      } else {
			        p.sendMessage(prefix + "§cToo many arguments. Please use: §6/workbench");
			        return true;
			      }
			    }
			  }
		
		// Opens the player's own ender chest rather than the shared backpack inventory.
		if (cmd.getName().equalsIgnoreCase("enderbackpack")) {
		      if ((sender instanceof Player)) {
		        if (args.length == 0) {
		          p.openInventory(p.getEnderChest());
		          return true;
		        } else {
		          p.sendMessage(prefix + "§cToo many arguments. Please use: §6/dc");
		          return true;
		        } 
		      } else {
		        sender.sendMessage("Only players can run this comand!");
		        return true;
		      } 
		    }
		
		// With arguments, "mutechat" skips this block and ends at return false. Each call flips
		// the flag, saves it to the config at once and broadcasts the new state, so the mute
		// survives a crash without waiting for onDisable.
		if (cmd.getName().equalsIgnoreCase("mutechat") && args.length == 0) {
		      if (!isMuted) {
		        isMuted = true;
		        cfg.saveMuteState(isMuted);
		        getServer().broadcastMessage(prefix + "§cThe chat is muted now!");
		        return true;
		      } 
		        isMuted = false;
		        cfg.saveMuteState(isMuted);
		        getServer().broadcastMessage(prefix + "§aThe chat is unmuted now!");
		        return true;
		    }
		
		// Needs exactly one argument and applies the same string to the display, custom and
		// player-list names; any other argument count drops to return false.
		if (cmd.getName().equalsIgnoreCase("changename") && args.length == 1) {
		      p.setDisplayName(args[0]);
		      p.setCustomName(args[0]);
		      p.setPlayerListName(args[0]);
		      return true;
		 }
		
		// Returning false makes Bukkit send the command's usage message, which is the result for
		// every case no branch above handled.
		return false;
	}
	}
