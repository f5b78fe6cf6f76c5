// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/**
 * A command as plugin.yml declares it: name, aliases, description and usage.
 */
public class Command {
    private final String name;
    private final String description;
    private final String usage;
    private final List<String> aliases;

    protected Command(String name, String description, String usage, List<String> aliases) {
        this.name = name;
        this.description = description;
        this.usage = usage;
        this.aliases = new ArrayList<>(aliases);
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUsage() {
        return usage;
    }

    public List<String> getAliases() {
        return new ArrayList<>(aliases);
    }
}
