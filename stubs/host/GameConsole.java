// The stand-in game's console: loads the mod through fabric.mod.json, joins one player and runs the lines typed.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public final class GameConsole {
    public static final CommandDispatcher<class_2168> DISPATCHER = new CommandDispatcher<>();
    public static MinecraftServer server = new MinecraftServer();

    public static void load() throws Exception {
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(GameConsole.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String kind : List.of("main", "client")) {
            for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
                System.out.println("[entrypoint] " + kind + " " + name.getAsString());
                Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                if (kind.equals("main")) {
                    ((ModInitializer) entrypoint).onInitialize();
                } else {
                    ((ClientModInitializer) entrypoint).onInitializeClient();
                }
            }
        }
        // Command callbacks fire once here with null registry access and environment, where Fabric
        // API passes real ones.
        CommandRegistrationCallback.EVENT.listeners.forEach(callback -> callback.register(DISPATCHER, null, null));
    }

    public static class_3222 join(String name) {
        class_3218 overworld = server.method_30002();
        class_3222 player = new class_3222(overworld, new GameProfile(name));
        player.method_5725(overworld.method_43126(), 0.0f, 0.0f);
        // As in a world opened to LAN with cheats on, its host, the first to join, is an operator; the others are not.
        player.permissionLevel = server.method_3760().method_14571().isEmpty() ? 4 : 0;
        server.method_3760().method_14571().add(player);
        System.out.println("[join] " + name + " at " + player.method_24515() + " in " + overworld);
        return player;
    }

    // Fires MODIFY on a new empty table of that id, then rolls it.
    public static List<class_1799> loot(String id, LootTableSource source) {
        class_52.class_53 table = new class_52.class_53();
        class_5321<class_52> key = new class_5321<>(class_2960.method_60656("loot_table"), class_2960.method_60656(id));
        LootTableEvents.MODIFY.listeners.forEach(modify -> modify.modifyLootTable(key, table, source, null));
        return table.roll(server.method_30002().field_9229);
    }

    public static void run(class_3222 player, String line) {
        String[] words = line.split(" ");
        if (line.startsWith("/")) {
            try {
                DISPATCHER.execute(line.substring(1), new class_2168(player));
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            }
        } else if (line.matches("tick \\d+")) {
            // Each tick only fires END_SERVER_TICK listeners; unlike a real server, nothing in the
            // worlds advances by itself.
            for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                ServerTickEvents.END_SERVER_TICK.listeners.forEach(tick -> tick.onEndTick(server));
            }
        } else if (line.matches("loot \\S+")) {
            System.out.println("[loot] " + loot(words[1], LootTableSource.VANILLA));
        } else if (line.matches("go \\S+") && server.worlds.containsKey(words[1])) {
            player.method_48105(server.worlds.get(words[1]), player.x, player.y, player.z, Set.of(), player.yaw, player.pitch, true);
        } else if (!line.isEmpty()) {
            System.out.println("Type /COMMAND, tick N, loot TABLE_ID or go overworld|the_nether|the_end");
        }
    }

    public static void main(String[] args) throws Exception {
        load();
        class_3222 player = join(args.length > 0 ? args[0] : "Player");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            run(player, line.trim());
        }
    }
}
