/*
 * Holds one folder's path and its video count for the folder list; newtab starts false and changes
 * only through setNewtab.
 */
package com.velsarix.HDvideoplayer.audioplayer.model;

public class Folder_M {
    public String path;
    public int items;
    public boolean newtab;

    public Folder_M(String path, int items) {
        this.path = path;
        this.items = items;
    }

    public String getPath() {
        return path;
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
