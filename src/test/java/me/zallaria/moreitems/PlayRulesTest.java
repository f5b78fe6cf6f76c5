/*
 * Checks the rules that decide whether an item's use goes through, and what powers and attributes
 * do to players, entities and the world. Each test builds items with /mi commands, then acts with
 * console lines such as left, right, sneak, eat, "hit zombie", "break stone" and "hurt zombie". It
 * reads the chat, the ": cancelled" marker the console prints for a cancelled event, the player
 * status and the world listing. Config changes are written to config.yml on disk and take effect
 * only after /mi reload.
 */
package me.zallaria.moreitems;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/** The rules the play jobs rest on: use checks, cooldowns, wear, each power and attribute, stored formats. */
class PlayRulesTest extends ServerTest {
    /**
     * The refusal text is used both as a chat line to expect and as one that must be absent.
     */
    private static final String REFUSED = "You do not have permission to use that item!";

    /**
     * Each action runs on its own, so each output is checked alone. A refusal needs both the
     * message to Steve and a cancelled event.
     */
    private void assertRefused(String... uses) {
        for (String use : uses) {
            assertHas(run(use), "[Steve] " + REFUSED, ": cancelled");
        }
    }

    /**
     * "Allowed" means neither the refusal nor any cancellation is printed, so an event cancelled
     * for another reason also fails here.
     */
    private void assertAllowed(String... uses) {
        for (String use : uses) {
            assertLacks(run(use), REFUSED, ": cancelled");
        }
    }

    @Test
    void everyUseChecksThePermissionNodesTheLevelAndTheRegionFlags() throws IOException {
        run("/mi create rod", "/mi material rod iron_sword", "/mi give rod 3", "/mi requirepermission rod true",
                "perm MoreItems.rod false");
        // With the item's own requirement on and the node MoreItems.rod denied, every kind of use
        // is refused.
        assertRefused("left", "right", "sneak", "eat", "hit zombie", "break stone");
        // Being hurt while holding the item is refused too, yet the zombie's hit still lands: 20 -
        // 4 = 16.
        assertHas(run("hurt zombie", "status"), "[Steve] " + REFUSED, "ZOMBIE hits Steve (ENTITY_ATTACK) for 4.0, health 16.0/20.0");
        run("/mi requirepermission rod false");
        // Turning the item's own requirement off lets use through again.
        assertAllowed("left");
        // The global itemsRequirePermission makes every item need its node even with the item's
        // flag off; it applies only after the reload.
        config("itemsRequirePermission: false", "itemsRequirePermission: true");
        run("/mi reload");
        assertRefused("right", "sneak", "hit zombie", "break stone");
        run("perm MoreItems.rod true", "/mi level rod 3");
        // The node is now granted, but level 3 is required, so these uses are refused.
        assertRefused("left", "eat", "hit zombie", "break stone");
        run("level 3");
        // Reaching exactly the required level is enough.
        assertAllowed("left", "hit zombie", "break stone");
        run("region pvp deny");
        // A pvp deny region refuses every use checked here except breaking a block.
        assertRefused("left", "right", "sneak", "eat", "hit zombie");
        assertAllowed("break stone");
        run("region pvp allow", "region build deny");
        // A build deny region refuses breaking, while hits are allowed again under pvp allow.
        assertRefused("break stone");
        assertAllowed("hit zombie");
    }

    @Test
    void cooldownsBlockRepeatedUseAndDisplayCooldownDecidesTheMessage() throws IOException {
        // "hurt zombie" takes Steve from 20 to 16 health, so the heal power has something to
        // restore.
        run("/mi create wand", "/mi addpower wand right heal 1 30", "/mi addpower wand left lightning 30",
                "/mi give wand", "hurt zombie");
        assertLacks(run("right"), "You must wait");
        // A second use inside the 30-second cooldown is refused, and the message names the seconds
        // left.
        assertHas(run("right"), "[Steve] You must wait another 30 seconds before you can use heal again!");
        // Only the first heal applied: 16 + 1 = 17.
        assertHas(run("status"), "health 17.0/20.0");
        config("displayCooldown: true", "displayCooldown: false");
        // With displayCooldown off the heal is still on cooldown, but no wait message is sent.
        assertLacks(run("/mi reload", "right"), "You must wait");
        run("left", "left");
        // Two quick left clicks make just one lightning strike, because of the 30-second cooldown.
        assertEquals(1, count(run("world"), "lightning at"));
    }

