// Stand-in for Minecraft's Entity (intermediary class_1297): a thing of a type, in a world, at a place, with a name.
package net.minecraft;

import java.util.Set;
import java.util.UUID;

public class class_1297 {
    public final String type;
    public final UUID uuid = UUID.randomUUID();
    public class_3218 world;
    public double x, y, z;
    public float yaw, pitch;
    public class_2561 customName;
    public boolean customNameVisible;

    public class_1297(String type, class_3218 world) {
        this.type = type;
        this.world = world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public class_3218 method_37908() {
        return world;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    /**
     * The flags set is ignored, so every coordinate is absolute, unlike Minecraft, where flags
     * mark coordinates as relative.
     */
    public boolean method_48105(class_3218 world, double x, double y, double z, Set<?> flags, float yaw, float pitch, boolean resetCamera) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        System.out.println("[teleport] " + this + " to " + world + " " + x + " " + y + " " + z);
        return true;
    }

    public void method_5725(class_2338 pos, float yaw, float pitch) {
        x = pos.x() + 0.5;
        y = pos.y();
        z = pos.z() + 0.5;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_5665(class_2561 name) {
        customName = name;
    }

    public void method_5880(boolean visible) {
        customNameVisible = visible;
    }

    @Override
    public String toString() {
        return customName == null ? type : type + " \"" + customName + "\"" + (customNameVisible ? " (name shown)" : "");
    }
}
