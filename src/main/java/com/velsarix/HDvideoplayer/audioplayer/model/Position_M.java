/*
 * Pairs a path with an int position; both fields are public and can be changed.
 */
package com.velsarix.HDvideoplayer.audioplayer.model;

public class Position_M {
    public String path;
    public int position;

    public Position_M(String path, int position) {
        this.path = path;
        this.position = position;
    }
}
