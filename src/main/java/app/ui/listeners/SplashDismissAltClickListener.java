/*
 * Dismisses the splash screen's update dialog, then opens the web link through the activity's
 * openWebLink.
 */
package app.ui.listeners;

import android.view.View;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerSplashActivity;

public final class SplashDismissAltClickListener implements View.OnClickListener {

    public final PlayerSplashActivity activity;

    public SplashDismissAltClickListener(PlayerSplashActivity a){
        this.activity=a;
    }

    @Override
    public final void onClick(View view){
        activity.updateDialog.dismiss();
        activity.openWebLink();
    }

}
