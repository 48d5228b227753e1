/*
 * Drives the plug-in end to end through Server: start writes a files list into the temporary
 * folder, points the updater's URL property at it and builds a Server, which enables the plug-in;
 * run feeds console lines, or one tick, and returns only what that call printed. BasicCmd's static
 * fields outlive a Server, so tests that rely on them reset them first.
 */
package me.SysaRio.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Runs the plug-in in the stand-in server, line by line as its console does. */
class BasicCmdTest {
	/**
	 * A fresh folder per test; the plug-in's files land under plugins/BasicCMD in it.
	 */
	@TempDir
	File dir;
	Server server;

	/** Starts a server in dir whose files list names "BasicCMD v<version>" last; none: no list. */
	List<String> start(String version) throws Exception {
		File files = new File(dir, "files.json");
		// With a null version nothing is written, so reading the list fails.
		if (version != null) {
			// Updater takes the text after " v" in the last entry, so start("2.0") yields 2.0,
			// which differs from plugin.yml's 1.0 and reports an update.
			Files.write(files.toPath(), ("[{\"name\": \"BasicCMD v0.1\"}, {\"name\": \"BasicCMD v" + version + "\"}]").getBytes());
		}
		// Updater reads this property during onEnable, so it must be set before new Server.
		System.setProperty("basiccmd.updater.url", files.toURI().toString());
		server = new Server(dir);
		return server.output;
	}

	/** Runs console lines, or a tick where none is given, and gives what they printed. */
	List<String> run(String... lines) {
		int from = server.output.size();
		for (String line : lines) {
			server.console(line);
		}
		// With no lines exactly one tick runs, so repeated run() calls count ticks.
		if (lines.length == 0) {
			server.tick();
		}
		return new ArrayList<>(server.output.subList(from, server.output.size()));
	}

	void writeConfig(String yaml) throws IOException {
		// Files.write fails unless the plug-in folder exists; the join-message test creates it
		// first.
		Files.write(config().toPath(), yaml.getBytes());
	}

	YamlConfiguration savedConfig() {
		// Read from disk, so it shows the last save, not what the plug-in holds in memory.
		return YamlConfiguration.loadConfiguration(config());
	}

	File config() {
		return new File(dir, "plugins/BasicCMD/config.yml");
	}

	static void assertHas(List<String> output, String... lines) {
		assertTrue(output.containsAll(Arrays.asList(lines)), () -> String.join("\n", output));
	}

	@Test
	void enableLogsTheUpdateCheckAndMakesTheDataFolder() throws Exception {
		List<String> output = start("1.0");
		assertHas(output, "[BasicCMD] You've got the latest version (v1.0)!", "[BasicCMD] The Plugin is enabled!");
		assertFalse(output.stream().anyMatch(line -> line.contains("failed")), () -> String.join("\n", output));
		assertTrue(new File(dir, "plugins/BasicCMD").isDirectory());
	}

	@Test
	void anUnreadableFilesListIsLoggedAsAFailedCheck() throws Exception {
		List<String> output = start(null);
		// The updater's warning must be the first line, yet the version line is still expected
		// after it.
		assertTrue(output.get(0).startsWith("[BasicCMD] The update check failed"), output.get(0));
		assertHas(output, "[BasicCMD] You've got the latest version (v1.0)!");
	}

	@Test
	void disableSavesTheFlagsAndTheExplanations() throws Exception {
		start("1.0");
		// Set directly; stop runs onDisable, which must write them to config.yml.
		BasicCmd.toggledc = true;
		BasicCmd.joinmessage = "says hi";
		assertHas(run("stop"), "[BasicCMD] The Plugin is disabled!");
		YamlConfiguration saved = savedConfig();
		// A missing key reads false here, so the false checks also pass for keys that were never
		// written.
		assertTrue(saved.getBoolean("DeathchestsEnabled") && !saved.getBoolean("MuteChat") && !saved.getBoolean("EnableCustomJoinMessage"));
		assertEquals("says hi", saved.getString("CustomJoinMessage"));
		assertEquals("Prefix + PlayerName + custom join message", saved.getString("HowTheCustomJoinMessageWorks"));
		assertEquals("[BasicCMD] ExamplePlayer joined the game!", saved.getString("Example"));
		assertTrue(new File(dir, "plugins/BasicCMD/inventories.yml").exists());
	}

	@Test
	void deathChestsAndMuteAreKeptAcrossARestart() throws Exception {
		start("1.0");
		run("join Alice", "Alice: /toggledeathchest", "mutechat", "stop");
		// Cleared in memory, so only config.yml in the same dir can restore them at the second
		// start.
		BasicCmd.toggledc = false;
		BasicCmd.isMuted = false;
		start("1.0");
		assertTrue(BasicCmd.toggledc && BasicCmd.isMuted);
	}

