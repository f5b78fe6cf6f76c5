// Stand-in server for the MoreItems plugin: the host side. Not the real server.
package org.bukkit.standin;

import java.io.PrintStream;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * The server console: it has every permission and prints what it is sent as "[console] text".
 */
public class ConsoleSender implements CommandSender {
    private final PrintStream out;

    public ConsoleSender(PrintStream out) {
        this.out = out;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[console] " + ChatColor.stripColor(message));
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }
}
