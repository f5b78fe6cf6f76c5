/*
 * Checks the plugin's start-up and shutdown, its reload, and the hooks it offers. Enabling must
 * write the default config.yml, language.yml and items.yml and start the timer that applies hold
 * powers. Disabling saves every item, and a later enable must read them back so the same commands
 * print the same output. Other checks cover reload, join items and a power registered from outside
 * through the power manager.
 */
package me.zallaria.moreitems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import me.zallaria.moreitems.Item.EventType;
import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Item.Powers.Power;
import me.zallaria.moreitems.Item.Powers.PowerArray;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.standin.StandInServer;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

/** Jobs 1, 2, 3, 22 and 23: enabling, disabling, reloading, join items and outside powers. */
class StartStopTest extends ServerTest {

    @Test
    void enableWritesTheDefaultsAndRegistersTheCommandListenersAndTimer() throws IOException {
        assertHas(startLog, "PROBLEM DETECTOR", "[MoreItems] Loading all items...");
        // The normal setup has WorldGuard present, so no warning is printed.
        assertLacks(startLog, "Unable to find WorldGuard");
        assertHas(read("config.yml"), "timerInterval: 5", "displayPowersInDescription: true",
                "displayAttributesInDescription: true", "displayCooldown: true", "itemsRequirePermission: false",
                "joinItems:\n- someItem");
        Map<String, Object> language = new Yaml().load(read("language.yml"));
        // language.yml must hold exactly 36 keys.
        assertEquals(36, language.size());
        assertEquals("&8Durability: &c", language.get("Durability"));
        assertEquals("Fires a %type% fireball when %event%", language.get("fireball"));
        assertTrue(Files.exists(file("items.yml")));
        run("/mi create charm", "/mi addpower charm hold potionself speed 1 40", "/mi give charm");
        // A hold power applies after a tick, which shows that the timer is running.
        assertHas(run("tick", "status"), "effect: SPEED amplifier 1 for 40 ticks");

        run("stop");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        StandInServer bare = new StandInServer(dir.resolve("bare").toFile(), new PrintStream(bytes, true, StandardCharsets.UTF_8));
        bare.start();
        bare.shutdown();
        // A second server on an empty folder has no WorldGuard, so its start-up log carries the
        // warning.
        assertHas(bytes.toString(StandardCharsets.UTF_8), "PROBLEM DETECTOR", "Unable to find WorldGuard plugin [WARNING]");
    }

    @Test
    void disableWritesEveryItemAndALaterEnableReadsThemBackUnchanged() {
        run("/mi create blade", "/mi create gem", "/mi material gem emerald", "/mi setname blade &bBlade",
                "/mi lore blade 1 sharp", "/mi material blade iron_sword", "/mi damage blade 2 4", "/mi durability blade 30",
                "/mi level blade 2", "/mi armor blade 5", "/mi enchant blade sharpness 2", "/mi additemflag blade hide_enchants",
                "/mi addpower blade right heal 2 5", "/mi addattribute blade range 4", "/mi adddrops blade zombie 100",
                "/mi recipe blade shaped", "put 1 gem", "put 10 stick", "close",
                "/mi recipe gem furnace", "put 0 diamond", "close");
        String[] look = {"/mi give blade", "/mi give gem", "inv", "craft - gem - - stick - - - -", "smelt diamond", "/mi list"};
        String before = run(look);
        restart();
        // The same commands must print the same output after the restart, which covers the whole
        // save-and-load round trip.
        assertEquals(before, run(look));
        assertHas(before, "crafting gives IRON_SWORD x1 \"Blade\"", "result: EMERALD x1 \"gem\"");
        // The drop rule also survives the restart.
        assertEquals(1, count(run("kill zombie", "world"), "item IRON_SWORD x1 \"Blade\""));
    }

    @Test
    void reloadSavesRereadsTheConfigAndLoadsTheItemsAgain() throws IOException {
        run("/mi create relic", "/mi addpower relic right heal 1", "/mi adddrops relic zombie 100", "/mi damage relic 1 2");
        config("displayPowersInDescription: true", "displayPowersInDescription: false");
        // The language file is changed only on disk; the reload must pick it up.
        Files.writeString(file("language.yml"), read("language.yml").replace("Damage: ", "Hit: "));
        assertHas(run("/mi reload"), "Successfully reloaded all configs and items!");
        // Reload saves the items first, so the new power and drop rule appear in items.yml.
        assertHas(read("items.yml"), "- heal_RIGHT_1", "- ZOMBIE-100");
        assertHas(run("/mi list"), "relic || relic");
        String shown = run("/mi show relic");
        assertHas(shown, "Hit: 1-2");
        // With displayPowersInDescription off, the heal description is not shown.
        assertLacks(shown, "Heals");
        assertEquals(1, count(run("kill zombie", "world"), "\"relic\""));
    }

    @Test
    void aFirstJoinGetsTheJoinItems() throws IOException {
        run("/mi create starter");
        config("- someItem", "- starter\n- missing");
        restart();
        // Steve had joined the earlier server on this folder, so he is not a first join and gets
        // nothing.
        assertLacks(run("inv"), "starter");
        // Alex's first join gets the starter item, and the unknown entry "missing" is skipped.
        assertHas(run("join Alex", "inv"), "slot 0 (held): STONE x1 \"starter\"");
    }

    @Test
    void aPowerRegisteredByAnotherPluginIsFoundByAddpower() {
        // The power registered here is what lets addpower find "echo" by name.
        MoreItems.getMoreItems().getPowerManager().registerPower(new Echo());
        assertHas(run("/mi create horn", "/mi addpower horn right echo hello", "/mi give horn", "/mi show horn"),
                "Echoes when right-clicking");
        assertHas(run("right"), "[Steve] hello");
    }

    /** Another plugin's power, written after ExamplePower. */
    static class Echo extends Power {
        Echo() {
            super("text");
        }

        @Override
        public void onCommand(CommandSender sender, MoreItemsItem item, EventType eventType, String[] args) {
            // Stores the power's arguments on the item for this event, then update applies the
            // change.
            item.addPower(this, eventType, args);
            item.update();
        }

        @Override
        public void powerEffectClick(Player player, MoreItemsItem item, PowerArray powerArray) {
            // The first stored argument is the text sent to the player.
            player.sendMessage(powerArray.getArray()[0]);
        }

        @Override
        public String getDescription(PowerArray powerArray) {
            // %event% is replaced by the event's wording, as the "when right-clicking" reply
            // shows.
            return "Echoes when %event%";
        }

        @Override
        public String getName() {
            return "echo";
        }
    }
}
