/*
 * Handles loading of the main player interstitial. On success the ad is stored in the static
 * VideoPlayActivity.interstitialAd and given an InterstitialContentCallback. On failure the
 * reference is cleared and the error code is reported. At most once per activity, a fallback ad is
 * then requested through ErrorInterstitialLoadCallback, provided the splash start level does not
 * exceed the interstitial limit.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerSplashActivity;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;
import com.yandex.metrica.YandexMetrica;

import app.player.shared.base.settings.AppSettings;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final VideoPlayActivity activity;

    public InterstitialLoadCallback(VideoPlayActivity a) {
        super();
        this.activity = a;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        VideoPlayActivity.interstitialAd = null;
        YandexMetrica.reportEvent(new StringBuilder("VideoPlayActivity_Inter_Ads_onAdFailed__").append(loadAdError.getCode()).toString());
        VideoPlayActivity videoPlayActivity = this.activity;
        // errorAdRequested is set before the level check, so later failures never request the
        // fallback even when the limit blocked it; startLevel 3 with limit 2 skips it for good.
        if (!videoPlayActivity.errorAdRequested) {
            videoPlayActivity.errorAdRequested = true;
            if (PlayerSplashActivity.startLevel <= PlayerSplashActivity.playerInterstitialLimit) {
                YandexMetrica.reportEvent("VideoPlayActivity_InterError_Ads_Init");
                InterstitialAd.load(videoPlayActivity, AppSettings.interstitialErrorUnitId, new AdRequest.Builder().build(), new ErrorInterstitialLoadCallback(videoPlayActivity));
            }
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        YandexMetrica.reportEvent("VideoPlayActivity_Inter_Ads_onAdLoaded");
        VideoPlayActivity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
    }
}
