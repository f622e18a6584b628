/*
 * Runnable that repeats VideoFragment's post-delete refresh without scrolling. It reloads the
 * videos, builds a new adapter, or uses VideoAdapterRefresh when none remain, and shows a matching
 * toast.
 */
package app.ui.media;

import android.os.Message;
import android.widget.Toast;

import app.media.list.VideoListAdapter;
import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerHomeActivity;

public class VideoRefreshTask implements Runnable {

    public final VideoFragment fragment;

    public VideoRefreshTask(VideoFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void run() {
        this.fragment.loadVideos();
        if (!fragment.videos.isEmpty()) {
            fragment.videoAdapter = new VideoListAdapter(fragment.getActivity(), fragment.videos, false, fragment);
            fragment.recyclerView.setAdapter(fragment.videoAdapter);
            Toast.makeText(fragment.getContext(), "Video delete Successfully ", Toast.LENGTH_SHORT).show();
        } else {
            new VideoAdapterRefresh(fragment).run();
            Toast.makeText(fragment.getContext(), "All Video delete Successfully ", Toast.LENGTH_SHORT).show();
        }
        // A what == 1 message asks FolderFragment's static handler to rebuild the folder list; it
        // acts only once a FolderFragment has resumed.
        Message message = new Message();
        message.what = 1;
        FolderFragment.handler.sendMessage(message);
    }
}
