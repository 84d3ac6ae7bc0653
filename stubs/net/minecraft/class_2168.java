// Stand-in for Minecraft's ServerCommandSource (intermediary class_2168): the player a command runs for, and what that player may do.
package net.minecraft;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2168 {
    private final class_3222 player;

    public class_2168(class_3222 player) {
        this.player = player;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        return player;
    }

    public boolean method_9259(int level) {
        return player.permissionLevel >= level;
    }

    /**
     * broadcastToOps is ignored, and feedback goes only to this player.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        player.method_7353(feedback.get(), false);
    }
}
