// Stand-in for Fabric API's LootTableSource: where a loot table comes from.
package net.fabricmc.fabric.api.loot.v3;

public enum LootTableSource {
    VANILLA, DATA_PACK;

    /**
     * Fabric also has MOD and REPLACED, and MOD counts as builtin there.
     */
    public boolean isBuiltin() {
        return this == VANILLA;
    }
}
