/*
 * Finishes an interstitial request once the ad takes the screen, and each outcome dismisses the
 * loading dialog held by the load callback. Both a failure to show and a dismissal open the
 * pending intent and drop the static ad reference. Only a successful show counts toward the
 * session cap, and only a dismissal starts the cooldown.
 */
package app.ads.loader;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerSplashActivity;
import com.velsarix.HDvideoplayer.audioplayer.Ads.AppOpenManagerNew;
import com.yandex.metrica.YandexMetrica;

public class InterstitialFullScreenCallback extends FullScreenContentCallback {

    public final InterstitialAds.InterstialAdLoadCallback loadCallback;

    public InterstitialFullScreenCallback(InterstitialAds.InterstialAdLoadCallback loadCallback){
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        loadCallback.dialog.dismiss();
        // Marks that an interstitial has shown, so later requests go through the gap check, and
        // counts it toward maxInterstitials.
        PlayerSplashActivity.adShown = true;
        PlayerSplashActivity.interstitialsShown ++;
        // This is the same static flag that AppOpenCallback sets; it stays true until dismissal
        // clears it.
        AppOpenManagerNew.isShowing = true;
        YandexMetrica.reportEvent("G_inter_Showed");
        YandexMetrica.reportEvent("G_inter_Total_show");
        YandexMetrica.reportEvent("G_inter_show" + loadCallback.placement);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        YandexMetrica.reportEvent("G_inter_onAdFailedToShow");
        loadCallback.dialog.dismiss();
        if (loadCallback.requestCode == 0) {
            loadCallback.activity.startActivity(loadCallback.intent);
        } else {
            loadCallback.activity.startActivityForResult(loadCallback.intent, loadCallback.requestCode);
        }
        InterstitialAds.interstitialAd = null;
    }
    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenManagerNew.isShowing = false;
        YandexMetrica.reportEvent("G_inter_closed");
        loadCallback.dialog.dismiss();
        if (loadCallback.requestCode == 0) {
            loadCallback.activity.startActivity(loadCallback.intent);
        } else {
            loadCallback.activity.startActivityForResult(loadCallback.intent, loadCallback.requestCode);
        }
        // The cooldown lasts interstitialCooldown milliseconds, and CooldownTimer clears the flag
        // when it ends.
        InterstitialAds.cooldownActive = true;
        new CooldownTimer(PlayerSplashActivity.interstitialCooldown, 1000L).start();
        InterstitialAds.interstitialAd = null;
    }
}
