package app.ui.listeners;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;

import app.util.AppUtils;

/**
 * Click listener that switches the screen to portrait orientation
 * and shows the orientation overlay.
 */
public class PortraitOrientationClickListener implements View.OnClickListener {

    public final VideoPlayActivity activity;

    /**
     * @param activity the video player activity
     */
    public PortraitOrientationClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets the screen orientation to portrait (SCREEN_ORIENTATION_PORTRAIT) and shows the overlay.
     */
    @Override
    public void onClick(View view) {
        AppUtils.playAnimation(Techniques.FadeIn, 5L, 0, view);
        // Locks to portrait. The overlay made visible next is what the hide-overlay listeners
        // remove when they release the lock.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.orientationOverlay.setVisibility(View.VISIBLE);
    }
}
