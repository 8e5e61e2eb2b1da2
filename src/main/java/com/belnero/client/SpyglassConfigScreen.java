/*
 * Provides a small settings screen with a cycling Position button and a Done button. The cycling
 * button writes position_variant straight into the shared SpyglassConfig instance on each click.
 * Nothing reaches disk until method_25419 saves and reopens the parent screen, and the Done button
 * calls that method too.
 */
package com.belnero.client;

import com.belnero.SpyglassConfig;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;

public class SpyglassConfigScreen extends class_437 {
    private final class_437 parent;

    public SpyglassConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Wearable Spyglass Config"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // The widgets are rebuilt from the live config each time method_25426 runs, so the button
        // starts on the stored variant.
        SpyglassConfig config = SpyglassConfig.get();

        int centerX = this.field_22789 / 2;
        int startY = this.field_22790 / 4;

        // The labels come from formatName, so left_hip_back shows as Left Hip Back.
        this.method_37063(
                class_5676.<String>method_32606(value -> class_2561.method_43470(formatName(value)))
                        .method_32620(List.of("left_hip_front", "right_hip_front", "left_hip_back", "right_hip_back"))
                        .method_32619(config.position_variant)
                        .method_32617(centerX - 100, startY, 200, 20, class_2561.method_43470("Position"), (btn, value) -> {
                            config.position_variant = value;
                        })
        );

        this.method_37063(
                class_4185.method_46430(class_2561.method_43470("Done"), b -> this.method_25419())
                        .method_46434(centerX - 100, startY + 50, 200, 20)
                        .method_46431()
        );
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        // The title sits at y 20, and a grey hint sits 35 below startY, between the Position
        // button at startY and Done at startY + 50.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF);
        context.method_27534(
                this.field_22793,
                class_2561.method_43470("Edit config/belnero.json for zoom & position tuning"),
                this.field_22789 / 2,
                this.field_22790 / 4 + 35,
                0x888888
        );
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        SpyglassConfig.save();
        this.field_22787.method_1507(this.parent);
    }

    /**
     * Splits on underscores and capitalises each part, so right_hip_front gives Right Hip Front.
     * Each part must be non-empty, since charAt(0) runs on every part.
     */
    private static String formatName(String variant) {
        String[] parts = variant.split("_");
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (sb.length() > 0) sb.append(" ");
            sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return sb.toString();
    }
}
