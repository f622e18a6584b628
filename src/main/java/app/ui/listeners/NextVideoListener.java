/*
 * Click handler for the player's next button. It plays a fade-in on the tapped view, moves the
 * activity's shared currentIndex forward, updates currentPath and currentFile, starts playback and
 * sets the title from the file name. The stepping logic is the same as AutoPlayNextTask.
 */
package app.ui.listeners;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;

import app.util.AppUtils;

import java.io.File;

public class NextVideoListener implements View.OnClickListener {

    public final VideoPlayActivity activity;

    public NextVideoListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.playAnimation(Techniques.FadeIn, 5, 0, view);
        VideoPlayActivity context = activity;
        context.currentIndex++;
        // An index past maxIndex wraps to entry 0; for example, with maxIndex 2, a tap while on
        // entry 2 plays entry 0.
        if (context.currentIndex > context.maxIndex) {
            context.currentIndex = 0;
            context.currentPath = context.videoList.get(0).getPath();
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
