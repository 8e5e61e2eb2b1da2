// Stand-in for Minecraft's Screen: drawing prints its title, texts and widget messages.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793 = new class_327();
    protected int field_22789;
    protected int field_22790;
    public final List<class_339> children = new ArrayList<>();

    public class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public void print() {
        System.out.println("screen " + field_22785);
        method_25394(new class_332(), 0, 0, 0);
    }

    /**
     * Prints widget messages instead of drawing; every argument goes unused.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 widget : children) {
            System.out.println("  [" + widget.method_25369() + "]");
        }
    }

    /**
     * Empty, so no background is drawn as the game would.
     */
    public void method_25420(class_332 context) {
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
