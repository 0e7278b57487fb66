// Stand-in for the Google Mobile Ads client (com.google.android.gms.ads): an ad service is not rebuilt here.
package com.google.android.gms.ads;

/** An ad's size in dp; a width of -1 means the full width. */
public final class AdSize {
    /**
     * The height is fixed at 50 here. The real smart banner's height follows the screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
