// Stand-in for Minecraft's ItemRenderer: prints each item drawn and where the matrix puts it.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_918 {
    /**
     * Prints instead of drawing, ignoring vertex consumers, world, light, overlay and seed, which
     * Minecraft's renderer uses.
     */
    public void method_23177(class_1309 entity, class_1799 stack, class_811 mode, boolean leftHanded,
                             class_4587 matrices, class_4597 vertexConsumers, class_1937 world,
                             int light, int overlay, int seed) {
        Matrix4f matrix = matrices.peek();
        Vector3f at = matrix.getTranslation(new Vector3f());
        Vector3f angles = new Matrix4f(matrix).normalize3x3().getEulerAnglesZYX(new Vector3f()).mul((float) (180 / Math.PI));
        System.out.printf("item %s %s at %.3f %.3f %.3f angles %.1f %.1f %.1f scale %.2f, using spyglass: %b%n",
                stack.method_7909(), mode, at.x, at.y, at.z, angles.x, angles.y, angles.z,
                matrix.getScale(new Vector3f()).x, entity instanceof class_1657 player && player.method_31550());
    }
}
