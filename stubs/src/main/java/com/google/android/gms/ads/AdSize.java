// Stand-in for the ad service's ad size.
package com.google.android.gms.ads;

/**
 * Only BANNER; the library has several.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    private final int width, height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
