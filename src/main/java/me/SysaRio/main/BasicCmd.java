/*
 * Adds a set of player and server commands and keeps the settings they share, held in static
 * fields that other classes read through the static getters. onEnable registers this class and the
 * three event listeners, asks the updater whether a newer release exists, and loads
 * inventories.yml and config.yml. It then copies the config values into the static flags.
 * onCommand dispatches on the command name through a chain of name checks, each of which returns
 * on its own. onDisable writes the inventories and the current flags back, so any toggle changed
 * in game survives a restart.
 */
package me.SysaRio.main;

import java.util.Arrays;
import java.util.List;

import me.SysaRio.main.events.onPlayerChat;
import me.SysaRio.main.events.onPlayerDeath;
import me.SysaRio.main.events.onPlayerJoin;
import me.SysaRio.main.files.config;
import me.SysaRio.main.files.inventories;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.Statistic;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class BasicCmd extends JavaPlugin implements Listener {
 
	/**
	 * Read in a field initializer at construction, before onEnable, so version and authors below
	 * come from the same description object.
	 */
	public PluginDescriptionFile pdfFile = this.getDescription();
	public static String prefix = "§b[§6Basic§aCMD§b] §r"; 
	public String version = pdfFile.getVersion();
	public  List<String> authors = pdfFile.getAuthors();
	/**
	 * A single static chest-type inventory created at class load; every player running /backpack
	 * opens this same object, so its contents are shared by all players.
	 */
	public static Inventory bp = Bukkit.createInventory(null, InventoryType.CHEST, "Backpack");
	/**
	 * Nine columns by five rows gives 45 slots; EmptyInventory scans these and /deathchest opens
	 * them.
	 */
	public static Inventory dc = Bukkit.createInventory(null, 9*5, "Death Chest");
    /**
     * Whether death chests are on; seeded from config in onEnable, flipped by /toggledeathchest
     * and written back in onDisable.
     */
    public static boolean toggledc = false;
    public static boolean tjoinmessage = true;
    public static boolean isMuted = false;
    public static String joinmessage = "joined the game!";
    /**
     * Static so the two file wrappers outlive any single command call; both are null until
     * onEnable runs, and onDisable assumes they were set.
     */
    private static inventories inv;
    private static config cfg;
	private Updater updater;
	private String gmMessage = "§aYour gamemode was set to §6";
	
    @Override
	public void onEnable() {
	    getServer().getPluginManager().registerEvents(this, this);	
	    getServer().getPluginManager().registerEvents(new onPlayerJoin(), this);
	    getServer().getPluginManager().registerEvents(new onPlayerDeath(), this);
	    getServer().getPluginManager().registerEvents(new onPlayerChat(), this);
	    
	    // The update check runs once at enable; its result is reused later by /basiccmd
	    // checkforupdate instead of contacting the update service again.
	    updater = new Updater(this, 260613, this.getFile(), Updater.UpdateType.NO_DOWNLOAD, true);
	    updater.getResult();
	    if (updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE) {
	    	getLogger().info("An update is available at: http://dev.bukkit.org/projects/basiccmd/files");
	    } else {
	    	getLogger().info("You've got the latest version (v" + version + ")!");
	    }
	    
	    // Creates the plugin data folder first, so it exists before inventories.yml and config.yml
	    // are loaded into it.
	    if(!getDataFolder().exists()) {
	    	getDataFolder().mkdirs();
	    }
	    inv = new inventories(this, "inventories.yml");
		cfg = new config(this, "config.yml");
		
		// Both files must be loaded before the getters below are read, otherwise the flags would
		// be copied from an unloaded config.
		inv.load();
		cfg.loadCfg();
		
		// Copies config values into the static fields that the commands toggle and the getters
		// expose.
		toggledc = cfg.getDcState();
		tjoinmessage = cfg.getJMState();
		joinmessage = cfg.getJoinMessage();	
		isMuted = cfg.getMuteState();
		
		getLogger().info("The Plugin is enabled!");
	}
	
	public void onDisable() {
		inv.save();
		// Passes the in-memory flags so the file matches what players last set, including the join
		// message that no command here changes.
		cfg.saveCfg(toggledc, tjoinmessage, isMuted, joinmessage);
		getLogger().info("The Plugin is disabled!");
	}
	
	/**
	 * Static so classes without a plugin reference can check whether chat is muted.
	 */
	public static boolean muteChat() {
		return isMuted;
	}
	
	public static boolean getJMState() {
		return tjoinmessage;
	}
	
	public static String getJoinMessage() {
		return joinmessage;
	}
	
	/**
	 * Bukkit returns null for empty slots, so the chest counts as empty only when all 45 entries
	 * are null; the first non-null item ends the scan early.
	 */
	private boolean EmptyInventory() {
	    boolean empty = true;

	    for (ItemStack item : dc.getContents()) {
	        if (item != null) {
	            empty = false;
	            break;
	        }
	    }

	    if (empty) {
	        return true; 
	    }
	    return false; 
	
	}
	
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console senders are not players; the commands that need one and check no sender below stop here
		Player player = sender instanceof Player ? (Player) sender : null;
		// Only the names in this list get past for console senders; every other command needs a
		// Player because the branches below call player methods.
		if (player == null && !Arrays.asList("rs", "gm", "workbench", "enderbackpack", "mutechat").contains(cmd.getName().toLowerCase())) {
			sender.sendMessage("§cCommand must be run by a player!");
			return true;
		}
		// With no arguments, announces a ten second restart and schedules the countdown; any
		// argument prints usage instead.
		if(cmd.getName().equalsIgnoreCase("rs")){
			if(args.length == 0) {
				Bukkit.getServer().broadcastMessage(prefix + "§aThe server will restart in 10 seconds.");
    		
    		
              	// Delays are in server ticks at 20 per second: 100 ticks is five seconds after the
              	// announcement, then each number follows 20 ticks (one second) later, 5 at 100, 4
              	// at 120 and so on down to 1 at 180.
              	Bukkit.getScheduler().runTaskLater(this, new Runnable() {
              		@Override
              		public void run() {
              			Bukkit.getServer().broadcastMessage(prefix + "§a5");
              		}
              	}, 100L);
              		
              	Bukkit.getScheduler().runTaskLater(this, new Runnable() {
              		@Override
              		public void run() {
              			Bukkit.getServer().broadcastMessage(prefix + "§a4");
              		}
              	}, 120L);
              		
              	Bukkit.getScheduler().runTaskLater(this, new Runnable() {
              		@Override
              		public void run() {
              			Bukkit.getServer().broadcastMessage(prefix + "§a3");
              		}
              	}, 140L);
              		
              	Bukkit.getScheduler().runTaskLater(this, new Runnable() {
              		@Override
              		public void run() {
              			Bukkit.getServer().broadcastMessage(prefix + "§a2");
              		}
              	}, 160L);
              		
              	Bukkit.getScheduler().runTaskLater(this, new Runnable() {
              		@Override
              		public void run() {
              			Bukkit.getServer().broadcastMessage(prefix + "§a1");
              		}
              	}, 180L);
              		
              	Bukkit.getScheduler().runTaskLater(this, new Runnable() {
              		@Override
              		public void run() {
              			// Runs at tick 200, ten seconds after the first message, matching the
              			// announced delay.
              			Bukkit.getServer().spigot().restart();
              		}
              	}, 200L);	            
            	return true;
        	
    		}
    		sender.sendMessage(prefix + "§cYou've written too many arguments.");
    		sender.sendMessage(prefix + "§c Please use: §6/rs");
    		return true;
		}
		if(cmd.getName().equalsIgnoreCase("ping")) {
			if(args.length == 0) {
				// Casts to the server implementation class to read the latency field of the
				// underlying player handle, which the plain Player interface does not expose here.
				int ping = ((CraftPlayer) player).getHandle().ping;
				player.sendMessage(prefix + "§a" + ping + "ms");
				return true;
			}
			player.sendMessage(prefix + "§cYou've written too many arguments.");
    		player.sendMessage(prefix + "§c Please use: §6/ping");
            return true;
		}
		if(cmd.getName().equalsIgnoreCase("sethome")) {
			if(args.length == 0) {
				player.sendMessage(prefix + "§aSet home succesfully!");
				// Stores the home as the bed spawn point with force set, so no bed is required and
				// the player also respawns there after death.
				player.setBedSpawnLocation(player.getLocation(), true);
				return true;
			}
			player.sendMessage(prefix + "§cYou've written too many arguments.");
    		player.sendMessage(prefix + "§c Please use: §6/sethome");
            return true;
		}
		if(cmd.getName().equalsIgnoreCase("home")) {
			if(args.length == 0) {
				// Null when no spawn point has been stored, which the check below reports instead
				// of teleporting.
				Location home = player.getPlayer().getBedSpawnLocation();
				if (home == null) {
					player.sendMessage(prefix + "§cYou haven't set a home yet. Please use: §6/sethome");
					return true;
				}
				player.teleport(home);
				player.sendMessage(prefix + "§aYou've been teleported to your home!");
				return true;
			}
			player.sendMessage(prefix + "§cYou've written too many arguments.");
    		player.sendMessage(prefix + "§c Please use: §6/home");
            return true;
		}
		if(cmd.getName().equalsIgnoreCase("spawn")) {
			if(args.length == 0) {
				// Uses the spawn of the world the player is currently in, not a fixed world.
				player.teleport(player.getWorld().getSpawnLocation());
				return true;
			}
			player.sendMessage(prefix + "§cYou've written too many arguments.");
    		player.sendMessage(prefix + "§c Please use: §6/spawn");
            return true;
		}
		if(cmd.getName().equalsIgnoreCase("basiccmd")) {
			if(args.length == 0) {
				player.sendMessage(prefix + "§aBasicCMD §6Information");
				player.sendMessage(prefix + "§aAuthor: §6" + authors);
				player.sendMessage(prefix + "§aVersion: §6" + version);
				player.sendMessage(prefix + "§aDescription: §6Adds new commands and functions to Minecraft.");
				return true;
			} else if (args[0].equalsIgnoreCase("checkforupdate")) {
				if (player.isOp()) {
					if (updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE) {
						player.sendMessage(prefix + "§aAn update is available at: http://dev.bukkit.org/projects/basiccmd/files");	
						return true;
					} else {
						player.sendMessage(prefix + "§aYou've got the latest version (§6v" +  version + "§a)!");
						return true;
					}
				} else {
					player.sendMessage(prefix + "§cYou don't have the permission to perform "
							+ "this command!");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl")) {
				// Repeats the same load-then-copy sequence as onEnable, so edits made to
				// config.yml on disk take effect without a restart.
				cfg.loadCfg();
				toggledc  = cfg.getDcState();
				tjoinmessage = cfg.getJMState();
				joinmessage = cfg.getJoinMessage();
				isMuted = cfg.getMuteState();
				player.sendMessage(prefix + "§aReloaded config succesfully!");
				return true;
			}
		}
		if(cmd.getName().equalsIgnoreCase("gm")) {		
			if (!(sender instanceof Player)) {
				sender.sendMessage("§cCommand must be run by a player!");
				return true;
			}
			// Arguments 0 to 3 map to survival, creative, adventure and spectator; any other
			// argument leaves this block and reaches the final return false.
			if(args.length == 0) 
			{
				player.sendMessage(prefix + "§cPlease use §6/gm §cand an working argument (0,1,2,3)");
				return true;
			} else if(args[0].equalsIgnoreCase("0")) {
				player.setGameMode(GameMode.SURVIVAL);
				// Echoes the mode read back from the player rather than the requested one, so the
				// message shows the mode actually set.
				player.sendMessage(prefix + gmMessage + player.getGameMode() + "§a!");
				return true;
			} else if(args[0].equalsIgnoreCase("1")) {
				player.setGameMode(GameMode.CREATIVE);
				player.sendMessage(prefix + gmMessage + player.getGameMode() + "§a!");
				return true;
			} else if(args[0].equalsIgnoreCase("2")) {
				player.setGameMode(GameMode.ADVENTURE);
				player.sendMessage(prefix + gmMessage + player.getGameMode() + "§a!");
				return true;
			} else if(args[0].equalsIgnoreCase("3")) {
				player.setGameMode(GameMode.SPECTATOR);
				player.sendMessage(prefix + gmMessage + player.getGameMode() + "§a!");
				return true;
			}
		}
		if(cmd.getName().equalsIgnoreCase("backpack")) {
			if(args.length == 0) {
				player.openInventory(bp);
				bp.setStorageContents(bp.getStorageContents());
				return true;
			}
			player.sendMessage(prefix + "§cToo many arguments. Please use: §6/backpack");
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("ts")) {
			if(args.length == 0) {
				// Returning false makes Bukkit show the command's usage text.
				return false;
			} else if(args[0].equalsIgnoreCase("morning")) {
	    		player.sendMessage(prefix + "§aGood morning!");
	    		// Values are world ticks on the 24000-tick day clock, so 0, 5000, 9000, 12000 and
	    		// 15000 step from morning through to night.
	    		player.getWorld().setTime(0);
	    		return true;
	    	} else if(args[0].equalsIgnoreCase("noon")) {
	    		player.sendMessage(prefix + "§aGood day!");
	    		player.getWorld().setTime(5000);
	    		return true;
	   		} else if (args[0].equalsIgnoreCase("afternoon")) {
	    		player.sendMessage(prefix + "§aGood afternoon!");
	    		player.getWorld().setTime(9000);
	    		return true;
	   		} else if (args[0].equalsIgnoreCase("evening")) {
	    		player.sendMessage(prefix + "§aGood evening!");
	    		player.getWorld().setTime(12000);
	    		return true;
	   		} else if (args[0].equalsIgnoreCase("night")) {
	    		player.sendMessage(prefix + "§aGood night!");
	    		player.getWorld().setTime(15000);
	    		return true;
	   		}
		}
		if(cmd.getName().equalsIgnoreCase("fly")) {
			if(args.length == 0) {
				// Toggles on the current flight permission, and a different note sound marks each
				// direction.
				if(player.getAllowFlight()) {
					player.sendMessage(prefix + "§aFlight was disabled!");
					player.setAllowFlight(false);
					player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BASS, 1, 1);
				} else {
					player.sendMessage(prefix + "§aFlight was enabled!");
					player.setAllowFlight(true);
					player.playSound(player.getLocation(), Sound.BLOCK_NOTE_PLING, 1, 1);
				}
    		return true;
			}
			player.sendMessage(prefix + "§cToo many arguments. Please use: §6/fly");
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("stats")){
			// Reads the server's own statistics counters for the player; any arguments are
			// ignored.
			player.sendMessage(prefix + "§aYou died §6" + player.getStatistic(Statistic.DEATHS) +" §atimes.");
			player.sendMessage(prefix + "§aYou killed §6" + player.getStatistic(Statistic.PLAYER_KILLS) +" §aPlayers.");
			
			
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("clearchat")) {
			if (args.length == 0) {
				// Pushes 100 blank lines to the issuing player only, scrolling older messages out
				// of view; other players' chat is untouched.
				for(int i=0; i < 100; i++) { 
					player.sendMessage(""); }
				player.sendMessage(prefix + "§aCleared the chat!");
				return true;
			}
			player.sendMessage(prefix + "§cToo many arguments. Please use: §6/clearchat");
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("workbench")) {
			if(sender instanceof Player) {
				if (args.length == 0) {
					player.openWorkbench(null, true);
					return true;
				}
				player.sendMessage(prefix + "§cToo many arguments. Please use: §6/workbench");
				return true;
			}
		}
		if(cmd.getName().equalsIgnoreCase("toggledeathchest")) {
			if(args.length == 0) {
				// Each toggle is persisted at once through saveDcState, in addition to the full
				// save in onDisable.
				if (toggledc) {
					toggledc = false;
					cfg.saveDcState(toggledc);
					player.sendMessage(prefix + "§aDeathchests are now disabled!");
					return true;
				} else if (!toggledc) {
					toggledc = true;
					cfg.saveDcState(toggledc);
					player.sendMessage(prefix + "§aDeathchests are now enabled!");
					return true;
				}
			}
			player.sendMessage(prefix + "§cToo many arguments. Please use: §6/toggledeathchest");
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("deathchest")) {
			if(args.length == 0)   {
				if (toggledc) {
					// Opens the shared death chest only when both the feature is on and at least
					// one slot holds an item.
					if (!EmptyInventory()) {
						player.openInventory(dc);
						return true;
					}
					player.sendMessage(prefix + "§cThe deathchest is empty.");
					return true;
				} else if (!toggledc) {
					player.sendMessage(prefix + "§cDeathchests are not enabled!");
					return true;
				}
			}
			player.sendMessage(prefix + "§cToo many arguments. Please use: §6/dc");
			return true;
		}		
		if(cmd.getName().equalsIgnoreCase("enderbackpack")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("Only players can run this comand!");
				return true;
			}
			if(args.length == 0) {
				// Opens the player's own ender chest inventory, so the contents are per player,
				// unlike the shared backpack.
				player.openInventory(player.getEnderChest());
				return true;
			}
			player.sendMessage(prefix + "§cToo many arguments. Please use: §6/enderbackpack");
			return true;
		}
		
		if(cmd.getName().equalsIgnoreCase("mutechat")) {
			if(args.length == 0) {
				// Flips the static mute flag, saves it immediately and announces the new state to
				// every player on the server.
				if (isMuted == false) {
					isMuted = true;
					cfg.saveMuteState(isMuted);
					getServer().broadcastMessage(prefix + "§cThe chat is muted now!");
					return true;
				} else {
					isMuted = false;
					cfg.saveMuteState(isMuted);
					getServer().broadcastMessage(prefix + "§aThe chat is unmuted now!");
					return true;
				}
			}
		}
			
		// Reached when no branch above returned, which Bukkit treats as a usage error.
		return false;
		
	}
	

	
}
