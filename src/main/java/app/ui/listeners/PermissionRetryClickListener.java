/*
 * Retry button of the permission dialog. After dismissing the dialog, it requests storage
 * permissions again only if the activity reports they are still missing.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.velsarix.HDvideoplayer.audioplayer.Activity.Player_permissionActivity;

public class PermissionRetryClickListener implements DialogInterface.OnClickListener {
    public final Player_permissionActivity activity;

    public PermissionRetryClickListener(Player_permissionActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.activity.hasStoragePermissions())
            return;

        this.activity.requestStoragePermissions();
    }
}
