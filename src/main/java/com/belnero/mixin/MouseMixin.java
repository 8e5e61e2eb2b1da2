/*
 * Runs at the head of the mouse's scroll handler: while SpyglassHandler reports the spyglass in
 * use, the vertical wheel amount goes to its zoom and the handler is cancelled; otherwise
 * scrolling runs unchanged.
 */
package com.belnero.mixin;

import com.belnero.client.SpyglassHandler;

import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class MouseMixin {

    /**
     * Cancelling keeps the hotbar, and so a spyglass used from the hand, in place.
     */
    @Inject(method = "method_1598", at = @At("HEAD"), cancellable = true)
    private void belnero$zoomOnScroll(long window, double horizontal, double vertical, CallbackInfo ci) {
        if (SpyglassHandler.isSpyglassInUse()) {
            SpyglassHandler.onScroll(vertical);
            ci.cancel();
        }
    }
}
