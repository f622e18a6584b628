/*
 * Click handler for the player's previous button. After a fade-in on the tapped view it moves the
 * activity's shared currentIndex back by one, updates currentPath and currentFile, starts playback
 * and shows the file name as the title.
 */
package app.ui.listeners;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;

import app.util.AppUtils;

import java.io.File;

public class PreviousVideoListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public PreviousVideoListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.playAnimation(Techniques.FadeIn, 5, 0, view);

        VideoPlayActivity context = activity;
        context.currentIndex--;
        // Below 0 the index wraps to maxIndex. For example, with maxIndex 4, a tap while on entry
        // 0 plays entry 4, so maxIndex must be a valid position in videoList.
        if (context.currentIndex < 0) {
            context.currentIndex = context.maxIndex;
            context.currentPath = context.videoList.get(context.currentIndex).getPath();
            activity.currentFile = new File(activity.currentPath);
            context.videoPlayer.play(context.currentPath);
            activity.videoPlayer.setTitle(context.currentFile.getName());
            return;
        }

        context.currentPath = context.videoList.get(context.currentIndex).getPath();

        context.currentFile = new File(context.currentPath);

        context.videoPlayer.play(context.currentPath);

        activity.videoPlayer.setTitle(context.currentFile.getName());
    }
}
