package app.ui.listeners;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;

import app.util.AppUtils;

/**
 * Click listener that runs the activity's static action handler.
 */
public class LockControlsClickListener implements View.OnClickListener {

    public final VideoPlayActivity activity;

    /**
     * @param activity the video player activity
     */
    public LockControlsClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The same 5 ms, no-repeat fade used by the other buttons. lockControls then leaves the
        // unlock button as the only control.
        AppUtils.playAnimation(Techniques.FadeIn, 5, 0, view);
        VideoPlayActivity.lockControls(activity);
    }
}
