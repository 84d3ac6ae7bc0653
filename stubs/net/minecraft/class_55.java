// Stand-in for Minecraft's LootPool (intermediary class_55), here its own builder: rolls, conditions and entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a pool and rolls it only when every condition passes; each roll picks an entry with equal
 * chance, whereas Minecraft picks entries by weight.
 */
public class class_55 {
    private class_44 rolls = class_44.method_32448(1.0f);
    private final List<class_219> conditions = new ArrayList<>();
    private final List<class_77> entries = new ArrayList<>();

    public static class_55 method_347() {
        return new class_55();
    }

    public class_55 method_352(class_44 rolls) {
        this.rolls = rolls;
        return this;
    }

    public class_55 method_356(class_219 condition) {
        conditions.add(condition);
        return this;
    }

    public class_55 method_351(class_77 entry) {
        entries.add(entry);
        return this;
    }

    void roll(class_5819 random, List<class_1799> stacks) {
        if (!conditions.stream().allMatch(condition -> condition.test(random))) {
            return;
        }
        for (int i = 0; i < Math.round(rolls.value()); i++) {
            stacks.add(entries.get(random.method_43048(entries.size())).create());
        }
    }
}
