// Stand-in for Minecraft's World (intermediary class_1937): a flat world, ground from y -64 up to 63, air above.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    public static final class_5321<class_1937> field_25179 = new class_5321<>(class_2960.method_60656("dimension"), class_2960.method_60656("overworld"));
    private static final class_2246 GROUND = new class_2246("minecraft:stone");
    public final class_5819 field_9229 = new class_5819();
    public final Map<class_2338, class_2246> blocks = new HashMap<>();
    public final List<class_1297> entities = new ArrayList<>();
    private final class_5321<class_1937> key;

    public class_1937(class_5321<class_1937> key) {
        this.key = key;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public void method_8396(class_1297 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        System.out.println("[sound] " + sound.id() + " at " + pos + " in " + this);
    }

    /**
     * The heightmap type is ignored: going down from y 320, the first non-air block found counts,
     * whatever it is.
     */
    public class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos) {
        class_2338 top = new class_2338(pos.x(), 320, pos.z());
        while (top.y() > -64 && method_8320(top.method_10074()).method_26215()) {
            top = top.method_10074();
        }
        return top;
    }

    public class_2246 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, pos.y() >= -64 && pos.y() < 64 ? GROUND : class_2246.field_10124);
    }

    public void method_8501(class_2338 pos, class_2246 state) {
        blocks.put(pos, state);
        System.out.println("[block] " + pos + " in " + this + " is now " + state);
    }

    public void method_8649(class_1297 entity) {
        entities.add(entity);
        System.out.println("[spawn] " + entity + " at " + entity.method_24515() + (entity instanceof class_1309 living ? " with " + living.effects : ""));
    }

    @Override
    public String toString() {
        return key.method_29177().toString();
    }
}
