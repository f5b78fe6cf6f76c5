// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.event.inventory;

/**
 * Kinds of inventory, each with the number of slots it has by default.
 */
public enum InventoryType {
    CHEST(27), FURNACE(3), WORKBENCH(10), CRAFTING(5), PLAYER(41);

    private final int defaultSize;

    InventoryType(int defaultSize) {
        this.defaultSize = defaultSize;
    }

    public int getDefaultSize() {
        return defaultSize;
    }
}
