// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be built here: a plain
// ad service that never has an ad. Every load answers "no fill" (LoadAdError code 3) through the
// failure callback on the main thread, so the app goes on as it does when no ad is available.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
