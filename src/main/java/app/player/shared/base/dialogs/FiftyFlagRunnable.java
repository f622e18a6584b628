/*
 * Decides on each run whether to show the rating dialog. Nothing happens once rating is marked
 * complete, either by the in-memory flag or by the stored FullStatus. Otherwise, a run that finds
 * FiftyFlag unset only stores it as true, and any later run shows the dialog.
 */
package app.player.shared.base.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.WindowManager;

public final class FiftyFlagRunnable implements Runnable {

    public final Context context;
    public final Dialog dialog;

    public FiftyFlagRunnable(Context mContext, Dialog ratingDialog) {
        this.context = mContext;
        this.dialog = ratingDialog;
    }

    @Override
    public void run() {

        if (RatingState.fullStatus || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("FullStatus", false)) {

        } else {
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("FiftyFlag", false)) {
                try {
                    // Casting a non-Activity context throws ClassCastException, which the outer
                    // catch prints.
                    if (!((Activity) context).isFinishing()) {
                        // Show rating dialog only while the Activity is not finishing
                        try {
                            // A BadTokenException, raised when the window can no longer host the
                            // dialog, is swallowed here.
                            dialog.show();
                        } catch (WindowManager.BadTokenException e) {
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // commit writes synchronously, so the next run already sees FiftyFlag as true.
                SharedPreferences newPrefs = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = newPrefs.edit();
                editor.putBoolean("FiftyFlag", true);
                editor.commit();
            }
        }
    }
}
