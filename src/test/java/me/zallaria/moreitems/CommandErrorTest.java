/*
 * Runs /mi subcommands through the test server and checks their error replies. Before each test a
 * fresh item x is created, so every test has one known item, while the identifier nope names none.
 * Each assertReplies call lists commands, each followed by text its reply must contain. A few of
 * those commands succeed on purpose, so that later lines meet the state they test, such as a flag
 * already present. Lines starting with console run as the console, and their replies begin with
 * [console].
 */
package me.zallaria.moreitems;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The error branches of each family of /mi subcommands: missing argument, unknown item, bad value. */
class CommandErrorTest extends ServerTest {
    /**
     * Reply of most subcommands when no identifier is given; the item flag, enchantment and drop
     * commands answer Wrong syntax. instead.
     */
    private static final String NO_ID = "Please specify an item identifier!";
    /**
     * Reply when the identifier names no item; give answers No such item exists! instead.
     */
    private static final String UNKNOWN = "Such an item does not exist!";
    /**
     * Reply whenever a numeric argument such as one, a or z fails to parse.
     */
    private static final String NAN = "That is not a number!";

    @BeforeEach
    void createItem() {
        // The create tests rely on this: create X is refused as a duplicate, which shows that
        // identifiers match regardless of case.
        run("/mi create x");
    }

    @Test
    void createRemoveShowSetnameLoreAndDelline() {
        // SetName checks in this order: identifier, lookup, then name. So setname nope a fails on
        // the lookup, and setname x only fails for the missing name.
        assertReplies("/mi create", NO_ID, "/mi create X", "Such an item already exists!",
                "/mi remove", NO_ID, "/mi remove nope", UNKNOWN, "/mi show", NO_ID, "/mi show nope", UNKNOWN,
                "/mi setname", NO_ID, "/mi setname nope a", UNKNOWN, "/mi setname x", "Please specify the name!",
                "/mi lore", NO_ID, "/mi lore nope 1 a", UNKNOWN, "/mi lore x", "Please specify the line!",
                "/mi lore x one a", NAN, "/mi delline", NO_ID, "/mi delline nope 1", UNKNOWN,
                "/mi delline x", "Please specify the line!", "/mi delline x one", NAN);
    }

    @Test
    void damageArmorDurabilityLevelPermissionAndDescriptions() {
        // Damage checks the minimum before the maximum: x a 2 fails on the minimum, and x 1 asks
        // for the maximum. The armor prompt is matched only by its start.
        assertReplies("/mi damage", NO_ID, "/mi damage nope 1 2", UNKNOWN, "/mi damage x", "Please specify the min damage!",
                "/mi damage x a 2", NAN, "/mi damage x 1", "Please specify the max damage!", "/mi damage x 1 b", NAN,
                "/mi armor", NO_ID, "/mi armor nope 1", UNKNOWN, "/mi armor x", "Please specify", "/mi armor x a", NAN,
                "/mi durability", NO_ID, "/mi durability nope 1", UNKNOWN, "/mi durability x", "Please specify the durability!",
                "/mi durability x a", NAN, "/mi level", NO_ID, "/mi level nope 1", UNKNOWN,
                "/mi level x", "Please specify the required level!", "/mi level x a", NAN,
                "/mi removelevel", NO_ID, "/mi removelevel nope", UNKNOWN,
                "/mi requirepermission", NO_ID, "/mi requirepermission nope true", UNKNOWN,
                "/mi requirepermission x", "Please specify true or false!",
                "/mi displaydescriptions", NO_ID, "/mi displaydescriptions nope true", UNKNOWN,
                "/mi displaydescriptions x", "Please specify true or false!");
    }

    @Test
    void materialAndColour() {
        // The colour of x is tried while x is still stone, so it meets the leather refusal. The
        // missing and malformed colour cases come only after x becomes leather boots.
        assertReplies("/mi material", NO_ID, "/mi material nope stone", UNKNOWN,
                "/mi material x", "Please specify the material with an id or a name!",
                "/mi material x notamaterial", "No such item exists!", "/mi material x stone:z", "No such item exists!",
                "/mi color", NO_ID, "/mi color nope ff0000", UNKNOWN, "/mi color x ff0000", "That item is not leather armour!",
                "/mi material x leather_boots", "Set the item's material to leather_boots",
                "/mi color x", "Please specify the color!", "/mi color x zz", "That is not a hex color code!");
        // A numeric id that matches no material must give neither an internal error nor the
        // success message.
        assertLacks(run("/mi material x 999"), "internal error", "Set the item's material");
    }

