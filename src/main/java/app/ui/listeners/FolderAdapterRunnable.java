/*
 * Builds a VideoListAdapter over the activity's videoList and attaches it to the activity's
 * RecyclerView. The adapter uses whatever videoList holds when run() executes, so it should run
 * after the list is filled.
 */
package app.ui.listeners;

import app.media.list.VideoListAdapter;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerFolderVideoActivity;

public class FolderAdapterRunnable implements Runnable {
    public final PlayerFolderVideoActivity activity;

    public FolderAdapterRunnable(PlayerFolderVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //create adapter
        activity.videoAdapter = new VideoListAdapter(activity, activity.videoList, false, activity);
        activity.recyclerView.setAdapter(activity.videoAdapter);
    }
}
