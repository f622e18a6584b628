// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be built here: a plain
// ad service that never has an ad. Every load answers "no fill" (LoadAdError code 3) through the
// failure callback on the main thread, so the app goes on as it does when no ad is available.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View iconView;
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public View getIconView() { return iconView; }

    public void setIconView(View view) { this.iconView = view; }

    public View getHeadlineView() { return headlineView; }

    public void setHeadlineView(View view) { this.headlineView = view; }

    public View getBodyView() { return bodyView; }

    public void setBodyView(View view) { this.bodyView = view; }

    public View getCallToActionView() { return callToActionView; }

    public void setCallToActionView(View view) { this.callToActionView = view; }

    public void setMediaView(MediaView view) { this.mediaView = view; }

    public void setNativeAd(NativeAd ad) { this.nativeAd = ad; }
}
