/*
 * Reacts to the full-screen events of the main interstitial on the player screen. Showing sets
 * AppOpenManagerNew.isShowing. Dismissal clears that flag and finishes the activity. A failure to
 * show also finishes the activity. All three paths clear the static
 * VideoPlayActivity.interstitialAd and report to YandexMetrica.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;
import com.velsarix.HDvideoplayer.audioplayer.Ads.AppOpenManagerNew;
import com.yandex.metrica.YandexMetrica;

public class InterstitialContentCallback extends FullScreenContentCallback {
    /**
     * The load callback that installed this one; its activity is finished on dismissal or on a
     * failure to show.
     */
    public final InterstitialLoadCallback owner;

    public InterstitialContentCallback(InterstitialLoadCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent(){
        AppOpenManagerNew.isShowing=false;
        YandexMetrica.reportEvent("VideoPlayActivity_Inter_Ads_onAdDismissed");
        owner.activity.finish();
        VideoPlayActivity.interstitialAd=null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        owner.activity.finish();
        VideoPlayActivity.interstitialAd = null;
        YandexMetrica.reportEvent("VideoPlayActivity_Inter_Ads_onAdFailedToShow");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        AppOpenManagerNew.isShowing=true;
        VideoPlayActivity.interstitialAd = null;
        YandexMetrica.reportEvent("VideoPlayActivity_Inter_Ads_onAdShowed");
    }
}
