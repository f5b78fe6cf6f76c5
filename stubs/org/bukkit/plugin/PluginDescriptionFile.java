// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * What plugin.yml says: name, main class, version, commands and the permissions' defaults.
 */
public class PluginDescriptionFile {
    private final String name;
    private final String main;
    private final String version;
    private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();
    private final Map<String, String> permissionDefaults = new LinkedHashMap<>();

    public PluginDescriptionFile(String name, String main, String version) {
        this.name = name;
        this.main = main;
        this.version = version;
    }

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> yaml = new Yaml().load(stream);
        if (yaml == null || yaml.get("name") == null || yaml.get("main") == null) {
            throw new IllegalArgumentException("plugin.yml needs a name and a main class");
        }
        name = yaml.get("name").toString();
        main = yaml.get("main").toString();
        version = String.valueOf(yaml.get("version"));
        Map<String, Object> declared = (Map<String, Object>) yaml.get("commands");
        if (declared != null) {
            declared.forEach((command, value) -> commands.put(command,
                    value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>()));
        }
        Map<String, Object> permissions = (Map<String, Object>) yaml.get("permissions");
        if (permissions != null) {
            permissions.forEach((node, value) -> {
                Object def = value instanceof Map ? ((Map<String, Object>) value).get("default") : null;
                permissionDefaults.put(node.toLowerCase(Locale.ROOT),
                        def == null ? "op" : def.toString().toLowerCase(Locale.ROOT));
            });
        }
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    public String getVersion() {
        return version;
    }

    /** Each command's name with its settings (aliases, description, usage). */
    public Map<String, Map<String, Object>> getCommands() {
        return commands;
    }

    /** "op", "not op", "true" or "false" for a declared permission, null for any other. */
    public String getPermissionDefault(String node) {
        return permissionDefaults.get(node.toLowerCase(Locale.ROOT));
    }
}
