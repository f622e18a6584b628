package com.velsarix.HDvideoplayer.audioplayer.model;

public class Folder_M {
    public String folder_name;
    public int items;
    public boolean newtab;

    public Folder_M(String folder_name, int items) {
        this.folder_name = folder_name;
        this.items = items;
    }

    public String getFolder_name() {
        return folder_name;
    }

    public String getPath() {
        return folder_name;
    }

    public int getItems() {
        return items;
    }

    public boolean isNewtab() {
        return newtab;
    }

    public void setNewtab(boolean newtab) {
        this.newtab = newtab;
    }
}
