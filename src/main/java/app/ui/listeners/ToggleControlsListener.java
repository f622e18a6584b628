/*
 * Click handler that plays a fade-in on the tapped view and switches the player's controlsLayout
 * between VISIBLE and GONE.
 */
package app.ui.listeners;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;

import app.util.AppUtils;

public class ToggleControlsListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public ToggleControlsListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.playAnimation(Techniques.FadeIn, 5, 0, view);
        // Only VISIBLE counts as shown, so an INVISIBLE layout becomes VISIBLE on the next tap.
        if (activity.controlsLayout.getVisibility() == View.VISIBLE) {
            activity.controlsLayout.setVisibility(View.GONE);
        } else {
            activity.controlsLayout.setVisibility(View.VISIBLE);
        }
    }
}
