// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin {
    File getDataFolder();

    String getName();

    boolean isEnabled();

    Server getServer();

    PluginDescriptionFile getDescription();

    Logger getLogger();

    void onEnable();

    void onDisable();
}
