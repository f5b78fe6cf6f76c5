/*
 * Rolls custom item drops whenever any entity dies. Each item in the drop list supplies entries,
 * and each entry that names the dying entity's type gets its own roll. One death can therefore
 * drop several items, or several copies of one.
 */
package me.zallaria.moreitems.Events;

import java.util.Random;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class EntityDeath implements Listener {

    MoreItems moreItems;
    /**
     * One generator is shared by every roll of this listener.
     */
    Random rand;

    public EntityDeath(MoreItems moreItems) {
        this.moreItems = moreItems;
        rand = new Random();
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent e) {
        if (moreItems.getItemManager().getDropList().isEmpty()) {
            return;
        }

        for (MoreItemsItem moreItemsItem : moreItems.getItemManager().getDropList()) {

            for (String drop : moreItemsItem.getDrops()) {

                // Entries read TYPE-chance, with the type spelled as an EntityType constant. An
                // entry that fails to parse is skipped.
                String[] tokenizedDrops = drop.split("-");

                EntityType type;
                int chance;

                try {
                    type = EntityType.valueOf(tokenizedDrops[0]);
                    chance = Integer.parseInt(tokenizedDrops[1]);
                } catch (Exception ex) {
                    continue;
                }

                // The match is on the exact entity type parsed from the entry, so the spelling in
                // the config must match an EntityType constant name.
                if (e.getEntityType() == type) {

                    // The roll runs from 1 to 100. A chance of 10 passes on rolls 91 to 100.
                    int number = rand.nextInt(100) + 1;

                    if (number > 100 - chance) {
                        // The item drops at the entity's location in addition to the death's
                        // normal drops, which this handler leaves untouched.
                        e.getEntity().getWorld().dropItem(e.getEntity().getLocation(), moreItemsItem.getItem());

                    }
                }
            }
        }
    }
}
