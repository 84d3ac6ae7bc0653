/*
 * Drives the mod end to end through the GameConsole stub: the mod is loaded once from
 * fabric.mod.json for the whole class, so its commands and listeners are shared by all tests,
 * while each test gets a new server, a new captured System.out and a newly joined player. Tests
 * type lines through run, then check the player's chat, action bar and inventory, the stub
 * overworld's stored blocks and entities, and counts of printed lines from shown.
 */
package cyvetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;

import host.GameConsole;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_9302;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Goes through the mod as the stand-in game loads it: fabric.mod.json, typed lines, ticks and the loot event.
class BrokenWorldTest {
    /**
     * A new buffer for each test, since JUnit 5 makes a new instance per test method by default;
     * joinNewServer points System.out at it.
     */
    private final ByteArrayOutputStream shown = new ByteArrayOutputStream();
    private class_3218 overworld;
    private class_3222 player;

    @BeforeAll
    static void loadMod() throws Exception {
        GameConsole.load();
    }

    @BeforeEach
    void joinNewServer() {
        // Redirected before the join so the line printed by GameConsole.join is captured as well.
        System.setOut(new PrintStream(shown, true, StandardCharsets.UTF_8));
        // A new server has an empty player list, so the player joined next is the first and gets
        // operator level 4 from GameConsole.join; the listeners registered at load carry over
        // unchanged.
        GameConsole.server = new MinecraftServer();
        overworld = GameConsole.server.method_30002();
        player = GameConsole.join("Alex");
    }

    private void run(String... lines) {
        for (String line : lines) {
            GameConsole.run(player, line);
        }
    }

    /**
     * Counts captured lines that contain text anywhere, so "[sound] " counts every sound line
     * while "[sound] " plus an id counts only that sound.
     */
    private long shown(String text) {
        return shown.toString(StandardCharsets.UTF_8).lines().filter(line -> line.contains(text)).count();
    }

    private static String last(List<String> lines) {
        return lines.get(lines.size() - 1);
    }

    @Test
    void loadRegistersTheAmbienceAndTheArchive() {
        assertEquals(BrokenWorld.AMBIENCE, class_7923.field_41172.entries.get(BrokenWorld.AMBIENCE_ID));
        assertEquals(1, class_7923.field_41178.entries.get(BrokenWorld.ARCHIVE_ID).maxCount);
    }

    @Test
    void villageChestsYieldEliasWardsBook() {
        // Only index 0 is checked, so extra items after the book would not fail this test.
        List<class_1799> loot = GameConsole.loot("chests/village/village_plains_house", LootTableSource.VANILLA);
        class_9302 book = (class_9302) loot.get(0).components.get("minecraft:written_book_content");
        assertEquals(class_1802.field_8360, loot.get(0).item);
        assertEquals("BROKEN WORLD", book.title().raw());
        assertEquals("Elias Ward", book.author());
        assertEquals(21, book.pages().size());
    }

    @Test
    void otherTablesAndDataPackTablesGetNoBook() {
        assertTrue(GameConsole.loot("chests/simple_dungeon", LootTableSource.VANILLA).isEmpty());
        assertTrue(GameConsole.loot("chests/village/village_temple", LootTableSource.DATA_PACK).isEmpty());
    }

    @Test
    void loreSendsTenLinesEndingWithThePlayersName() {
        run("/brokenworld lore");
        assertEquals(10, player.chat.size());
        assertEquals("Terminal: RECHERCHE D'UN REMPLACEMENT... Alex", last(player.chat));
    }

    @Test
    void startGivesTheArchivePlaysTheAmbienceAndOpensTheRift() {
        run("/brokenworld start");
        assertEquals("BROKEN_WORLD.zip retrouvé. Une Faille d'un bloc vient de s'ouvrir.", player.chat.get(0));
        // 1 + 10: the confirmation at index 0 and ten lines after it, as many as lore sends on its
        // own.
        assertEquals(1 + 10, player.chat.size());
        assertEquals(BrokenWorld.BROKEN_ARCHIVE, player.inventory.get(0).item);
        assertEquals(1, shown("[sound] " + BrokenWorld.AMBIENCE_ID));
        // Ten ticks give one smoke burst; riftSmokesScarsSpawnsAndGrows sees 180 in 1800 ticks,
        // one per ten.
        run("tick 10");
        assertEquals(1, shown("[particles] 19 minecraft:smoke at 0.5 65.0 0.5"));
    }

    @Test
    void startAndRiftAreForOperatorsOnly() {
        // This player joins after the first is on the player list, so join gives level 0; the
        // lines below run as this player.
        player = GameConsole.join("Steve");
        run("/brokenworld start", "/brokenworld rift", "tick 200");
        // Both slash lines fail in the dispatcher, which prints its error message; tick 200 adds
        // nothing to that count.
        assertEquals(2, shown("Unknown or incomplete command"));
        assertTrue(player.inventory.isEmpty() && player.actionBar.isEmpty());
        // Adding the two counts checks that neither rift smoke nor any block change appeared.
        assertEquals(0, shown("[particles] ") + shown("[block] "));
    }

    @Test
    void nullZoneShowsAnAnomalyEvery100TicksAndTheAmbienceEvery200() {
        run("/brokenworld start", "tick 1200");
        assertEquals(11, player.actionBar.size());
        assertEquals("RECHERCHE D'UN REMPLACEMENT... Alex", player.actionBar.get(0));
        // 1 + 5: the sound start plays, then those played during the 1200 ticks.
        assertEquals(1 + 5, shown("[sound] "));
    }

