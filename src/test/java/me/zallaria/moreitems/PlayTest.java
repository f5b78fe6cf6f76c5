/*
 * Checks what items look like and do in actual play. Each test builds items with /mi commands,
 * then acts as the current player through console lines and reads the printed slots, chat, status
 * and world. One test checks that edits reach copies already handed out only when an inventory is
 * opened. The others check events, soulbound return, damage, armour and wear, and refusals.
 */
package me.zallaria.moreitems;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Jobs 17 to 21: what the items are and do in play. */
class PlayTest extends ServerTest {

    @Test
    void theStackShowsWhatTheCommandsSetAndOpeningAnInventoryRefreshesOldCopies() {
        run("/mi create staff", "/mi give staff", "/mi material staff blaze_rod", "/mi setname staff &6Staff",
                "/mi lore staff 1 &7Old", "/mi damage staff 2 3", "/mi armor staff 5", "/mi level staff 4",
                "/mi durability staff 9", "/mi addpower staff sneak potionself speed 1 60",
                "/mi addattribute staff dodge 30", "/mi enchant staff fire_aspect 1", "/mi additemflag staff hide_enchants",
                "/mi create coin", "/mi give coin 70");
        // The copy given before the edits still shows the old plain item.
        assertHas(slot("slot 0"), "STONE x1 \"staff\"");
        run("open");
        // 70 coins split into a full stack of 64 and a stack of 6.
        assertHas(slot("slot 1"), "STONE x64 \"coin\"");
        assertHas(slot("slot 2"), "STONE x6 \"coin\"");
        // Opening the inventory rewrote the old copy with every edit. Lore order: custom lore,
        // power and attribute descriptions, a blank line, then Damage, Armor, Level and
        // Durability, then the hidden identifier.
        assertHas(slot("slot 0"), "BLAZE_ROD x1 \"Staff\"", "lore: Old\n    lore: Gives SPEED 1 for 60s when toggling sneak\n"
                + "    lore: Dodge Chance: 30\n    lore: \n    lore: Damage: 2-3\n    lore: Armor: 5\n"
                + "    lore: Requires Level: 4\n    lore: Durability: 9/9\n    lore: (hidden) staff\n"
                + "    enchantment: FIRE_ASPECT 1\n    flags: [HIDE_ENCHANTS]");
    }

    @Test
    void powersFireOnTheEventsTheyWereAddedFor() {
        String[] events = {"damage", "damaged", "left", "right", "sneak", "blockbreak", "arrowland", "consume", "killed"};
        // actions[i] is the console line that triggers events[i], so the two arrays must stay
        // aligned.
        String[] actions = {"hit zombie", "hurt zombie", "left", "right", "sneak", "break dirt", "shoot", "eat", "die"};
        // An apple makes "eat" possible, and the hold heal gives the damaged step something to
        // check.
        run("/mi create relic", "/mi material relic apple", "/mi addpower relic hold heal 1");
        for (String event : events) {
            run("/mi addpower relic " + event + " message on-" + event);
        }
        run("/mi give relic 2");
        for (int i = 0; i < events.length; i++) {
            Matcher sent = Pattern.compile("\\[Steve\\] on-\\w+").matcher(run(actions[i]));
            // Exactly one on-message must appear per action. A second one turns the result into
            // "... and more" and fails.
            assertEquals("[Steve] on-" + events[i], sent.find() ? sent.group() + (sent.find() ? " and more" : "") : "", actions[i]);
            if (i == 1) {
                // Index 1 is "hurt zombie": 20 - 4 = 16, and one tick of the hold heal makes 17.
                assertHas(run("tick", "status"), "health 17.0/20.0");
            }
        }
    }

    @Test
    void aSoulboundItemComesBackAfterDeathAndRespawn() {
        // "steve" in lower case still matches the player Steve, and 128 locket items fill two
        // stacks.
        run("/mi create locket", "/mi addattribute locket soulbound steve", "/mi give locket 128", "die");
        // The soulbound items are not dropped on death.
        assertLacks(run("world"), "locket");
        run("respawn", "tick 20");
        assertHas(slot("slot 0"), "STONE x64 \"locket\"");
        assertHas(slot("slot 1"), "STONE x64 \"locket\"");
    }

    @Test
    void damageModifierArmourAndDurabilityWearUntilTheItemBreaks() {
        run("/mi create axe", "/mi material axe iron_axe", "/mi damage axe 3 3", "/mi durability axe 2", "/mi give axe",
                "/mi create helm", "/mi material helm iron_helmet", "/mi armor helm 25", "/mi give helm", "wear 1");
        // "damage 3 3" makes Steve's hit exactly 3. Armour 25 cuts the zombie's 4 to 3, since 4 ×
        // 0.75 = 3.
        assertHas(run("hit zombie"), "for 3.0, health 17.0/20.0");
        assertHas(run("hurt zombie"), "for 3.0, health 17.0/20.0");
        // Only the hit dealt wore the axe, from 2 to 1.
        assertHas(slot("slot 0"), "lore: Durability: 1/2");
        run("hit zombie");
        assertEquals("", slot("slot 0"));
        assertHas(run("status"), "ENTITY_ITEM_BREAK");
    }

    @Test
    void aRefusedUseSaysSoAndIsCancelled() {
        run("/mi create wand", "/mi addpower wand right message zap", "/mi give wand", "/mi requirepermission wand true",
                "perm MoreItems.wand false");
        // The refused right-click is cancelled, so the message power does not fire.
        assertHas(run("right"), "[Steve] You do not have permission to use that item!", "RIGHT_CLICK_AIR: cancelled");
        assertLacks(run("right"), "zap");
        assertHas(run("perm MoreItems.wand true", "right"), "[Steve] zap");
    }
}
