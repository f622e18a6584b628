/*
 * Playback error listener for the player screen that shows a short toast through the application
 * context. The what and extra codes are ignored, so every error gets the same message.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;
import com.velsarix.HDvideoplayer.audioplayer.giraffeplayer.GiraffePlayer;

public class VideoErrorListener implements GiraffePlayer.OnErrorListener {
    public final VideoPlayActivity activity;

    public VideoErrorListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @SuppressLint({"WrongConstant"})
    @Override
    public void onError(int what, int extra) {
        Toast.makeText(activity.getApplicationContext(), "video play error",
                Toast.LENGTH_SHORT).show();
    }

}
