/*
 * Click handler that dismisses the given dialog and sets the static AppOpenManagerNew.isShowing
 * flag to false. The activity passed to the constructor is not kept.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.velsarix.HDvideoplayer.audioplayer.Activity.Start_Activity;
import com.velsarix.HDvideoplayer.audioplayer.Ads.AppOpenManagerNew;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Start_Activity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        AppOpenManagerNew.isShowing = false;
    }
}
