// Stand-in for the Minecraft server (Bukkit API), which no registry serves: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class PluginDescriptionFile {
    private final Map<String, Object> values;

    public PluginDescriptionFile(InputStream stream) {
        values = new Yaml().load(stream);
    }

    public String getName() {
        return (String) values.get("name");
    }

    public String getMain() {
        return (String) values.get("main");
    }

    public String getVersion() {
        return values.get("version").toString();
    }

    /**
     * A missing authors key gives null here, unlike Bukkit, which returns an empty list.
     */
    public List<String> getAuthors() {
        return (List<String>) values.get("authors");
    }

    public Map<String, Map<String, Object>> getCommands() {
        return (Map<String, Map<String, Object>>) values.getOrDefault("commands", Collections.emptyMap());
    }
}
