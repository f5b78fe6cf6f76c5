// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.configuration;

/**
 * Options of a configuration. With copyDefaults on, the keys and values of the defaults count as
 * part of the configuration when it lists its keys or is saved.
 */
public class ConfigurationOptions {
    private boolean copyDefaults;

    ConfigurationOptions() {
    }

    public boolean copyDefaults() {
        return copyDefaults;
    }

    public ConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
