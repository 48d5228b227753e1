// Stand-in for the Minecraft server (Bukkit API), which no registry serves: the base of a plug-in. Its plugin.yml is read before the subclass's fields are set.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
    private final Logger logger = Logger.getAnonymousLogger();

    /**
     * Bukkit's own constructor throws unless the class was loaded by its plug-in class loader,
     * while this stub accepts any loader.
     */
    public JavaPlugin() {
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                getServer().print("[" + getName() + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public String getName() {
        return description.getName();
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Logger getLogger() {
        return logger;
    }

    public File getDataFolder() {
        return new File(getServer().getWorldContainer(), "plugins/" + getName());
    }

    /** The jar or folder the plug-in was loaded from. */
    public File getFile() {
        // Bukkit declares getFile protected, but it is public here.
        return new File(getClass().getProtectionDomain().getCodeSource().getLocation().getPath());
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
