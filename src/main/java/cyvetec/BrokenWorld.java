/*
 * Runs a scripted horror session on a Fabric server through commands, a per-tick handler and a
 * loot hook. onInitialize registers a sound and an item, the brokenworld command tree, a loot
 * modifier that adds a 21-page French book to the village chest tables listed here, and
 * tickBrokenWorld at the end of each server tick. The start and rift commands fill two static maps
 * keyed by player UUID. One holds a countdown that drives ambience and action-bar lines. The other
 * holds a RiftSession whose stage grows on a schedule and sets the radius used to scar terrain and
 * spawn named entities around a fixed anchor. Each tick also sends any player outside the
 * Overworld back to its spawn, and reset clears both maps for the caller.
 */
package cyvetec;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_219;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_44;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_77;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9262;
import net.minecraft.class_9302;
import net.minecraft.class_9320;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BrokenWorld implements ModInitializer {
    /**
     * Used both as the namespace of the ids this class registers and as the logger name, so
     * changing it also renames the sound and item ids.
     */
    public static final String MOD_ID = "broken-world-5aty3zha";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * AMBIENCE is built from this id, and onInitialize registers the sound under the same id, so
     * the two stay in step.
     */
    public static final class_2960 AMBIENCE_ID = class_2960.method_60655(MOD_ID, "sigmamusicart_horror_horror_trailer_520612_v2fh6dcatdapbpzjecrehgtcnw1xyt");
    public static final class_3414 AMBIENCE = class_3414.method_47908(AMBIENCE_ID);
    public static final class_2960 ARCHIVE_ID = class_2960.method_60655(MOD_ID, "broken_archive");
    /**
     * Built during class initialization, before onInitialize runs. Its settings carry a key made
     * from ARCHIVE_ID in the field_41197 registry, plus method_7889(1). onInitialize registers the
     * item under the same ARCHIVE_ID.
     */
    public static final class_1792 BROKEN_ARCHIVE = new class_1792(new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, ARCHIVE_ID)).method_7889(1));

    /**
     * Remaining countdown ticks per player UUID. start sets 1100, which is 55 seconds at 20 ticks
     * per second, and rift sets 4800. tickBrokenWorld takes one off per tick and leaves the entry
     * at zero; only reset removes it.
     */
    private static final Map<UUID, Integer> NULL_ZONE_TIMERS = new HashMap<>();
    /**
     * Active rift per player UUID. A new start or rift replaces any existing session, and reset
     * removes it.
     */
    private static final Map<UUID, RiftSession> RIFTS = new HashMap<>();
    /**
     * Radius per rift stage, indexed by RiftSession.stage: stage 0 is 1 and stage 5 is 32. The
     * array length also caps growth, because tickRift only advances a stage while it is below
     * length minus one.
     */
    private static final int[] RIFT_RADII = {1, 3, 6, 10, 18, 32};
    /**
     * Ids built with method_60656 rather than the mod namespace, then compared with the key of
     * each loot table being modified. Only these sixteen tables get the extra book pool.
     */
    private static final Set<class_2960> VILLAGE_CHEST_LOOT_TABLES = Set.of(
            class_2960.method_60656("chests/village/village_armorer"),
            class_2960.method_60656("chests/village/village_butcher"),
            class_2960.method_60656("chests/village/village_cartographer"),
            class_2960.method_60656("chests/village/village_desert_house"),
            class_2960.method_60656("chests/village/village_fisher"),
            class_2960.method_60656("chests/village/village_fletcher"),
            class_2960.method_60656("chests/village/village_mason"),
            class_2960.method_60656("chests/village/village_plains_house"),
            class_2960.method_60656("chests/village/village_savanna_house"),
            class_2960.method_60656("chests/village/village_shepherd"),
            class_2960.method_60656("chests/village/village_snowy_house"),
            class_2960.method_60656("chests/village/village_taiga_house"),
            class_2960.method_60656("chests/village/village_tannery"),
            class_2960.method_60656("chests/village/village_temple"),
            class_2960.method_60656("chests/village/village_toolsmith"),
            class_2960.method_60656("chests/village/village_weaponsmith")
    );

    @Override
    public void onInitialize() {
        // Registers the sound and the item before any handler can use them. The remaining calls
        // only attach handlers, so nothing else runs until the matching events fire.
        class_2378.method_10230(class_7923.field_41172, AMBIENCE_ID, AMBIENCE);
        class_2378.method_10230(class_7923.field_41178, ARCHIVE_ID, BROKEN_ARCHIVE);
        registerCommands();
        registerVillageBookLoot();
        // tickBrokenWorld runs once at the end of every server tick, so every timer and interval
        // in this class is counted in server ticks.
        ServerTickEvents.END_SERVER_TICK.register(BrokenWorld::tickBrokenWorld);
        LOGGER.info("Initializing {}", MOD_ID);
    }

    private static void registerVillageBookLoot() {
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            // Leaves a table untouched if its source is not built in, or if its id is not in
            // VILLAGE_CHEST_LOOT_TABLES.
            if (!source.isBuiltin() || !VILLAGE_CHEST_LOOT_TABLES.contains(key.method_29177())) {
                return;
            }

            // Adds a separate pool, so the chest keeps its usual loot and gains one extra roll.
            // That roll has a method_932(1.0f) condition and a single field_8360 entry whose
            // field_49606 component holds the book. createEliasBookContent is called once for each
            // matching table.
            tableBuilder.method_336(class_55.method_347()
                    .method_352(class_44.method_32448(1.0f))
                    .method_356(class_219.method_932(1.0f))
                    .method_351(class_77.method_411(class_1802.field_8360)
                            .method_438(class_9320.method_57650(class_9334.field_49606, createEliasBookContent())))
            );
        });
    }

    /**
     * Builds the book from the title, the author string, the fixed values 0 and true, and 21
     * pages. Each bookPage call is one page, so the order of the list is the page order.
     */
    private static class_9302 createEliasBookContent() {
        return new class_9302(class_9262.method_57137("BROKEN WORLD"), "Elias Ward", 0, List.of(
                bookPage("""
                        BROKEN WORLD — Du point de vue du joueur

                        Je ne sais même plus pourquoi j'ai téléchargé ce monde.

                        Je l'avais trouvé sur un vieux forum oublié. Le fichier s'appelait simplement :

                        BROKEN_WORLD.zip"""),
                bookPage("""
                        Aucune description.

                        Aucun screenshot.

                        Seulement un message posté par un utilisateur supprimé :

                        "Ne cherchez pas la faille."

                        J'ai cru à une creepypasta ridicule.

                        J'ai lancé le monde."""),
                bookPage("""
                        Jour 1

                        Tout semblait normal.

                        Une forêt.

                        Une rivière.

                        Quelques collines.

                        Rien de particulier.

                        J'ai commencé une base près d'un lac.

                        La première nuit s'est passée sans problème.

                        J'ai même pensé supprimer le mod."""),
                bookPage("""
                        Jour 3

                        J'ai remarqué quelque chose d'étrange.

                        Une torche avait disparu.

                        Je me suis dit que je l'avais oubliée.

                        Puis une deuxième.

                        Puis une troisième.

                        Toujours les mêmes emplacements.

                        Toujours la nuit."""),
                bookPage("""
                        Jour 5

                        En rentrant d'une expédition.

                        J'ai trouvé une porte ouverte.

                        J'étais seul.

                        Le monde était en solo.

                        Je l'ai refermée.

                        Sans y penser."""),
                bookPage("""
                        Jour 7

                        J'ai entendu des pas.

                        Pas derrière moi.

                        Pas devant moi.

                        Quelque part dans la montagne.

                        Comme quelqu'un qui marchait lentement dans les tunnels.

                        Quand j'ai creusé vers le bruit.

                        Il n'y avait rien."""),
                bookPage("""
                        Jour 9

                        Je l'ai vu.

                        Très loin.

                        Une silhouette noire.

                        Immobile.

                        À travers le brouillard.

                        J'ai pensé à un Enderman.

                        Puis j'ai cligné des yeux.

                        Elle n'était plus là."""),
                bookPage("""
                        Jour 12

                        Les choses ont commencé à changer.

                        Des arbres poussaient à moitié.

                        Des blocs apparaissaient dans les airs.

                        Des animaux restaient figés pendant des heures.

                        Le monde semblait fatigué.

                        Comme s'il avait du mal à fonctionner."""),
                bookPage("""
                        Jour 15

                        J'ai trouvé une maison.

                        Ma maison.

                        Ou presque.

                        Même forme.

                        Même emplacement des coffres.

                        Même cheminée.

                        Mais je ne l'avais jamais construite.

                        À l'intérieur.

                        Il n'y avait rien.

                        Juste une pancarte.

                        YOU ARE LATE"""),
                bookPage("""
                        Jour 18

                        J'ai essayé de quitter.

                        Le lendemain.

                        Je suis revenu.

                        Le problème avait empiré.

                        Les anomalies continuaient même après les sauvegardes.

                        Comme si le monde mémorisait tout.

                        Comme si quelque chose apprenait."""),
                bookPage("""
                        Jour 22

                        J'ai trouvé un journal.

                        Caché dans une structure cassée.

                        Le nom de l'auteur :

                        Elias Ward

                        Le texte était incomplet.

                        Certaines pages étaient vides.

                        Mais une phrase revenait partout :

                        "Ne laisse pas la faille te voir."

                        Je ne comprenais pas."""),
                bookPage("""
                        Jour 26

                        Le brouillard est devenu plus dense.

                        La nuit n'était plus vraiment une nuit.

                        Le ciel restait sombre même en plein jour.

                        Les sons disparaissaient parfois pendant plusieurs minutes.

                        Puis revenaient d'un coup."""),
                bookPage("""
                        Jour 31

                        J'ai découvert la Zone Morte.

                        Une immense plaine blanche.

                        Aucun son.

                        Aucun mob.

                        Aucune musique.

                        Même mes pas semblaient disparaître.

                        Je n'avais jamais ressenti un silence pareil.

                        J'ai immédiatement voulu partir.

                        Mais quelque chose m'a poussé à continuer."""),
                bookPage("""
                        Jour 33

                        Je l'ai revu.

                        Le Watcher.

                        Plus proche cette fois.

                        Immobile.

                        À seulement quelques dizaines de blocs.

                        Il ne bougeait pas.

                        Il regardait dans ma direction.

                        Quand je l'ai fixé.

                        Il a disparu."""),
                bookPage("""
                        Jour 36

                        J'ai trouvé la faille.

                        Une gigantesque coupure dans le monde.

                        Des chunks arrachés.

                        Des montagnes suspendues dans le vide.

                        Des morceaux de biomes collés ensemble.

                        Comme un puzzle détruit puis recollé."""),
                bookPage("""
                        Jour 37

                        Au fond de la faille.

                        J'ai trouvé le dernier message d'Elias.

                        Une seule ligne.

                        "Ce n'est pas une créature."

                        Puis plus rien."""),
                bookPage("""
                        Jour 40

                        J'ai enfin compris.

                        Le Watcher n'était pas un monstre.

                        La faille non plus.

                        Le monde essayait simplement de se réparer.

                        Mais il ne savait plus comment.

                        Chaque arbre tordu.

                        Chaque maison copiée.

                        Chaque anomalie.

                        C'était une tentative de reconstruction."""),
                bookPage("""
                        Jour 44

                        Le monde a commencé à me copier.

                        Des outils identiques aux miens.

                        Des coffres portant mon nom.

                        Des tunnels creusés avant même que je les creuse.

                        Quelque chose utilisait mes actions comme modèle."""),
                bookPage("""
                        Jour 47

                        Dans la Null Zone.

                        J'ai trouvé une structure.

                        Un terminal.

                        Un écran de pierre.

                        Dessus.

                        Un message.

                        WORLD RECOVERY FAILED

                        Puis une deuxième ligne est apparue.

                        SEARCHING FOR REPLACEMENT

                        Mon pseudo est apparu dessous."""),
                bookPage("""
                        Jour 48

                        Quand je me suis retourné.

                        Le Watcher était derrière moi.

                        Pour la première fois.

                        Très proche.

                        Assez proche pour voir son visage.

                        Il n'en avait pas.

                        Juste une silhouette vide.

                        Comme un personnage dont les données n'avaient jamais été chargées."""),
                bookPage("""
                        Jour 49

                        Le terminal a affiché une dernière phrase :

                        "Le monde ne cherche plus Elias."

                        "Le monde te cherche toi."

                        Et à partir de là...""")
        ), true);
    }

    /**
     * Turns one page string into a literal text and wraps it with method_57137, the same wrapper
     * used for the title. Line breaks from the text blocks stay inside the page text.
     */
    private static class_9262<class_2561> bookPage(String text) {
        return class_9262.method_57137(class_2561.method_43470(text));
    }

    private static void registerCommands() {
        // All four subcommands act on the player behind the source, fetched with method_9207, and
        // return 1.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(class_2170.method_9247("brokenworld")
                    .then(class_2170.method_9247("lore").executes(context -> {
                        showLore(context.getSource().method_9207());
                        return 1;
                    }))
                    .then(class_2170.method_9247("start").requires(source -> source.method_9259(2)).executes(context -> {
                        class_3222 player = context.getSource().method_9207();
                        // On the first tick the handler sees 1100, a multiple of 100, so an
                        // anomaly line appears at once: (1100/100)%6 = 5 picks the line with the
                        // player's name. Because 1100 % 200 = 100, the timer plays no ambience
                        // until it reaches 1000.
                        NULL_ZONE_TIMERS.put(player.method_5667(), 20 * 55);
                        // Anchors a new rift at the player's block position with stage 0, first
                        // growth at tick 1800 and tick count 0. This replaces any running session.
                        RIFTS.put(player.method_5667(), new RiftSession(player.method_24515(), 0, 20 * 90, 0));
                        player.method_7270(BROKEN_ARCHIVE.method_7854());
                        context.getSource().method_9226(() -> class_2561.method_43470("BROKEN_WORLD.zip retrouvé. Une Faille d'un bloc vient de s'ouvrir.")
                                .method_27692(class_124.field_1079), false);
                        playAmbience(player);
                        showLore(player);
                        return 1;
                    }))
                    .then(class_2170.method_9247("rift").requires(source -> source.method_9259(2)).executes(context -> {
                        class_3222 player = context.getSource().method_9207();
                        // Restarts from stage 0 at the current position, so any growth of the
                        // previous session is lost. Unlike start, it gives no item and prints no
                        // lore. It sets a 4800-tick countdown whose first line is case
                        // (4800/100)%6 = 0.
                        RIFTS.put(player.method_5667(), new RiftSession(player.method_24515(), 0, 20 * 90, 0));
                        NULL_ZONE_TIMERS.put(player.method_5667(), 20 * 240);
                        context.getSource().method_9226(() -> class_2561.method_43470("La Faille est maintenant ancrée ici. Observe-la grandir.")
                                .method_27692(class_124.field_1064), false);
                        return 1;
                    }))
                    .then(class_2170.method_9247("reset").executes(context -> {
                        // reset has no permission requirement and removes only the caller's
                        // entries. Scarred blocks and spawned entities stay as they are.
                        NULL_ZONE_TIMERS.remove(context.getSource().method_9207().method_5667());
                        RIFTS.remove(context.getSource().method_9207().method_5667());
                        context.getSource().method_9226(() -> class_2561.method_43470("Session BROKEN WORLD réinitialisée.")
                                .method_27692(class_124.field_1080), false);
                        return 1;
                    })));
        });
    }

    private static void tickBrokenWorld(MinecraftServer server) {
        // Only players returned by method_14571 are processed, so the timers and rifts of anyone
        // else stay frozen in the maps.
        for (class_3222 player : server.method_3760().method_14571()) {
            // Players outside the Overworld are sent back to its spawn point.
            if (player.method_37908().method_27983() != class_1937.field_25179) {
                class_3218 overworld = server.method_30002();
                // Teleports the player to the Overworld spawn, adding 0.5 to x and z to land in
                // the block centre, and keeps the current yaw and pitch. The check runs on every
                // tick, so a player who enters another dimension is sent back on the next one.
                player.method_48105(overworld, overworld.method_43126().method_10263() + 0.5, overworld.method_43126().method_10264(), overworld.method_43126().method_10260() + 0.5, Set.of(), player.method_36454(), player.method_36455(), true);
                // Sent with true, like the countdown lines; the rift and lore messages pass false.
                player.method_7353(class_2561.method_43470("Le monde refuse de te laisser quitter l'Overworld.").method_27692(class_124.field_1063), true);
            }

            // A missing entry reads as 0, so players without a countdown skip this block.
            int timer = NULL_ZONE_TIMERS.getOrDefault(player.method_5667(), 0);
            if (timer > 0) {
                // The modulo tests below use the value before the decrement. Starting from 1100,
                // ambience plays at 1000, 800, 600, 400 and 200, and an anomaly line appears at
                // every multiple of 100 down to 100.
                NULL_ZONE_TIMERS.put(player.method_5667(), timer - 1);
                if (timer % 200 == 0) playAmbience(player);
                if (timer % 100 == 0) player.method_7353(class_2561.method_43470(anomalyLine(player, timer)).method_27692(class_124.field_1063), true);
            }

            // The rift does not depend on the countdown, so it keeps growing after the timer
            // reaches 0.
            RiftSession rift = RIFTS.get(player.method_5667());
            if (rift != null) {
                tickRift(player, rift);
            }
        }
    }

    /**
     * Every effect follows rift.ticks: bursts every 10 ticks, scars every 40, a spawn every 160,
     * growth when ticks reaches nextGrowth, and at the last stage a message every 220. The world
     * used is the player's current one, not a world stored with the anchor.
     */
    private static void tickRift(class_3222 player, RiftSession rift) {
        class_3218 world = player.method_51469();
        // Incremented first, so the first call sees 1 and no interval fires before tick 10.
        rift.ticks++;
        // The min keeps the index inside RIFT_RADII. At stage 0 this gives radius 1.
        int radius = RIFT_RADII[Math.min(rift.stage, RIFT_RADII.length - 1)];

        if (rift.ticks % 10 == 0) {
            // Both bursts are centred on the anchor block and scale with the radius. At radius 6
            // the first has count 24 with spreads 2.1, 1.2 and 2.1, and the second has count 14
            // with spreads 1.5, 0.6 and 1.5.
            world.method_65096(class_2398.field_11251, rift.anchor.method_10263() + 0.5, rift.anchor.method_10264() + 1.0, rift.anchor.method_10260() + 0.5, 18 + radius, radius * 0.35, 1.2, radius * 0.35, 0.01);
            world.method_65096(class_2398.field_11214, rift.anchor.method_10263() + 0.5, rift.anchor.method_10264() + 0.7, rift.anchor.method_10260() + 0.5, 8 + radius, radius * 0.25, 0.6, radius * 0.25, 0.05);
        }

        if (rift.ticks % 40 == 0) {
            // The tick count serves as the seed, so each call picks different columns without
            // drawing on the world's random source.
            scarTerrain(world, rift.anchor, radius, rift.ticks);
        }

        if (rift.ticks % (20 * 8) == 0) {
            spawnOutsideCreature(world, rift, radius, player);
        }

        // nextGrowth starts at 1800 and steps by 1800, so stages 1 to 5 arrive at ticks 1800,
        // 3600, 5400, 7200 and 9000. After stage 5 no further growth happens, but ticks keep
        // counting.
        if (rift.ticks >= rift.nextGrowth && rift.stage < RIFT_RADII.length - 1) {
            rift.stage++;
            rift.nextGrowth += 20 * 90;
            player.method_7353(class_2561.method_43470("La Faille grandit : " + riftDescription(rift.stage)).method_27692(class_124.field_1064), false);
            playAmbience(player);
        }

        // The 220-tick interval is counted from when the rift was created, not from when the last
        // stage was reached.
        if (rift.stage == RIFT_RADII.length - 1 && rift.ticks % 220 == 0) {
            player.method_7353(class_2561.method_43470("La vérité devient claire : ce ne sont pas eux qui envahissent. L'Overworld tombe dans l'Extérieur.").method_27692(class_124.field_1079), false);
        }
    }

    // Replaces surface blocks around the anchor at positions derived from the seed.
    private static void scarTerrain(class_3218 world, class_2338 anchor, int radius, int seed) {
        // The number of scars grows with the radius: max(2, radius/2) gives 2 for radii 1 and 3,
        // then 3, 5, 9 and 16 for radii 6, 10, 18 and 32.
        for (int i = 0; i < Math.max(2, radius / 2); i++) {
            // floorMod maps each value into 0..2*radius, and subtracting radius centres it.
            // Example with radius 6 and seed 40, so the span is 13: i=0 gives dx = 1-6 = -5 and dz
            // = 0-6 = -6 (seed/3 is 13); i=1 gives dx = 8-6 = 2 and dz = 11-6 = 5.
            int dx = Math.floorMod(seed + i * 7, radius * 2 + 1) - radius;
            int dz = Math.floorMod((seed / 3) + i * 11, radius * 2 + 1) - radius;
            // Only x and z come from the offset. The height comes from the field_13202 heightmap
            // for that column, and the changed block is the one below its top position, so the
            // anchor's y plays no part.
            class_2338 pos = world.method_8598(class_2902.class_2903.field_13202, anchor.method_10069(dx, 0, dz)).method_10074();
            // Air is skipped without a replacement, so one call may change fewer blocks than it
            // loops.
            if (world.method_8320(pos).method_26215()) {
                continue;
            }
            // From radius 10 onward, indexes 0, 3, 6 and so on get field_10124. Every other hit
            // alternates between field_23869 for even i and field_22423 for odd i.
            if (radius >= 10 && i % 3 == 0) {
                world.method_8501(pos, class_2246.field_10124.method_9564());
            } else {
                world.method_8501(pos, (i % 2 == 0 ? class_2246.field_23869 : class_2246.field_22423).method_9564());
            }
        }
    }

    private static void spawnOutsideCreature(class_3218 world, RiftSession rift, int radius, class_3222 player) {
        // Radius minus a method_43048(2*radius+1) draw gives offsets from -radius to radius on x
        // and z, one block above the anchor.
        class_2338 pos = rift.anchor.method_10069(radius - world.field_9229.method_43048(radius * 2 + 1), 1, radius - world.field_9229.method_43048(radius * 2 + 1));
        class_1297 entity;
        String name;
        // Rolls run in order, and a failed roll falls through to the next case. At stage 4 or 5, a
        // 1-in-5 roll picks field_38095. Otherwise, from stage 2, a coin flip picks one of two
        // types chosen by a second flip, named after the player's profile name. Everything else,
        // including every spawn at stages 0 and 1, is field_6091.
        if (rift.stage >= 4 && world.field_9229.method_43048(5) == 0) {
            entity = class_1299.field_38095.method_5883(world, class_3730.field_16461);
            name = "Veilleur de la Faille";
        } else if (rift.stage >= 2 && world.field_9229.method_43056()) {
            entity = (world.field_9229.method_43056() ? class_1299.field_6051 : class_1299.field_6077).method_5883(world, class_3730.field_16461);
            name = "Imitateur de " + player.method_7334().getName();
        } else {
            entity = class_1299.field_6091.method_5883(world, class_3730.field_16461);
            name = "Égaré";
        }
        // A null entity ends the call, so nothing spawns in this interval.
        if (entity == null) {
            return;
        }
        // Gives the entity a random yaw and pitch 0. The name is always set, but method_5880
        // receives true only from stage 3.
        entity.method_5725(pos, world.field_9229.method_43057() * 360.0f, 0.0f);
        entity.method_5665(class_2561.method_43470(name).method_27692(class_124.field_1063));
        entity.method_5880(rift.stage >= 3);
        // Only a class_1309 gets the two effects: field_5912 for 240 ticks at amplifier 0 and
        // field_5909 for 200 ticks at amplifier 2.
        if (entity instanceof class_1309 living) {
            living.method_6092(new class_1293(class_1294.field_5912, 20 * 12, 0, true, false));
            living.method_6092(new class_1293(class_1294.field_5909, 20 * 10, 2, true, false));
        }
        world.method_8649(entity);
    }

    /**
     * Growth messages start at stage 1, so stage 0 is never passed here, and stage 5 takes the
     * default branch.
     */
    private static String riftDescription(int stage) {
        return switch (stage) {
            case 1 -> "la coupure atteint dix blocs et ressemble encore à une erreur de génération.";
            case 2 -> "des silhouettes attendent dans le brouillard.";
            case 3 -> "les Imitateurs traversent avec des proportions fausses.";
            case 4 -> "des ravins entiers ne sont plus reliés au monde.";
            default -> "la frontière disparaît; quelque chose d'énorme commence à passer.";
        };
    }

    private static void playAmbience(class_3222 player) {
        // Plays AMBIENCE at the player's block position in the field_15256 category, with volume
        // 0.55 and pitch 0.75.
        player.method_37908().method_8396(null, player.method_24515(), AMBIENCE, class_3419.field_15256, 0.55f, 0.75f);
    }

    private static String anomalyLine(class_3222 player, int timer) {
        // Only called with multiples of 100, so the division is exact and the lines cycle downward
        // as the timer falls. From 1100 the order is 5, 4, 3, 2, 1, 0, then 5 again at 500.
        return switch ((timer / 100) % 6) {
            case 0 -> "Zone Nulle détectée : les torches n'ont jamais été placées.";
            case 1 -> "Les Égarés restent immobiles dans le brouillard.";
            case 2 -> "Un Imitateur porte un nom presque correct.";
            case 3 -> "Le Veilleur observe la Faille. Il ne chasse pas.";
            case 4 -> "ÉCHEC DE LA RÉCUPÉRATION DU MONDE";
            default -> "RECHERCHE D'UN REMPLACEMENT... " + player.method_7334().getName();
        };
    }

    private static void showLore(class_3222 player) {
        // The name is read once for the last terminal line. The ten lines are sent in a fixed
        // order, each with false.
        String name = player.method_7334().getName();
        player.method_7353(class_2561.method_43470("BROKEN WORLD — archive 2013").method_27695(class_124.field_1079, class_124.field_1067), false);
        player.method_7353(class_2561.method_43470("Elias n'a pas créé un portail : son expérience a déchiré la structure du monde comme une page arrachée."), false);
        player.method_7353(class_2561.method_43470("Les Failles paraissent d'abord être des bugs : terrain coupé net, fissures noires, brouillard trop dense, blocs qui s'effacent."), false);
        player.method_7353(class_2561.method_43470("Derrière elles se trouve l'Extérieur, ni Overworld, ni Nether, ni End; un espace incomplet attiré par la stabilité du monde."), false);
        player.method_7353(class_2561.method_43470("Les Égarés observent près des ouvertures. Les Imitateurs copient joueurs, animaux et villageois avec un détail toujours faux."), false);
        player.method_7353(class_2561.method_43470("Les Veilleurs, rares et immenses, restent au loin pour surveiller l'état des Failles."), false);
        player.method_7353(class_2561.method_43470("Secret final : les créatures n'envahissent pas. C'est l'Overworld qui s'effondre dans leur réalité."), false);
        player.method_7353(class_2561.method_43470("Le Nether et l'End sont désormais inaccessibles : le monde refuse toute sortie de l'Overworld."), false);
        player.method_7353(class_2561.method_43470("Terminal: ÉCHEC DE LA RÉCUPÉRATION DU MONDE").method_27692(class_124.field_1080), false);
        player.method_7353(class_2561.method_43470("Terminal: RECHERCHE D'UN REMPLACEMENT... " + name).method_27692(class_124.field_1079), false);
    }

    /**
     * Per-player rift state held in RIFTS and changed only by tickRift. The anchor is fixed at
     * creation, stage indexes RIFT_RADII, nextGrowth is the absolute tick for the next stage, and
     * ticks counts calls since creation.
     */
    private static final class RiftSession {
        private final class_2338 anchor;
        private int stage;
        private int nextGrowth;
        private int ticks;

        private RiftSession(class_2338 anchor, int stage, int nextGrowth, int ticks) {
            // The anchor passes through method_10062 once and is never reassigned, so scars and
            // spawns stay centred on the block where the command ran.
            this.anchor = anchor.method_10062();
            this.stage = stage;
            this.nextGrowth = nextGrowth;
            this.ticks = ticks;
        }
    }
}
