// Stand-in for Minecraft's ClickableWidget.
package net.minecraft;

public abstract class class_339 {
    /**
     * Final here; the game's widgets can change their message.
     */
    private final class_2561 message;

    protected class_339(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    public abstract void method_25306();
}
