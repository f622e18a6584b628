/*
 * Wraps one private SharedPreferences file named "AppPref", with a getter and setter for each
 * setting, and every setter uses apply, so writes are queued and not awaited.
 */
package com.velsarix.HDvideoplayer.audioplayer.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The app's own settings: sort order, the played ("newtab") videos, equalizer bands and preset,
 * and the chosen audio track.
 */
public class AppPref {

    public final SharedPreferences prefs;

    public AppPref(Context context) {
        prefs = context.getSharedPreferences("AppPref", Context.MODE_PRIVATE);
    }

    public int getSortOrder() {
        // Stored under the key "short_list", and with nothing saved the order is 3.
        return prefs.getInt("short_list", 3);
    }

    public void setSortOrder(int sortOrder) {
        prefs.edit().putInt("short_list", sortOrder).apply();
    }

    public ArrayList<String> getNewtab() {
        // Returns null when no list has been saved, since Gson gives null for a null string.
        return new Gson().fromJson(prefs.getString("newtab", null), new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    public void setNewtab(ArrayList<String> paths) {
        prefs.edit().putString("newtab", new Gson().toJson(paths)).apply();
    }

    public int getSeekValue(int band, int defaultValue) {
        // One key per band, "seek_0" to "seek_4" for the player's five bars, with the default
        // supplied by the caller.
        return prefs.getInt("seek_" + band, defaultValue);
    }

    public void setSeekValue(int band, int value) {
        prefs.edit().putInt("seek_" + band, value).apply();
    }

    public int getPresetPosition() {
        // "position" holds the preset spinner position, where 0 means Custom; playback positions
        // live in the same file under "position_list".
        return prefs.getInt("position", 0);
    }

    public void setPresetPosition(int position) {
        prefs.edit().putInt("position", position).apply();
    }

    public int getLanguage() {
        // -1 means no track has been saved.
        return prefs.getInt("language", -1);
    }

    public void setLanguage(int trackIndex) {
        prefs.edit().putInt("language", trackIndex).apply();
    }
}
