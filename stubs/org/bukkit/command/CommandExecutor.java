// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
