/*
 * Forwards a tap on a row's menu icon to the adapter's listener, passing the view, the file path,
 * the position and the model currently at that position in videos.
 */
package app.media.list;

import android.view.View;

import java.io.File;

public class VideoMenuClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int position;
    public final File file;

    public VideoMenuClickListener(VideoListAdapter adapter, int position, File file) {
        this.adapter = adapter;
        this.position = position;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(view, this.file.getPath(), this.position, adapter.videos.get(this.position));
    }
}