    @Test
    void wearComesFromBlocksAndDurabilityCostBreaksTheItemSparesInfiniteOnesAndReachesArmour() {
        run("/mi create pick", "/mi material pick iron_pickaxe", "/mi durability pick 5",
                "/mi addpower pick right durabilitycost 2", "/mi give pick", "break stone");
        // Breaking a block costs 1 durability: 5 - 1 = 4.
        assertHas(slot("slot 0"), "lore: Durability: 4/5");
        run("right");
        // Each right-click costs the power's 2 points: 4 - 2 = 2.
        assertHas(slot("slot 0"), "lore: Durability: 2/5");
        run("right");
        // Reaching 0 removes the item, so slot() finds no slot 0 line and returns an empty string.
        assertEquals("", slot("slot 0"));
        assertHas(run("status"), "last sounds: ENTITY_ITEM_BREAK");
        run("/mi create edge", "/mi material edge iron_sword", "/mi durability edge infinite", "/mi give edge",
                "hit zombie", "hit zombie", "hit zombie");
        // Three hits leave the infinite item's lore at "Infinite".
        assertHas(slot("slot 0"), "IRON_SWORD x1 \"edge\", damage 1\n", "lore: Durability: Infinite");
        // The pick broke and freed slot 0, so the edge sits there and the vest lands in slot 1,
        // which "wear 1" puts on.
        run("/mi create vest", "/mi material vest iron_chestplate", "/mi durability vest 3", "/mi give vest", "wear 1",
                "hurt zombie");
        // Being hit wears the worn armour: 3 - 1 = 2.
        assertHas(slot("chestplate"), "lore: Durability: 2/3");
    }

    @Test
    void projectilePowersLaunchFromTheHolder() {
        run("/mi create gun", "/mi addpower gun right arrow 10", "/mi addpower gun right fireball 7 small",
                "/mi addpower gun right snowball 2", "/mi addpower gun right tnt 7", "/mi addpower gun right wither 2",
                "/mi addpower gun sneak fireball 10 BIG", "/mi give gun", "right", "sneak");
        String world = run("world");
        for (String shot : new String[] {"ARROW", "SNOWBALL", "WITHER_SKULL", "FIREBALL"}) {
            // Each shot starts at Steve's position and flies straight along +z, at speed 2 for
            // these four kinds.
            assertHas(world, shot + " at (0.50, 65.00, 0.50), shot by Steve, velocity (0.00, 0.00, 2.00)");
        }
        assertHas(world, "SMALL_FIREBALL at (0.50, 65.00, 0.50), shot by Steve, velocity (0.00, 0.00, 1.40)");
        // The TNT has no shooter, starts 0.8 higher than the other shots and moves at 1.40.
        assertHas(world, "PRIMED_TNT at (0.50, 65.80, 0.50), velocity (0.00, 0.00, 1.40)");
    }

    @Test
    void targetPowersReachTheEntityAheadAndSelfPowersTheHolder() {
        run("/mi create orb", "/mi addpower orb left lightning", "/mi addpower orb left fire 100",
                "/mi addpower orb left potiontarget strength 1 200", "/mi addpower orb sneak sound block_note_block_pling",
                "/mi addpower orb sneak command mi list", "/mi addpower orb sneak potionself haste 2 40",
                "/mi addpower orb damaged heal 3", "/mi give orb", "hit zombie", "left");
        // Descriptions use the Bukkit effect names: strength becomes INCREASE_DAMAGE and haste
        // becomes FAST_DIGGING.
        assertHas(run("/mi show orb"), "Gives target INCREASE DAMAGE 1 for 200s", "Gives FAST DIGGING 2 for 40s");
        // The zombie two blocks ahead is the target. It carries the fire ticks, the strength
        // effect and the lightning at its spot, and its health is 19 after Steve's hit.
        assertHas(run("world"), "ZOMBIE at (0.50, 64.00, 2.50), health 19.0/20.0, fire ticks 100, "
                + "effect INCREASE_DAMAGE amplifier 1 for 200 ticks", "lightning at (0.50, 64.00, 2.50)");
        assertHas(run("hurt zombie", "hurt zombie"), "health 15.0/20.0");
        assertHas(run("sneak", "status"), "[Steve] List of all items:", "last sounds: BLOCK_NOTE_BLOCK_PLING",
                "effect: FAST_DIGGING amplifier 2 for 40 ticks");
        run("join Alex", "join Steve", "/mi give orb Alex", "/mi create blink", "/mi addpower blink right teleport 8",
                "/mi give blink Alex", "/mi addpower orb arrowland potiontarget slow 1 100", "join Alex");
        String sneak = run("sneak");
        // When Alex sneaks, the command power's output comes from the console, not from Alex.
        assertHas(sneak, "[console] List of all items:");
        assertLacks(sneak, "[Alex] List");
        run("slot 1", "right", "hurt zombie", "join Steve", "shoot");
        assertHas(run("world"), "ZOMBIE at (0.00, 66.00, 10.00), health 20.0/20.0, effect SLOW amplifier 1 for 100 ticks");
    }

