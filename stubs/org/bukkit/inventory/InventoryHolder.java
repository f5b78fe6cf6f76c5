// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.inventory;

/**
 * Something that owns an inventory (a player).
 */
public interface InventoryHolder {
    Inventory getInventory();
}
