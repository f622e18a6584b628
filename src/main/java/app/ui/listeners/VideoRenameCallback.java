/*
 * Completes a rename for one video in the folder screen. callback receives the new name, renames
 * the file in its own directory and asks the media scanner to rescan the old and new paths. After
 * 500 ms it reloads the list with a new adapter and scrolls back to the edited row. The file and
 * list position are fixed when the callback is built, and onFileEvent does nothing.
 */
package app.ui.listeners;

import android.media.MediaScannerConnection;
import android.os.Handler;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerFolderVideoActivity;
import com.velsarix.HDvideoplayer.audioplayer.Utils.OnActionCallback;

import app.media.list.VideoListAdapter;
import app.util.AppUtils;

import java.io.File;

public class VideoRenameCallback implements OnActionCallback {
    public final PlayerFolderVideoActivity activity;
    public final File file;
    public final int position;

    public VideoRenameCallback(PlayerFolderVideoActivity activity, File file, int position) {
        this.activity = activity;
        this.file = file;
        this.position = position;
    }

    @Override
    public void callback(String what, Object item_name) {
        // A null action only refreshes the current adapter; no file is touched.
        if (what == null) {
            activity.videoAdapter.notifyDataSetChanged();
            return;
        }

        String itemname = (String) item_name;
        // A name that already ends in the exact, case-sensitive .mp4 suffix is kept, for example
        // clip.mp4. Any other name goes through AppUtils.ensureExtension.
        final String Name = itemname.endsWith(".mp4")
                ? itemname : AppUtils.ensureExtension(itemname, ".mp4");
        final File new_file = new File(file.getAbsoluteFile().getParent(), Name);

        // The rename runs only when the source exists and the target name is free, so an existing
        // file is never overwritten. The steps after it run whether or not the rename happened.
        if (file.exists() && !new_file.exists()) {
            file.renameTo(new_file);
        }

        // let the media store pick up both the old and the new path
        final String old_path = file.getAbsolutePath();
        if (old_path != null) {
            MediaScannerConnection.scanFile(activity, new String[]{old_path}, null,
                    new MediaScanCompletedListener());
        }

        final String new_path = new_file.getAbsolutePath();
        if (new_path != null) {
            MediaScannerConnection.scanFile(activity, new String[]{new_path}, null,
                    new MediaScanCompletedListener());
        }

        // After 500 ms on this thread's looper, loadVideos refills activity.videoList, and a new
        // VideoListAdapter over that list replaces the old adapter rather than having it notified.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.loadVideos();
                activity.videoAdapter = new VideoListAdapter(activity, activity.videoList, false, activity);
                activity.recyclerView.setAdapter(activity.videoAdapter);

                try {
                    // Any exception from scrolling to the saved position is printed and ignored.
                    activity.recyclerView.scrollToPosition(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    @Override
    public void onFileEvent(File file, int eventType, String eventLabel, Object extra) {
    }
}
