/*
 * Handles declining the permission dialog: the dialog is cancelled, which also fires any cancel
 * listener it has, and the permission activity is finished.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.velsarix.HDvideoplayer.audioplayer.Activity.Player_permissionActivity;

public class PermissionCancelClickListener implements DialogInterface.OnClickListener {
    public final Player_permissionActivity activity;

    public PermissionCancelClickListener(Player_permissionActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        activity.finish();
    }
}
