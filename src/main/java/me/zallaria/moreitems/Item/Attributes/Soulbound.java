/*
 * Keeps items bound to a named player from being lost when their holder dies. On each death, every
 * dropped MoreItems item with the soulbound attribute is checked. If it is bound to another online
 * player, it moves into that player's inventory. If it is bound to the dying player, it leaves the
 * drops and is held in the soulbound multimap under that player's name. One second (20 ticks)
 * after respawn, a task hands the held stacks back and clears that name's entries.
 */
package me.zallaria.moreitems.Item.Attributes;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.Iterator;
import java.util.Map;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public class Soulbound extends Attribute implements Listener {

    /**
     * Plugin instance that owns the scheduled respawn task and looks up MoreItems items from
     * dropped stacks.
     */
    private MoreItems moreItems;

    // Each dropped stack is kept as it was, so every stack and its size come back.
    Multimap<String, ItemStack> soulbound = ArrayListMultimap.create();

    public Soulbound(MoreItems moreItems) {
        this.moreItems = moreItems;
    }

    @Override
    public void onCommand(CommandSender sender, MoreItemsItem item, String[] args) {
        if (args.length == 0) {
            sender.sendMessage("Please specify the player!");
            return;
        }

        String playerName = args[0];

        item.addAttribute(this, playerName);
        item.update();

        sender.sendMessage(item.getName() + ChatColor.GREEN + " has been soulbound to " + playerName);
    }

    @Override
    public String getDescription(AttributeArray args) {
        return MoreItems.getMoreItems().getLanguageManager().getExactDescription("soulbound")
                .replaceAll("%name%", args.getArray()[0]);
    }

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        // Nothing is held for anyone, so no task is scheduled.
        if (soulbound.isEmpty()) {
            return;
        }

        final Player player = event.getPlayer();

        Bukkit.getScheduler().scheduleSyncDelayedTask(moreItems, new Runnable() {

            @Override
            public void run() {
                // Runs on the main thread after the respawn event has finished; only entries whose
                // key matches the respawned player's name are handed back.
                for (Map.Entry<String, ItemStack> entry : soulbound.entries()) {
                    if (entry.getKey().equalsIgnoreCase(player.getName())) {
                        Player player = Bukkit.getPlayer(entry.getKey());

                        if (player == null) {
                            System.out.println("[MoreItems] Player " + entry.getKey() + " for a soulbound item was not online!");
                            continue;
                        }

                        player.getInventory().addItem(entry.getValue());
                        player.updateInventory();
                    }
                }

                // Clears the stacks stored under this name once they are handed back, so a later
                // respawn does not hand them out again.
                soulbound.removeAll(player.getName());
            }

        }, 20L);
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();

        Iterator<ItemStack> iter = event.getDrops().iterator();

        while (iter.hasNext()) {
            ItemStack itemStack = iter.next();

            MoreItemsItem item = moreItems.getItemManager().getFromItem(itemStack);

            if (item == null) {
                continue;
            }

            if (!item.hasAttribute("soulbound")) {
                continue;
            }

            AttributeArray inputs = new AttributeArray(item.getAttributesArgs("soulbound"));

            // Bound names are matched ignoring case; an item bound to someone else who is offline
            // is skipped and drops normally.
            if (!inputs.getArray()[0].equalsIgnoreCase(player.getName())) {
                Player boundPlayer = Bukkit.getPlayer(inputs.getArray()[0]);

                if (boundPlayer == null) {
                    continue;
                }

                // What doesn't fit stays among the drops.
                ItemStack left = boundPlayer.getInventory().addItem(itemStack.clone()).get(0);
                boundPlayer.updateInventory();

                // addItem returns leftovers keyed by argument index, so index 0 holds what did not
                // fit of this one clone, or null when all of it fitted; for example, 10 of 16
                // fitting leaves a drop of 6.
                if (left != null) {
                    itemStack.setAmount(left.getAmount());
                    continue;
                }

                boundPlayer.sendMessage(ChatColor.BLUE + "You got back your soulbound item from " + event.getEntity().getName());

                // Only a fully transferred stack leaves the drops and triggers the message.
                iter.remove();
            } else {
                soulbound.put(player.getName(), itemStack);
                iter.remove();
            }
        }
    }

}
