// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.inventory;

/**
 * A recipe that makes an item.
 */
public interface Recipe {
    ItemStack getResult();
}
