// Stand-in for Minecraft's Registry (intermediary class_2378): the entries registered under their ids.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    public final Map<class_2960, T> entries = new LinkedHashMap<>();
    private final String name;

    public class_2378(String name) {
        this.name = name;
    }

    /**
     * A repeated id replaces its entry here, while the game refuses it.
     */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.entries.put(id, entry);
        System.out.println("[register] " + registry.name + " " + id);
        return entry;
    }
}
