/*
 * Keeps the five band seek bars in step with the equalizer after a spinner pick, using the lowest
 * band level as the zero point for progress.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;

/**
 * Listener for equalizer preset spinner selection.
 * When a preset is selected, applies it, shows the equalizer band levels on the
 * seek bars and stores the selected position.
 */
public class EqualizerPresetSelectedListener implements AdapterView.OnItemSelectedListener {

    public final VideoPlayActivity activity;

    public EqualizerPresetSelectedListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
        // Position 0 applies no preset, so the bars just show the current levels; other positions
        // map to preset position - 1, e.g. position 3 uses preset 2.
        if (position != 0) {
            activity.equalizer.usePreset((short) (position - 1));
        }
        // Subtracting the range minimum turns a band level into non-negative progress, e.g. with a
        // minimum of -1500, level 300 becomes progress 1800.
        short short2 = activity.equalizer.getBandLevelRange()[0];
        activity.bandSeekBar1.setProgress(activity.equalizer.getBandLevel((short) 0) - short2);
        activity.bandSeekBar2.setProgress(activity.equalizer.getBandLevel((short) 1) - short2);
        activity.bandSeekBar3.setProgress(activity.equalizer.getBandLevel((short) 2) - short2);
        activity.bandSeekBar4.setProgress(activity.equalizer.getBandLevel((short) 3) - short2);
        activity.bandSeekBar5.setProgress(activity.equalizer.getBandLevel((short) 4) - short2);
        activity.appPref.setPresetPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
