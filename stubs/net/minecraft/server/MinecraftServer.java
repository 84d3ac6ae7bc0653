// Stand-in for Minecraft's MinecraftServer: one flat world per dimension and the players on it.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

/**
 * Creates the overworld, nether and end worlds once at construction, and looks the overworld up by
 * name.
 */
public class MinecraftServer {
    public final Map<String, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();

    public MinecraftServer() {
        for (String name : List.of("overworld", "the_nether", "the_end")) {
            worlds.put(name, new class_3218(name.equals("overworld") ? class_1937.field_25179 : new class_5321<>(class_1937.field_25179.registry(), class_2960.method_60656(name))));
        }
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3218 method_30002() {
        return worlds.get("overworld");
    }
}
