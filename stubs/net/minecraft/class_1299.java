// Stand-in for Minecraft's EntityType (intermediary class_1299): the creatures the mod creates.
package net.minecraft;

public record class_1299(String name) {
    public static final class_1299 field_6091 = new class_1299("minecraft:enderman");
    public static final class_1299 field_6051 = new class_1299("minecraft:zombie");
    public static final class_1299 field_6077 = new class_1299("minecraft:villager");
    public static final class_1299 field_38095 = new class_1299("minecraft:warden");

    /**
     * Ignores the reason and gives a plain living entity, not the type's own class as Minecraft
     * does.
     */
    public class_1309 method_5883(class_3218 world, class_3730 reason) {
        return new class_1309(name, world);
    }
}