    @Test
    void consumeThrowAndTeleportPowersMoveItemsAndTheHolder() {
        run("/mi create pouch", "/mi addpower pouch right consume stick 2",
                "/mi addpower pouch left consume", "/mi addpower pouch arrowland teleport 5", "/mi give pouch 2",
                "open", "put 5 stick", "put 6 stick", "put 7 stick", "close", "right");
        // The three sticks lie in separate slots; consuming 2 leaves one stack of x1.
        assertEquals(1, count(run("inv"), "STICK x1"));
        run("left");
        // consume with no argument uses up one of the two pouches.
        assertHas(slot("slot 0"), "x1 \"pouch\"");
        // The arrow lands beyond the 5-block teleport range, so Steve is refused and stays where
        // he was.
        assertHas(run("shoot", "status"), "[Steve] You cannot teleport that far!", "at world (0.50, 64.00, 0.50)");
        run("/mi removepower pouch teleport", "/mi addpower pouch arrowland teleport 15");
        // With a range of 15 Steve is moved to where the arrow landed, and the teleport sound
        // plays.
        assertHas(run("shoot", "status"), "at world (0.50, 65.00, 10.50)", "ENTITY_ENDERMAN_TELEPORT");
        run("/mi create knife", "/mi addpower knife sneak throw 12 3", "/mi give knife 2", "slot 1", "hurt zombie", "sneak");
        // Throwing takes one knife from the stack of two.
        assertHas(slot("slot 1"), "STONE x1 \"knife\"");
        // The thrown knife is a dropped item moving along +z at 2.40.
        assertHas(run("world"), "item STONE x1 \"knife\", velocity (0.00, 0.00, 2.40)");
        // Two ticks later the zombie has 17 of 20 health.
        assertHas(run("tick 2", "world"), "ZOMBIE at (0.50, 65.00, 12.50), health 17.0/20.0");
    }

    @Test
    void attributesChangeTheHitsTheHolderDealsAndTakes() {
        run("join Alex", "join Steve", "/mi create dagger", "/mi addattribute dagger backstab 50", "/mi give dagger");
        // The backstab hit deals 1.5 where a plain hit deals 1.0, which is 50% more.
        assertHas(run("hit Alex"), "[Steve] Backstab!", "Steve hits Alex (ENTITY_ATTACK) for 1.5");
        assertLacks(run("hit zombie"), "Backstab");
        run("/mi create spear", "/mi addattribute spear range 1", "/mi give spear", "slot 1");
        // With range 1 the hit on the zombie two blocks away is cancelled.
        assertHas(run("hit zombie"), "for 1.0: cancelled");
        run("/mi create club", "/mi addattribute club speed 4", "/mi give club", "slot 2");
        assertLacks(run("hit zombie"), "cancelled");
        // With speed 4 the first hit lands, but a second at once is cancelled.
        assertHas(run("hit zombie"), "for 1.0: cancelled");
        run("/mi create cape", "/mi addattribute cape dodge 100", "/mi give cape", "slot 3");
        // A dodge of 100 always dodges the hit.
        assertHas(run("hurt zombie"), "[Steve] Dodged!", "for 4.0: cancelled");
        run("/mi create drill", "/mi addattribute drill breakspeed 50", "/mi give drill", "slot 4");
        assertHas(run("left block", "world"), "item GRASS_BLOCK x1");
        run("/mi create ring", "/mi addattribute ring soulbound Alex", "/mi give ring");
        // Steve dies holding a ring soulbound to Alex, and the ring goes to Alex with a message.
        assertHas(run("die"), "[Alex] You got back your soulbound item from Steve");
        run("join Alex");
        assertHas(slot("slot 0"), "STONE x1 \"ring\"");
        // 2240 bricks are 35 stacks of 64. Together with the ring they fill all 36 of Alex's
        // slots, so the charm has nowhere to go.
        run("join Steve", "respawn", "/mi create brick", "/mi give brick Alex 2240", "/mi create charm",
                "/mi addattribute charm soulbound Alex", "/mi give charm");
        assertLacks(run("die"), "You got back");
        // With Alex's inventory full, the charm stays dropped in the world.
        assertHas(run("world"), "item STONE x1 \"charm\"");
    }

    @Test
    void itemsYmlStoresPowersAttributesDropsAndEnchantmentsInTheirFormats() throws IOException {
        run("/mi create bow", "/mi addpower bow right fire 100 5", "/mi addpower bow sneak potionself speed 1 60",
                "/mi addpower bow damage command 10 mi list", "/mi addattribute bow backstab 50",
                "/mi addattribute bow immune fall", "/mi adddrops bow skeleton 30", "/mi addblockdrops bow oak_log 5",
                "/mi enchant bow power 2", "stop");
        // Stored formats: a power is name_EVENT_args, with potion names upper-cased and a
        // command's text before its cooldown. An attribute is Name_value, an entity drop
        // ENTITY-chance and a block drop MATERIAL:0-chance. An enchantment is BukkitName:level, so
        // power becomes ARROW_DAMAGE.
        assertHas(read("items.yml"), "- fire_RIGHT_100_5", "- potionself_SNEAK_SPEED_1_60", "- command_DAMAGE_mi list_10",
                "- Backstab_50", "- Immune_FALL", "- SKELETON-30", "- OAK_LOG:0-5", "- ARROW_DAMAGE:2");
    }
}
