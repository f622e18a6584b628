/*
 * Holds one video row: path, display name, duration and resolution as ready-made text, size as a
 * long, and the modification date as text.
 */
package com.velsarix.HDvideoplayer.audioplayer.model;

public class Video_M {
    public String path;
    public String txt_video_name;
    public String duration;
    public String resolution;
    /**
     * Kept as a long, so a 3 GiB file (3,221,225,472 bytes, above Integer.MAX_VALUE) keeps its
     * true size.
     */
    public long space;
    public String lastModDate;
    /**
     * Not set by the constructor, so it starts false until setNewtab is called.
     */
    public boolean newtab;

    public Video_M(String path, String txt_video_name, String duration, String resolution, long space, String lastModDate) {
        this.path = path;
        this.txt_video_name = txt_video_name;
        this.duration = duration;
        this.resolution = resolution;
        this.space = space;
        this.lastModDate = lastModDate;
    }

    public String getPath() {
        return path;
    }

    public String getTxt_video_name() {
        return txt_video_name;
    }

    public String getDuration() {
        return duration;
    }

    public String getResolution() {
        return resolution;
    }

    public long getSpace() {
        return space;
    }

    public String getLastModDate() {
        return lastModDate;
    }

    public boolean isNewtab() {
        return newtab;
    }

    public void setNewtab(boolean newtab) {
        this.newtab = newtab;
    }
}
