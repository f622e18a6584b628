/*
 * Restores the player's controls after they were locked, playing a fade-in on the tapped view
 * first.
 */
package app.ui.listeners;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;
import com.velsarix.HDvideoplayer.audioplayer.R;

import app.util.AppUtils;

/**
 * Click listener that hides the lock views and shows the player controls again.
 */
public class ShowControlsClickListener implements View.OnClickListener {

    public final VideoPlayActivity activity;

    public ShowControlsClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.playAnimation(Techniques.FadeIn, 5L, 0, v);
        // The unlock button and locked layout are hidden while every other control is shown, so
        // after this click the two sets never appear together.
        activity.unlockButton.setVisibility(View.GONE);
        activity.playPauseButton.setVisibility(View.VISIBLE);
        activity.previousButton.setVisibility(View.VISIBLE);
        activity.nextButton.setVisibility(View.VISIBLE);
        activity.seekBarLayout.setVisibility(View.VISIBLE);
        activity.lockButton.setVisibility(View.VISIBLE);
        activity.volumeButton.setVisibility(View.VISIBLE);
        // The volume label has no field on the activity, so it is looked up by id on each click.
        activity.findViewById(R.id.volume_label).setVisibility(View.VISIBLE);
        activity.backButton.setVisibility(View.VISIBLE);
        activity.titleText.setVisibility(View.VISIBLE);
        activity.currentTimeText.setVisibility(View.VISIBLE);
        activity.totalTimeText.setVisibility(View.VISIBLE);
        activity.aspectRatioButton.setVisibility(View.VISIBLE);
        activity.rotateButton.setVisibility(View.VISIBLE);
        activity.lockedLayout.setVisibility(View.GONE);
    }
}
