/*
 * Turns an HslColor into a packed int color through ColorUtils.hslToColor, which takes the hue,
 * saturation and lightness in a three-slot float array. toPixel fixes saturation and lightness at
 * channel defaults, while convertInto uses the color's own values and then applies its alpha. Each
 * method has its own instance array, and every call overwrites it, so it holds only the latest
 * inputs. A null color throws NullPointerException.
 */
package app.color;

import app.error.ErrorReporter;
import app.model.Color;
import app.model.HslColor;
import exportConfigHolder.ColorUtils;
import java.util.Objects;

public final class HslSpace implements ColorSpace {
    public  final float[] firstChannels  = new float[3];
    public  final float[] secondChannels = new float[3];
    public  final float[] thirdChannels  = new float[3];

    // Takes only the hue from the color; saturation and lightness come from the channel defaults.
    public final int toPixel(Color color) {
        switch (Objects.requireNonNull(color)) {
            case HslColor hsl -> {
                // Slots are indexed by channel ordinal. Casting to float before dividing avoids
                // integer division, so a default of 50 over a max of 100 gives 0.5f rather than 0.
                secondChannels[HslColor.Channel.H.ordinal()]
                        = hsl.hue();
                secondChannels[HslColor.Channel.S.ordinal()]
                        = (float) HslColor.Channel.S.defaultValue
                        /  HslColor.Channel.S.max;
                secondChannels[HslColor.Channel.L.ordinal()]
                        = (float) HslColor.Channel.L.defaultValue
                        / HslColor.Channel.L.max;
                return ColorUtils.hslToColor(
                        secondChannels
                );
            }
            // For any non-HSL color, control falls through to return 0 once report returns.
            default -> ErrorReporter.report("Unsupported color type supplied");
        }
        return 0;
    }

    public final int convertInto(Color color) {
        switch (Objects.requireNonNull(color)) {
            case HslColor hsl -> {
                // Saturation, lightness and alpha are read from the raw int values by channel
                // ordinal, but hue comes from hue().
                int[] alphaChannel = hsl.values;
                firstChannels[HslColor.Channel.H.ordinal()]
                        = hsl.hue();
                firstChannels[HslColor.Channel.S.ordinal()]
                        = (float) alphaChannel[HslColor.Channel.S.ordinal()]
                        / HslColor.Channel.S.max;
                firstChannels[HslColor.Channel.L.ordinal()]
                        = (float) alphaChannel[HslColor.Channel.L.ordinal()]
                        / HslColor.Channel.L.max;
                // The raw A value goes to withAlpha unscaled, unlike S and L, which are divided by
                // their max.
                return ColorUtils.withAlpha(ColorUtils.hslToColor(
                        firstChannels
                ), alphaChannel[HslColor.Channel.A.ordinal()]);
            }
            default -> ErrorReporter.report("Unsupported color type supplied");
        }
        return 0;
    }
}
