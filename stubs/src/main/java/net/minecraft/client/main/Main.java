// Stand-in for Minecraft's client main: one client, one local player, commands typed one a line.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.emi.trinkets.api.TrinketComponent;
import dev.emi.trinkets.api.TrinketsApi;
import dev.emi.trinkets.api.client.TrinketRendererRegistry;

import java.io.*;
import java.util.*;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

public class Main {
    private static final String USAGE = "commands: equip, unequip, press|release <key>, tick [n], scroll <n>, fov, view"
            + " first|back|front, scope|sneak on|off, render <angle> <distance>, open <title>, config, click <text>, esc";

    /**
     * Unlike Minecraft's client entry point, which starts the game window, this reads text
     * commands from standard input, one per line, and drives the client objects directly.
     */
    public static void main(String[] args) throws IOException {
        class_310 client = new class_310();
        class_746 player = client.field_1724;
        TrinketComponent trinkets = TrinketsApi.getTrinketComponent(player).orElseThrow();
        Map<String, String> lang = new HashMap<>();
        for (var mod : FabricLoader.getInstance().mods) {
            FabricLoader.readAll("assets/" + mod.get("id").getAsString() + "/lang/en_us.json")
                    .forEach(file -> file.entrySet().forEach(entry -> lang.put(entry.getKey(), entry.getValue().getAsString())));
        }
        for (class_304 key : KeyBindingHelper.KEYS) {
            System.out.println("key " + lang.getOrDefault(key.name, key.name) + " [" + (char) key.code + "] in "
                    + lang.getOrDefault(key.category, key.category));
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 2);
            String arg = words.length > 1 ? words[1] : "";
            class_437 screen = client.field_1755;
            try {
                switch (words[0]) {
                    case "equip" -> {
                        String slot = trinkets.equip(new class_1799(class_1802.field_27070));
                        System.out.println(slot != null ? "equipped in " + slot : "no trinket slot takes " + class_1802.field_27070);
                    }
                    case "unequip" -> {
                        String slot = trinkets.unequip(class_1802.field_27070);
                        System.out.println(slot != null ? "unequipped from " + slot : "nothing to unequip");
                    }
                    case "press", "release" -> {
                        for (class_304 key : KeyBindingHelper.KEYS) {
                            if (key.code != Character.toUpperCase(arg.charAt(0))) continue;
                            key.pressed = words[0].equals("press");
                            if (key.pressed) key.timesPressed++;
                        }
                    }
                    case "tick" -> {
                        for (int i = arg.isEmpty() ? 1 : Integer.parseInt(arg); i > 0; i--) {
                            player.field_6012++;
                            // Only the registered end-tick handlers run here, whereas Minecraft's
                            // client also ticks its world, player and screen before this event
                            // fires.
                            ClientTickEvents.END_CLIENT_TICK.handlers.forEach(handler -> handler.onEndTick(client));
                        }
                    }
                    case "scroll" -> client.field_1729.method_1598(0L, 0.0, Double.parseDouble(arg));
                    case "fov" -> System.out.printf("fov %.4f, using spyglass: %b%n", player.method_3118(), player.method_31550());
                    case "view" -> client.field_1690.perspective = class_5498.values()[List.of("first", "back", "front").indexOf(arg)];
                    case "scope" -> {
                        player.scoping = on(arg);
                        player.method_5783(player.scoping ? class_3417.field_26972 : class_3417.field_26973, 1.0f, 1.0f);
                    }
                    case "sneak" -> player.sneaking = on(arg);
                    case "render" -> {
                        String[] limbs = arg.split(" ");
                        float limbAngle = Float.parseFloat(limbs[0]);
                        float limbDistance = Float.parseFloat(limbs[1]);
                        // As Trinkets' feature renderer, with the player's model.
                        trinkets.getAllEquipped().forEach(pair -> TrinketRendererRegistry.getRenderer(pair.method_15441().method_7909())
                                .ifPresent(renderer -> renderer.render(pair.method_15441(), pair.method_15442(), new class_591<>(), new class_4587(),
                                        null, 0xF000F0, player, limbAngle, limbDistance, 0f, 0f, 0f, 0f)));
                    }
                    case "open" -> client.method_1507(new class_437(class_2561.method_43470(arg)));
                    // As Mod Menu, over the current screen.
                    case "config" -> FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)
                            .forEach(api -> client.method_1507(api.getModConfigScreenFactory().create(screen)));
                    case "click" -> {
                        Optional.ofNullable(screen).orElseThrow().children.stream()
                                .filter(child -> child.method_25369().toString().startsWith(arg)).findFirst().orElseThrow().method_25306();
                        if (client.field_1755 == screen) screen.print();
                    }
                    case "esc" -> Optional.ofNullable(screen).orElseThrow().method_25419();
                    default -> System.out.println(USAGE);
                }
            } catch (IllegalArgumentException | IndexOutOfBoundsException | NoSuchElementException e) {
                System.out.println(USAGE);
            }
        }
    }

    private static boolean on(String arg) {
        if (!arg.matches("on|off")) throw new IllegalArgumentException(arg);
        return arg.equals("on");
    }
}
