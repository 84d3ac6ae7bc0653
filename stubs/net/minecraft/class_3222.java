// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): the player, its inventory, its operator level and the lines sent to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

/**
 * Records given stacks and sent lines in lists; giving an item always reports success here, while
 * Minecraft returns false when a stack does not fit.
 */
public class class_3222 extends class_1309 {
    public final List<class_1799> inventory = new ArrayList<>();
    public final List<String> chat = new ArrayList<>();
    public final List<String> actionBar = new ArrayList<>();
    private final GameProfile profile;
    public int permissionLevel;

    public class_3222(class_3218 world, GameProfile profile) {
        super("minecraft:player", world);
        this.profile = profile;
    }

    public class_3218 method_51469() {
        return world;
    }

    public boolean method_7270(class_1799 stack) {
        inventory.add(stack);
        System.out.println("[give] " + this + " " + stack);
        return true;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        (overlay ? actionBar : chat).add(message.string());
        System.out.println((overlay ? "[action bar] " : "[chat] ") + message);
    }

    public GameProfile method_7334() {
        return profile;
    }

    @Override
    public String toString() {
        return profile.getName();
    }
}
