/*
 * Locates the statuses folder and the app's save folder on external storage, and posts a saved
 * notice to the main thread.
 */
package com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Models.Status;

import java.io.File;

public class Common_w {

    public static final File STATUS_DIRECTORY = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp/Media/.Statuses");
    public static final File STATUS_DIRECTORY_NEW = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
    public static String APP_DIR = Environment.getExternalStorageDirectory() + File.separator + "Download" + File.separator + "HD Video Player Status";

    public static File getStatusDirectory() {
        // Prefers the newer path under Android/media when it exists, and otherwise returns the
        // older path even if that one is missing too.
        return STATUS_DIRECTORY_NEW.exists() ? STATUS_DIRECTORY_NEW : STATUS_DIRECTORY;
    }

    public static void showSavedNotice(Context context, RelativeLayout container, File file, Status status) {
        // The text names the item type and the folder of the saved file, as in "Image saved to"
        // followed by the parent path, and it is posted to the main looper, so callers may be on
        // any thread.
        new Handler(Looper.getMainLooper()).post(new SavedNoticeRunnable(container, (status.isVideo() ? "Video" : "Image") + " saved to " + file.getParent()));
    }
}
