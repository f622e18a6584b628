/*
 * Handles "later". It dismisses the dialog and sets the in-memory fullStatus, so FiftyFlagRunnable
 * stays silent for the rest of the process. It also clears FiftyFlag, so after a restart one run
 * re-arms the flag and the run after that shows the dialog again.
 */
package app.player.shared.base.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

public final class LaterClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Context context;

    public LaterClickListener(Dialog ratingDialog, Context activity) {
        dialog = ratingDialog;
        context = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        RatingState.fullStatus = true;
        SharedPreferences newPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = newPrefs.edit();
        editor.putBoolean("FiftyFlag", false);
        editor.commit();
    }
}
