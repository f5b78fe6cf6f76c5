/*
 * Drives the /mi commands through the console that ServerTest starts, with one test for each
 * family of subcommands. Each test checks the chat replies, the printed inventory slots and world,
 * and items.yml. Console lines such as "join", "op", "click", "kill" and "break" switch the
 * current player or act in the world. run returns only what its own lines printed, so each
 * assertion sees one step's output. Tests that read items.yml run "stop" first, because stopping
 * disables the plugin and the file is checked only after that.
 */
package me.zallaria.moreitems;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** Jobs 4 to 11 and 14 to 16: what each family of /mi subcommands does. */
class CommandTest extends ServerTest {

    @Test
    void miAloneListsEverySubcommandAndUnknownOrUnpermittedOnesAreRefused() {
        String help = run("/mi");
        assertHas(help, "-=MoreItems=-", "/mi create <item identifier> - Create an item",
                "/mi lore | setline <identifier> <line> <lore> - Set the lore of an item!",
                "/mi remove | removeitem <Item Identifier> - Remove an item!", "/mi reload  - Reload all configs and items");
        // Each help line reaches Steve as chat prefixed "[Steve] ", so this count pins the number
        // of help lines at 33; adding or removing a subcommand from the help means changing it.
        assertEquals(33, count(help, "[Steve] /mi "));
        assertHas(run("/mi bogus"), "That command doesn't exist!");
        // The /moreitems label works like /mi, and the subcommand name is matched regardless of
        // case: SETDAMAGE is answered with the damage reply.
        assertHas(run("/moreitems create gem", "/mi SETDAMAGE gem 1 2"), "Your item has been created!", "Set the damage to 1-2");
        // Denying moreitems.use through the console "perm" line refuses even a read-only
        // subcommand like list.
        assertHas(run("perm moreitems.use false", "/mi list"), "You do not have permission to use that command!");
    }

    @Test
    void createSetnameListShowAndRemove() throws IOException {
        assertHas(run("/mi create sword"), "Your item has been created!");
        // The reply shows the name without its &a colour code.
        assertHas(run("/mi setname sword &aGreat Sword"), "Set the name to Great Sword");
        // list prints each item as "identifier || display name".
        assertHas(run("/mi list"), "sword || Great Sword");
        assertHas(run("/mi show sword"), "Item: sword", "Name: Great Sword");
        // removeitem works like remove; once the only item is gone, list answers "No items
        // exist!".
        assertHas(run("/mi removeitem sword", "/mi list"), "Successfully removed the item sword", "No items exist!");
        run("stop");
        // The removed item must also be gone from items.yml once the stop has saved it.
        assertLacks(read("items.yml"), "sword");
    }

    @Test
    void giveToOneselfToAnotherPlayerWithAnAmountAndFromTheMenu() {
        // Joining Alex and then Steve leaves both players online, with Steve as the current
        // player.
        run("join Alex", "join Steve", "/mi create gem");
        // Four forms are checked: no amount gives 1, "4" gives 4 to Steve, "Alex" gives 1 to Alex,
        // and "Alex 3" gives 3 to Alex.
        assertHas(run("/mi give gem", "/mi give gem 4", "/mi give gem Alex", "/mi give gem Alex 3"),
                "Gave item to yourself!", "Gave the item to Alex");
        // A new item is STONE, and Steve's gems stack in slot 0: 1 + 4 = 5.
        assertHas(slot("slot 0"), "STONE x5 \"gem\"");
        run("join Alex");
        // Alex's gems also stack: 1 + 3 = 4.
        assertHas(slot("slot 0"), "STONE x4 \"gem\"");
        // "op" applies to the current player, Alex. Bare /mi give then opens the item menu for
        // Alex, and after switching back it opens one for Steve.
        run("op", "/mi give", "join Steve", "/mi give");
        assertHas(run("inv"), "open view \"Items 1\"", "slot 0: STONE x1 \"gem\"");
        run("click 0", "tick 2");
        // Clicking the gem in the menu gives one more, 5 + 1 = 6. Two ticks later Steve's open
        // view is back to the plain crafting view.
        assertHas(run("inv"), "open view \"Crafting\"", "STONE x6 \"gem\"");
        run("join Alex");
        assertHas(slot("slot 0"), "STONE x4 \"gem\"");
        run("click 0", "tick 2");
        // Alex's menu stayed open while Steve acted, so clicking there still gives Alex one more:
        // 4 + 1 = 5.
        assertHas(slot("slot 0"), "STONE x5 \"gem\"");
    }

