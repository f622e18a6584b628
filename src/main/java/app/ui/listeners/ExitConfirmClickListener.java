/*
 * Confirms exit: dismisses the dialog, finishes this activity and the ones below it in its task
 * via finishAffinity, then sets AppOpenManagerNew.isShowing to true.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.velsarix.HDvideoplayer.audioplayer.Activity.Start_Activity;
import com.velsarix.HDvideoplayer.audioplayer.Ads.AppOpenManagerNew;

public class ExitConfirmClickListener implements View.OnClickListener {
    public final Start_Activity activity;
    public final Dialog dialog;
    public ExitConfirmClickListener(Start_Activity a, Dialog d){
        activity=a;
        dialog=d;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finishAffinity();
        AppOpenManagerNew.isShowing = true;
    }
}
