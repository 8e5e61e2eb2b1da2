// Stand-in for Minecraft's ModelPart.
package net.minecraft;

public class class_630 {
    // The stand-in's parts rest unturned at the origin
    public void method_22703(class_4587 matrices) {
    }
}
