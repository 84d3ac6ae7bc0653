// Stand-in for Minecraft's ServerWorld (intermediary class_3218): a world that shows particles, with its spawn at 0 64 0.
package net.minecraft;

public class class_3218 extends class_1937 {
    public class_3218(class_5321<class_1937> key) {
        super(key);
    }

    /**
     * Only prints; Minecraft sends particle packets.
     */
    public void method_65096(String particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.println("[particles] " + count + " " + particle + " at " + x + " " + y + " " + z + " in " + this);
    }

    public class_2338 method_43126() {
        return new class_2338(0, 64, 0);
    }
}
