// Stand-in for Minecraft's DataComponentTypes (intermediary class_9334): the component types the mod sets.
package net.minecraft;

public class class_9334 {
    public static final String field_49606 = "minecraft:written_book_content";
}
