// Stand-in for Minecraft's LivingEntity (intermediary class_1309): an entity that takes status effects.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1309 extends class_1297 {
    public final List<class_1293> effects = new ArrayList<>();

    public class_1309(String type, class_3218 world) {
        super(type, world);
    }

    /**
     * Appends even a repeated effect, while the game merges them.
     */
    public void method_6092(class_1293 effect) {
        effects.add(effect);
    }
}
