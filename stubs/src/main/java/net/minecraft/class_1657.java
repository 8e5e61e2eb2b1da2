// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

public class class_1657 extends class_1309 {
    // Using a spyglass from the hand
    public boolean scoping;

    public boolean method_31550() {
        return scoping;
    }
}
