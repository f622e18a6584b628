/*
 * Toggles the video player's equalizer panel on each tap, after a brief fade-in on the tapped
 * button.
 */
package app.ui.listeners;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;

import app.util.AppUtils;

/**
 * Click listener that shows or hides the equalizer panel.
 */
public class EqualizerClickListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public EqualizerClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.playAnimation(Techniques.FadeIn, 5, 0, view);
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE, and GONE frees the
        // panel's layout space instead of just hiding it.
        activity.equalizerLayout.setVisibility(activity.equalizerLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
