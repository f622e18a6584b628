/*
 * Collects video file paths from the MediaStore, groups them by parent folder with a count for
 * each, and formats durations. FinalVideoList is a static list that the player reads by index.
 */
package com.velsarix.HDvideoplayer.audioplayer.Utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.velsarix.HDvideoplayer.audioplayer.model.Folder_M;
import com.velsarix.HDvideoplayer.audioplayer.model.Video_M;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class CommonUtilities {

    public static ArrayList<Video_M> FinalVideoList = new ArrayList<>();

    /**
     * Each call queries every external video for its DATA column, which holds the file path, and a
     * null cursor gives an empty list.
     */
    public static ArrayList<String> getAllMedia(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        return paths;
    }

    /**
     * Reruns the full query and keeps only paths whose parent equals folderPath exactly, so files
     * in subfolders are left out.
     */
    public static ArrayList<String> getFolderMedia(Context context, String folderPath) {
        ArrayList<String> paths = new ArrayList<>();
        for (String path : getAllMedia(context)) {
            if (new File(path).getParent().equals(folderPath)) {
                paths.add(path);
            }
        }
        return paths;
    }

    /**
     * Appends to and returns the folders list passed in, counting videos per parent, with a new
     * parent starting at 1: /a/x.mp4, /a/y.mp4 and /b/z.mp4 give /a with 2 and /b with 1.
     */
    public static ArrayList<Folder_M> getMediaFolders(ArrayList<String> mediaPaths, ArrayList<Folder_M> folders) {
        for (String path : mediaPaths) {
            String parent = new File(path).getParent();
            Folder_M found = null;
            for (Folder_M folder : folders) {
                if (folder.getPath().equals(parent)) {
                    found = folder;
                }
            }
            if (found == null) {
                folders.add(new Folder_M(parent, 1));
            } else {
                found.items++;
            }
        }
        return folders;
    }

    /**
     * Hours show only when nonzero: 3725000 ms gives 1:02:05, while 65000 ms gives 01:05.
     */
    public static String milliSecondsToTimer(long milliseconds) {
        long hours = milliseconds / 3600000;
        long minutes = (milliseconds % 3600000) / 60000;
        long seconds = (milliseconds % 60000) / 1000;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
