// Stand-in for the Trinkets API's TrinketComponent: the slots that data/trinkets/entities/<mod id>.json enables for players.
package dev.emi.trinkets.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3545;

public class TrinketComponent {
    private final Map<String, class_1799> slots = new LinkedHashMap<>();

    TrinketComponent() {
        for (JsonObject mod : FabricLoader.getInstance().mods) {
            for (JsonObject data : FabricLoader.readAll("data/trinkets/entities/" + mod.get("id").getAsString() + ".json")) {
                if (data.getAsJsonArray("entities").contains(new JsonPrimitive("player"))) {
                    data.getAsJsonArray("slots").forEach(slot -> slots.put(slot.getAsString(), null));
                }
            }
        }
    }

    public List<class_3545<SlotReference, class_1799>> getAllEquipped() {
        List<class_3545<SlotReference, class_1799>> equipped = new ArrayList<>();
        slots.forEach((slot, stack) -> {
            if (stack != null) equipped.add(new class_3545<>(new SlotReference(slot), stack));
        });
        return equipped;
    }

    // The first free slot whose item tag lists the item takes it
    public String equip(class_1799 stack) {
        // Tag values are compared as literal ids, so a #tag entry is not followed as the game's
        // tags would.
        JsonPrimitive id = new JsonPrimitive(stack.method_7909().toString());
        for (String slot : slots.keySet()) {
            if (slots.get(slot) == null && FabricLoader.readAll("data/trinkets/tags/items/" + slot + ".json").stream()
                    .anyMatch(tag -> tag.getAsJsonArray("values").contains(id))) {
                slots.put(slot, stack);
                return slot;
            }
        }
        return null;
    }

    /**
     * Not in the real component, whose stacks sit in slot inventories.
     */
    public String unequip(class_1792 item) {
        for (String slot : slots.keySet()) {
            if (slots.get(slot) != null && slots.get(slot).method_31574(item)) {
                slots.put(slot, null);
                return slot;
            }
        }
        return null;
    }
}
