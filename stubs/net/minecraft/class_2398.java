// Stand-in for Minecraft's ParticleTypes (intermediary class_2398): the particles the mod shows.
package net.minecraft;

public class class_2398 {
    public static final String field_11251 = "minecraft:smoke";
    public static final String field_11214 = "minecraft:portal";
}
