/*
 * Closes the exit dialog without leaving the app and clears the shared AppOpenManagerNew.isShowing
 * flag.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.velsarix.HDvideoplayer.audioplayer.Activity.Start_Activity;
import com.velsarix.HDvideoplayer.audioplayer.Ads.AppOpenManagerNew;

public class ExitCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;
    /**
     * The activity argument is not kept; only the dialog is used.
     */
    public ExitCancelClickListener(Start_Activity a, Dialog d){
        dialog=d;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        AppOpenManagerNew.isShowing=false;
    }
}
