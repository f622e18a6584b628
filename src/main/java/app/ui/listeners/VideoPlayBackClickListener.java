/*
 * Sends the player screen's back control to the static VideoPlayActivity.handleBackClick, passing
 * the activity this listener was built with.
 */
package app.ui.listeners;

import android.view.View;

import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;

public class VideoPlayBackClickListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public VideoPlayBackClickListener(VideoPlayActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        VideoPlayActivity.handleBackClick(this.activity);
    }
}
