// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemoryConfiguration;

/**
 * A configuration that is read from and written to text.
 */
public abstract class FileConfiguration extends MemoryConfiguration {

    /**
     * Writes the configuration to the file (UTF-8), creating missing parent folders.
     */
    public void save(File file) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
    }

    public abstract String saveToString();

    /**
     * Replaces the contents with what the text holds.
     */
    public abstract void loadFromString(String contents) throws InvalidConfigurationException;
}
