/*
 * Receives the result of the rename dialog for one video file. A null action only refreshes the
 * shared adapter. Otherwise the new name, given an .mp4 ending if it lacks one, is applied inside
 * the same directory when the target is free, and both old and new paths are passed to the media
 * scanner. Half a second later the fragment reloads its videos, gets a fresh adapter and scrolls
 * back to the edited item's position.
 */
package app.ui.media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Handler;

import app.media.list.VideoListAdapter;
import app.util.AppUtils;
import com.velsarix.HDvideoplayer.audioplayer.Utils.OnActionCallback;

import java.io.File;

public class RenameCallback implements OnActionCallback {
    public final VideoFragment fragment;
    public final File file;
    public final int position;

    public RenameCallback(VideoFragment fragment, File file, int position) {
        this.fragment = fragment;
        this.file = file;
        this.position = position;
    }


    @Override
    public final void callback(String action, Object obj) {
        if (action == null) {
            VideoFragment.videoAdapter.notifyDataSetChanged();
        } else {
            String str = (String) obj;
            // Names already ending in .mp4 are kept as typed; other names go through
            // AppUtils.ensureExtension.
            if (!str.endsWith(".mp4")) {
                str = AppUtils.ensureExtension(str, ".mp4");
            }
            // The new file lives in the original file's parent directory, so a rename never moves
            // the video elsewhere.
            File file2 = new File(file.getAbsoluteFile().getParent(), str);
            // Renames only when the source exists and no file has the new name, so an existing
            // file is never overwritten; the renameTo result is not checked.
            if (file.exists() && !file2.exists()) {
                this.file.renameTo(file2);
            }
            String absolutePath = this.file.getAbsolutePath();
            Context context = this.fragment.getContext();
            if (absolutePath != null) {
                // Both the old and the new path are scanned so the media store can record the
                // change at each location.
                MediaScannerConnection.scanFile(context, new String[]{absolutePath}, null, new EmptyScanListener());
            }
            String absolutePath2 = file2.getAbsolutePath();
            Context context2 = this.fragment.getContext();
            if (absolutePath2 != null) {
                MediaScannerConnection.scanFile(context2, new String[]{absolutePath2}, null, new EmptyScanListener());
            }
            // The 500 ms delay gives the asynchronous scans time to run before loadVideos queries
            // the store again.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    RenameCallback.this.fragment.loadVideos();
                   RenameCallback.this.fragment.videoAdapter = new VideoListAdapter(RenameCallback. this.fragment.getActivity(), fragment.videos, false, fragment);
                    fragment.recyclerView.setAdapter(RenameCallback. this.fragment.videoAdapter);
                    try {
                        // Scrolls back to the position the rename started from; an error while
                        // scrolling is only logged.
                        fragment.recyclerView.scrollToPosition( RenameCallback.this.position);
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
            }, 500);
        }
    }

    @Override
    public void onFileEvent(File file, int position, String TAG, Object obj) {

    }
}
