/*
 * Immutable record of one status file with its title and path, where the video flag is fixed at
 * construction from the file name.
 */
package com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Models;

import java.io.File;

public class Status {

    public final File file;
    public final String title;
    public final String path;
    public final boolean isVideo;

    public Status(File file, String title, String path) {
        this.file = file;
        this.title = title;
        this.path = path;
        // The check is case-sensitive, so only names ending in lowercase .mp4 count and NAME.MP4
        // does not.
        this.isVideo = file.getName().endsWith(".mp4");
    }

    public File getFile() {
        return file;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public boolean isVideo() {
        return isVideo;
    }
}
