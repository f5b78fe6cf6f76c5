/*
 * Rate-limits melee hits made with an item by a per-player cooldown derived from an integer speed
 * stored as its attribute argument. attributeDamage asks isCoolingDown, which compares the time
 * since the player's last accepted hit with speed / 5 seconds. The hit is cancelled while it comes
 * too soon.
 */
package me.zallaria.moreitems.Item.Attributes;

import java.util.HashMap;
import java.util.UUID;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Managers.Utils;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Speed extends Attribute implements AttributeDamage {

    /**
     * Time in milliseconds of each player's last hit that was let through, keyed by player UUID
     * and shared by every item with this attribute.
     */
    private HashMap<UUID, Long> lastUseTime = new HashMap<>();

    @Override
    public void onCommand(CommandSender sender, MoreItemsItem item, String[] args) {
        if (args.length == 0) {
            sender.sendMessage("Please specify the speed!");
            return;
        }

        int speed;

        try {
            speed = Integer.parseInt(args[0]);
        } catch (NumberFormatException ex) {
            sender.sendMessage(ChatColor.RED + "That is not a number!");
            return;
        }

        item.addAttribute(this, String.valueOf(speed));
        item.update();

        sender.sendMessage(ChatColor.GREEN + "Successfully added speed to " + item.getName() + ChatColor.GREEN + " with a speed of " + speed);
    }

    @Override
    public String getDescription(AttributeArray args) {
        return MoreItems.getMoreItems().getLanguageManager().getExactDescription("speed")
                .replaceAll("%speed%", args.getArray()[0]);
    }

    @Override
    public void attributeDamage(Player damager, LivingEntity damaged, MoreItemsItem item, EntityDamageByEntityEvent event, AttributeArray inputs) {
        if (isCoolingDown(damager, inputs)) {
            event.setCancelled(true);
        }
    }

    private boolean isCoolingDown(Player p, AttributeArray inputs) {
        if (lastUseTime.containsKey(p.getUniqueId())) {
            double diff = (System.currentTimeMillis() - lastUseTime.get(p.getUniqueId())) / 1000d;

            // Speed 10 gives a 2-second window: a hit 1.5 s after the last one is cancelled, while
            // one at 2.5 s passes. A larger speed means a longer wait.
            if (diff < (Utils.getInt(inputs.getArray()[0]) / 5d)) {
                return true;
            }
        }

        // Reached only when the hit is allowed, so cancelled hits do not restart the window.
        lastUseTime.put(p.getUniqueId(), System.currentTimeMillis());

        return false;
    }

}
