// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

/**
 * A player's inventory: slots 0-8 the hotbar, 9-35 the rest, 36-39 boots, leggings, chestplate
 * and helmet, 40 the off hand.
 */
public class PlayerInventory extends Inventory {
    private int heldItemSlot;

    public PlayerInventory(HumanEntity owner) {
        super(InventoryType.PLAYER.getDefaultSize(), 36, "Inventory", InventoryType.PLAYER, owner);
    }

    /** Boots, leggings, chestplate, helmet: the live stacks, null for empty slots. */
    public ItemStack[] getArmorContents() {
        return new ItemStack[] {getItem(36), getItem(37), getItem(38), getItem(39)};
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        }
        heldItemSlot = slot;
    }
}
