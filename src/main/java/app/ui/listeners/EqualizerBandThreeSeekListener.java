/*
 * Drives equalizer band 3 from a seek bar. Each progress change sets the band level live to
 * progress plus a fixed offset. Releasing the thumb saves the raw progress for band 3 and resets
 * the stored preset position to 0.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;

public class EqualizerBandThreeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoPlayActivity activity;
    /**
     * Added to the progress to form the level, so progress 0 maps to the offset itself; offset
     * -1500 with progress 1500 gives level 0.
     */
    public final short offset;

    public EqualizerBandThreeSeekListener(VideoPlayActivity a, short o) {
        this.activity = a;
        this.offset = o;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        this.activity.equalizer.setBandLevel((short) 3, (short) (i + this.offset));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        VideoPlayActivity videoPlayActivity = this.activity;
        videoPlayActivity.appPref.setSeekValue(3, seekBar.getProgress());
        videoPlayActivity.appPref.setPresetPosition(0);
    }
}
