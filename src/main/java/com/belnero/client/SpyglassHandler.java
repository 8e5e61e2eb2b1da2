/*
 * Client state for looking through a worn spyglass by holding a key. A per-tick callback sets
 * active when the key is held with the item in any trinket slot, no screen is open and the
 * perspective option matches, and it clears active when the key, the item or the screen condition
 * fails, playing a sound at each change. zoomLevel is shared: it is reset on each start, changed
 * by onScroll and read by other client code. The renderer sets forceSpyglassModel around its item
 * draw.
 */
package com.belnero.client;

import com.belnero.SpyglassConfig;

import dev.emi.trinkets.api.TrinketsApi;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3675;
import net.minecraft.class_5498;

import org.lwjgl.glfw.GLFW;

public class SpyglassHandler {

    private static class_304 useKey;
    private static boolean active = false;
    /**
     * This holds the previous tick's vanilla scoping state, so zoom resets only on the first tick
     * of a new vanilla scope.
     */
    private static boolean wasVanillaScoping = false;
    private static boolean forceSpyglassModel = false;
    private static float zoomLevel;

    public static void register() {
        SpyglassConfig config = SpyglassConfig.get();
        zoomLevel = config.default_zoom;

        useKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.belnero.use",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_V,
                "category.belnero"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(SpyglassHandler::tick);
    }

    private static void tick(class_310 client) {
        if (client.field_1724 == null) {
            active = false;
            return;
        }

        boolean keyDown = useKey.method_1434();

        // Because this branch needs !active, holding the key keeps the zoom on without restarting
        // it. The perspective is checked only here at the start, so changing it during use does
        // not stop the zoom.
        if (keyDown && !active && hasSpyglassEquipped(client.field_1724) && client.field_1690.method_31044() == class_5498.field_26664 && client.field_1755 == null) {
            active = true;
            zoomLevel = SpyglassConfig.get().default_zoom;
            client.field_1724.method_5783(class_3417.field_26972, 1.0f, 1.0f);
        } else if (active && (!keyDown || !hasSpyglassEquipped(client.field_1724) || client.field_1755 != null)) {
            active = false;
            client.field_1724.method_5783(class_3417.field_26973, 1.0f, 1.0f);
        }

        // Vanilla scoping counts only while this mod's zoom is off. Its start also resets
        // zoomLevel, so scroll zoom begins at default_zoom either way.
        boolean vanillaScoping = !active && client.field_1724.method_31550();
        if (vanillaScoping && !wasVanillaScoping) {
            zoomLevel = SpyglassConfig.get().default_zoom;
        }
        wasVanillaScoping = vanillaScoping;

        // Drains queued presses, since tick reads only whether the key is held.
        while (useKey.method_1436()) {}
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean isForceSpyglassModel() {
        return forceSpyglassModel;
    }

    public static void setForceSpyglassModel(boolean force) {
        forceSpyglassModel = force;
    }

    public static boolean isSpyglassInUse() {
        if (active) return true;
        class_310 client = class_310.method_1551();
        return client.field_1724 != null && client.field_1724.method_31550();
    }

    public static float getZoomLevel() {
        return zoomLevel;
    }

    /**
     * With zoomLevel 0.1 and sensitivity 0.1 the step is 0.01, so vertical 1 gives 0.09 and
     * vertical -1 gives 0.11. Scrolling up lowers the value.
     */
    public static void onScroll(double vertical) {
        SpyglassConfig config = SpyglassConfig.get();
        // Proportional: each scroll step is a fixed percentage of current zoom,
        // so fine zoom at high magnification and fast zoom at low magnification.
        float step = zoomLevel * config.zoom_sensitivity;
        float oldZoom = zoomLevel;
        zoomLevel = Math.max(config.min_zoom, Math.min(config.max_zoom,
                zoomLevel - (float) vertical * step));
        // There is no sound when the clamp leaves zoom unchanged at a limit. For the pitch, zoom
        // 0.1 gives 1 + 0.81 = 1.81.
        if (zoomLevel != oldZoom) {
            class_310 client = class_310.method_1551();
            if (client.field_1724 != null) {
                // Pitch rises as the zoom level narrows.
                float pitch = 1.0f + (1.0f - zoomLevel) * (1.0f - zoomLevel);
                client.field_1724.method_5783(class_3417.field_26973, 1.0f, pitch);
            }
        }
    }

    /**
     * Scans every equipped trinket in all slots, and returns false when the player has no trinket
     * component.
     */
    public static boolean hasSpyglassEquipped(class_1657 player) {
        var component = TrinketsApi.getTrinketComponent(player);
        if (component.isEmpty()) return false;
        var equipped = component.get().getAllEquipped();
        for (var pair : equipped) {
            if (pair.method_15441().method_31574(class_1802.field_27070)) {
                return true;
            }
        }
        return false;
    }
}
