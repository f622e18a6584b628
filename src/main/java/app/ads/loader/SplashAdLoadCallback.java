/*
 * Handles the result of the splash app-open ad request through static state on SplashOpenAds. A
 * loaded ad is cached with its load time and shown on the splash screen if that screen is still
 * up. A failed load schedules a move past the splash four seconds later. Both paths are skipped
 * when isSplashShown is already set or AppSettings.updateNow is exactly "yes", since
 * String.matches tests the whole string against the pattern.
 */
package app.ads.loader;

import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerSplashActivity;
import com.velsarix.HDvideoplayer.audioplayer.Activity.Player_permissionActivity;
import com.velsarix.HDvideoplayer.audioplayer.Activity.Start_Activity;
import com.velsarix.HDvideoplayer.audioplayer.Ads.SplashOpenAds;
import com.yandex.metrica.YandexMetrica;
import app.player.shared.base.settings.AppSettings;

import java.util.Date;

public final class SplashAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    @Override
    public void onAdLoaded(AppOpenAd ad) {
        SplashOpenAds.appOpenAd = ad;
        SplashOpenAds.isLoading = false;
        // Load time in milliseconds since the epoch.
        SplashOpenAds.loadTime = (new Date()).getTime();
        YandexMetrica.reportEvent("SplashOpenAds_onAdLoaded");
        if (!SplashOpenAds.isSplashShown  && !AppSettings.updateNow.matches("yes")) {
            PlayerSplashActivity splashActivity = PlayerSplashActivity.instance;
            if (splashActivity != null) {
                SplashOpenAds.showAd(splashActivity);
            }
        }

    }
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        SplashOpenAds.isLoading = false;
        YandexMetrica.reportEvent("SplashOpenAds_onAdFailed_"+loadAdError.getCode());
        YandexMetrica.reportEvent("SplashOpenAds_onAdFailed");
        // Handler() binds to the looper of the thread delivering this callback. The handler and
        // runnable are kept on the SplashOpenAds instance, where other code can reach them.
        SplashOpenAds.instance.handler = new Handler();

        // Continue past the splash after a delay when no ad could be loaded
        SplashOpenAds.instance.pendingRunnable = new Runnable() {
            public void run() {
                if (!SplashOpenAds.isSplashShown && !AppSettings.updateNow.matches("yes") ) {
                    if (PlayerSplashActivity.instance != null) {
                        // Set before navigating, so the other splash paths, which check this flag,
                        // do not open a second activity.
                        SplashOpenAds.isSplashShown = true;
                        YandexMetrica.reportEvent("SplashOpenAds_onAdFailed_Intent");
                        // With storage permission granted the app goes to Start_Activity,
                        // otherwise to Player_permissionActivity; either way the splash then
                        // finishes.
                        boolean requiredPermissions =  PlayerSplashActivity.hasStoragePermissions(PlayerSplashActivity.instance);
    
                        if(requiredPermissions){
                            PlayerSplashActivity.instance.startActivity(new Intent(
                                    PlayerSplashActivity.instance,
                                    Start_Activity.class));
                            PlayerSplashActivity.instance.finish();
                        }else {
                            PlayerSplashActivity.instance.startActivity(new Intent(PlayerSplashActivity.instance, Player_permissionActivity.class));
                            PlayerSplashActivity.instance.finish();
                        }
                    }
                }

            }
        };
        SplashOpenAds.instance.handler.postDelayed(SplashOpenAds.instance.pendingRunnable, 4000L);

    }

}