    @Test
    void editCommandsShapeTheItem() throws IOException {
        run("/mi create cap", "/mi lore cap 2 &cTwo", "/mi setline cap 1 One", "/mi lore cap 3 Three", "/mi delline cap 3",
                "/mi material cap 298", "/mi color cap #FF0000", "/mi armour cap 25", "/mi damage cap 1 3",
                "/mi durability cap 40", "/mi level cap 5", "/mi addattribute cap dodge 10",
                "/mi displaydescriptions cap false", "/mi requirepermission cap true", "/mi give cap");
        // Lore order: custom lines, a blank line, then Damage, Armor, Requires Level and
        // Durability, then a hidden line holding the identifier.
        assertHas(slot("slot 0"), "LEATHER_HELMET x1 \"cap\"", "lore: One\n    lore: Two\n    lore: \n"
                + "    lore: Damage: 1-3\n    lore: Armor: 25\n    lore: Requires Level: 5\n    lore: Durability: 40/40\n"
                + "    lore: (hidden) cap", "color: #FF0000");
        // These commands undo parts of the first setup to check each undo. The material is now
        // given by name instead of a number, and displaydescriptions true brings the attribute
        // line back.
        run("/mi removelevel cap", "/mi setdurability cap infinite", "/mi material cap iron_chestplate",
                "/mi displaydescriptions cap true", "/mi give cap");
        assertHas(slot("slot 1"), "IRON_CHESTPLATE x1 \"cap\"", "lore: Dodge Chance: 10\n    lore: \n"
                + "    lore: Damage: 1-3\n    lore: Armor: 25\n    lore: Durability: Infinite\n");
        run("/mi displaydescriptions cap false", "stop");
        // In items.yml an infinite durability is stored as -1.
        assertHas(read("items.yml"), "requirePermission: true", "displayDescriptions: false", "Durability: -1");
    }

    @Test
    void itemFlagsByCommandAndByTheFlagMenu() {
        run("/mi create cloak");
        // additemflag with "list" prints the available flag names instead of adding one.
        assertHas(run("/mi additemflag list"), "HIDE_ENCHANTS", "HIDE_POTION_EFFECTS");
        assertHas(run("/mi additemflag cloak hide_enchants"), "Added the item flag hide_enchants");
        // With no flag name, additemflag opens the flag menu.
        run("/mi additemflag cloak");
        // The wool colour shows the state: lime for a flag the item already has (HIDE_ENCHANTS,
        // added just before), red for one it lacks.
        assertHas(run("inv"), "open \"Add an ItemFlag\"", "slot 0: LIME_WOOL x1 \"HIDE_ENCHANTS\"",
                "slot 1: RED_WOOL x1 \"HIDE_ATTRIBUTES\"");
        // Each click toggles the flag in that slot. Slot 0 goes off, slot 1 comes on, and slot 2
        // goes on and then off again.
        assertHas(run("click 0", "click 1", "click 2", "click 2", "close"), "HIDE_ENCHANTS has been deactivated!",
                "HIDE_ATTRIBUTES has been activated!", "HIDE_UNBREAKABLE has been deactivated!");
        run("/mi give cloak");
        // After the toggles the item keeps only HIDE_ATTRIBUTES.
        assertHas(slot("slot 0"), "flags: [HIDE_ATTRIBUTES]");
        assertHas(run("/mi removeitemflag cloak HIDE_ATTRIBUTES", "/mi give cloak"), "Removed the item flag HIDE_ATTRIBUTES");
        // Once the item has no flags left, the slot prints no flags line at all.
        assertLacks(slot("slot 1"), "flags");
    }

    @Test
    void enchantmentsByCommonOrConstantNameAndTheirRemoval() {
        // enchant, addenchantment and addenchant all add an enchantment. Common names like
        // efficiency and constant names like DURABILITY both resolve to the Bukkit constants seen
        // in the slot.
        run("/mi create pick", "/mi enchant pick efficiency 3", "/mi addenchantment pick DURABILITY 2",
                "/mi addenchant pick bane_of_arthropods 1", "/mi give pick");
        assertHas(slot("slot 0"), "enchantment: DIG_SPEED 3", "enchantment: DURABILITY 2", "enchantment: DAMAGE_ARTHROPODS 1");
        // Removal also accepts both spellings: unbreaking removes DURABILITY.
        assertHas(run("/mi removeenchantment pick unbreaking", "/mi removeenchant pick DIG_SPEED", "/mi give pick"),
                "Removed the enchantment");
        String pick = slot("slot 1");
        assertHas(pick, "enchantment: DAMAGE_ARTHROPODS 1");
        assertLacks(pick, "DIG_SPEED", "DURABILITY");
    }

