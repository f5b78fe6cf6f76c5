// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/**
 * An open inventory shown over the player's own. Raw slots below the top inventory's size are
 * the top inventory's; the next 27 are the player's slots 9-35 and the last 9 the hotbar.
 */
public class InventoryView {
    private final Inventory top;
    private final Inventory bottom;
    private final HumanEntity player;

    public InventoryView(Inventory top, Inventory bottom, HumanEntity player) {
        this.top = top;
        this.bottom = bottom;
        this.player = player;
    }

    public String getTitle() {
        return top.getTitle();
    }

    public Inventory getTopInventory() {
        return top;
    }

    public Inventory getBottomInventory() {
        return bottom;
    }

    public HumanEntity getPlayer() {
        return player;
    }

    public int countSlots() {
        return top.getSize() + 36;
    }

    public int convertSlot(int rawSlot) {
        if (rawSlot < top.getSize()) {
            return rawSlot;
        }
        int slot = rawSlot - top.getSize();
        return slot < 27 ? slot + 9 : slot - 27;
    }

    /** The live stack at the raw slot, or null when empty. */
    public ItemStack getItem(int rawSlot) {
        return (rawSlot < top.getSize() ? top : bottom).getItem(convertSlot(rawSlot));
    }
}
