// Stand-in for Minecraft's MinecraftClient: one local player, its options, mouse and screen.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public final class_746 field_1724 = new class_746();
    public final class_315 field_1690 = new class_315();
    public final class_312 field_1729 = new class_312();
    public class_437 field_1755;
    private final class_918 itemRenderer = new class_918();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_918 method_1480() {
        return itemRenderer;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen == null) {
            System.out.println("screen closed");
        } else {
            // A fixed 427 by 240 replaces the scaled window size the game passes.
            screen.method_25423(this, 427, 240);
            screen.print();
        }
    }
}
