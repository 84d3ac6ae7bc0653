// Stand-in for Minecraft's SetComponentsLootFunction (intermediary class_9320): sets one component on a stack.
package net.minecraft;

public record class_9320(String type, Object value) {
    public static class_9320 method_57650(String type, Object value) {
        return new class_9320(type, value);
    }
}
