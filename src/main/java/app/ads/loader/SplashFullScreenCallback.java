/*
 * Handles the splash app-open ad once it takes the screen, using static state on SplashOpenAds and
 * the live PlayerSplashActivity.instance. Showing sets adsDisabled. Failing to show clears the
 * cached ad and adsDisabled, and leaves the splash at once unless the app is paused or the splash
 * was already passed. Dismissal clears the ad and leaves the splash 50 ms later. Leaving means
 * opening Start_Activity when storage permission is granted, else Player_permissionActivity, then
 * finishing the splash.
 */
package app.ads.loader;

import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerSplashActivity;
import com.velsarix.HDvideoplayer.audioplayer.Activity.Player_permissionActivity;
import com.velsarix.HDvideoplayer.audioplayer.Activity.Start_Activity;
import com.velsarix.HDvideoplayer.audioplayer.Ads.SplashOpenAds;
import com.yandex.metrica.YandexMetrica;

public final class SplashFullScreenCallback extends FullScreenContentCallback {
    @Override
    public void onAdShowedFullScreenContent() {
        SplashOpenAds.adsDisabled = true;
        YandexMetrica.reportEvent("SplashOpenAds_onAdShowed");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        SplashOpenAds.appOpenAd = null;
        SplashOpenAds.adsDisabled = false;
        YandexMetrica.reportEvent("SplashOpenAds_onAdFailedToShow");
        // When the app is paused, no navigation happens here; the ad is already cleared and
        // isSplashShown stays false.
        if (!SplashOpenAds.isPaused && !SplashOpenAds.isSplashShown) {
            // Marked first, so any other splash path that checks the flag skips navigating.
            SplashOpenAds.isSplashShown = true;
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

    @Override
    public void onAdDismissedFullScreenContent() {
        SplashOpenAds.appOpenAd = null;
        YandexMetrica.reportEvent("SplashOpenAds_onAdDismissed");
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {

                    // Unlike the failure path, dismissal checks neither isPaused nor isSplashShown
                    // before navigating.
                    SplashOpenAds.isSplashShown = true;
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
        }, 50L);
    }
}
