/*
 * Leaves the splash screen: it reports an analytics event, opens the start screen if storage
 * permissions are held or the permission screen if not, then finishes the splash activity.
 */
package app.ui.listeners;

import android.content.Intent;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerSplashActivity;
import com.velsarix.HDvideoplayer.audioplayer.Activity.Player_permissionActivity;
import com.velsarix.HDvideoplayer.audioplayer.Activity.Start_Activity;
import com.velsarix.HDvideoplayer.audioplayer.Ads.AppOpenManagerNew;
import com.velsarix.HDvideoplayer.audioplayer.Ads.SplashOpenAds;
import com.yandex.metrica.YandexMetrica;


public class SplashNavigationRunnable implements Runnable {
    public final PlayerSplashActivity activity;

    public SplashNavigationRunnable(PlayerSplashActivity playerSplashActivity) {
        this.activity = playerSplashActivity;
    }

    @Override
    public void run() {
        // The static isSplashShown flag lets only the first run navigate; later runs of this task
        // do nothing.
        if (!SplashOpenAds.isSplashShown) {
            SplashOpenAds.isSplashShown = true;
            // The app-open ad flag is reset before the next screen starts.
            AppOpenManagerNew.isShowing = false;
            if (PlayerSplashActivity.hasStoragePermissions(this.activity)) {
                YandexMetrica.reportEvent("SplashActivity_To_PlayerHomeAct");
                this.activity.startActivity(new Intent(this.activity, Start_Activity.class));
            } else {
                YandexMetrica.reportEvent("SplashActivity_To_PlayerMainAct");
                this.activity.startActivity(new Intent(this.activity, Player_permissionActivity.class));
            }
            // Finishing removes the splash from the back stack, so Back does not return to it.
            this.activity.finish();
        }
    }
}
