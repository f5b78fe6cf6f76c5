package me.zallaria.moreitems.Events;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Item.MoreItemsItemMeta;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Refreshes custom items whenever an inventory opens, so stacks follow the item's current
 * definition.
 */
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

        for (ItemStack i : inv.getContents()) {

            if (i != null) {

                MoreItemsItem moreItemsItem = moreItems.getItemManager().getFromItem(i);

                if (moreItemsItem != null) {


                    // Views titled with an item's name are its editors. Finding one stops the
                    // whole refresh, leaving every stack untouched.
                    if (event.getView().getTitle().equalsIgnoreCase(moreItemsItem.getName())) return;


                    // Each stack with the same identifier is replaced by a freshly built copy.
                    moreItemsItem.rebuild();

                    for (int ii = 0; ii < inv.getContents().length; ii++) {

                        if (inv.getItem(ii) != null) {

                            if (moreItems.getItemManager().getIdentifier(inv.getItem(ii)).equalsIgnoreCase(moreItemsItem.getName())) {

                                // Durability is read before replacement so the copy can carry it
                                // over when the item tracks durability and the old copy had a
                                // durability line (-1 means it had none).
                                int dur = new MoreItemsItemMeta().getDurability(inv.getItem(ii));

                                ItemStack item = moreItemsItem.getItem();

                                item.setAmount(inv.getItem(ii).getAmount());

                                if (moreItemsItem.hasDurability() && dur != -1) {

                                    MoreItemsItemMeta.getItemMeta(item).setDurability(item, dur);

                                }
                                inv.setItem(ii, item);
                                i.setAmount(1);
                            }
                        }
                    }
                }
            }
        }
    }
}
