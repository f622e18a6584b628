package app.ui.listeners;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;

import app.util.AppUtils;

/**
 * Click listener that toggles the video aspect ratio mode.
 */
public class AspectRatioClickListener implements View.OnClickListener {

    public final VideoPlayActivity activity;

    /**
     * @param activity the video player activity
     */
    public AspectRatioClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Cycles through available aspect ratio display modes.
     */
    @Override
    public void onClick(View view) {
        // The view's own fade-in gives tap feedback; the order of modes is decided by
        // videoView.toggleAspectRatio(), not here.
        AppUtils.playAnimation(Techniques.FadeIn, 5L, 0, view);
        activity.videoView.toggleAspectRatio();
    }
}