	@Test
	void restartCountsDownAndStops() throws Exception {
		start("1.0");
		assertHas(run("join Alice", "Alice: /rs now"), "[Alice] [BasicCMD]  Please use: /rs");
		assertHas(run("Alice: /rs"), "[console] [BasicCMD] The server will restart in 10 seconds.");
		List<String> seen = new ArrayList<>();
		// 220 ticks are eleven seconds at 20 ticks each, one past the announced 10.
		for (int tick = 1; tick <= 220; tick++) {
			for (String line : run()) {
				// Broadcasts reach each player and the console; Alice's copies are dropped to
				// avoid duplicates.
				if (!line.startsWith("[Alice]")) {
					seen.add(tick + " " + line);
				}
			}
		}
		// 5 is said at tick 100 with five seconds left, then one number every 20 ticks; at tick
		// 200 the restart stops the server and nothing more prints.
		assertEquals(Arrays.asList("100 [console] [BasicCMD] 5", "120 [console] [BasicCMD] 4", "140 [console] [BasicCMD] 3",
				"160 [console] [BasicCMD] 2", "180 [console] [BasicCMD] 1", "200 [BasicCMD] The Plugin is disabled!"), seen);
	}

	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {"/ping | [Alice] [BasicCMD] 42ms", "/backpack | * Alice opened Backpack (27 slots): []",
			"/workbench | * Alice opened a workbench", "/enderbackpack | * Alice opened Ender Chest (27 slots): []"})
	void aPlayersCommandShowsItsResult(String command, String line) throws Exception {
		start("1.0");
		// The 42 after the name is the ping that /ping reports.
		assertHas(run("join Alice 42", "Alice: " + command), line);
	}

	@Test
	void homeAndSpawnTeleport() throws Exception {
		start("1.0");
		run("join Alice");
		Player alice = server.getPlayer("Alice");
		// Away from the spawn at 0, 64, 0, so landing on 5, 70, 5 after /home proves the saved
		// place.
		alice.teleport(new Location(5, 70, 5));
		assertHas(run("Alice: /home", "home"), "[Alice] [BasicCMD] You haven't set a home yet. Please use: /sethome", "[console] Command must be run by a player!");
		assertHas(run("Alice: /sethome", "Alice: /spawn"), "[Alice] [BasicCMD] Set home succesfully!", "* Alice teleported to 0.0, 64.0, 0.0");
		assertHas(run("Alice: /home"), "* Alice teleported to 5.0, 70.0, 5.0", "[Alice] [BasicCMD] You've been teleported to your home!");
	}

	@Test
	void basiccmdShowsItsInformationAndTheUpdateToOperatorsOnly() throws Exception {
		assertHas(start("2.0"), "[BasicCMD] An update is available at: http://dev.bukkit.org/projects/basiccmd/files");
		// checkforupdate is refused before op Alice and shows the update after it.
		assertHas(run("join Alice", "Alice: /basiccmd", "Alice: /basiccmd checkforupdate", "op Alice", "Alice: /basiccmd checkforupdate"),
				"[Alice] [BasicCMD] Author: [SysaRio]", "[Alice] [BasicCMD] Version: 1.0",
				"[Alice] [BasicCMD] You don't have the permission to perform this command!",
				"[Alice] [BasicCMD] An update is available at: http://dev.bukkit.org/projects/basiccmd/files");
	}

	@Test
	void gmSetsEachMode() throws Exception {
		start("1.0");
		run("join Alice");
		String[] modes = {"SURVIVAL", "CREATIVE", "ADVENTURE", "SPECTATOR"};
		// Counting down makes every step change the mode, as players start in SURVIVAL.
		for (int i = 3; i >= 0; i--) {
			assertHas(run("Alice: /gm " + i), "[Alice] [BasicCMD] Your gamemode was set to " + modes[i] + "!");
			assertEquals(modes[i], server.getPlayer("Alice").getGameMode().name());
		}
	}

	@Test
	void gmNeedsAPlayerAndAKnownMode() throws Exception {
		start("1.0");
		// The /gm <0|1|2|3> line is the plugin.yml usage, sent when onCommand returns false.
		assertHas(run("join Alice", "Alice: /gm", "Alice: /gm 4", "gm 1"), "[Alice] [BasicCMD] Please use /gm and an working argument (0,1,2,3)",
				"[Alice] /gm <0|1|2|3>", "[console] Command must be run by a player!");
	}

	@Test
	void tsSetsTheTimeOfDay() throws Exception {
		start("1.0");
		run("join Alice");
		String[][] times = {{"morning", "0", "Good morning!"}, {"noon", "5000", "Good day!"}, {"afternoon", "9000", "Good afternoon!"},
				{"evening", "12000", "Good evening!"}, {"night", "15000", "Good night!"}};
		for (String[] time : times) {
			assertHas(run("Alice: /ts " + time[0]), "* the world's time is set to " + time[1], "[Alice] [BasicCMD] " + time[2]);
		}
		assertEquals(Arrays.asList("[Alice] /ts <morning|noon|afternoon|evening|night>"), run("Alice: /ts midnight"));
	}

	@Test
	void flyToggles() throws Exception {
		start("1.0");
		assertHas(run("join Alice", "Alice: /fly"), "[Alice] [BasicCMD] Flight was enabled!", "* Alice flight allowed: true", "* Alice hears BLOCK_NOTE_PLING");
		assertHas(run("Alice: /fly"), "[Alice] [BasicCMD] Flight was disabled!", "* Alice flight allowed: false", "* Alice hears BLOCK_NOTE_BASS");
	}

	@Test
	void statsCountDeathsAndKills() throws Exception {
		start("1.0");
		// Bob gets a death and Alice, named as killer, a player kill.
		assertHas(run("join Alice", "join Bob", "kill Bob Alice", "Alice: /stats", "Bob: /stats"),
				"[Alice] [BasicCMD] You killed 1 Players.", "[Bob] [BasicCMD] You died 1 times.", "[Bob] [BasicCMD] You killed 0 Players.");
	}

	@Test
	void clearchatSendsAHundredEmptyLines() throws Exception {
		start("1.0");
		run("join Alice");
		List<String> output = run("Alice: /clearchat");
		// An empty message still prints the prefix, so each line is "[Alice] ".
		assertEquals(Collections.nCopies(100, "[Alice] "), output.subList(0, 100));
		assertEquals(Arrays.asList("[Alice] [BasicCMD] Cleared the chat!"), output.subList(100, output.size()));
	}

	@Test
	void toggledeathchestSwitchesAndSaves() throws Exception {
		start("1.0");
		assertHas(run("join Alice", "Alice: /toggledeathchest"), "[Alice] [BasicCMD] Deathchests are now enabled!");
		// Each toggle saves at once, without waiting for stop.
		assertTrue(savedConfig().getBoolean("DeathchestsEnabled"));
		assertHas(run("Alice: /toggledeathchest"), "[Alice] [BasicCMD] Deathchests are now disabled!");
		assertFalse(savedConfig().getBoolean("DeathchestsEnabled"));
	}

	@Test
	void deathChestTakesTheDrops() throws Exception {
		start("1.0");
		// dc is static and outlives each Server, so earlier tests' items are emptied out.
		BasicCmd.dc.clear();
		// The listener empties the drop list into dc before Server prints it, so Bob drops nothing
		// and the diamonds sit in dc.
		assertHas(run("join Alice", "join Bob", "Alice: /toggledeathchest", "give Bob DIAMOND 3", "kill Bob", "Alice: /dc"),
				"* Bob died, dropping []", "* Alice opened Death Chest (45 slots): [3 DIAMOND]");
	}

	@Test
	void deathChestWhenOffOrEmpty() throws Exception {
		start("1.0");
		BasicCmd.dc.clear();
		// With death chests off the drops stay; give defaults to one item.
		assertHas(run("join Bob", "give Bob DIAMOND", "kill Bob", "Bob: /deathchest"), "* Bob died, dropping [1 DIAMOND]",
				"[Bob] [BasicCMD] Deathchests are not enabled!");
		// Enabling afterwards doesn't bring back that earlier death's items.
		assertHas(run("Bob: /toggledeathchest", "Bob: /deathchest"), "[Bob] [BasicCMD] The deathchest is empty.");
	}

	@Test
	void mutechatCancelsChat() throws Exception {
		start("1.0");
		assertHas(run("join Alice", "mutechat"), "[console] [BasicCMD] The chat is muted now!");
		assertTrue(savedConfig().getBoolean("MuteChat"));
		// A cancelled chat prints nothing.
		assertEquals(Collections.emptyList(), run("Alice: hi"));
		assertHas(run("Alice: /mutechat", "Alice: hi"), "[Alice] [BasicCMD] The chat is unmuted now!", "[console] <Alice> hi");
	}

	@Test
	void joinMessageFollowsTheConfigAndItsReload() throws Exception {
		new File(dir, "plugins/BasicCMD").mkdirs();
		writeConfig("EnableCustomJoinMessage: true\nCustomJoinMessage: says hi\n");
		start("1.0");
		assertHas(run("join Alice"), "[console] [BasicCMD] Alice says hi");
		// The new file matters only after /basiccmd reload; then Bob gets the default join
		// message.
		writeConfig("EnableCustomJoinMessage: false\n");
		assertHas(run("Alice: /basiccmd reload", "join Bob"), "[Alice] [BasicCMD] Reloaded config succesfully!", "[console] Bob joined the game");
	}
}
