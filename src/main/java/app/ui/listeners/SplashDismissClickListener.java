/*
 * Dismisses the splash update dialog first, then calls the activity's openWebLink to open the
 * link.
 */
package app.ui.listeners;

import android.view.View;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerSplashActivity;

public final class SplashDismissClickListener implements View.OnClickListener {

    public final PlayerSplashActivity activity;

    public SplashDismissClickListener(PlayerSplashActivity a){
        this.activity=a;
    }

    @Override
    public final void onClick(View view){
        activity.updateDialog.dismiss();
        activity.openWebLink();
    }

}
