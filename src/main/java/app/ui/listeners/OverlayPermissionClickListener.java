/*
 * Starts the floating player. On API 23 and later, when drawing over other apps is not yet
 * allowed, it first sends the user to the overlay-permission settings screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;

public class OverlayPermissionClickListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public OverlayPermissionClickListener(VideoPlayActivity a) {
        activity=a;
    }

    @Override
    public void onClick(View view){
        if (Build.VERSION.SDK_INT >= 23) {
            VideoPlayActivity context = this.activity;
            if (!Settings.canDrawOverlays(this.activity)) {
                // Opens the overlay settings for this package with request code 1234 and returns
                // without starting the player, so the activity's result handling gets code 1234.
                context.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(new StringBuilder("package:").append(this.activity.getApplicationContext().getPackageName()).toString())), 1234);
                return;
            }
            this.activity.startFloatingPlayer();
            return;
        }
        this.activity.startFloatingPlayer();
    }
}
