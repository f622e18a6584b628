/*
 * Handles taps on the home screen's navigation drawer. It compares the tapped label in
 * activity.menuItems, ignoring case, with fixed strings and runs the matching action: a rating
 * dialog plus a page switch, screens opened behind an interstitial, a direct screen launch, a
 * share chooser, a store page or a policy page. A label that matches nothing only closes the
 * drawer.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerHomeActivity;
import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerSettingActivity;
import com.velsarix.HDvideoplayer.audioplayer.MoreApp_Ads.activity.TopAppsActivity;
import com.velsarix.HDvideoplayer.audioplayer.R;
import com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Activity.WhatsappActivity;

import app.ads.loader.InterstitialAds;
import app.player.shared.base.settings.AppSettings;
import app.player.shared.base.dialogs.FiftyFlagRunnable;
import app.player.shared.base.dialogs.LaterClickListener;
import app.player.shared.base.dialogs.RateClickListener;
import app.player.shared.base.dialogs.RatingChangeListener;
import app.player.shared.base.dialogs.RatingState;
import app.player.shared.base.dialogs.ShareClickListener;

public class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    public final PlayerHomeActivity activity;

    public DrawerItemClickListener(PlayerHomeActivity playerHomeActivityNew) {
        activity = playerHomeActivityNew;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // menuItems is read at the adapter position, so its order must match the rows shown in the
        // drawer.
        if (activity.menuItems.get(position).equalsIgnoreCase("All Videos")) {
            PlayerHomeActivity context = activity;
            // The rate dialog is built here but never shown by this method. Its views go into
            // RatingState's static fields and replace any from an earlier dialog.
            final Dialog dialog = new Dialog(context, R.style.AppTheme);
            dialog.setContentView(context.getLayoutInflater().inflate(R.layout.dialog_rate, null));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Taps outside the dialog do not cancel it, so it closes only through its own controls
            // or through code.
            dialog.setCanceledOnTouchOutside(false);
            RatingState.ratingBar = dialog.findViewById(R.id.rate_now);
            RatingState.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener());
            RatingState.laterLayout = dialog.findViewById(R.id.rl_rate_never);
            RatingState.rateNowLayout = dialog.findViewById(R.id.rl_rate_now);
            RatingState.shareLayout = dialog.findViewById(R.id.rate_share);
            RatingState.rateNowLayout.setOnClickListener(new RateClickListener(dialog, context));
            RatingState.laterLayout.setOnClickListener(new LaterClickListener(dialog, context));
            RatingState.shareLayout.setOnClickListener(new ShareClickListener(dialog, context));
            // FiftyFlagRunnable receives the dialog and runs after 1000 ms on the looper of the
            // thread handling the click.
            new Handler().postDelayed(new FiftyFlagRunnable(context, dialog), 1000);
            // Page 1 of the view pager is selected with smooth scrolling right after the dialog is
            // prepared, without waiting for it.
            activity.viewPager.setCurrentItem(1, true);
        } else if (activity.menuItems.get(position).equalsIgnoreCase("Whatsapp Status")) {
            // Both interstitial entries go through InterstitialAds.showInterstitial with the
            // shared unit id, a screen tag and the intent to open. The trailing 0 is passed
            // through unchanged.
            InterstitialAds.showInterstitial(activity, AppSettings.interstitialUnitId, "WhatsappActivity",
                    new Intent(activity, WhatsappActivity.class), 0);
        } else if (activity.menuItems.get(position).equalsIgnoreCase("Settings")) {
            InterstitialAds.showInterstitial(activity, AppSettings.interstitialUnitId, "SettingActivity",
                    new Intent(activity, PlayerSettingActivity.class), 0);
        } else if (activity.menuItems.get(position).equalsIgnoreCase("More Apps")) {
            // More Apps opens its screen directly, with no ad step.
            activity.startActivity(new Intent(activity, TopAppsActivity.class));
        } else if (activity.menuItems.get(position).equalsIgnoreCase("Share App")) {
            // The package name is added to the store link so the shared text points to this app's
            // own listing. Any exception while building or launching the chooser is swallowed.
            try {
                String app_pkg_name = activity.getPackageName();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "" + "Generated using Video Player All Format App!!\n" +
                        "\n" + "I found one of the best Video Player App.\n" +
                        "\n" +
                        "Please download from this link:\n" +
                        "https://play.google.com/store/apps/details?id=" + app_pkg_name);
                activity.startActivity(Intent.createChooser(intent, "Share via"));
            } catch (Exception ignored) {
            }
        } else if (activity.menuItems.get(position).equalsIgnoreCase("Rate App")) {
            Intent intent2;
            // The market scheme is tried first. Only ActivityNotFoundException switches to the web
            // store page, and a failure of that second launch is not caught here.
            try {
                intent2 = new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + activity.getPackageName()));
                activity.startActivity(intent2);
            } catch (ActivityNotFoundException e4) {
                // no store app installed, fall back to the web page
                intent2 = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                activity.startActivity(intent2);
            }
        } else if (activity.menuItems.get(position).equalsIgnoreCase("Privacy Policy")) {
            // Any exception from opening the policy page is printed and otherwise ignored.
            try {
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://privacy.example/policy.html"));
                activity.startActivity(intent2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after whichever branch ran, so even an unmatched label closes the drawer.
        activity.drawerLayout.closeDrawer(Gravity.START);
    }
}
