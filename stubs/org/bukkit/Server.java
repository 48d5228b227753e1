// Stand-in for the Minecraft server (Bukkit API), which no registry serves: it loads the plug-in
// that plugin.yml on the class path names, ticks 20 times a second on its main thread and takes
// console lines: "join NAME [PING]", "NAME: TEXT" (a chat, or "/command args"), "op NAME",
// "give NAME ITEM [N]", "kill NAME [KILLER]", "stop", or a command run by the console.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private static final Pattern CHAT = Pattern.compile("(\\S+): (.*)");
    /** Every line the server printed. */
    public final List<String> output = new ArrayList<>();
    private final File folder;
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final World world = new World();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final CommandSender console = new CommandSender("console");
    private final JavaPlugin plugin;
    private boolean running = true;

    @SuppressWarnings("unchecked")
    public Server(File folder) throws ReflectiveOperationException {
        this.folder = folder;
        Bukkit.setServer(this);
        String main = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml")).getMain();
        plugin = (JavaPlugin) Class.forName(main).newInstance();
        plugin.getDescription().getCommands().forEach((name, values) -> {
            Command command = new Command(name, (String) values.get("usage"));
            commands.put(name, command);
            ((List<String>) values.getOrDefault("aliases", Collections.emptyList())).forEach(alias -> commands.put(alias, command));
        });
        // Only onEnable is called; Bukkit calls the plug-in's onLoad before it.
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            Scanner in = new Scanner(System.in);
            while (in.hasNextLine()) {
                lines.add(in.nextLine());
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        Server server = new Server(new File("."));
        while (server.running) {
            for (String line; server.running && (line = lines.poll()) != null; ) {
                server.console(line);
            }
            if (server.running) {
                server.tick();
            }
            Thread.sleep(50);
        }
    }

    /** Runs one console line. */
    public void console(String line) {
        String[] words = line.trim().split(" +");
        Matcher chat = CHAT.matcher(line);
        if (words[0].equals("join")) {
            Player player = new CraftPlayer(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0);
            players.put(player.getName(), player);
            PlayerJoinEvent event = new PlayerJoinEvent(player, player.getName() + " joined the game");
            pluginManager.callEvent(event);
            if (event.getJoinMessage() != null) {
                broadcastMessage(event.getJoinMessage());
            }
        } else if (words[0].equals("op")) {
            getPlayer(words[1]).setOp(true);
        } else if (words[0].equals("give")) {
            getPlayer(words[1]).getInventory().addItem(new ItemStack(words[2], words.length > 3 ? Integer.parseInt(words[3]) : 1));
        } else if (words[0].equals("kill")) {
            Player player = getPlayer(words[1]);
            List<ItemStack> drops = player.getInventory().items();
            player.getInventory().clear();
            player.incrementStatistic(Statistic.DEATHS);
            if (words.length > 2) {
                getPlayer(words[2]).incrementStatistic(Statistic.PLAYER_KILLS);
            }
            pluginManager.callEvent(new PlayerDeathEvent(drops));
            show(player.getName() + " died, dropping " + drops);
        } else if (words[0].equals("stop")) {
            stop();
        } else if (chat.matches() && players.containsKey(chat.group(1))) {
            Player player = getPlayer(chat.group(1));
            if (chat.group(2).startsWith("/")) {
                dispatch(player, chat.group(2).substring(1));
                return;
            }
            // Unlike Bukkit's, this event carries no player or message, so a listener can only
            // cancel it.
            PlayerChatEvent event = new PlayerChatEvent();
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                broadcastMessage("<" + player.getName() + "> " + chat.group(2));
            }
        } else {
            dispatch(console, line);
        }
    }

    private void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            // Command permissions from plugin.yml aren't checked; Bukkit refuses a sender lacking
            // one before onCommand.
            if (!plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                sender.sendMessage(command.getUsage().replace("<command>", words[0]));
            }
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            e.printStackTrace();
        }
    }

    /** Advances one tick: the tasks due now run. */
    public void tick() {
        scheduler.tick();
    }

    public void stop() {
        if (running) {
            running = false;
            plugin.onDisable();
        }
    }

    public void print(String line) {
        output.add(line);
        System.out.println(line);
    }

    /** Prints what the game would show. */
    public void show(String what) {
        print("* " + what);
    }

    /**
     * Returns nothing, where Bukkit returns how many received the message.
     */
    public void broadcastMessage(String message) {
        players.values().forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
    }

    /**
     * Exact, case-sensitive lookup; Bukkit's getPlayer also accepts a case-insensitive name
     * prefix.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    public World getWorld() {
        return world;
    }

    public File getWorldContainer() {
        return folder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        /** With no restart script, the server stops. */
        public void restart() {
            stop();
        }
    }
}
