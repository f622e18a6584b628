/*
 * Builds the equalizer screen. It replaces the static Equalizer with a new one on audio session 0,
 * sizes five seek bars to the band level range, and restores the saved progress or the effect's
 * current levels. It then attaches one listener per band and fills a preset spinner. The band
 * listeners and PresetSpinnerListener reach back into this fragment through the public seek bars,
 * the prefs field and the static equalizer. All of these are set in onCreateView, so the listeners
 * depend on it having run first.
 */
package app.player.shared.base.audio.equalizer;

import android.graphics.drawable.ColorDrawable;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerHomeActivity;
import com.velsarix.HDvideoplayer.audioplayer.R;
import com.velsarix.HDvideoplayer.audioplayer.Utils.AppPref;

import java.util.ArrayList;

public class EqualizerFragment extends Fragment {


    public SeekBar band0SeekBar;
    public SeekBar band1SeekBar;
    public SeekBar band2SeekBar;
    public SeekBar band3SeekBar;
    public SeekBar band4SeekBar;
    public Spinner presetSpinner;

    /**
     * Static, so that every listener object shares one effect. Each onCreateView releases it and
     * replaces it.
     */
    public static Equalizer equalizer;

    public AppPref prefs;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_equlizer, container, false);

        // Preferences are built from the activity's static instance rather than from the
        // fragment's own context.
        prefs = new AppPref(PlayerHomeActivity.instance);

        band0SeekBar = view.findViewById(R.id.seekBar1);
        band1SeekBar = view.findViewById(R.id.seekBar2);
        band2SeekBar = view.findViewById(R.id.seekBar3);
        band3SeekBar = view.findViewById(R.id.seekBar4);
        band4SeekBar = view.findViewById(R.id.seekBar5);
        presetSpinner = view.findViewById(R.id.spinner);


        // Releases the effect left by an earlier view before making a new one, so only one
        // instance is live at a time.
        if (equalizer != null) equalizer.release();
        // Priority 0 on audio session 0, which Android treats as the global output mix rather than
        // one player's session.
        equalizer = new Equalizer(0, 0);
        equalizer.setEnabled(true);

        // The range is in millibels. The minimum is the offset between SeekBar progress, which
        // starts at 0, and a band level, in both directions.
        final short min_equalizer = equalizer.getBandLevelRange()[0];
        final short max_equalizer = equalizer.getBandLevelRange()[1];

        TextView min_title = new TextView(PlayerHomeActivity.instance);
        min_title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        min_title.setGravity(Gravity.CENTER_HORIZONTAL);
        min_title.setText(String.valueOf((equalizer.getCenterFreq((short) 0) / 1000) + " Hz"));

        LinearLayout row = new LinearLayout(PlayerHomeActivity.instance);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView x = new TextView(PlayerHomeActivity.instance);

        x.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        x.setText(min_equalizer / 100 + " dB");
        x.setRotation(90);
        TextView y = new TextView(PlayerHomeActivity.instance);
        y.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        y.setText(max_equalizer / 100 + " dB");
        y.setRotation(90);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(-61, 120);
        param.weight = 1;
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.colorPrimary));
        colorDrawable.setAlpha(90);

        // Every bar spans the same width as the range. A range of -1500..1500 gives a max of 3000,
        // and progress p then stands for level p + min.
        int x1 = max_equalizer - min_equalizer;
        band0SeekBar.setMax(x1);
        band1SeekBar.setMax(x1);
        band2SeekBar.setMax(x1);
        band3SeekBar.setMax(x1);
        band4SeekBar.setMax(x1);


        // 1500 is the default returned for a band that has no stored value. A band actually saved
        // at exactly 1500 also matches this test.
        int pb_value = 1500;
        int progress1 = prefs.getSeekValue(0, pb_value);
        int progress2 = prefs.getSeekValue(1, pb_value);
        int progress3 = prefs.getSeekValue(2, pb_value);
        int progress4 = prefs.getSeekValue(3, pb_value);
        int progress5 = prefs.getSeekValue(4, pb_value);

        // If any of the five reads equals the default, the bars show the effect's current levels.
        // The band levels are still set from the five values just read.
        if (progress1 == pb_value || progress2 == pb_value || progress3 == pb_value || progress4 == pb_value || progress5 == pb_value) {
            band0SeekBar.setProgress(equalizer.getBandLevel((short) 0) - min_equalizer);
            band1SeekBar.setProgress(equalizer.getBandLevel((short) 1) - min_equalizer);
            band2SeekBar.setProgress(equalizer.getBandLevel((short) 2) - min_equalizer);
            band3SeekBar.setProgress(equalizer.getBandLevel((short) 3) - min_equalizer);
            band4SeekBar.setProgress(equalizer.getBandLevel((short) 4) - min_equalizer);
            equalizer.setBandLevel((short) 0, (short) (progress1 + min_equalizer));
            equalizer.setBandLevel((short) 1, (short) (progress2 + min_equalizer));
            equalizer.setBandLevel((short) 2, (short) (progress3 + min_equalizer));
            equalizer.setBandLevel((short) 3, (short) (progress4 + min_equalizer));
            equalizer.setBandLevel((short) 4, (short) (progress5 + min_equalizer));
        } else {
            band0SeekBar.setProgress(progress1);
            band1SeekBar.setProgress(progress2);
            band2SeekBar.setProgress(progress3);
            band3SeekBar.setProgress(progress4);
            band4SeekBar.setProgress(progress5);
            equalizer.setBandLevel((short) 0, (short) (progress1 + min_equalizer));
            equalizer.setBandLevel((short) 1, (short) (progress2 + min_equalizer));
            equalizer.setBandLevel((short) 2, (short) (progress3 + min_equalizer));
            equalizer.setBandLevel((short) 3, (short) (progress4 + min_equalizer));
            equalizer.setBandLevel((short) 4, (short) (progress5 + min_equalizer));
        }

        // The listeners are attached only after the initial setProgress calls, so those calls do
        // not go through the listeners. Later setProgress calls, such as those from the preset
        // spinner, do reach them and write to the effect.
        band0SeekBar.setOnSeekBarChangeListener(new Band0SeekListener(EqualizerFragment.this, min_equalizer));
        band1SeekBar.setOnSeekBarChangeListener(new Band1SeekListener(EqualizerFragment.this, min_equalizer));
        band2SeekBar.setOnSeekBarChangeListener(new Band2SeekListener(EqualizerFragment.this, min_equalizer));
        band3SeekBar.setOnSeekBarChangeListener(new Band3SeekListener(EqualizerFragment.this, min_equalizer));
        band4SeekBar.setOnSeekBarChangeListener(new Band4SeekListener(EqualizerFragment.this, min_equalizer));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;

        params.setMargins(5, 0, 5, 0);
        row.setLayoutParams(params);

        // Index 0 is "Custom" and index n + 1 holds preset n. PresetSpinnerListener depends on
        // this offset of one.
        ArrayList<String> equalizer_list = new ArrayList<String>();
        ArrayAdapter<String> adapter_spinner = new ArrayAdapter<String>(PlayerHomeActivity.instance, android.R.layout.simple_spinner_item, equalizer_list);
        adapter_spinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (short i = 0; i < equalizer.getNumberOfPresets(); i++) {
            equalizer_list.add(equalizer.getPresetName(i));
        }
        equalizer_list.add(0, "Custom");
        presetSpinner.setAdapter(adapter_spinner);

        // Restores the last chosen spinner position from preferences.
        presetSpinner.setSelection(prefs.getPresetPosition());

        presetSpinner.setOnItemSelectedListener(new PresetSpinnerListener(EqualizerFragment.this));

        return view;
    }


}
