/*
 * Holds the mod's settings in one lazily created static instance, which Gson reads from and writes
 * to belnero.json in the Fabric config directory. load replaces the instance, gives defaults to
 * reference fields that came back null, then calls save so the file gains any fields it lacked.
 * get calls load only while no instance exists. Callers read the public fields straight off the
 * instance, and getPosition turns the position_variant string into one of four SlotPosition
 * presets.
 */
package com.belnero;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class SpyglassConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static SpyglassConfig instance;

    // --- General ---
    public String _position_options = "left_hip_front, right_hip_front, left_hip_back, right_hip_back";
    /**
     * getPosition matches three other names; any other text, such as a misspelling, falls back to
     * left_hip_front.
     */
    public String position_variant = "left_hip_front";
    /**
     * SpyglassHandler resets zoom to default_zoom on each start, and onScroll clamps it to
     * min_zoom..max_zoom, changing it each step by zoom_sensitivity times its current value.
     */
    public float default_zoom = 0.1f;
    public float min_zoom = 0.02f;
    public float max_zoom = 0.8f;
    public float zoom_sensitivity = 0.1f;

    // --- Position presets ---
    public SlotPosition left_hip_front = new SlotPosition(0.22f, 0.72f, -0.13f, 0.5f, 0.0f, -10.0f, 160.0f, true);
    public SlotPosition right_hip_front = new SlotPosition(-0.22f, 0.72f, -0.13f, 0.5f, 0.0f, 10.0f, -160.0f, true);
    public SlotPosition left_hip_back = new SlotPosition(0.17f, 0.72f, 0.13f, 0.5f, 0.0f, -10.0f, 20.0f, true);
    public SlotPosition right_hip_back = new SlotPosition(-0.17f, 0.72f, 0.13f, 0.5f, 0.0f, 10.0f, -20.0f, true);

    /**
     * One preset holds an x, y, z offset, a uniform scale, and tilts and a rotation in degrees.
     * enablePhysics controls whether the renderer adds its swing angle to tiltZ.
     */
    public static class SlotPosition {
        public float x;
        public float y;
        public float z;
        public float scale;
        public float tiltX;
        public float tiltZ;
        public float rotationY;
        public boolean enablePhysics;

        public SlotPosition() {}

        public SlotPosition(float x, float y, float z, float scale, float tiltX, float tiltZ, float rotationY, boolean enablePhysics) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.scale = scale;
            this.tiltX = tiltX;
            this.tiltZ = tiltZ;
            this.rotationY = rotationY;
            this.enablePhysics = enablePhysics;
        }
    }

    public static SpyglassConfig get() {
        if (instance == null) {
            load();
        }
        return instance;
    }

    public static void load() {
        Path configFile = FabricLoader.getInstance().getConfigDir().resolve("belnero.json");

        if (Files.exists(configFile)) {
            try (Reader reader = Files.newBufferedReader(configFile)) {
                // Gson's fromJson returns null for an empty file, and the next check swaps that
                // for defaults.
                instance = GSON.fromJson(reader, SpyglassConfig.class);
                if (instance == null) {
                    instance = new SpyglassConfig();
                }
            } catch (Exception e) {
                // The unreadable file is kept, so the user's settings are not lost.
                BelneRo.LOGGER.error("Failed to load config, using defaults", e);
                instance = new SpyglassConfig();
                // Returning here skips the backfill and the save below, and a fresh default object
                // needs neither.
                return;
            }
        } else {
            instance = new SpyglassConfig();
        }

        // Backfill any fields the file left null.
        SpyglassConfig defaults = new SpyglassConfig();
        if (instance.position_variant == null) instance.position_variant = defaults.position_variant;
        if (instance.left_hip_front == null) instance.left_hip_front = defaults.left_hip_front;
        if (instance.right_hip_front == null) instance.right_hip_front = defaults.right_hip_front;
        if (instance.left_hip_back == null) instance.left_hip_back = defaults.left_hip_back;
        if (instance.right_hip_back == null) instance.right_hip_back = defaults.right_hip_back;

        save(); // write back so new fields appear in the file
    }

    /**
     * Writes whatever instance holds, creating the config directory if needed. Any failure is only
     * logged, so the settings in memory stay as they are.
     */
    public static void save() {
        Path configFile = FabricLoader.getInstance().getConfigDir().resolve("belnero.json");

        try {
            Files.createDirectories(configFile.getParent());
            try (Writer writer = Files.newBufferedWriter(configFile)) {
                GSON.toJson(instance, writer);
            }
        } catch (Exception e) {
            BelneRo.LOGGER.error("Failed to save config", e);
        }
    }

    /**
     * A null variant would make this switch throw, and load prevents that by backfilling it.
     */
    public SlotPosition getPosition() {
        return switch (position_variant) {
            case "right_hip_front" -> right_hip_front;
            case "left_hip_back" -> left_hip_back;
            case "right_hip_back" -> right_hip_back;
            default -> left_hip_front;
        };
    }
}
