// Stand-in for Minecraft's ItemStack (intermediary class_1799): one item with its components.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * There is no count here: every stack is one item.
 */
public class class_1799 {
    public final class_1792 item;
    public final Map<String, Object> components = new LinkedHashMap<>();

    public class_1799(class_1792 item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return item + (components.isEmpty() ? "" : " " + components);
    }
}
