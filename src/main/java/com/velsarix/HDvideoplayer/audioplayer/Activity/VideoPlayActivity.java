/*
 * Plays one video from the shared list CommonUtilities.FinalVideoList at the index passed in the
 * intent, with a five-band equalizer, audio track choice, screen lock, floating player hand-off
 * and interstitial ads. onCreate binds the views, attaches listener objects that call back into
 * this activity's public fields and methods, sets up the equalizer, may load an interstitial, then
 * starts playback and seeks to any saved position. Band levels, preset and audio track persist
 * through AppPref, and playback positions persist as a JSON list under "position_list" that is
 * rewritten on every pause. The prepared callback reselects the saved audio track against the
 * prepared media's track list.
 */
package com.velsarix.HDvideoplayer.audioplayer.Activity;

import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;
import com.velsarix.HDvideoplayer.audioplayer.R;
import com.velsarix.HDvideoplayer.audioplayer.Utils.AppPref;
import com.velsarix.HDvideoplayer.audioplayer.Utils.CommonUtilities;
import com.velsarix.HDvideoplayer.audioplayer.giraffeplayer.FloatingPlayer;
import com.velsarix.HDvideoplayer.audioplayer.giraffeplayer.GiraffePlayer;
import com.velsarix.HDvideoplayer.audioplayer.giraffeplayer.IjkVideoView;
import com.velsarix.HDvideoplayer.audioplayer.model.Position_M;
import com.velsarix.HDvideoplayer.audioplayer.model.Video_M;
import com.yandex.metrica.YandexMetrica;

import java.io.File;
import java.util.ArrayList;

import app.player.shared.base.settings.AppSettings;
import app.ui.listeners.AspectRatioClickListener;
import app.ui.listeners.AudioTrackClickListener;
import app.ui.listeners.AudioTrackSelectListener;
import app.ui.listeners.AutoPlayNextTask;
import app.ui.listeners.EqualizerBandZeroSeekListener;
import app.ui.listeners.EqualizerBandFourSeekListener;
import app.ui.listeners.EqualizerBandOneSeekListener;
import app.ui.listeners.EqualizerBandThreeSeekListener;
import app.ui.listeners.EqualizerBandTwoSeekListener;
import app.ui.listeners.EqualizerClickListener;
import app.ui.listeners.EqualizerPresetSelectedListener;
import app.ui.listeners.HideOverlayRotateClickListener;
import app.ui.listeners.HideOverlayUnlockClickListener;
import app.ui.listeners.InterstitialLoadCallback;
import app.ui.listeners.NextVideoListener;
import app.ui.listeners.OrientationToggleClickListener;
import app.ui.listeners.OverlayPermissionClickListener;
import app.ui.listeners.PortraitOrientationClickListener;
import app.ui.listeners.PositionListTypeToken;
import app.ui.listeners.PreviousVideoListener;
import app.ui.listeners.ShowControlsClickListener;
import app.ui.listeners.ShowSearchListener;
import app.ui.listeners.ToggleControlsListener;
import app.ui.listeners.VideoErrorListener;
import app.ui.listeners.VideoPlayBackClickListener;
import app.ui.listeners.LockControlsClickListener;
import app.ui.listeners.VolumeMuteClickListener;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