    @Test
    void anItemDropsOnceWhenItsEntityTypeDiesWhileItHasThatRule() {
        assertHas(run("/mi create fang", "/mi adddrops fang zombie 100", "/mi adddrops fang skeleton 100"),
                "Made the item drop from zombie with a 100% chance");
        // Cow is in no drop rule, so nothing named fang appears.
        assertLacks(run("kill cow", "world"), "fang");
        // A 100% zombie rule gives exactly one fang per kill.
        assertEquals(1, count(run("kill zombie", "world"), "item STONE x1 \"fang\""));
        // The restart checks that drop rules survive a disable and enable.
        restart();
        run("/mi removedrops fang skeleton");
        assertEquals(1, count(run("kill zombie", "world"), "\"fang\""));
        assertHas(run("/mi removedrops fang zombie"), "The item will no longer be dropped by entity zombie");
        // The single match is the fang still lying from the previous kill, so this kill added none
        // once the zombie rule was removed.
        assertEquals(1, count(run("kill zombie", "world"), "\"fang\""));
    }

    @Test
    void anItemDropsOnceWhenItsBlockBreaksWhileItHasThatRule() {
        assertHas(run("/mi create ore", "/mi addblockdrops ore coal_ore 100", "/mi addblockdrops ore dirt 100"),
                "Made the item drop from coal_ore with a 100% chance");
        // The closing quote limits the match to an item named exactly "ore", not to texts that
        // only contain coal_ore.
        assertLacks(run("break stone", "world"), "ore\"");
        assertEquals(1, count(run("break coal_ore", "world"), "item STONE x1 \"ore\""));
        restart();
        run("/mi removeblockdrops ore dirt");
        assertEquals(1, count(run("break coal_ore", "world"), "\"ore\""));
        assertHas(run("/mi removeblockdrops ore coal_ore"), "The item will no longer be dropped by the block coal_ore");
        // As with entity drops, the one match is the earlier drop, so the last block rule's
        // removal stopped new drops.
        assertEquals(1, count(run("break coal_ore", "world"), "\"ore\""));
    }

    @Test
    void addpowerAndRemovepower() {
        run("/mi create horn");
        // The words after the power name are its arguments; the reply shows them as a slash
        // command.
        assertHas(run("/mi addpower horn right command mi list"), "/mi list has been added to horn");
        assertHas(run("/mi show horn"), "Uses /mi list when right-clicking");
        // Right-clicking while holding the horn runs /mi list as Steve.
        assertHas(run("/mi give horn", "right"), "[Steve] List of all items:");
        // removepower takes the power name, not its arguments.
        assertHas(run("/mi removepower horn command"), "Removed the power(s) from the item!");
        assertLacks(run("/mi show horn", "right"), "Uses /mi list", "List of all items");
    }

    @Test
    void addattributeAndRemoveattribute() {
        run("/mi create shield", "/mi give shield");
        // The damage cause is stored upper-cased, while the item description shows it lower-cased
        // with spaces.
        assertHas(run("/mi addattribute shield immune entity_attack", "/mi show shield"),
                "Successfully added immune to ENTITY_ATTACK", "Immune to entity attack");
        // The zombie's 4-point hit on Steve is cancelled, because he holds an item immune to
        // ENTITY_ATTACK.
        assertHas(run("hurt zombie"), "for 4.0: cancelled");
        assertHas(run("/mi removeattribute shield immune"), "Removed the attribute(s) from the item!");
        // Without the attribute the hit lands: 20 - 4 = 16.
        assertHas(run("hurt zombie"), "health 16.0/20.0");
    }

    @Test
    void importCopiesTheItemsOfRpgItems() throws IOException {
        // Without a plugins/RPG_Items folder the import stops at once.
        assertHas(run("/mi import"), "RPGItems is not present!");
        // Creating the folder alone passes the presence check, so the next import fails on the
        // missing file instead.
        Path rpg = Files.createDirectories(dir.resolve("plugins/RPG_Items"));
        assertHas(run("/mi import"), "The file items.yml does not exist under RPGItems! Could not import");
        Files.writeString(rpg.resolve("items.yml"), "items:\n  magic:\n    item: 276\n    item_data: 0\n"
                + "    display: '&bMagic Sword'\n    description:\n    - old lore\n    maxDurability: 100\n"
                + "    damageMin: 2\n    damageMax: 4\n    armour: 10\n");
        assertHas(run("/mi import"), "Importing magic", "Succesfully imported all items!");
        run("/mi give magic");
        // display becomes the name and description the custom lore. The damage, armour and
        // durability fields become the usual lore lines, as for an item built by command.
        assertHas(slot("slot 0"), "DIAMOND_SWORD x1 \"Magic Sword\"", "lore: old lore\n    lore: \n    lore: Damage: 2-4\n"
                + "    lore: Armor: 10\n    lore: Durability: 100/100");
    }
}
