// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be built here: a plain
// ad service that never has an ad. Every load answers "no fill" (LoadAdError code 3) through the
// failure callback on the main thread, so the app goes on as it does when no ad is available.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final AdListener adListener;

    AdLoader(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdRequest adRequest) { LoadAdError.postNoFill(null, adListener); }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { return this; }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() { return new AdLoader(adListener); }
    }
}
