// Stand-in for Minecraft's LootTable (intermediary class_52); its builder (class_53) keeps the pools and rolls them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_52 {
    public static class class_53 {
        private final List<class_55> pools = new ArrayList<>();

        public class_53 method_336(class_55 pool) {
            pools.add(pool);
            return this;
        }

        public List<class_1799> roll(class_5819 random) {
            List<class_1799> stacks = new ArrayList<>();
            for (class_55 pool : pools) {
                pool.roll(random, stacks);
            }
            return stacks;
        }
    }
}
