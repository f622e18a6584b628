package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerSplashActivity;

/**
 * Click listener for retrying the connection check from the offline dialog.
 * If the device is now online, proceeds with ad config fetch. Otherwise shows a toast.
 */
public class ConnectionCheckClickListener implements View.OnClickListener {

    public final PlayerSplashActivity activity;

    /**
     * @param activity the splash activity that is checking connectivity
     */
    public ConnectionCheckClickListener(PlayerSplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Attempts to reconnect. If online, dismisses the dialog and fetches ad config.
     * Otherwise, displays a toast asking the user to check their connection.
     */
    @Override
    public void onClick(View view) {
        if (activity.isOnline()) {
            // Set before the dialog is dismissed, so a DismissRetryListener on that dialog sees
            // the flag and does not start a second fetch or a retry timer.
            activity.dialogDismissed = true;
            activity.dismissOfflineDialog();
            activity.fetchAdConfig();
            return;
        }
        // The dialog stays open while offline, so the user can tap again.
        Toast.makeText(activity, "Please Check Your Connection!", Toast.LENGTH_SHORT).show();
    }
}
