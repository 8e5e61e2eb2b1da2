/*
 * All tests but the last start the game in a child JVM through play, send it console commands and
 * compare the output lines a regex selects with expected text. Each test gets a fresh temporary
 * game folder, and config reads back the belnero.json left in it. The last test calls
 * SpyglassConfig in this JVM against that same folder.
 */
package com.belnero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GameTest {
    @TempDir
    Path dir;

    // Runs the stand-in game in a JVM of its own, as Mixin bootstraps once per JVM; returns the lines that match
    private String play(String config, String match, String... commands) throws IOException {
        Files.createDirectories(dir.resolve("config"));
        if (config != null) Files.writeString(dir.resolve("config/belnero.json"), config);
        // Sharing this JVM's class path gives the child the same classes and resources; merging
        // stderr lets log lines match too.
        Process game = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
                "net.fabricmc.loader.impl.Launcher", "--gameDir", dir.toString()).redirectErrorStream(true).start();
        game.getOutputStream().write(String.join("\n", commands).getBytes());
        game.getOutputStream().close();
        // readAllBytes waits until the game closes its output; each line must match the regex as a
        // whole, and kept lines are joined without a trailing newline.
        return String.join("\n", new String(game.getInputStream().readAllBytes()).lines().filter(line -> line.matches(match)).toList());
    }

    private String config() throws IOException {
        return Files.readString(dir.resolve("config/belnero.json"));
    }

    @Test
    void modStartWritesTheConfigAndRegistersTheTrinket() throws IOException {
        assertEquals("trinket registered: minecraft:spyglass\n[main] INFO belnero - Wearable Spyglass loaded!", play(null, "trinket.*|.*loaded!"));
        assertTrue(config().contains("\"default_zoom\": 0.1,"));
    }

    @Test
    void clientStartBindsV() throws IOException {
        assertEquals("key Use Spyglass [V] in Wearable Spyglass", play(null, "key.*"));
    }

    @Test
    void vZoomsOnlyWornInFirstPersonWithNoScreen() throws IOException {
        // V is pressed and never released: there is no zoom while unworn, in third person or with
        // a screen open; the tick after esc plays the use sound and sets fov 0.1, and unequipping
        // plays the stop sound and restores 1.0.
        assertEquals("""
                fov 1.0000, using spyglass: false
                fov 1.0000, using spyglass: false
                fov 1.0000, using spyglass: false
                sound minecraft:item.spyglass.use volume 1.00 pitch 1.000
                fov 0.1000, using spyglass: true
                sound minecraft:item.spyglass.stop_using volume 1.00 pitch 1.000
                fov 1.0000, using spyglass: false""", play(null, "fov.*|sound.*", "press v", "tick", "fov", "equip", "view back", "tick",
                "fov", "view first", "open Inventory", "tick", "fov", "esc", "tick", "fov", "unequip", "tick", "fov"));
    }

    @Test
    void wheelZoomsWithinBoundsInsteadOfTheHotbar() throws IOException {
        // Only pitches, hotbar and fov remain: with V held, turns of 30 and -1000 still end at
        // pitches 1.960 and 1.040; once released the wheel moves the hotbar, floorMod(0 - 1, 9) +
        // 1 giving slot 9; hand scoping zooms again, one notch leaving fov 0.09.
        assertEquals("1.000 1.828 1.960 1.040 1.000 hotbar slot 9 1.000 1.828 fov 0.0900, using spyglass: true", play(null, "sound.*|hotbar.*|fov.*",
                "equip", "press v", "tick", "scroll 1", "scroll 30", "scroll 1", "scroll -1000", "scroll -1", "release v", "tick", "scroll 1",
                "scope on", "tick", "scroll 1", "fov").replaceAll("sound .* pitch ", "").replace('\n', ' '));
    }

    /**
     * Nothing is drawn before equip or while scoping; sneaking lowers y from 0.720 to 0.600 and
     * raises z from -0.130 to -0.070.
     */
    @Test
    void wornSpyglassIsDrawnAtThePresetLoweredWhenSneakingInFrontAndNotWhileScoping() throws IOException {
        // An unknown position_variant draws at left_hip_front.
        assertEquals("""
                item minecraft:spyglass field_4315 at 0.220 0.720 -0.130 angles 0.0 -20.0 170.0 scale 0.50, using spyglass: true
                item minecraft:spyglass field_4315 at 0.220 0.600 -0.070 angles 0.0 -20.0 170.0 scale 0.50, using spyglass: true""",
                play("{\"position_variant\": \"bogus\"}", "item.*", "render 0 0", "equip", "render 0 0", "sneak on", "render 0 0", "scope on", "render 0 0"));
    }

    @Test
    void backPresetsIgnoreSneakingAndTheSwingStepsPerTickWithinTwelveDegrees() throws IOException {
        List<String> items = play("{\"position_variant\": \"left_hip_back\"}", "item.*", "equip", "sneak on",
                "tick\nrender 3.1416 1\nrender 3.1416 1\n".repeat(13) + "tick\nrender -3.1416 1\n".repeat(13)).lines().toList();
        assertEquals(items.get(0), items.get(1));
        assertTrue(items.stream().allMatch(line -> line.contains(" at 0.170 0.720 0.130 angles 180.0 -20.0 ")));
        // Split field 10 is the third angle, whose lowest value over every line must be exactly
        // -22.0.
        assertEquals(-22.0, items.stream().mapToDouble(line -> Double.parseDouble(line.split(" ")[10])).min().getAsDouble());
    }

    @Test
    void configScreenCyclesThePositionAndSavesOnEscOrDone() throws IOException {
        String out = play(null, "  \\[P.*|screen I.*|  E.*", "open Inventory", "config", "click Position", "click Position", "click Position",
                "esc", "config", "click Done");
        assertTrue(out.contains("  Edit config/belnero.json for zoom & position tuning\n"));
        // Removing the Edit line, the Position prefix and the brackets leaves screens and labels
        // in order: three clicks cycle four presets, reopening after esc shows Right Hip Back
        // kept, and Done returns to Inventory.
        assertEquals("screen Inventory,Left Hip Front,Right Hip Front,Left Hip Back,Right Hip Back,screen Inventory,Right Hip Back,"
                + "screen Inventory", out.replaceAll("  E.*\n|  \\[Position: |]", "").replace('\n', ','));
        assertTrue(config().contains("\"position_variant\": \"right_hip_back\""));
    }

    @Test
    void configLoadKeepsMissingKeysBackfillsNullsAndKeepsAnUnreadableFile() throws IOException {
        Path file = Files.createDirectories(new FabricLoader(dir).getConfigDir()).resolve("belnero.json");
        // Constructing FabricLoader makes it the instance getInstance returns, with its config
        // folder under the temp dir; the absent min_zoom and the null left_hip_front are expected
        // back as 0.02 and 0.22.
        Files.writeString(file, "{\"default_zoom\": 0.5, \"position_variant\": null, \"left_hip_front\": null}");
        SpyglassConfig.load();
        assertEquals(0.5f, SpyglassConfig.get().default_zoom);
        assertEquals(0.02f, SpyglassConfig.get().min_zoom);
        assertEquals(0.22f, SpyglassConfig.get().getPosition().x);
        Files.writeString(file, "{not json");
        SpyglassConfig.load();
        assertEquals("{not json", config());
    }
}
