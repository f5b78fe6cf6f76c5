/*
 * Checks the shaped and furnace recipe editors, opened by /mi recipe and filled by putting items
 * in slots, then crafting and smelting with console lines. In the checks below, a grid position
 * that asks for a plugin item must get that item, not a plain item of the same material. Deleting
 * or re-editing one recipe leaves the other kind alone.
 */
package me.zallaria.moreitems;

import org.junit.jupiter.api.Test;

/** Jobs 12 and 13: the shaped and furnace recipe editors, and how crafting grids are matched. */
class RecipeTest extends ServerTest {

    @Test
    void theShapedEditorSetsTheRecipeAndOnlyItsGridCraftsTheItem() {
        run("/mi create scepter", "/mi create orb", "/mi material orb emerald", "/mi recipe scepter shaped");
        // The shaped editor is a 27-slot chest with glass panes around the grid. Chest slots 1, 10
        // and 19 become recipe slots 1, 4 and 7, so each chest row of 9 maps to one grid row of 3.
        assertHas(run("inv"), "open \"scepter\" (CHEST, 27 slots)", "slot 3: GRAY_STAINED_GLASS_PANE");
        assertHas(run("put 1 orb", "put 10 stick", "put 19 stick", "close"), "Set slot 1 to emerald", "Set slot 4 to stick",
                "Set slot 7 to stick");
        assertHas(run("craft - orb - - stick - - stick -"), "crafting gives STONE x1 \"scepter\"");
        // A plain emerald where the orb item was set gives nothing.
        assertHas(run("craft - emerald - - stick - - stick -"), "crafting gives nothing");
    }

    @Test
    void theFurnaceEditorSetsTheSmeltingAndDeleterecipeRemovesEitherRecipe() {
        run("/mi create ingot", "/mi material ingot gold_ingot", "/mi recipe ingot furnace");
        // The furnace editor shows coal in slot 1 and the result in slot 2; the input goes in slot
        // 0.
        assertHas(run("inv"), "open \"ingot\" (FURNACE", "slot 1: COAL x1", "slot 2: GOLD_INGOT x1 \"ingot\"");
        assertHas(run("put 0 iron_ore", "close"), "Set the material to iron_ore");
        assertHas(run("smelt iron_ore"), "result: GOLD_INGOT x1 \"ingot\"");
        run("/mi recipe ingot shaped", "put 0 iron_ore", "close");
        assertHas(run("craft iron_ore - - - - - - - -"), "crafting gives GOLD_INGOT x1 \"ingot\"");
        assertHas(run("/mi deleterecipe ingot furnace", "smelt iron_ore"), "Deleted the recipe!", "smelting iron_ore gives nothing");
        // Deleting the furnace recipe leaves the shaped one working.
        assertHas(run("craft iron_ore - - - - - - - -"), "crafting gives GOLD_INGOT x1 \"ingot\"");
        assertHas(run("/mi deleterecipe ingot shaped", "craft iron_ore - - - - - - - -"), "crafting gives nothing");
    }

    @Test
    void aPluginItemWhereAPlainOneIsWantedGivesNothingAndEachEditorKeepsToItsOwnItem() {
        run("/mi create rune", "/mi material rune stick", "/mi create staff", "/mi create wand", "/mi material wand blaze_rod");
        run("/mi recipe staff shaped", "put 0 stick", "put 9 stick", "close");
        run("/mi recipe wand shaped", "put 0 rune", "put 1 rune", "close");
        assertHas(run("craft stick - - stick - - - - -"), "crafting gives STONE x1 \"staff\"");
        assertHas(run("craft rune rune - - - - - - -"), "crafting gives BLAZE_ROD x1 \"wand\"");
        // Rune items in the staff's places give nothing, because the staff asks for plain sticks.
        assertHas(run("craft rune - - rune - - - - -"), "crafting gives nothing");
        run("/mi recipe wand shaped", "put 0 rune", "put 2 rune", "close");
        assertHas(run("craft rune - rune - - - - - -"), "crafting gives BLAZE_ROD x1 \"wand\"");
        // Re-editing the wand replaced its recipe, so the old shape no longer crafts.
        assertHas(run("craft rune rune - - - - - - -"), "crafting gives nothing");
    }
}
