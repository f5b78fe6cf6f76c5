/*
 * Refreshes copies of custom items whenever any inventory is opened. For each custom item found,
 * it rebuilds the item and swaps every matching slot for a fresh copy that keeps the old amount
 * and, where durability is tracked, the old durability. When a found item's name equals the window
 * title, the refresh stops at that item, so an editor titled with an item's name is not rebuilt
 * from there on.
 */
package me.zallaria.moreitems.Events;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Item.MoreItemsItemMeta;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class OpenInventory implements Listener {

    private MoreItems moreItems;

    public OpenInventory(MoreItems moreItems) {
        this.moreItems = moreItems;
    }

    @EventHandler
    public void onOpenInventory(InventoryOpenEvent event) {

        update(event);

    }

    public void update(InventoryOpenEvent event) {

        Inventory inv = event.getInventory();

        for (ItemStack stack : inv.getContents()) {

            if (stack != null) {

                MoreItemsItem moreItemsItem = moreItems.getItemManager().getFromItem(stack);

                if (moreItemsItem != null) {


                    // Returning ends the whole scan, not just this stack, at the first custom item
                    // whose name equals the title.
                    if (event.getView().getTitle().equalsIgnoreCase(moreItemsItem.getName())) return;


                    // Rebuilding first makes getItem below return the item as it is currently
                    // defined.
                    moreItemsItem.rebuild();

                    // Every slot is rescanned, and a slot matches when its identifier equals this
                    // item's name, ignoring case.
                    for (int slot = 0; slot < inv.getContents().length; slot++) {

                        if (inv.getItem(slot) != null) {

                            if (moreItems.getItemManager().getIdentifier(inv.getItem(slot)).equalsIgnoreCase(moreItemsItem.getName())) {

                                // Durability is read before replacement so the copy can carry it
                                // over when the item tracks durability and the old copy had a
                                // durability line (-1 means it had none).
                                int dur = new MoreItemsItemMeta().getDurability(inv.getItem(slot));

                                ItemStack item = moreItemsItem.getItem();

                                // The fresh copy takes the old stack's amount, so a stack of 5
                                // stays at 5.
                                item.setAmount(inv.getItem(slot).getAmount());

                                if (moreItemsItem.hasDurability() && dur != -1) {

                                    MoreItemsItemMeta.getItemMeta(item).setDurability(item, dur);

                                }
                                inv.setItem(slot, item);
                                stack.setAmount(1);
                            }
                        }
                    }
                }
            }
        }
    }
}
