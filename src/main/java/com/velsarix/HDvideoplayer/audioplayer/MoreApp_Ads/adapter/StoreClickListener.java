/*
 * Opens the store listing for packageName, first through a market: URI handled by an installed
 * store app, and when no activity can handle that, as the same listing on the web over https.
 */
package com.velsarix.HDvideoplayer.audioplayer.MoreApp_Ads.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class StoreClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String packageName;

    public StoreClickListener(Activity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
