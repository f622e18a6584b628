/*
 * When a dialog button is pressed, closes the dialog and finishes the splash activity.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerSplashActivity;

public class ExitDialogClickListener implements DialogInterface.OnClickListener {

    public final PlayerSplashActivity activity;

    public ExitDialogClickListener(PlayerSplashActivity playerSplashActivity) {
        this.activity = playerSplashActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is cancelled before the activity that owns it finishes.
        dialogInterface.cancel();
        activity.finish();
    }
}
