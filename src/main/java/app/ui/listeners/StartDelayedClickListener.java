/*
 * Lets the user continue past the offline dialog: it marks the offline case as skipped, closes the
 * dialog and navigates away after 3000 ms.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.View;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerSplashActivity;


public class StartDelayedClickListener implements View.OnClickListener {

    public final PlayerSplashActivity activity;

    public StartDelayedClickListener(PlayerSplashActivity playerSplashActivity) {
        this.activity = playerSplashActivity;
    }

    @Override
    public void onClick(View view) {
        PlayerSplashActivity.offlineSkipped = true;
        activity.dismissOfflineDialog();
        activity.delayHandler = new Handler();
        SplashNavigationRunnable splashNavigationRunnable = new SplashNavigationRunnable(this.activity);
        // The task is stored in the same activity fields that the dismiss listener checks and
        // reuses.
        activity.delayedTask = splashNavigationRunnable;
        activity.delayHandler.postDelayed(splashNavigationRunnable, 3000);
    }
}
