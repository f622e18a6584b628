/*
 * Receives the result of an interstitial ad load for the video player and reports each outcome as
 * a YandexMetrica event. On success the ad is kept in the static VideoPlayActivity.interstitialAd
 * field and given an ErrorInterstitialContentCallback built from this callback. On failure that
 * static field is cleared, so no earlier ad stays in it.
 */
package app.ui.listeners;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;
import com.yandex.metrica.YandexMetrica;


public class ErrorInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final VideoPlayActivity activity;

    public ErrorInterstitialLoadCallback(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        YandexMetrica.reportEvent("VideoPlayActivity_InterError_Ads_onAdLoaded");
        VideoPlayActivity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(
                new ErrorInterstitialContentCallback(ErrorInterstitialLoadCallback.this)
        );
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        VideoPlayActivity.interstitialAd = null;
        // The event name ends with the numeric error code; for example, code 3 gives
        // VideoPlayActivity_InterError_Ads_onAdFailed_3.
        YandexMetrica.reportEvent(
                new StringBuilder("VideoPlayActivity_InterError_Ads_onAdFailed_")
                        .append(loadAdError.getCode())
                        .toString()
        );
    }
}
