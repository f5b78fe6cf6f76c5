// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit;

import java.util.Iterator;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The running server. org.bukkit.standin.StandInServer is the one implementation.
 */
public interface Server {
    CommandSender getConsoleSender();

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    /** The online player with that name, ignoring case, or null. */
    Player getPlayer(String name);

    List<World> getWorlds();

    String getVersion();

    /** Sends the message to every online player and the console; returns how many players got it. */
    int broadcastMessage(String message);

    Inventory createInventory(InventoryHolder owner, int size, String title);

    Inventory createInventory(InventoryHolder owner, InventoryType type, String title);

    boolean addRecipe(Recipe recipe);

    /** Iterates the registered recipes; remove() takes the current one off the server. */
    Iterator<Recipe> recipeIterator();

    /** Runs a command line (without the leading slash) as that sender; false if no such command. */
    boolean dispatchCommand(CommandSender sender, String commandLine);
}
