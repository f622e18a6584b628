/*
 * Ties band 3's seek bar to the shared static Equalizer. Each progress change is applied to the
 * effect at once, and the raw progress is saved under index 3 when the touch ends.
 */
package app.player.shared.base.audio.equalizer;

import android.widget.SeekBar;

public class Band3SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EqualizerFragment fragment;
    public final short min_equalizer;

    public Band3SeekListener(EqualizerFragment equalizerFragment, short minLevel) {
        fragment = equalizerFragment;
        min_equalizer = minLevel;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.prefs.setSeekValue(3, seekBar.getProgress());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so setProgress calls made by code also reach the effect. Progress
        // is offset by the range minimum: with a minimum of -1500, progress 1500 sets the level to
        // 0.
        EqualizerFragment.equalizer.setBandLevel((short) 3, (short) (progress + min_equalizer));
    }
}
