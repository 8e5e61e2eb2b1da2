/*
 * Client entry point that sets up the key binding and tick hook through SpyglassHandler.register,
 * then attaches SpyglassTrinketRenderer as the Trinkets renderer for the item
 * class_1802.field_27070.
 */
package com.belnero;

import com.belnero.client.SpyglassHandler;
import com.belnero.client.SpyglassTrinketRenderer;

import dev.emi.trinkets.api.client.TrinketRendererRegistry;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_1802;

public class BelneRoClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        SpyglassHandler.register();
        TrinketRendererRegistry.registerRenderer(class_1802.field_27070, new SpyglassTrinketRenderer());
    }
}
