// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

/**
 * A configuration read and written as YAML through snakeyaml. Nested maps become sections; every
 * key is read as a string (so "0:" gives the key "0"); lists and plain values are kept.
 */
public class YamlConfiguration extends FileConfiguration {

    /**
     * Reads the file. A missing or empty file gives an empty configuration; a file that cannot be
     * read is reported on standard error and also gives an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.isFile()) {
            try {
                config.loadFromString(Files.readString(file.toPath(), StandardCharsets.UTF_8));
            } catch (IOException | InvalidConfigurationException e) {
                System.err.println("Cannot load " + file + ": " + e.getMessage());
            }
        }
        return config;
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object data;
        try {
            data = yaml().load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e.getMessage(), e);
        }
        if (data != null && !(data instanceof Map)) {
            throw new InvalidConfigurationException("The top level of the YAML is not a map");
        }
        for (String key : getKeys(false)) {
            set(key, null);
        }
        if (data != null) {
            ((Map<?, ?>) data).forEach((key, value) -> set(String.valueOf(key), value));
        }
    }

    /**
     * The configuration as block-style YAML; "" when it is empty. With copyDefaults on, missing
     * default values are written too.
     */
    @Override
    public String saveToString() {
        Map<String, Object> values = plain(this);
        return values.isEmpty() ? "" : yaml().dump(values);
    }

    private static Yaml yaml() {
        DumperOptions dump = new DumperOptions();
        dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dump.setIndent(2);
        dump.setAllowUnicode(true);
        dump.setSplitLines(false);
        LoaderOptions load = new LoaderOptions();
        return new Yaml(new SafeConstructor(load), new Representer(dump), dump, load);
    }

    /**
     * Sections as nested maps, lists element by element; strings, numbers and booleans as they
     * are, anything else as its text, so the file only holds plain YAML.
     */
    private static Map<String, Object> plain(ConfigurationSection section) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : section.getKeys(false)) {
            out.put(key, plainValue(section.get(key)));
        }
        return out;
    }

    private static Object plainValue(Object value) {
        if (value instanceof ConfigurationSection section) {
            return plain(section);
        }
        if (value instanceof Map<?, ?> map) {
            Map<String, Object> out = new LinkedHashMap<>();
            map.forEach((k, v) -> out.put(String.valueOf(k), plainValue(v)));
            return out;
        }
        if (value instanceof List<?> list) {
            List<Object> out = new ArrayList<>();
            for (Object o : list) {
                out.add(plainValue(o));
            }
            return out;
        }
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        return String.valueOf(value);
    }
}
