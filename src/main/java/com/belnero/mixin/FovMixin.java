/*
 * Replaces the Float result of class_742.method_3118 with SpyglassHandler's zoom level, but only
 * while the spyglass is in use and the setting read through class_310's static instance reports
 * true; otherwise the original value is kept.
 */
package com.belnero.mixin;

import com.belnero.client.SpyglassHandler;

import net.minecraft.class_310;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_742.class)
public class FovMixin {

    /**
     * Injecting at RETURN lets the original value be computed first, and cancellable must be true
     * for setReturnValue to work.
     */
    @Inject(method = "method_3118", at = @At("RETURN"), cancellable = true)
    private void belnero$modifyFov(CallbackInfoReturnable<Float> cir) {
        if (SpyglassHandler.isSpyglassInUse()) {
            if (class_310.method_1551().field_1690.method_31044().method_31034()) {
                cir.setReturnValue(SpyglassHandler.getZoomLevel());
            }
        }
    }
}
