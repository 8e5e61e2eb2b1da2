/*
 * Draws the worn spyglass attached to the contextModel part field_3391, offset and rotated by the
 * configured SlotPosition preset. A static map keyed by entity id holds a PhysicsState for each
 * wearer. Its swing angle is advanced at most once per entity tick and added to the Z tilt. The
 * item is drawn through the client's item renderer while SpyglassHandler's force flag is set, and
 * the matrix stack is pushed and popped around all the transforms.
 */
package com.belnero.client;

import com.belnero.SpyglassConfig;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.client.TrinketRenderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_583;
import net.minecraft.class_591;
import net.minecraft.class_7833;
import net.minecraft.class_811;

public class SpyglassTrinketRenderer implements TrinketRenderer {

    /**
     * The map is keyed by entity id, so each wearer swings on its own.
     */
    private static final Map<Integer, PhysicsState> physicsStates = new HashMap<>();

    private static class PhysicsState {
        float swingAngle = 0f;
        float swingVelocity = 0f;
        /**
         * Starting at -1 makes the first render always take a step.
         */
        int lastTick = -1;
    }

    private static PhysicsState getPhysics(int entityId) {
        return physicsStates.computeIfAbsent(entityId, k -> new PhysicsState());
    }

    @Override
    public void render(class_1799 stack, SlotReference slotReference, class_583<? extends class_1309> contextModel,
                       class_4587 matrices, class_4597 vertexConsumers, int light,
                       class_1309 entity, float limbAngle, float limbDistance, float tickDelta,
                       float animationProgress, float headYaw, float headPitch) {

        // Only class_591 models are handled, and any other model draws nothing.
        if (!(contextModel instanceof class_591<?> playerModel)) return;

        // Skip while the player is looking through a spyglass.
        if (entity instanceof class_1657 player && player.method_31550()) return;

        SpyglassConfig config = SpyglassConfig.get();
        SpyglassConfig.SlotPosition pos = config.getPosition();
        PhysicsState physics = getPhysics(entity.method_5628());

        // This is a damped spring. Walking pushes the angle, 0.06 pulls it back toward 0, and 0.88
        // bleeds off velocity. Starting at rest with full walkForce 0.4, one step gives velocity
        // 0.352 and angle 0.352. It steps once per tick, and freezes while physics is off.
        if (pos.enablePhysics && physics.lastTick != entity.field_6012) {
            physics.lastTick = entity.field_6012;
            // Clamping limbDistance to 0..1 caps the push at 0.4 however fast the entity moves.
            float moveFactor = class_3532.method_15363(limbDistance, 0f, 1f);
            float walkForce = class_3532.method_15374(limbAngle * 0.5f) * moveFactor * 0.4f;
            physics.swingVelocity += walkForce;
            physics.swingVelocity -= physics.swingAngle * 0.06f;
            physics.swingVelocity *= 0.88f;
            physics.swingAngle += physics.swingVelocity;
            // The angle is limited to ±12 because it is added to tiltZ as degrees.
            physics.swingAngle = class_3532.method_15363(physics.swingAngle, -12f, 12f);
        }

        // The push comes before following the model part, so the pop at the end undoes every later
        // transform.
        matrices.method_22903();

        playerModel.field_3391.method_22703(matrices);

        // For presets with negative z, when entity.method_5715() is true, the item shifts 0.12
        // down and 0.06 along z.
        if (entity.method_5715() && pos.z < 0) {
            matrices.method_46416(0f, -0.12f, 0.06f);
        }

        matrices.method_46416(pos.x, pos.y, pos.z);

        // With physics off the stored angle is ignored, but it keeps its last value.
        float totalTiltZ = pos.tiltZ + (pos.enablePhysics ? physics.swingAngle : 0f);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(totalTiltZ));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(pos.tiltX));
        // Flip 180° around X.
        matrices.method_22907(class_7833.field_40714.rotationDegrees(180f));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(pos.rotationY));

        matrices.method_22905(pos.scale, pos.scale, pos.scale);

        // Render the stack with the spyglass model forced for the duration of the call.
        SpyglassHandler.setForceSpyglassModel(true);
        // The finally block clears the flag even if the draw throws, so it never stays set after
        // this call.
        try {
            class_310.method_1551().method_1480().method_23177(
                    entity, stack, class_811.field_4315, false,
                    matrices, vertexConsumers, entity.method_37908(),
                    light, class_4608.field_21444, entity.method_5628());
        } finally {
            SpyglassHandler.setForceSpyglassModel(false);
        }

        matrices.method_22909();
    }
}
