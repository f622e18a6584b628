package com.velsarix.HDvideoplayer.audioplayer.model;

public class Video_M {
    public String path;
    public String txt_video_name;
    public String txt_video_size;
    public String mp_resolution;
    public long space;
    public String lastModDate;
    public boolean newtab;

    public Video_M(String path, String txt_video_name, String txt_video_size, String mp_resolution, long space, String lastModDate) {
        this.path = path;
        this.txt_video_name = txt_video_name;
        this.txt_video_size = txt_video_size;
        this.mp_resolution = mp_resolution;
        this.space = space;
        this.lastModDate = lastModDate;
    }

    public String getPath() {
        return path;
    }

    public String getTxt_video_name() {
        return txt_video_name;
    }

    public String getTxt_video_size() {
        return txt_video_size;
    }

    public String getMp_resolution() {
        return mp_resolution;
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
