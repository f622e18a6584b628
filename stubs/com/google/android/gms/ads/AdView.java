// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be built here: a plain
// ad service that never has an ad. Every load answers "no fill" (LoadAdError code 3) through the
// failure callback on the main thread, so the app goes on as it does when no ad is available.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) { super(context); }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdRequest adRequest) { LoadAdError.postNoFill(null, adListener); }
}
