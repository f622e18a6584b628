/*
 * Wires a player-screen button to a short fade-in on the tapped view, followed by the activity's
 * audio track dialog.
 */
package app.ui.listeners;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;

import app.util.AppUtils;

/**
 * Click listener that opens the audio track (language) dialog.
 */
public class AudioTrackClickListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public AudioTrackClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The animation is started before the dialog opens, and both run on the click's UI thread.
        AppUtils.playAnimation(Techniques.FadeIn, 5, 0, view);
        activity.showAudioTrackDialog();
    }
}