public class VideoPlayActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by all instances and reachable from the listener classes; when it is
     * non-null, handleBackClick shows it instead of finishing.
     */
    public static InterstitialAd interstitialAd;
    public static InterstitialAd errorInterstitialAd;
    public boolean errorAdRequested;

    /**
     * Holds the same list object as CommonUtilities.FinalVideoList, not a copy, so changes made
     * through either reference show in both.
     */
    public ArrayList<Video_M> videoList;
    public int currentIndex;
    /**
     * Last valid index of videoList, fixed in onCreate: a list of 5 gives 4.
     */
    public int maxIndex;
    /**
     * Key used to find and store this video's entry in positionList.
     */
    public String currentPath;
    public File currentFile;
    public ArrayList<Position_M> positionList;

    public GiraffePlayer videoPlayer;
    public IjkVideoView videoView;
    public AppPref appPref;
    public Equalizer equalizer;
    public SeekBar bandSeekBar1, bandSeekBar2, bandSeekBar3, bandSeekBar4, bandSeekBar5;
    public Spinner presetSpinner;
    public View equalizerLayout;

    public AlertDialog languageDialog;
    /**
     * A position in the dialog's item list, not a track index; -1 leaves no item preselected.
     */
    public int selectedLanguageIndex = -1;
    /**
     * An index into the player's track info array, loaded from AppPref, where the stored default
     * -1 matches no track.
     */
    public int audioTrackIndex;

    public View controlsLayout, toolbarLayout, topBar, bottomBar, progressLayout, seekBarLayout;
    public View searchLayout, lockedLayout, orientationOverlay;
    public View backButton, searchButton, infoButton, renameButton, shareButton, deleteButton, menuButton;
    public View audioTrackButton, equalizerButton, floatingButton, portraitButton;
    public View playPauseButton, previousButton, nextButton, lockButton, unlockButton;
    public View aspectRatioButton, rotateButton;
    public ImageView volumeButton;
    public TextView titleText, currentTimeText, totalTimeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        appPref = new AppPref(this);
        audioTrackIndex = appPref.getLanguage();

        controlsLayout = findViewById(R.id.controls_layout);
        toolbarLayout = findViewById(R.id.toolbar_layout);
        topBar = findViewById(R.id.top_bar);
        bottomBar = findViewById(R.id.bottom_bar);
        progressLayout = findViewById(R.id.progress_layout);
        seekBarLayout = findViewById(R.id.seekbar_layout);
        searchLayout = findViewById(R.id.search_layout);
        lockedLayout = findViewById(R.id.locked_layout);
        orientationOverlay = findViewById(R.id.orientation_overlay);
        backButton = findViewById(R.id.app_video_finish);
        searchButton = findViewById(R.id.btn_search);
        infoButton = findViewById(R.id.btn_info);
        renameButton = findViewById(R.id.btn_rename);
        shareButton = findViewById(R.id.btn_share);
        deleteButton = findViewById(R.id.btn_delete);
        menuButton = findViewById(R.id.btn_menu);
        audioTrackButton = findViewById(R.id.btn_audio_track);
        equalizerButton = findViewById(R.id.btn_equalizer);
        floatingButton = findViewById(R.id.btn_floating);
        portraitButton = findViewById(R.id.btn_portrait);
        playPauseButton = findViewById(R.id.app_video_play);
        previousButton = findViewById(R.id.btn_previous);
        nextButton = findViewById(R.id.btn_next);
        lockButton = findViewById(R.id.btn_lock);
        unlockButton = findViewById(R.id.btn_unlock);
        aspectRatioButton = findViewById(R.id.btn_aspect_ratio);
        rotateButton = findViewById(R.id.btn_rotate);
        volumeButton = findViewById(R.id.btn_volume);
        titleText = findViewById(R.id.app_video_title);
        currentTimeText = findViewById(R.id.app_video_currentTime);
        totalTimeText = findViewById(R.id.app_video_endTime);
        equalizerLayout = findViewById(R.id.equalizer_layout);
        bandSeekBar1 = findViewById(R.id.band_seekbar1);
        bandSeekBar2 = findViewById(R.id.band_seekbar2);
        bandSeekBar3 = findViewById(R.id.band_seekbar3);
        bandSeekBar4 = findViewById(R.id.band_seekbar4);
        bandSeekBar5 = findViewById(R.id.band_seekbar5);
        presetSpinner = findViewById(R.id.preset_spinner);

        // The player is created only after every view is bound, and its video view is cached for
        // the listeners.
        videoPlayer = new GiraffePlayer(this);
        videoView = videoPlayer.videoView;
        // selectSavedAudioTrack runs on prepare, so the saved track is checked against the loaded
        // media's tracks.
        videoPlayer.onError(new VideoErrorListener(this)).onComplete(new AutoPlayNextTask(this)).onPrepared(this::selectSavedAudioTrack);

        // Every listener receives this activity and works on its public fields, which is why all
        // views are bound before any listener can run.
        videoView.setOnClickListener(new ToggleControlsListener(this));
        backButton.setOnClickListener(new VideoPlayBackClickListener(this));
        searchButton.setOnClickListener(new ShowSearchListener(this));
        audioTrackButton.setOnClickListener(new AudioTrackClickListener(this));
        equalizerButton.setOnClickListener(new EqualizerClickListener(this));
        floatingButton.setOnClickListener(new OverlayPermissionClickListener(this));
        portraitButton.setOnClickListener(new PortraitOrientationClickListener(this));
        findViewById(R.id.overlay_rotate).setOnClickListener(new HideOverlayRotateClickListener(this));
        findViewById(R.id.overlay_unlock).setOnClickListener(new HideOverlayUnlockClickListener(this));
        previousButton.setOnClickListener(new PreviousVideoListener(this));
        nextButton.setOnClickListener(new NextVideoListener(this));
        lockButton.setOnClickListener(new LockControlsClickListener(this));
        unlockButton.setOnClickListener(new ShowControlsClickListener(this));
        volumeButton.setOnClickListener(new VolumeMuteClickListener(this));
        aspectRatioButton.setOnClickListener(new AspectRatioClickListener(this));
        rotateButton.setOnClickListener(new OrientationToggleClickListener(this));

        // Needs the band seek bars, presetSpinner and appPref set up above, so it cannot move
        // before them.
        setupEqualizer();

        // Interstitial loading is gated by the splash activity's static counters, and the load
        // result goes to InterstitialLoadCallback.
        if (PlayerSplashActivity.startLevel <= PlayerSplashActivity.playerInterstitialLimit) {
            YandexMetrica.reportEvent("VideoPlayActivity_Inter_Ads_Init");
            InterstitialAd.load(this, AppSettings.interstitialUnitId, new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
        }

        // Precondition: FinalVideoList is filled and the intent's "position" (default 0) indexes
        // it, or get throws; with a list of 5 and position 2, maxIndex is 4 and the third entry
        // plays.
        videoList = CommonUtilities.FinalVideoList;
        maxIndex = videoList.size() - 1;
        currentIndex = getIntent().getIntExtra("position", 0);
        currentPath = videoList.get(currentIndex).getPath();
        currentFile = new File(currentPath);
        videoPlayer.play(currentPath);
        videoPlayer.setTitle(currentFile.getName());

        String json = appPref.prefs.getString("position_list", null);
        // With nothing stored an empty list is used; otherwise the JSON written in onPause is
        // parsed, with the TypeToken subclass supplying the ArrayList<Position_M> type that Gson
        // needs.
        positionList = json == null ? new ArrayList<>() : new Gson().fromJson(json, new PositionListTypeToken(this).getType());
        // onPause drops older entries for a path before adding a new one, so normally at most one
        // entry matches here and the player seeks to it.
        for (Position_M position_m : positionList) {
            if (position_m.path.equals(currentPath)) {
                videoPlayer.resumeAt(position_m.position);
            }
        }
    }

    /**
     * Creates an Equalizer at priority 0 on audio session 0 and maps each bar's 0-based progress
     * onto the band level range: with a range of -1500 to 1500 the max is 3000, and the default
     * progress 1500 sets level 0.
     */
    public void setupEqualizer() {
        equalizer = new Equalizer(0, 0);
        equalizer.setEnabled(true);
        short minLevel = equalizer.getBandLevelRange()[0];
        SeekBar[] seekBars = {bandSeekBar1, bandSeekBar2, bandSeekBar3, bandSeekBar4, bandSeekBar5};
        // The array index is used as the band number, so bands 0 to 4 are set, and a band with
        // nothing saved defaults to progress -minLevel, which is level zero.
        for (short band = 0; band < seekBars.length; band++) {
            seekBars[band].setMax(equalizer.getBandLevelRange()[1] - minLevel);
            int progress = appPref.getSeekValue(band, -minLevel);
            seekBars[band].setProgress(progress);
            equalizer.setBandLevel(band, (short) (progress + minLevel));
        }
        // Spinner item 0 is "Custom", so preset k sits at position k+1 and a saved position of 3
        // applies preset 2; applied after the band levels, a chosen preset overrides them.
        if (appPref.getPresetPosition() != 0) {
            equalizer.usePreset((short) (appPref.getPresetPosition() - 1));
        }
        // Each band listener gets minLevel so it can turn progress back into a band level with the
        // same offset.
        bandSeekBar1.setOnSeekBarChangeListener(new EqualizerBandZeroSeekListener(this, minLevel));
        bandSeekBar2.setOnSeekBarChangeListener(new EqualizerBandOneSeekListener(this, minLevel));
        bandSeekBar3.setOnSeekBarChangeListener(new EqualizerBandTwoSeekListener(this, minLevel));
        bandSeekBar4.setOnSeekBarChangeListener(new EqualizerBandThreeSeekListener(this, minLevel));
        bandSeekBar5.setOnSeekBarChangeListener(new EqualizerBandFourSeekListener(this, minLevel));

        ArrayList<String> presets = new ArrayList<>();
        // "Custom" goes first so spinner positions line up with the preset offset used above.
        presets.add("Custom");
        for (short preset = 0; preset < equalizer.getNumberOfPresets(); preset++) {
            presets.add(equalizer.getPresetName(preset));
        }
        presetSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, presets));
        presetSpinner.setSelection(appPref.getPresetPosition());
        presetSpinner.setOnItemSelectedListener(new EqualizerPresetSelectedListener(this));
    }

    /**
     * Reads tracks through the static IjkVideoView.ijkMediaPlayer and selects the saved one only
     * if it is above 0, within range and an audio track; otherwise the player's default stays.
     */
    public void selectSavedAudioTrack() {
        IjkTrackInfo[] trackInfos = IjkVideoView.ijkMediaPlayer.getTrackInfo();
        if (audioTrackIndex > 0 && audioTrackIndex < trackInfos.length
                && trackInfos[audioTrackIndex].getTrackType() == IjkTrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
            IjkVideoView.ijkMediaPlayer.selectTrack(audioTrackIndex);
        }
    }

    /**
     * Offers audio tracks from index 1 upward, so track 0 is never listed, and converts the saved
     * track index into a dialog position: with tracks video, audio, audio and audioTrackIndex 2,
     * two items appear and item 1 is preselected.
     */
    public void showAudioTrackDialog() {
        IjkTrackInfo[] trackInfos = IjkVideoView.ijkMediaPlayer.getTrackInfo();
        ArrayList<CharSequence> languages = new ArrayList<>();
        for (int i = 1; i < trackInfos.length; i++) {
            if (trackInfos[i].getTrackType() == IjkTrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                if (i == audioTrackIndex) {
                    selectedLanguageIndex = languages.size();
                }
                languages.add(trackInfos[i].getLanguage());
            }
        }
        CharSequence[] languageNames = languages.toArray(new CharSequence[0]);
        // The select listener receives the full track array and the names so it can map a chosen
        // item back to a track.
        languageDialog = new AlertDialog.Builder(this).setTitle("Audio track")
                .setSingleChoiceItems(languageNames, selectedLanguageIndex, new AudioTrackSelectListener(this, trackInfos, languageNames))
                .create();
        languageDialog.show();
    }

    /**
     * Hands the current path and playback position to a new FloatingPlayer and then finishes, so
     * playback carries on outside this activity.
     */
    public void startFloatingPlayer() {
        new FloatingPlayer(getApplicationContext(), currentPath, videoPlayer.getCurrentPosition());
        finish();
    }

    /**
     * Static helper for the lock listener that hides the playback, navigation and title controls,
     * then shows the locked layout and the unlock button.
     */
    public static void lockControls(VideoPlayActivity activity) {
        activity.playPauseButton.setVisibility(View.GONE);
        activity.previousButton.setVisibility(View.GONE);
        activity.nextButton.setVisibility(View.GONE);
        activity.seekBarLayout.setVisibility(View.GONE);
        activity.lockButton.setVisibility(View.GONE);
        activity.volumeButton.setVisibility(View.GONE);
        activity.findViewById(R.id.volume_label).setVisibility(View.GONE);
        activity.backButton.setVisibility(View.GONE);
        activity.titleText.setVisibility(View.GONE);
        activity.currentTimeText.setVisibility(View.GONE);
        activity.totalTimeText.setVisibility(View.GONE);
        activity.aspectRatioButton.setVisibility(View.GONE);
        activity.rotateButton.setVisibility(View.GONE);
        activity.lockedLayout.setVisibility(View.VISIBLE);
        activity.unlockButton.setVisibility(View.VISIBLE);
    }

    /**
     * When an interstitial is held, showing it replaces finishing here; with none, the activity
     * closes at once.
     */
    public static void handleBackClick(VideoPlayActivity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else {
            activity.finish();
        }
    }

    @Override
    public void onBackPressed() {
        handleBackClick(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The floating player starts only for request 1234 and only if drawing over other apps is
        // allowed by the time the result comes back.
        if (requestCode == 1234 && Settings.canDrawOverlays(this)) {
            startFloatingPlayer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Walks backwards so that a removal does not shift the next index still to be checked,
        // leaving no entry for this path before the new one is added.
        for (int i = positionList.size() - 1; i >= 0; i--) {
            if (positionList.get(i).path.equals(currentPath)) {
                positionList.remove(i);
            }
        }
        // The position is read before videoPlayer.onPause below, and the whole list is rewritten
        // as JSON with apply, which writes asynchronously.
        positionList.add(new Position_M(currentPath, videoPlayer.getCurrentPosition()));
        appPref.prefs.edit().putString("position_list", new Gson().toJson(positionList)).apply();
        videoPlayer.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPlayer.onDestroy();
        // Releases the native effect created in setupEqualizer.
        equalizer.release();
    }
}
