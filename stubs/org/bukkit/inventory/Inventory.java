// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

/**
 * Numbered slots of item stacks. getItem gives the live stack in a slot (a stack whose amount fell
 * to 0 counts as empty); setItem stores a copy. addItem, removeItem and remove work on the first
 * storage slots (all of them, except in a player's inventory).
 */
public class Inventory {
    private final ItemStack[] slots;
    private final int storage;
    private final String title;
    private final InventoryType type;
    private final InventoryHolder holder;

    public Inventory(int size, String title, InventoryType type, InventoryHolder holder) {
        this(size, size, title, type, holder);
    }

    Inventory(int size, int storage, String title, InventoryType type, InventoryHolder holder) {
        this.slots = new ItemStack[size];
        this.storage = storage;
        this.title = title;
        this.type = type;
        this.holder = holder;
    }

    String getTitle() {
        return title;
    }

    public int getSize() {
        return slots.length;
    }

    public InventoryType getType() {
        return type;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public ItemStack getItem(int index) {
        ItemStack item = slots[index];
        if (item != null && (item.getType() == Material.AIR || item.getAmount() <= 0)) {
            slots[index] = null;
            return null;
        }
        return item;
    }

    public void setItem(int index, ItemStack item) {
        slots[index] = item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item.clone();
    }

    /** The live stacks, null for empty slots. */
    public ItemStack[] getContents() {
        ItemStack[] contents = new ItemStack[slots.length];
        for (int i = 0; i < slots.length; i++) {
            contents[i] = getItem(i);
        }
        return contents;
    }

    /**
     * Fills similar stacks up to their maximum stack size, then empty slots. Returns what did not
     * fit, keyed by the argument's index.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack item = items[i];
            int amount = item.getAmount();
            int max = item.getMaxStackSize();
            for (int slot = 0; slot < storage && amount > 0; slot++) {
                ItemStack present = getItem(slot);
                if (present != null && present.isSimilar(item) && present.getAmount() < max) {
                    int moved = Math.min(amount, max - present.getAmount());
                    present.setAmount(present.getAmount() + moved);
                    amount -= moved;
                }
            }
            for (int slot = 0; slot < storage && amount > 0; slot++) {
                if (getItem(slot) == null) {
                    ItemStack put = item.clone();
                    put.setAmount(Math.min(amount, max));
                    slots[slot] = put;
                    amount -= put.getAmount();
                }
            }
            if (amount > 0) {
                ItemStack rest = item.clone();
                rest.setAmount(amount);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    /** Takes each stack's amount from similar stacks. Returns what could not be found. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack item = items[i];
            int amount = item.getAmount();
            for (int slot = 0; slot < storage && amount > 0; slot++) {
                ItemStack present = getItem(slot);
                if (present != null && present.isSimilar(item)) {
                    int taken = Math.min(amount, present.getAmount());
                    present.setAmount(present.getAmount() - taken);
                    amount -= taken;
                    getItem(slot);
                }
            }
            if (amount > 0) {
                ItemStack rest = item.clone();
                rest.setAmount(amount);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    /** Empties every slot whose stack equals this one, amount included. */
    public void remove(ItemStack item) {
        for (int slot = 0; slot < storage; slot++) {
            ItemStack present = getItem(slot);
            if (present != null && present.equals(item)) {
                slots[slot] = null;
            }
        }
    }

    public void clear() {
        for (int i = 0; i < slots.length; i++) {
            slots[i] = null;
        }
    }
}
