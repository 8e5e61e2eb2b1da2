// Stand-in for Minecraft's SoundEvents.
package net.minecraft;

public class class_3417 {
    /**
     * Unregistered, unlike Minecraft's SoundEvents.
     */
    public static final class_3414 field_26972 = new class_3414("minecraft:item.spyglass.use");
    public static final class_3414 field_26973 = new class_3414("minecraft:item.spyglass.stop_using");
}
