package app.ui.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;

import app.util.AppUtils;

/**
 * Click listener that hides the lock views and shows the player controls again.
 */
public class ShowControlsClickListener implements View.OnClickListener {

    public final VideoPlayActivity activity;

    public ShowControlsClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        AppUtils.playAnimation(Techniques.FadeIn, 5L, 0, v);
        activity.unlockButton.setVisibility(8);
        activity.playPauseButton.setVisibility(0);
        activity.previousButton.setVisibility(0);
        activity.nextButton.setVisibility(0);
        activity.seekBarLayout.setVisibility(0);
        activity.lockButton.setVisibility(0);
        activity.volumeButton.setVisibility(0);
        activity.backButton.setVisibility(0);
        activity.titleText.setVisibility(0);
        activity.currentTimeText.setVisibility(0);
        activity.totalTimeText.setVisibility(0);
        activity.aspectRatioButton.setVisibility(0);
        activity.rotateButton.setVisibility(0);
        activity.lockedLayout.setVisibility(8);
    }
}