    @Test
    void flagsAndEnchantments() {
        // Adding hide_enchants twice and sharpness at levels 1 then 2 each expect the duplicate
        // refusal on the second try. hide_attributes and smite were never added, so removing them
        // must fail.
        assertReplies("/mi additemflag", "Wrong syntax.", "/mi additemflag nope hide_enchants", UNKNOWN,
                "/mi additemflag x bogus", "Such an ItemFlag does not exist!",
                "/mi additemflag x hide_enchants", "Added", "/mi additemflag x hide_enchants", "Item already contains that ItemFlag!",
                "/mi removeitemflag", "Wrong syntax.", "/mi removeitemflag nope hide_enchants", UNKNOWN,
                "/mi removeitemflag x", "Please specify the item flag!", "/mi removeitemflag x bogus", "Such an ItemFlag does not exist!",
                "/mi removeitemflag x hide_attributes", "The item does not contain that item flag!",
                "/mi enchant", "Wrong syntax.", "/mi enchant nope sharpness 1", UNKNOWN,
                "/mi enchant x", "Please specify the enchantment!", "/mi enchant x bogus 1", "No such enchantment exists!",
                "/mi enchant x sharpness", "Wrong syntax.", "/mi enchant x sharpness z", NAN,
                "/mi enchant x sharpness 1", "Added", "/mi enchant x sharpness 2", "Item already has that enchantment!",
                "/mi removeenchant", "Wrong syntax.", "/mi removeenchant nope sharpness", UNKNOWN,
                "/mi removeenchant x", "Please specify the enchantment!",
                "/mi removeenchant x smite", "The item does not contain that enchantment!");
    }

    @Test
    void entityAndBlockDrops() {
        // dragon is expected to be refused as an entity and diamond as a block, both when adding
        // and when removing.
        assertReplies("/mi adddrops", "Wrong syntax.", "/mi adddrops nope zombie 5", UNKNOWN,
                "/mi adddrops x", "Please specify the entity!", "/mi adddrops x dragon 5", "Such an Entity does not exist!",
                "/mi adddrops x zombie", "Please specify the chance!", "/mi adddrops x zombie z", NAN,
                "/mi removedrops", "Wrong syntax.", "/mi removedrops nope zombie", UNKNOWN,
                "/mi removedrops x", "Please specify the entity!", "/mi removedrops x dragon", "Such an Entity does not exist!",
                "/mi addblockdrops", "Wrong syntax.", "/mi addblockdrops nope stone 5", UNKNOWN,
                "/mi addblockdrops x", "Please specify the block!", "/mi addblockdrops x diamond 5", "That is not a block!",
                "/mi addblockdrops x stone", "Please specify the chance!", "/mi addblockdrops x stone z", NAN,
                "/mi removeblockdrops", "Wrong syntax.", "/mi removeblockdrops nope stone", UNKNOWN,
                "/mi removeblockdrops x", "Please specify the material!", "/mi removeblockdrops x diamond", "That is not a block!");
    }

    @Test
    void recipes() {
        // The console is refused before any argument is looked at; round is neither of the two
        // recipe kinds the command accepts.
        assertReplies("console mi recipe x shaped", "[console] Only players can use this command!",
                "/mi recipe", NO_ID, "/mi recipe nope shaped", UNKNOWN, "/mi recipe x", "Please specify either shaped or furnace",
                "/mi recipe x round", "Please specify either shaped or furnace",
                "/mi deleterecipe", NO_ID, "/mi deleterecipe nope shaped", UNKNOWN,
                "/mi deleterecipe x", "Please specify either shaped or furnace",
                "/mi deleterecipe x round", "Please specify either shaped or furnace");
    }

    @Test
    void powersAndAttributes() {
        // heal without an amount answers with its usage line, matched with the double space
        // included. Every addpower line here fails, so removepower x heal finds no heal power on
        // x.
        assertReplies("/mi addpower", NO_ID, "/mi addpower nope right heal 1", UNKNOWN,
                "/mi addpower x", "Please specify the event type!", "/mi addpower x jump heal 1", "Such an EventType does not exist!",
                "/mi addpower x right", "Please specify the power!", "/mi addpower x right bogus", "No such power exists!",
                "/mi addpower x right heal", "/mi addpower <ItemIdentifier>  <EventType> Heal",
                "/mi addpower x right heal z", NAN, "/mi addpower x right heal 1 z", NAN,
                "/mi addpower x right fireball 5 huge", "You can only fire a small or a big fireball!",
                "/mi addpower x right sound nosuchsound", "Such a sound does not exist!",
                "/mi removepower", NO_ID, "/mi removepower nope heal", UNKNOWN, "/mi removepower x", "Please specify the power!",
                "/mi removepower x bogus", "Such a power does not exist!", "/mi removepower x heal", "Item does not contain that power!",
                "/mi addattribute", NO_ID, "/mi addattribute nope range 1", UNKNOWN,
                "/mi addattribute x", "Please specify the attribute!", "/mi addattribute x bogus", "No such attribute exists!",
                "/mi addattribute x range", "Please specify the range!", "/mi addattribute x range z", NAN,
                "/mi addattribute x immune gravity", "Such a damage cause does not exist!",
                "/mi removeattribute", NO_ID, "/mi removeattribute nope range", UNKNOWN,
                "/mi removeattribute x", "Please specify the attribute!", "/mi removeattribute x bogus", "Such an attribute does not exist!",
                "/mi removeattribute x range", "Item does not contain that attribute!");
        // The display name is still x, so none of the failed edits above changed the item.
        assertHas(run("/mi show x"), "Name: x\n[Steve] \n");
    }

    @Test
    void give() {
        // A player name without an amount and one with an amount get different messages. Steve is
        // the player running these commands, so the last line gets as far as parsing the amount.
        assertReplies("console mi give", "[console] Please specify an item identifier!", "/mi give nope", "No such item exists!",
                "console mi give x", "[console] Please specify the player!",
                "/mi give x Nobody", "That player is not online or you did not specify an amount!",
                "/mi give x Nobody 2", "That player is not online!", "/mi give x Steve z", NAN);
    }
}
