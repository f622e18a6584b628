/*
 * Dialog button handler on the splash screen. It dismisses the dialog and, unless storage access
 * is already granted, requests write and read external storage together with request code 1.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerSplashActivity;

public class StoragePermissionDialogListener implements DialogInterface.OnClickListener {
    public final PlayerSplashActivity activity;

    public StoragePermissionDialogListener(PlayerSplashActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (PlayerSplashActivity.hasStoragePermissions(this.activity)) return;
        PlayerSplashActivity splashActivity = this.activity;
        if (ActivityCompat.shouldShowRequestPermissionRationale(splashActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            ActivityCompat.shouldShowRequestPermissionRationale(splashActivity, "android.permission.READ_EXTERNAL_STORAGE");
        }
        // Both permissions go in one request, so the result callback receives them together under
        // request code 1.
        ActivityCompat.requestPermissions(splashActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
    }
}
