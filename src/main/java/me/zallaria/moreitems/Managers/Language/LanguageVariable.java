/*
 * Lists the language.yml keys for shared lore texts; each constant carries the exact YAML path
 * that LanguageConfig writes defaults to and LanguageManager reads from.
 */
package me.zallaria.moreitems.Managers.Language;

public enum LanguageVariable {

    DAMAGE_MODIFIER("damageModifier"),
    DURABILITY("Durability"),
    DAMAGE_EVENT_TYPE("DamageEventType"),
    LEFT_CLICK_EVENT_TYPE("LeftClickEventType"),
    RIGHT_CLICK_EVENT_TYPE("RightClickEventType"),
    HOLD_EVENT_TYPE("HoldEventType"),
    DAMAGED_EVENT_TYPE("DamagedEventtype"),
    SNEAK_EVENT_TYPE("SneakEventType"),
    KILLED_EVENT_TYPE("KilledEventType"),
    BLOCK_BREAK_EVENT_TYPE("BlockBreakEventType"),
    ARROW_LAND_EVENT_TYPE("ArrowLandEventType"),
    CONSUME_EVENT_TYPE("ConsumeEventType"),
    ARMOR("Armor"),
    REQUIRED_LEVEL("RequiredLevel");

    /**
     * Matched exactly, case included; renaming a path such as "DamagedEventtype" leaves the old
     * entry in existing files unused and makes makeFile add a fresh default.
     */
    private String path;

    LanguageVariable(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
