/*
 * Reacts to the full-screen events of the fallback interstitial that is loaded after the main one
 * fails. Showing sets the shared AppOpenManagerNew.isShowing flag. Dismissal clears that flag and
 * finishes the player activity. A failure to show finishes the activity and clears the static
 * errorInterstitialAd reference. Each event is reported to YandexMetrica.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;
import com.velsarix.HDvideoplayer.audioplayer.Ads.AppOpenManagerNew;
import com.yandex.metrica.YandexMetrica;

public class ErrorInterstitialContentCallback extends FullScreenContentCallback {
    /**
     * The load callback that created this one; its activity is the one finished on dismissal or
     * failure.
     */
    public final ErrorInterstitialLoadCallback owner;

    public ErrorInterstitialContentCallback(ErrorInterstitialLoadCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent(){
        AppOpenManagerNew.isShowing=false;
        owner.activity.finish();
        YandexMetrica.reportEvent("VideoPlayActivity_InterError_Ads_onAdDismissed");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        owner.activity.finish();
        VideoPlayActivity.errorInterstitialAd = null;
        YandexMetrica.reportEvent("VideoPlayActivity_InterError_Ads_onAdFailedToShow");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManagerNew.isShowing=true;
        YandexMetrica.reportEvent("VideoPlayActivity_InterError_Ads_onAdShowed");
    }
}