    @Test
    void riftAnchorsAnewWhereThePlayerStands() {
        run("/brokenworld start", "tick 1800");
        player.method_48105(overworld, 100.5, 64, 100.5, Set.of(), 0, 0, false);
        // The player now stands at y 64, and the next burst shows at y 65.0, one block higher, at
        // the new x and z.
        run("/brokenworld rift");
        assertEquals("La Faille est maintenant ancrée ici. Observe-la grandir.", last(player.chat));
        run("tick 10");
        assertEquals(1, shown("[particles] 19 minecraft:smoke at 100.5 65.0 100.5"));
        assertEquals("Zone Nulle détectée : les torches n'ont jamais été placées.", last(player.actionBar));
    }

    @Test
    void resetLeavesNothingForLaterTicks() {
        run("/brokenworld start", "/brokenworld reset");
        assertEquals("Session BROKEN WORLD réinitialisée.", last(player.chat));
        // Chat size after the reset line; it must stay the same over the next 400 ticks.
        int lines = player.chat.size();
        run("tick 400");
        assertEquals(lines, player.chat.size());
        assertTrue(player.actionBar.isEmpty());
        // The stub world stores only blocks that were set or put, so an empty map means no scar
        // was written.
        assertTrue(overworld.blocks.isEmpty());
        assertTrue(overworld.entities.isEmpty());
    }

    @Test
    void playersElsewhereAreSentBackToTheOverworldSpawn() {
        player.method_48105(GameConsole.server.worlds.get("the_nether"), 30.5, 70, 30.5, Set.of(), 0, 0, false);
        run("tick 1");
        assertSame(overworld, player.method_37908());
        assertEquals(new class_2338(0, 64, 0), player.method_24515());
        assertEquals("Le monde refuse de te laisser quitter l'Overworld.", last(player.actionBar));
    }

    @Test
    void riftSmokesScarsSpawnsAndGrows() {
        run("/brokenworld rift", "tick 1800");
        // 1800 ticks give 180 bursts of each kind, one every ten ticks.
        assertEquals(180, shown("[particles] 19 minecraft:smoke"));
        assertEquals(180, shown("[particles] 9 minecraft:portal"));
        // 90 block changes in 1800 ticks, two every 40 ticks, each blackstone or crying obsidian
        // as the next line checks.
        assertEquals(45 * 2, shown("[block] "));
        assertTrue(overworld.blocks.values().stream().allMatch(block -> block == class_2246.field_23869 || block == class_2246.field_22423));
        assertEquals(11, overworld.entities.size());
        class_1309 creature = (class_1309) overworld.entities.get(0);
        assertEquals("Égaré", creature.customName.string());
        assertEquals(2, creature.effects.size());
        assertEquals("La Faille grandit : la coupure atteint dix blocs et ressemble encore à une erreur de génération.", last(player.chat));
        assertEquals(9 + 1, shown("[sound] "), "nine from the Null Zone, one for the growth");
    }

    @Test
    void riftStopsGrowingAtRadius32ThenSaysItsClosingLine() {
        run("/brokenworld rift", "tick 10800");
        assertEquals(5, player.chat.stream().filter(line -> line.startsWith("La Faille grandit")).count());
        // Bursts of 50 smoke particles show up 180 times, the count of one 1800-tick period at one
        // burst per ten ticks.
        assertEquals(180, shown("[particles] 50 minecraft:smoke"));
        assertEquals(9, player.chat.stream().filter(line -> line.startsWith("La vérité devient claire")).count());
    }

    @Test
    void scarsLeaveAirAloneAndDigHolesOnlyFromRadius10() {
        // Storing air explicitly overrides the stub's default stone, so the nine columns around x
        // 0, z 0 read as air over the whole ground range, y -64 to 63.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                for (int y = -64; y < 64; y++) {
                    overworld.blocks.put(new class_2338(x, y, z), class_2246.field_10124);
                }
            }
        }
        run("/brokenworld rift", "tick 40");
        // Over stone 40 ticks give two block lines (90 in 1800 ticks above); here they give none.
        assertEquals(0, shown("[block] "));
        run("tick 5360");
        // 5400 ticks have now run in all without any block set to air; the next 40 ticks bring the
        // first.
        assertEquals(0, shown("is now minecraft:air"));
        run("tick 40");
        assertTrue(shown("is now minecraft:air") > 0);
    }

    @Test
    void creaturesFollowTheRiftStage() {
        run("/brokenworld rift");
        // Stage counts whole 1800-tick periods since the rift opened: stage 0 covers ticks 1 to
        // 1800, stage 5 ticks 9001 to 10800.
        for (int stage = 0; stage <= 5; stage++) {
            int before = overworld.entities.size();
            run("tick 1800");
            // The sublist starts at the size before the period, so only creatures spawned during
            // it are checked.
            for (class_1297 creature : overworld.entities.subList(before, overworld.entities.size())) {
                String name = creature.customName.string();
                // && binds tighter than ||, so this accepts the plain name at any stage, the
                // imitator name from stage 2 and the watcher name from stage 4.
                assertTrue(name.equals("Égaré") || stage >= 2 && name.equals("Imitateur de Alex") || stage >= 4 && name.equals("Veilleur de la Faille"), name + " at stage " + stage);
                assertEquals(stage >= 3, creature.customNameVisible);
            }
        }
    }
}
