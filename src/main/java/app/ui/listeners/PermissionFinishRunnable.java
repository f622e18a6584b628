/*
 * Moves from the permission screen to Start_Activity and finishes the permission screen. The
 * activity's pending flag is set first, so any later run of this runnable does nothing.
 */
package app.ui.listeners;

import android.content.Intent;

import com.velsarix.HDvideoplayer.audioplayer.Activity.Player_permissionActivity;
import com.velsarix.HDvideoplayer.audioplayer.Activity.Start_Activity;

public class PermissionFinishRunnable implements Runnable {
    public final Player_permissionActivity activity;

    public PermissionFinishRunnable(Player_permissionActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        if(!activity.pending){
            activity.pending=true;
            activity.startActivity(new Intent(activity, Start_Activity.class));
            activity.finish();
        }
    }
}
