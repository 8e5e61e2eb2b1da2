/*
 * Describes a spyglass worn in a Trinkets slot: it has no per-tick behaviour and uses the DEFAULT
 * drop rule, so the Trinkets API's usual drop handling applies to the stack.
 */
package com.belnero.trinket;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.Trinket;
import dev.emi.trinkets.api.TrinketEnums;

import net.minecraft.class_1309;
import net.minecraft.class_1799;

public class SpyglassTrinket implements Trinket {

    @Override
    public void tick(class_1799 stack, SlotReference slot, class_1309 entity) {
        // No ticking needed
    }

    @Override
    public TrinketEnums.DropRule getDropRule(class_1799 stack, SlotReference slot, class_1309 entity) {
        return TrinketEnums.DropRule.DEFAULT;
    }
}
