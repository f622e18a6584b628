/*
 * Runnable that builds a new video adapter over the fragment's current videos list and attaches
 * it, without querying the media store again.
 */
package app.ui.media;

import app.media.list.VideoListAdapter;

public class VideoAdapterRefresh implements Runnable {
    public final VideoFragment fragment;

    public VideoAdapterRefresh(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public  void run() {


        fragment.videoAdapter = new VideoListAdapter(this.fragment.getActivity(), fragment.videos, false, fragment);
        this.fragment.recyclerView.setAdapter(fragment.videoAdapter);
    }
}
