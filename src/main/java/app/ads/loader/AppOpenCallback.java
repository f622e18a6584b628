/*
 * Reacts to an app-open ad's full-screen events for AppOpenManagerNew. Showing reports an event
 * and sets the static isShowing flag, which InterstitialFullScreenCallback also writes. Dismissal
 * clears the static cached ad and that flag, then asks the given manager to load the next ad. A
 * failure to show changes nothing.
 */
package app.ads.loader;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velsarix.HDvideoplayer.audioplayer.Ads.AppOpenManagerNew;
import com.yandex.metrica.YandexMetrica;

public class AppOpenCallback extends FullScreenContentCallback {
    public final AppOpenManagerNew manager;
    public AppOpenCallback(AppOpenManagerNew manager) {
        this.manager = manager;
    }
    @Override
    public void onAdShowedFullScreenContent() {
        YandexMetrica.reportEvent("Open_Ads_onAdShowed");
        AppOpenManagerNew.isShowing = true;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenManagerNew.appOpenAd = null;
        AppOpenManagerNew.isShowing = false;
        manager.loadAd();
        YandexMetrica.reportEvent("Open_Ads_onAdDismissed");
    }
}
