// Stand-in for the Trinkets API's TrinketsApi: one component a player.
package dev.emi.trinkets.api;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;

public class TrinketsApi {
    private static final Map<class_1309, TrinketComponent> COMPONENTS = new HashMap<>();

    /**
     * Prints and drops the trinket, which the real API stores for the item.
     */
    public static void registerTrinket(class_1792 item, Trinket trinket) {
        System.out.println("trinket registered: " + item);
    }

    public static Optional<TrinketComponent> getTrinketComponent(class_1309 entity) {
        if (!(entity instanceof class_1657)) return Optional.empty();
        return Optional.of(COMPONENTS.computeIfAbsent(entity, e -> new TrinketComponent()));
    }
}
