/*
 * Advances the player activity's shared playlist state by one entry and starts playing it, as a
 * Runnable that can be posted or run directly. It changes currentIndex, currentPath and
 * currentFile on the activity itself, then passes the path to videoPlayer and shows the file name
 * as the title.
 */
package app.ui.listeners;

import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;

import java.io.File;

public class AutoPlayNextTask implements Runnable {
    public final VideoPlayActivity activity;

    public AutoPlayNextTask(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VideoPlayActivity context = activity;
        context.currentIndex++;
        // Past maxIndex the playlist wraps to entry 0. For example, with maxIndex 3, index 3
        // becomes 4, so entry 0 plays. videoList must then hold at least one entry.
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
