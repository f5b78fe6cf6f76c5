package me.zallaria.moreitems.Events;

import java.util.List;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * The event for when a player joins
 *
 */
public class PlayerJoin implements Listener {

    // Tools used to get the item data
    private MoreItems moreItems;

    // Constructor to set the tools
    public PlayerJoin(MoreItems moreItems) {
        this.moreItems = moreItems;
    }

    // The event to run
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // Join items are handed out only on a player's first join.
        if (!event.getPlayer().hasPlayedBefore()) {
            if (moreItems.getConfig().getStringList("joinItems").isEmpty()) {
                return;
            }

            List<String> joinItems = moreItems.getConfig().getStringList("joinItems");

            for (String itemName : joinItems) {
                // Names with no matching item are skipped without a message. give is called once
                // per list entry, so a name listed twice is given twice.
                MoreItemsItem item = moreItems.getItemManager().getItem(itemName);

                if (item == null) {
                    continue;
                }

                item.give(event.getPlayer());
            }
        }
    }
}
