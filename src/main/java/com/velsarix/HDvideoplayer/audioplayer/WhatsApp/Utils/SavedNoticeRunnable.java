/*
 * Runnable that shows a long Snackbar with the given text on the given layout, so the notice can
 * be posted to the UI thread for later.
 */
package com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Utils;

import android.widget.RelativeLayout;

import com.google.android.material.snackbar.Snackbar;

public class SavedNoticeRunnable implements Runnable {
    public final RelativeLayout container;
    public final String text;

    public SavedNoticeRunnable(RelativeLayout container, String text) {
        this.container = container;
        this.text = text;
    }

    @Override
    public void run() {
        Snackbar.make(container, text, Snackbar.LENGTH_LONG).show();
    }
}
