/*
 * Handles "rate now". It dismisses the dialog, marks rating complete both in memory and in the
 * stored FullStatus so FiftyFlagRunnable never shows it again, shows a thank-you toast, and opens
 * the app's store page.
 */
package app.player.shared.base.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

public final class RateClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Context context;

    public RateClickListener(Dialog ratingDialog, Context activity) {
        dialog = ratingDialog;
        context = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        RatingState.fullStatus = true;
        SharedPreferences newPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = newPrefs.edit();
        editor.putBoolean("FullStatus", true);
        editor.commit();
        // ratingStars starts at 3.5 and later holds the rating bar's value, so this branch runs
        // for any rating of 0 or more. Both branches show the same toast.
        if (RatingState.ratingStars >= 0) {
            Toast.makeText(context, "Thanks for Rating Us", Toast.LENGTH_SHORT).show();
            try {
                final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
                // The market scheme is handled by an installed store app. If no activity handles
                // it, ActivityNotFoundException falls back to the store's web page for the same
                // package name.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
            }
        } else {
            Toast.makeText(context, "Thanks for Rating Us", Toast.LENGTH_SHORT).show();
        }
    }
}
