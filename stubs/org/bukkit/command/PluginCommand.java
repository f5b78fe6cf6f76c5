// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * A command owned by a plugin; running it calls the executor the plugin set.
 */
public class PluginCommand extends Command {
    private final Plugin owner;
    private CommandExecutor executor;

    public PluginCommand(String name, String description, String usage, List<String> aliases, Plugin owner) {
        super(name, description, usage, aliases);
        this.owner = owner;
    }

    public Plugin getPlugin() {
        return owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Calls the executor; false when there is none or it returns false. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
