// Stand-in for WorldGuard/WorldEdit: only what the MoreItems plugin calls. Not the real plugin.
package com.sk89q.worldguard.protection;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.StateFlag;

/**
 * The regions at a position: here only the global region.
 */
public class ApplicableRegionSet {
    /**
     * DENY if any flag is set to DENY, else ALLOW if any is set to ALLOW, else null (all unset).
     * Region membership (the subject) does not matter for the global region.
     */
    public StateFlag.State queryState(LocalPlayer subject, StateFlag... flags) {
        WorldGuardPlugin plugin = WorldGuardPlugin.inst();
        StateFlag.State result = null;
        for (StateFlag flag : flags) {
            StateFlag.State value = plugin == null ? null : plugin.getGlobalFlag(flag);
            if (value == StateFlag.State.DENY) {
                return value;
            }
            if (value == StateFlag.State.ALLOW) {
                result = value;
            }
        }
        return result;
    }
}
