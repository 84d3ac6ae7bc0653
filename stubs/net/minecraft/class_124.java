// Stand-in for Minecraft's Formatting (intermediary class_124): the colours and styles the mod names.
package net.minecraft;

public enum class_124 {
    field_1079, field_1064, field_1080, field_1063, field_1067
}
