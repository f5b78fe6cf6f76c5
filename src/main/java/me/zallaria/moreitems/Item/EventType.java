/*
 * Lists the triggers an item can react to, each paired with a display name fetched from the
 * plugin's language manager.
 */
package me.zallaria.moreitems.Item;

import me.zallaria.moreitems.Managers.Language.LanguageVariable;
import me.zallaria.moreitems.MoreItems;

public enum EventType {

    /**
     * Every constant's name is looked up once, while the enum class initializes, so MoreItems and
     * its language manager must already be set up before EventType is first touched.
     */
    DAMAGE(MoreItems.getMoreItems().getLanguageManager().getString(LanguageVariable.DAMAGE_EVENT_TYPE)),
    LEFT(MoreItems.getMoreItems().getLanguageManager().getString(LanguageVariable.LEFT_CLICK_EVENT_TYPE)),
    RIGHT(MoreItems.getMoreItems().getLanguageManager().getString(LanguageVariable.RIGHT_CLICK_EVENT_TYPE)),
    HOLD(MoreItems.getMoreItems().getLanguageManager().getString(LanguageVariable.HOLD_EVENT_TYPE)),
    SNEAK(MoreItems.getMoreItems().getLanguageManager().getString(LanguageVariable.SNEAK_EVENT_TYPE)),
    KILLED(MoreItems.getMoreItems().getLanguageManager().getString(LanguageVariable.KILLED_EVENT_TYPE)),
    BLOCKBREAK(MoreItems.getMoreItems().getLanguageManager().getString(LanguageVariable.BLOCK_BREAK_EVENT_TYPE)),
    ARROWLAND(MoreItems.getMoreItems().getLanguageManager().getString(LanguageVariable.ARROW_LAND_EVENT_TYPE)),
    CONSUME(MoreItems.getMoreItems().getLanguageManager().getString(LanguageVariable.CONSUME_EVENT_TYPE)),
    DAMAGED(MoreItems.getMoreItems().getLanguageManager().getString(LanguageVariable.DAMAGED_EVENT_TYPE));

    String name;

    EventType(final String name) {
        this.name = name;
    }

    /**
     * Returns the localized text captured at initialization, which can differ from the constant's
     * Java name().
     */
    public String getName() {
        return this.name;
    }
}
