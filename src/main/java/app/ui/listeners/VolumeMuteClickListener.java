package app.ui.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;
import com.velsarix.HDvideoplayer.audioplayer.R;

import app.util.AppUtils;

/**
 * Click listener that toggles audio volume mute/unmute.
 */
public class VolumeMuteClickListener implements View.OnClickListener {

    public final VideoPlayActivity activity;

    /**
     * @param activity the video player activity
     */
    public VolumeMuteClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Toggles the mute state of the media audio stream and updates the volume icon.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {
        AppUtils.playAnimation(Techniques.FadeIn, 5L, 0, view);
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The mute state is read from the system each time rather than kept here, so it stays in
        // step with changes made outside the player.
        if (audioManager.isStreamMute(AudioManager.STREAM_MUSIC)) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            // The icon always shows the state just applied: volume-up after unmuting, volume-off
            // after muting.
            activity.volumeButton.setImageResource(R.drawable.ic_volume_up_white_36dp);
            return;
        }
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        activity.volumeButton.setImageResource(R.drawable.ic_volume_off_white_36dp);
    }
}
