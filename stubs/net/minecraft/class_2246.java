// Stand-in for Minecraft's Blocks (intermediary class_2246); here each block is also its only block state.
package net.minecraft;

public record class_2246(String name) {
    public static final class_2246 field_10124 = new class_2246("minecraft:air");
    public static final class_2246 field_23869 = new class_2246("minecraft:blackstone");
    public static final class_2246 field_22423 = new class_2246("minecraft:crying_obsidian");

    public class_2246 method_9564() {
        return this;
    }

    /**
     * Only plain air counts here, while the game also counts cave and void air.
     */
    public boolean method_26215() {
        return this == field_10124;
    }

    @Override
    public String toString() {
        return name;
    }
}
