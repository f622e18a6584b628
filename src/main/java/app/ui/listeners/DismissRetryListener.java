/*
 * When the offline dialog closes without the retry button having handled it, fetches the ad config
 * at once if the device is online, and otherwise schedules a check 3000 ms later that either
 * fetches the config or shows the offline dialog again.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.os.Handler;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerSplashActivity;

public class DismissRetryListener implements DialogInterface.OnDismissListener {

    public final PlayerSplashActivity activity;

    public DismissRetryListener(PlayerSplashActivity playerSplashActivity) {
        this.activity = playerSplashActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The retry button sets dialogDismissed to true before dismissing, so that path skips this
        // handler.
        if (!activity.dialogDismissed) {
            activity.dialogDismissed = false;
            if (activity.isOnline()) {
                activity.fetchAdConfig();
                return;
            }
            // Any handler and task the activity already holds are reused; a new retry task is
            // built only when either field is null.
            if (activity.delayHandler == null || activity.delayedTask == null) {
                activity.delayHandler = new Handler();
                activity.delayedTask = new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isOnline()) {
                            activity.fetchAdConfig();
                        } else if (!activity.isFinishing()) {
                            activity.showOfflineDialog();
                        }
                    }
                };
            }
            activity.delayHandler.postDelayed(activity.delayedTask, 3000);
        }
    }
}
