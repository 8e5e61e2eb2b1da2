// Stand-in for Minecraft's CyclingButtonWidget, also its own builder: a press moves to the next value.
package net.minecraft;

import java.util.List;
import java.util.function.Function;

public class class_5676<T> extends class_339 {
    private final Function<T, class_2561> valueToText;
    private List<T> values;
    private T value;
    private class_2561 optionText;
    private class_5679<T> callback;

    private class_5676(Function<T, class_2561> valueToText) {
        super(null);
        this.valueToText = valueToText;
    }

    public static <T> class_5676<T> method_32606(Function<T, class_2561> valueToText) {
        return new class_5676<>(valueToText);
    }

    public class_5676<T> method_32620(List<T> values) {
        this.values = values;
        return this;
    }

    public class_5676<T> method_32619(T value) {
        this.value = value;
        return this;
    }

    /**
     * Position and size are ignored here, unlike Minecraft, whose build places and sizes the
     * button it returns.
     */
    public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 optionText, class_5679<T> callback) {
        this.optionText = optionText;
        this.callback = callback;
        return this;
    }

    @Override
    public class_2561 method_25369() {
        return class_2561.method_43470(optionText + ": " + valueToText.apply(value));
    }

    @Override
    public void method_25306() {
        value = values.get((values.indexOf(value) + 1) % values.size());
        callback.onValueChange(this, value);
    }

    public interface class_5679<T> {
        void onValueChange(class_5676<T> button, T value);
    }
}
