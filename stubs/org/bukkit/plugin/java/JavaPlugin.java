// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * A plugin's base class. The plugin manager builds the subclass, calls init and then enables it.
 * config.yml lives in the data folder; the logger prints "[Name] message".
 */
public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private File configFile;
    private FileConfiguration config;
    private Logger logger;
    private boolean enabled;
    private final List<PluginCommand> commands = new ArrayList<>();

    public final void init(Server server, PluginDescriptionFile description, File dataFolder, PrintStream out) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.configFile = new File(dataFolder, "config.yml");
        logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                String level = record.getLevel() == Level.INFO ? "" : record.getLevel() + ": ";
                out.println("[" + description.getName() + "] " + level + record.getMessage());
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace(out);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
            Map<String, Object> settings = entry.getValue();
            Object aliases = settings.get("aliases");
            List<String> aliasList = new ArrayList<>();
            if (aliases instanceof List) {
                ((List<?>) aliases).forEach(alias -> aliasList.add(alias.toString()));
            } else if (aliases != null) {
                aliasList.add(aliases.toString());
            }
            commands.add(new PluginCommand(entry.getKey(), String.valueOf(settings.getOrDefault("description", "")),
                    String.valueOf(settings.getOrDefault("usage", "")), aliasList, this));
        }
    }

    /** Turns the plugin on (then onEnable) or off (then onDisable). */
    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String getName() {
        return description.getName();
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    /** The command of plugin.yml with that name or alias, ignoring case, or null. */
    public PluginCommand getCommand(String name) {
        for (PluginCommand command : commands) {
            if (command.getName().equalsIgnoreCase(name)
                    || command.getAliases().stream().anyMatch(alias -> alias.equalsIgnoreCase(name))) {
                return command;
            }
        }
        return null;
    }

    /** config.yml from the data folder, read on first use. */
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        // Only the file on disk is read; Bukkit also sets the bundled config.yml as defaults, so a
        // key missing from the file gets no bundled value here.
        config = YamlConfiguration.loadConfiguration(configFile);
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save config to " + configFile, e);
        }
    }

    /** Copies a bundled config.yml into the data folder unless the file is already there. */
    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            // A bundled config.yml that cannot be found is skipped without a word, unlike Bukkit,
            // whose saveResource throws IllegalArgumentException for it.
            if (in != null) {
                dataFolder.mkdirs();
                Files.copy(in, configFile.toPath());
            }
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save config.yml to " + configFile, e);
        }
    }
}
