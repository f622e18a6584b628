package app.ui.listeners;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;

import app.util.AppUtils;

/**
 * Click listener that hides the orientation overlay and sets the orientation
 * to SCREEN_ORIENTATION_BEHIND.
 */
public class HideOverlayUnlockClickListener implements View.OnClickListener {

    /**
     * Releases the fixed orientation. SCREEN_ORIENTATION_BEHIND follows the activity beneath this
     * one in the stack. The body is identical to HideOverlayRotateClickListener.
     */
    public final VideoPlayActivity activity;

    /**
     * @param activity the video player activity
     */
    public HideOverlayUnlockClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the overlay and sets the screen orientation to SCREEN_ORIENTATION_BEHIND.
     */
    @Override
    public void onClick(View view) {
        AppUtils.playAnimation(Techniques.FadeIn, 5L, 0, view);
        activity.orientationOverlay.setVisibility(View.GONE);
        // Undoes the fixed portrait set by PortraitOrientationClickListener.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
    }
}
