package app.ads.loader;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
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
        PlayerSplashActivity.adShown = true;
        PlayerSplashActivity.attemptCount ++;
        AppOpenManagerNew.isShowing = true;
        YandexMetrica.reportEvent("G_inter_Showed");
        YandexMetrica.reportEvent("G_inter_Total_show");
        YandexMetrica.reportEvent("G_inter_show" + loadCallback.placement);
        String TAG = InterstitialAds.logTag;
        int von = PlayerSplashActivity.attemptCount;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        final String TAG = InterstitialAds.logTag;
        String message = "ad failed to show." + adError;
        YandexMetrica.reportEvent("G_inter_onAdFailedToShow");
        loadCallback.dialog.dismiss();
        if (loadCallback.requestCode == 0) {
            loadCallback.activity.startActivity(loadCallback.intent);
        } else {
            loadCallback.activity.startActivityForResult(loadCallback.intent, loadCallback.requestCode);
        }
        InterstitialAds.interstitialAd = null;
        InterstitialAd interstitialAd = InterstitialAds.interstitialAd;
    }
    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenManagerNew.isShowing = false;
        final String TAG = InterstitialAds.logTag;
        YandexMetrica.reportEvent("G_inter_closed");
        loadCallback.dialog.dismiss();
        if (loadCallback.requestCode == 0) {
            loadCallback.activity.startActivity(loadCallback.intent);
        } else {
            loadCallback.activity.startActivityForResult(loadCallback.intent, loadCallback.requestCode);
        }
        InterstitialAds.cooldownActive = true;
        new CooldownTimer(PlayerSplashActivity.splashDelay, 1000L).start();
        InterstitialAds.interstitialAd = null;
    }
}
