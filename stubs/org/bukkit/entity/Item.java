// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/**
 * An item stack lying in the world.
 */
public class Item extends Entity {
    private final ItemStack itemStack;
    private int pickupDelay;

    public Item(Location location, ItemStack itemStack) {
        super(EntityType.DROPPED_ITEM, location);
        this.itemStack = itemStack.clone();
    }

    /** A copy of the stack. */
    public ItemStack getItemStack() {
        return itemStack.clone();
    }

    public int getPickupDelay() {
        return pickupDelay;
    }

    public void setPickupDelay(int ticks) {
        pickupDelay = ticks;
    }
}
