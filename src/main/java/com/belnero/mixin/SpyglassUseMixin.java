/*
 * Makes class_1657.method_31550 return true in two cases: for every class_1657 when
 * SpyglassHandler forces the spyglass model, and, while the handler is active, only for the
 * instance held in class_310's field_1724.
 */
package com.belnero.mixin;

import com.belnero.client.SpyglassHandler;

import net.minecraft.class_1657;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public class SpyglassUseMixin {

    @Inject(method = "method_31550", at = @At("RETURN"), cancellable = true)
    private void belnero$overrideSpyglass(CallbackInfoReturnable<Boolean> cir) {
        if (SpyglassHandler.isForceSpyglassModel()) {
            cir.setReturnValue(true);
            return;
        }
        if (SpyglassHandler.isActive()) {
            // The cast through Object lets the mixin class refer to the target instance it is
            // merged into, so it can be compared by identity.
            class_1657 self = (class_1657)(Object)this;
            if (self == class_310.method_1551().field_1724) {
                cir.setReturnValue(true);
            }
        }
    }
}
