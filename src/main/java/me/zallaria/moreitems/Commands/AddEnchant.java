/*
 * Handles the enchant subcommand (also addenchant and addenchantment): it resolves an item, an
 * enchantment name and a level, then adds the enchantment and calls update on the item. No
 * arguments print the syntax and every Enchantment, while "list" as the first argument prints only
 * the enchantments. Names go through getEnchant, which knows the common in-game names and falls
 * back to Bukkit's own enchantment names. An enchantment the item's stack already carries is
 * refused rather than replaced.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;

public class AddEnchant extends MoreItemsCommand {

    public AddEnchant() {
        super("Enchant an item!", "<Item Identifier> <Enchantment> <Level>", "addenchant", "enchant", "addenchantment");
    }

    @Override
    public void onCommand(CommandSender sender, String[] args) {
        if (args.length == 0) {
            sender.sendMessage(ChatColor.DARK_RED + "Wrong syntax. Correct syntax: /mi enchant <Name Identifier of Item> <Enchantment> <Level>");
            sender.sendMessage(ChatColor.BLUE + "Available Enchantments:");
            for (Enchantment enchantment : Enchantment.values()) {
                sender.sendMessage(ChatColor.BLUE + enchantment.toString());
            }
            return;
        }
        // Checked before the item lookup, so an item identified as "list" cannot be enchanted
        // through this command.
        if (args[0].equalsIgnoreCase("list")) {
            sender.sendMessage(ChatColor.BLUE + "Available Enchantments:");
            for (Enchantment enchantment : Enchantment.values()) {
                sender.sendMessage(ChatColor.BLUE + enchantment.toString());
            }
            return;
        }

        MoreItemsItem item = MoreItems.getMoreItems().getItemManager().getItem(args[0]);
        if (item == null) {
            sender.sendMessage(ChatColor.RED + "Such an item does not exist!");
            return;
        }
        if (args.length == 1) {
            sender.sendMessage(ChatColor.RED + "Please specify the enchantment!");
            return;
        }

        Enchantment e = getEnchant(args[1]);
        if (e == null) {
            sender.sendMessage(ChatColor.RED + "No such enchantment exists!");
            return;
        }
        if (args.length == 2) {
            sender.sendMessage(ChatColor.DARK_RED + "Wrong syntax. Correct syntax: /mi enchant <Name Identifier of Item> <Enchantment> <Level>");
            return;
        }
        // The level can be any int; no bound is applied here, so 0, negative or very high levels
        // go on to addEnchantment unchanged.
        int level;
        try {
            level = Integer.parseInt(args[2]);
        } catch (NumberFormatException e2) {
            sender.sendMessage(ChatColor.DARK_RED + "That is not a number!");
            return;
        }
        // Looks at the meta of the item's current stack, so adding the same enchantment again at a
        // different level is refused as well.
        if (item.getItem().getItemMeta().hasEnchant(e)) {
            sender.sendMessage(ChatColor.RED + "Item already has that enchantment!");
            return;
        }
        item.addEnchantment(e, level);
        item.update();
        sender.sendMessage(ChatColor.GREEN + "Added enchantment " + args[1] + " with level " + level + " to item!");
    }

    /**
     * Maps a player-facing name to a Bukkit Enchantment, and the first match wins. Full names are
     * compared ignoring case, but the prefix tests use startsWith and are case-sensitive:
     * "feather_falling" gives PROTECTION_FALL, while "Feather_Falling" reaches the fallback. The
     * fallback upper-cases the text and asks getByName, so Bukkit names such as "damage_all" also
     * work; anything unknown yields null, which onCommand reports.
     */
    private Enchantment getEnchant(String s) {
        Enchantment e = null;
        if (s.equalsIgnoreCase("protection")) {
            e = Enchantment.PROTECTION_ENVIRONMENTAL;
        } else if (s.equalsIgnoreCase("fire_protection")) {
            e = Enchantment.PROTECTION_FIRE;
        } else if (s.startsWith("feather")) {
            e = Enchantment.PROTECTION_FALL;
        } else if (s.startsWith("blast")) {
            e = Enchantment.PROTECTION_EXPLOSIONS;
        } else if (s.startsWith("projectile")) {
            e = Enchantment.PROTECTION_PROJECTILE;
        } else if (s.equalsIgnoreCase("respiration")) {
            e = Enchantment.OXYGEN;
        } else if (s.equalsIgnoreCase("thorns")) {
            e = Enchantment.THORNS;
        } else if (s.equalsIgnoreCase("sharpness")) {
            e = Enchantment.DAMAGE_ALL;
        } else if (s.equalsIgnoreCase("smite")) {
            e = Enchantment.DAMAGE_UNDEAD;
        } else if (s.startsWith("bane")) {
            e = Enchantment.DAMAGE_ARTHROPODS;
        } else if (s.equalsIgnoreCase("knockback")) {
            e = Enchantment.KNOCKBACK;
        } else if (s.equalsIgnoreCase("fire_aspect")) {
            e = Enchantment.FIRE_ASPECT;
        } else if (s.equalsIgnoreCase("looting")) {
            e = Enchantment.LOOT_BONUS_MOBS;
        } else if (s.equalsIgnoreCase("efficiency")) {
            e = Enchantment.DIG_SPEED;
        } else if (s.startsWith("silk")) {
            e = Enchantment.SILK_TOUCH;
        } else if (s.startsWith("unbreak")) {
            e = Enchantment.DURABILITY;
        } else if (s.equalsIgnoreCase("fortune")) {
            e = Enchantment.LOOT_BONUS_BLOCKS;
        } else if (s.equalsIgnoreCase("power")) {
            e = Enchantment.ARROW_DAMAGE;
        } else if (s.equalsIgnoreCase("punch")) {
            e = Enchantment.ARROW_KNOCKBACK;
        } else if (s.equalsIgnoreCase("flame")) {
            e = Enchantment.ARROW_FIRE;
        } else if (s.equalsIgnoreCase("infinity")) {
            e = Enchantment.ARROW_INFINITE;
        } else if (s.startsWith("luck")) {
            e = Enchantment.LUCK;
        } else if (s.equalsIgnoreCase("lure")) {
            e = Enchantment.LURE;
        } else if (s.startsWith("aqua")) {
            e = Enchantment.WATER_WORKER;
        } else if (s.startsWith("depth")) {
            e = Enchantment.DEPTH_STRIDER;
        } else {
            e = Enchantment.getByName(s.toUpperCase());
        }
        return e;
    }
}
