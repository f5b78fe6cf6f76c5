// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A section kept as an ordered map. Child sections are MemorySections; every other value is
 * stored as given.
 */
public class MemorySection implements ConfigurationSection {
    private final Map<String, Object> map = new LinkedHashMap<>();
    private final MemoryConfiguration root;
    /** The full path of this section from the root; "" for the root itself. */
    private final String path;

    /** For the root, which is a MemoryConfiguration. */
    MemorySection() {
        this.root = (MemoryConfiguration) this;
        this.path = "";
    }

    private MemorySection(MemorySection parent, String key) {
        this.root = parent.root;
        this.path = parent.path.isEmpty() ? key : parent.path + "." + key;
    }

    /**
     * This section's own keys in insertion order (then the defaults' keys when copyDefaults is on);
     * with deep, each child section's keys follow it as full paths.
     */
    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>(map.keySet());
        Configuration defaults = root.getDefaults();
        if (root.options().copyDefaults() && defaults != null && defaults.get(path) instanceof ConfigurationSection section) {
            keys.addAll(section.getKeys(false));
        }
        Set<String> result = new LinkedHashSet<>();
        for (String key : keys) {
            result.add(key);
            if (deep && get(key) instanceof ConfigurationSection child) {
                for (String sub : child.getKeys(true)) {
                    result.add(key + "." + sub);
                }
            }
        }
        return result;
    }

    /**
     * True when the path has a value here or in the defaults.
     */
    @Override
    public boolean contains(String path) {
        return get(path) != null;
    }

    /**
     * True when the path has a value here; with copyDefaults on, a default value counts too.
     */
    @Override
    public boolean isSet(String path) {
        return root.options().copyDefaults() ? contains(path) : get(path, null) != null;
    }

    /**
     * The value at the path, or the default value when there is none here. "" is this section.
     */
    @Override
    public Object get(String path) {
        return get(path, getDefault(path));
    }

    private Object get(String path, Object def) {
        if (path.isEmpty()) {
            return this;
        }
        String[] keys = path.split("\\.");
        MemorySection section = this;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.map.get(keys[i]) instanceof MemorySection child)) {
                return def;
            }
            section = child;
        }
        Object value = section.map.get(keys[keys.length - 1]);
        return value == null ? def : value;
    }

    private Object getDefault(String path) {
        Configuration defaults = root.getDefaults();
        if (defaults == null) {
            return null;
        }
        return defaults.get(this.path.isEmpty() ? path : this.path + "." + path);
    }

    /**
     * Sets the value, making the sections on the way. null removes the key; a Map or a section
     * becomes a new section holding its entries; anything else (lists too) is stored as given.
     */
    @Override
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        MemorySection section = this;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = section.map.get(keys[i]);
            if (!(next instanceof MemorySection)) {
                if (value == null) {
                    return;
                }
                next = new MemorySection(section, keys[i]);
                section.map.put(keys[i], next);
            }
            section = (MemorySection) next;
        }
        String key = keys[keys.length - 1];
        if (value == null) {
            section.map.remove(key);
        } else if (value instanceof Map<?, ?> entries) {
            MemorySection child = new MemorySection(section, key);
            section.map.put(key, child);
            entries.forEach((k, v) -> child.set(String.valueOf(k), v));
        } else if (value instanceof ConfigurationSection from) {
            MemorySection child = new MemorySection(section, key);
            section.map.put(key, child);
            for (String k : from.getKeys(false)) {
                child.set(k, from.get(k));
            }
        } else {
            section.map.put(key, value);
        }
    }

    /**
     * Puts a new empty section at the path, replacing what was there, and returns it.
     */
    @Override
    public ConfigurationSection createSection(String path) {
        set(path, new LinkedHashMap<String, Object>());
        return (ConfigurationSection) get(path, null);
    }

    /**
     * The section at the path, or null when there is none or the value is not a section.
     */
    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection section ? section : null;
    }

    /**
     * The value as text (any value is turned into a string), or null.
     */
    @Override
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    @Override
    public int getInt(String path) {
        Number value = typed(path, Number.class);
        return value == null ? 0 : value.intValue();
    }

    @Override
    public long getLong(String path) {
        Number value = typed(path, Number.class);
        return value == null ? 0L : value.longValue();
    }

    @Override
    public double getDouble(String path) {
        Number value = typed(path, Number.class);
        return value == null ? 0.0 : value.doubleValue();
    }

    @Override
    public boolean getBoolean(String path) {
        Boolean value = typed(path, Boolean.class);
        return value != null && value;
    }

    @Override
    public List<?> getList(String path) {
        return typed(path, List.class);
    }

    /**
     * A new list of the list's strings and numbers/booleans/characters as text (other elements
     * are skipped); empty when there is no list.
     */
    @Override
    public List<String> getStringList(String path) {
        List<String> result = new ArrayList<>();
        List<?> list = getList(path);
        if (list != null) {
            for (Object o : list) {
                if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) {
                    result.add(String.valueOf(o));
                }
            }
        }
        return result;
    }

    /**
     * This section's value when it has the type, else the default's when that has it, else null.
     */
    private <T> T typed(String path, Class<T> type) {
        Object value = get(path, null);
        if (type.isInstance(value)) {
            return type.cast(value);
        }
        Object def = getDefault(path);
        return type.isInstance(def) ? type.cast(def) : null;
    }
}
