package app.ui.listeners;

import android.widget.SeekBar;

import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;

/**
 * SeekBar change listener for an equalizer frequency band.
 * The {@code bandOffset} is added to the seek bar progress to get
 * the equalizer band level.
 */
public class EqualizerBandZeroSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final VideoPlayActivity activity;
    public final short bandOffset;

    public EqualizerBandZeroSeekListener(VideoPlayActivity activity, short bandOffset) {
        this.activity = activity;
        this.bandOffset = bandOffset;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The offset is the lowest band level, so progress 0 is the minimum. With an offset of
        // -1500, progress 1500 gives level 0.
        activity.equalizer.setBandLevel((short) 0, (short) (progress + bandOffset));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Progress is persisted only when dragging ends. Preset slot 0 ("Custom") is stored so a
     * manual setting is not overridden by a preset on the next start.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.appPref.setSeekValue(0, seekBar.getProgress());
        activity.appPref.setPresetPosition(0);
    }
}
