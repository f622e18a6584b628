/*
 * Gates full-screen interstitial ads before opening a target activity, and navigates to the target
 * intent once the ad closes, fails, or is skipped. showInterstitial decides whether an ad is due,
 * using counters kept in PlayerSplashActivity and the cooldownActive flag. loadInterstitial shows
 * a blocking progress dialog and requests the ad. The load callback shows the ad at once and hands
 * navigation to InterstitialFullScreenCallback. A requestCode of 0 means a plain startActivity;
 * any other value uses startActivityForResult with that code.
 */
package app.ads.loader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerSplashActivity;
import com.yandex.metrica.YandexMetrica;

public class InterstitialAds {
    /**
     * Set on load, and cleared on load failure, on show failure and on dismissal.
     */
    public static InterstitialAd interstitialAd;
    /**
     * True from an ad's dismissal until CooldownTimer finishes; while it is set, showInterstitial
     * skips ads after the first.
     */
    public static boolean cooldownActive;

    /**
     * Carries one request's dialog, target intent and placement, so that the full-screen callback
     * can dismiss the dialog and navigate later.
     */
    static class InterstialAdLoadCallback extends InterstitialAdLoadCallback {

        final ProgressDialog dialog;
        final Activity activity;
        final int requestCode;
        final Intent intent;
        final String placement;

        InterstialAdLoadCallback(ProgressDialog dialog,
                                 Activity activity, int requestCode, Intent intent, String placement) {
            this.dialog = dialog;
            this.activity = activity;
            this.requestCode = requestCode;
            this.intent = intent;
            this.placement = placement;
        }

        public void onAdLoaded(InterstitialAd ad) {
            dialog.dismiss();
            YandexMetrica.reportEvent("G_inter_loaded");
            interstitialAd = ad;
            ad.show(activity);
            interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            YandexMetrica.reportEvent("G_inter_onAdFailedToLoad__" + loadAdError.getCode());
            interstitialAd = null;
            dialog.dismiss();

            if (requestCode == 0) {
                activity.startActivity(intent);
            }else {
                activity.startActivityForResult(intent, requestCode);
            }

        }
    }

    public static void loadInterstitial(Activity activity, String interstitialAdId, String placement, Intent intent, int requestCode) {
        // When the shown count equals the cap, navigate straight away with no dialog and no ad
        // request.
        if (PlayerSplashActivity.interstitialsShown == PlayerSplashActivity.maxInterstitials) {
            YandexMetrica.reportEvent("G_inter_return_init");
            if (requestCode == 0) {
                activity.startActivity(intent);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
            return;
        }
        // This indeterminate dialog stays up until a callback dismisses it: on load, on failure,
        // or when the ad shows or closes.
        ProgressDialog dialog = ProgressDialog.show(activity, "Loading..", "Please wait...", true);
        AdRequest adRequest;
        YandexMetrica.reportEvent("G_inter_init");
            adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity, interstitialAdId, adRequest,
                new InterstialAdLoadCallback(
                    dialog, activity, requestCode, intent, placement
            ));
    }

    public static void showInterstitial(Activity activity, String interstitialAdId, String placement, Intent intent, int requestCode) {
        // Until an interstitial has shown, every request loads one with no gap or cooldown check.
        if (!PlayerSplashActivity.adShown) {
            YandexMetrica.reportEvent("G_inter_Total_req");
            YandexMetrica.reportEvent("G_inter_req_" + placement);
            loadInterstitial(activity, interstitialAdId, placement ,intent, requestCode);
        }else {
            PlayerSplashActivity.requestsSinceInterstitial++;
            boolean loadAndShow = false;
            // Example with interstitialGap 2: the first and second requests after an ad navigate
            // directly. The third makes the counter 3, passes the check, resets the counter to 0
            // and loads an ad, provided no cooldown is running and the cap is not reached.
            if (!cooldownActive && PlayerSplashActivity.requestsSinceInterstitial > PlayerSplashActivity.interstitialGap && PlayerSplashActivity.interstitialsShown != PlayerSplashActivity.maxInterstitials) {
                loadAndShow = true;
                PlayerSplashActivity.requestsSinceInterstitial = 0;
                YandexMetrica.reportEvent("ADS__Total_req_");
                YandexMetrica.reportEvent("ADS__req_" + placement);

            }

            if (loadAndShow) {
                loadInterstitial(activity, interstitialAdId, placement, intent, requestCode);

            } else {
                if (requestCode == 0) {
                    activity.startActivity(intent);
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }

            }
        }




    }

}
