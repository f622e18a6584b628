/*
 * Applies the preset chosen in the spinner to the shared Equalizer, then moves all five band seek
 * bars to match the effect's levels and saves the chosen position. Because the band listeners are
 * already attached, every setProgress here also writes a level back to the effect.
 */
package app.player.shared.base.audio.equalizer;

import android.view.View;
import android.widget.AdapterView;

public class PresetSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final EqualizerFragment fragment;

    public PresetSpinnerListener(EqualizerFragment equalizerFragment) {
        fragment = equalizerFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // For "Custom", each bar is set to 1500 (clamped to the bar's max), and its listener
        // applies 1500 + min. With a minimum of -1500, every band ends at 0.
        if (position == 0) {
            fragment.band0SeekBar.setProgress(1500);
            fragment.band1SeekBar.setProgress(1500);
            fragment.band2SeekBar.setProgress(1500);
            fragment.band3SeekBar.setProgress(1500);
            fragment.band4SeekBar.setProgress(1500);
        }

        // Spinner position n maps to preset n - 1, because position 0 is the added "Custom" entry.
        if (position != 0)
            EqualizerFragment.equalizer.usePreset((short) (position - 1));

        final short min_equalizer = EqualizerFragment.equalizer.getBandLevelRange()[0];

        // Re-syncs the bars from the effect. The band listeners then write the same levels back,
        // so the bars and the effect agree.
        fragment.band0SeekBar.setProgress(EqualizerFragment.equalizer.getBandLevel((short) 0) - min_equalizer);
        fragment.band1SeekBar.setProgress(EqualizerFragment.equalizer.getBandLevel((short) 1) - min_equalizer);
        fragment.band2SeekBar.setProgress(EqualizerFragment.equalizer.getBandLevel((short) 2) - min_equalizer);
        fragment.band3SeekBar.setProgress(EqualizerFragment.equalizer.getBandLevel((short) 3) - min_equalizer);
        fragment.band4SeekBar.setProgress(EqualizerFragment.equalizer.getBandLevel((short) 4) - min_equalizer);
        fragment.prefs.setPresetPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
