// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

/**
 * A map of keys to values in which a value can itself be a section. Paths are keys joined by '.'.
 * Reads fall back to the root's defaults for missing values.
 */
public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);

    boolean contains(String path);

    boolean isSet(String path);

    Object get(String path);

    void set(String path, Object value);

    ConfigurationSection createSection(String path);

    ConfigurationSection getConfigurationSection(String path);

    String getString(String path);

    int getInt(String path);

    long getLong(String path);

    double getDouble(String path);

    boolean getBoolean(String path);

    List<?> getList(String path);

    List<String> getStringList(String path);
}
