// Stand-in for Minecraft's StatusEffects (intermediary class_1294): the effects the mod gives.
package net.minecraft;

public class class_1294 {
    public static final String field_5912 = "minecraft:glowing";
    public static final String field_5909 = "minecraft:slowness";
}
