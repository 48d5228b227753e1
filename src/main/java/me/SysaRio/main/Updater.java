/*
 * Checks once whether the newest file the servermods files API lists for this plugin carries another
 * version than plugin.yml's. The list comes from the system property basiccmd.updater.url (default:
 * the public API) with ?projectIds=<id>; its last entry is the newest, named "<plugin> v<version>".
 * Nothing is downloaded; a failed check gives FAIL and, with announce, a warning in the plugin's log.
 */
package me.SysaRio.main;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Updater {

	public enum UpdateType { NO_DOWNLOAD }

	public enum UpdateResult { UPDATE_AVAILABLE, NO_UPDATE, FAIL }

	private UpdateResult result = UpdateResult.FAIL;

	public Updater(JavaPlugin plugin, int projectId, File file, UpdateType type, boolean announce) {
		String url = System.getProperty("basiccmd.updater.url", "https://servermods.forgesvc.net/servermods/files");
		try (InputStream in = new URL(url + "?projectIds=" + projectId).openStream()) {
			List<Map<String, Object>> files = new Yaml().load(in);
			String name = (String) files.get(files.size() - 1).get("name");
			String latest = name.substring(name.lastIndexOf(" v") + 2);
			result = latest.equals(plugin.getDescription().getVersion()) ? UpdateResult.NO_UPDATE : UpdateResult.UPDATE_AVAILABLE;
		} catch (Exception e) {
			if (announce) {
				plugin.getLogger().warning("The update check failed: " + e);
			}
		}
	}

	public UpdateResult getResult() {
		return result;
	}
}
