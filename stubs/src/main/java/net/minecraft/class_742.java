// Stand-in for Minecraft's AbstractClientPlayerEntity.
package net.minecraft;

public class class_742 extends class_1657 {
    // The stand-in's own FOV multiplier
    public float method_3118() {
        return 1.0f;
    }
}
