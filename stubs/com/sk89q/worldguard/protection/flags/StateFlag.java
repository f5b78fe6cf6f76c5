// Stand-in for WorldGuard/WorldEdit: only what the MoreItems plugin calls. Not the real plugin.
package com.sk89q.worldguard.protection.flags;

/**
 * A flag whose value is ALLOW or DENY (or unset).
 */
public class StateFlag {
    /** A flag's value. */
    public enum State {
        ALLOW, DENY
    }

    private final String name;

    public StateFlag(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
