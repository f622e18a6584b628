package app.ui.listeners;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;

import app.util.AppUtils;

/**
 * Click listener that toggles the screen orientation between portrait and landscape.
 */
public class OrientationToggleClickListener implements View.OnClickListener {

    public final VideoPlayActivity activity;

    /**
     * @param activity the video player activity
     */
    public OrientationToggleClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Rotates to portrait if currently landscape, otherwise to landscape.
     */
    @Override
    public void onClick(View view) {
        AppUtils.playAnimation(Techniques.FadeIn, 5L, 0, view);
        // Decided from the current configuration, not from the requested orientation. Any state
        // other than landscape (portrait, square, undefined) switches to landscape.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // A fixed orientation stops sensor rotation until something, such as the hide-overlay
            // listeners, requests another mode.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
