/*
 * Click handler for an exit confirmation. It dismisses the dialog, closes the activity and,
 * through finishAffinity, the activities below it in the same task with the same affinity, then
 * sets AppOpenManagerNew.isShowing to true.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.velsarix.HDvideoplayer.audioplayer.Activity.Start_Activity;
import com.velsarix.HDvideoplayer.audioplayer.Ads.AppOpenManagerNew;

public class ExitConfirmListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Start_Activity activity;

    public ExitConfirmListener(Start_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
        activity.finishAffinity();
        AppOpenManagerNew.isShowing = true;
    }
}
