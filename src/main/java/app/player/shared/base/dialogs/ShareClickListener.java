package app.player.shared.base.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velsarix.HDvideoplayer.audioplayer.R;

/**
 * Dismisses the dialog and starts a plain-text ACTION_SEND whose subject is the app name and whose
 * body embeds a store page link built from the package name.
 */
public final class ShareClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Context context;

    public ShareClickListener(Dialog dialog, Context activity) {
        this.dialog = dialog;
        context = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Generated using Video Player All Formate App!!\n\nI found one of the best Video player App.\n\n" +
                "Please download from this link:\n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        sendIntent.setType("text/plain");
        // The intent is sent without a chooser, so the system resolves the ACTION_SEND itself.
        context.startActivity(sendIntent);
    }
}
