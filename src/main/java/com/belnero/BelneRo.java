/*
 * Entry point that loads the JSON config first, then registers a SpyglassTrinket with the Trinkets
 * API for the item class_1802.field_27070, and logs one line when done.
 */
package com.belnero;

import com.belnero.trinket.SpyglassTrinket;

import dev.emi.trinkets.api.TrinketsApi;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1802;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BelneRo implements ModInitializer {
    public static final String MOD_ID = "belnero";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        SpyglassConfig.load();
        TrinketsApi.registerTrinket(class_1802.field_27070, new SpyglassTrinket());
        LOGGER.info("Wearable Spyglass loaded!");
    }
}
