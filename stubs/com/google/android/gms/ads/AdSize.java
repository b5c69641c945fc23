/*
 * Stand-in for com.google.android.gms.ads.AdSize of the Google Mobile Ads SDK: a banner size in dp.
 * The app's code sets the adaptive flag itself.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /** The size that is not a size (0 x 0). */
    public static final AdSize INVALID = new AdSize(0, 0);
    /** The standard banner, 320 x 50. */
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;
    /** Set for an anchored adaptive banner size. */
    public boolean isAnchoredAdaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
