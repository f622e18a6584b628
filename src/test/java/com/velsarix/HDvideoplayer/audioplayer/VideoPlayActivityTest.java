/*
 * Robolectric tests run the video player on a three-clip playlist built in setUp. Two shadows
 * replace platform classes: TrackShadow reports one video and two audio tracks and records the
 * index passed to selectTrack, and EqShadow answers equalizer parameter queries so that band
 * levels and one named preset can be read. Each test starts the player through start, which passes
 * the playlist position as an extra and idles the looper until the clip plays. Several tests
 * destroy the controller and start again to check that position, audio track, band levels and
 * preset are restored from saved preferences.
 */
package com.velsarix.HDvideoplayer.audioplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerHomeActivity;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;
import com.velsarix.HDvideoplayer.audioplayer.Utils.AppPref;
import com.velsarix.HDvideoplayer.audioplayer.Utils.CommonUtilities;
import com.velsarix.HDvideoplayer.audioplayer.giraffeplayer.FloatingPlayer;
import com.velsarix.HDvideoplayer.audioplayer.model.Video_M;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;
import java.util.ArrayList;

import app.player.shared.base.audio.equalizer.EqualizerFragment;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

/** The player (VideoPlayActivity) on a list the test builds, as every Play in the app starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {VideoPlayActivityTest.TrackShadow.class, VideoPlayActivityTest.EqShadow.class})
public class VideoPlayActivityTest {

    /** The host's MediaPlayer with a video track and two audio tracks (eng, fra). */
    @Implements(MediaPlayer.class)
    public static class TrackShadow extends ShadowMediaPlayer {
        /**
         * Index from the last selectTrack call. setUp resets it to -1 so a test can tell whether
         * any track was selected at all.
         */
        static int selected;

        /**
         * Builds a TrackInfo of the given type with a language in its MediaFormat, calling the
         * constructor through ReflectionHelpers, which can reach constructors that are not public.
         */
        static MediaPlayer.TrackInfo track(int type, String language) {
            MediaFormat format = new MediaFormat();
            format.setString(MediaFormat.KEY_LANGUAGE, language);
            return ReflectionHelpers.callConstructor(MediaPlayer.TrackInfo.class,
                    ClassParameter.from(int.class, type), ClassParameter.from(MediaFormat.class, format));
        }

        @Implementation
        protected MediaPlayer.TrackInfo[] getTrackInfo() {
            // Type 1 is MEDIA_TRACK_TYPE_VIDEO and 2 is MEDIA_TRACK_TYPE_AUDIO, so the audio
            // tracks sit at indices 1 and 2. That is why picking the second language selects index
            // 2.
            return new MediaPlayer.TrackInfo[]{track(1, "und"), track(2, "eng"), track(2, "fra")};
        }

        @Implementation
        protected void selectTrack(int index) {
            // The superclass is not called, so the only effect is recording the index.
            selected = index;
        }
    }

    /** The host's Equalizer with a level range of -1500..1500 mB, flat bands and one preset, "Rock". */
    @Implements(Equalizer.class)
    public static class EqShadow extends ShadowEqualizer {
        /**
         * Packs the ints in native byte order and wraps the backing array, so the result starts at
         * position 0. The filled buffer itself has nothing remaining, and ByteBuffer.equals
         * compares only remaining bytes.
         */
        static ByteBuffer ints(int... values) {
            ByteBuffer buffer = ByteBuffer.allocate(4 * values.length).order(ByteOrder.nativeOrder());
            for (int value : values) buffer.putInt(value);
            return ByteBuffer.wrap(buffer.array());
        }

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
            // Keys are matched by their bytes: a 4-byte key holding 1 gets the shorts -1500 and
            // 1500, and a key holding 7 gets the single short 1.
            if (key.equals(ints(1))) {
                return Optional.of(ByteBuffer.wrap(ByteBuffer.allocate(4).order(ByteOrder.nativeOrder())
                        .putShort((short) -1500).putShort((short) 1500).array()));
            }
            if (key.equals(ints(7))) {
                return Optional.of(ByteBuffer.wrap(ByteBuffer.allocate(2).order(ByteOrder.nativeOrder()).putShort((short) 1).array()));
            }
            // Any 8-byte key whose first int is 2 matches whatever the second int is, so every
            // band answers the same way.
            if (key.remaining() == 8 && key.duplicate().order(ByteOrder.nativeOrder()).getInt() == 2) {
                return Optional.of(ByteBuffer.wrap(new byte[2])); // a band's level before any is set: 0 mB
            }
            // The key 8, 0 returns a NUL-terminated name, and any key not matched above falls back
            // to ShadowEqualizer's own default.
            return key.equals(ints(8, 0)) ? Optional.of(ByteBuffer.wrap("Rock\0".getBytes())) : super.getDefaultParameter(key);
        }
    }

    // The three clip paths exist only as registered media info; no file is written.
    String[] paths = new String[3];

    @Before
    public void setUp() {
        ArrayList<Video_M> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            paths[i] = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip" + i + ".mp4").getPath();
            // Each path is registered as a 10000 ms clip with no preparation delay, so playback
            // can be advanced simply by idling the looper.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(paths[i]), new ShadowMediaPlayer.MediaInfo(10000, 0));
            list.add(new Video_M(paths[i], "clip" + i + ".mp4", "", "", 0, ""));
        }
        // The player reads its playlist from this static list, indexed by the position extra.
        CommonUtilities.FinalVideoList = list;
        TrackShadow.selected = -1;
        // With no ad loaded, back finishes the player unless a test installs one.
        VideoPlayActivity.interstitialAd = null;
    }

    ActivityController<VideoPlayActivity> start(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("position", position);
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        // Lets the posted preparation complete, so the clip is already playing when the controller
        // is returned.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    // Checks the index, the title taken from the item's file name, and that playback is running.
    void assertPlaying(VideoPlayActivity activity, int index) {
        assertEquals(index, activity.currentIndex);
        assertEquals("clip" + index + ".mp4", activity.titleText.getText().toString());
        assertTrue(activity.videoView.isPlaying());
    }

    @Test
    public void playsChosenItem_nextPreviousWrap_endPlaysNext_positionResumed() {
        ActivityController<VideoPlayActivity> controller = start(2);
        VideoPlayActivity activity = controller.get();
        assertPlaying(activity, 2);
        // Starting from the last item, next wraps to 0 and previous wraps back to 2.
        activity.nextButton.performClick();
        ShadowLooper.idleMainLooper();
        assertPlaying(activity, 0);
        activity.previousButton.performClick();
        ShadowLooper.idleMainLooper();
        assertPlaying(activity, 2);
        // Advancing 10500 ms runs past the end of the 10000 ms clip 2, and completion then plays
        // the next item, wrapping to 0.
        ShadowLooper.idleMainLooper(10500, MILLISECONDS);
        assertPlaying(activity, 0);

        // The player is torn down about 4000 ms into clip 0, and a fresh start on the same item
        // seeks back there, allowing up to 500 ms of drift.
        ShadowLooper.idleMainLooper(4000, MILLISECONDS);
        controller.pause().stop().destroy();
        activity = start(0).get();
        assertPlaying(activity, 0);
        int resumed = activity.videoPlayer.getCurrentPosition();
        assertTrue("resumed at " + resumed, resumed >= 4000 && resumed < 4500);
        // Skipping to another item starts it from 0.
        activity.nextButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.videoPlayer.getCurrentPosition());
    }

    @Test
    public void tapToggles_lockUnlock_mute_aspect_rotate() {
        VideoPlayActivity activity = start(0).get();
        // One tap on the video hides the controls and a second tap shows them again.
        activity.videoView.performClick();
        assertEquals(View.GONE, activity.controlsLayout.getVisibility());
        activity.videoView.performClick();
        assertEquals(View.VISIBLE, activity.controlsLayout.getVisibility());

        // Lock hides the play button, seek bar and volume label and shows the unlock control;
        // unlock restores them and hides lockedLayout.
        activity.lockButton.performClick();
        assertEquals(View.GONE, activity.playPauseButton.getVisibility());
        assertEquals(View.GONE, activity.seekBarLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.unlockButton.getVisibility());
        assertEquals(View.VISIBLE, activity.lockedLayout.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.volume_label).getVisibility());
        activity.unlockButton.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.volume_label).getVisibility());
        assertEquals(View.VISIBLE, activity.playPauseButton.getVisibility());
        assertEquals(View.VISIBLE, activity.lockButton.getVisibility());
        assertEquals(View.GONE, activity.lockedLayout.getVisibility());

        // Mute is read back from the music stream, and the icon is identified by the drawable
        // resource it was created from.
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        activity.volumeButton.performClick();
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.ic_volume_off_white_36dp, shadowOf(activity.volumeButton.getDrawable()).getCreatedFromResId());
        activity.volumeButton.performClick();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.ic_volume_up_white_36dp, shadowOf(activity.volumeButton.getDrawable()).getCreatedFromResId());
        activity.aspectRatioButton.performClick();
        assertEquals(1, activity.videoView.aspectRatio);
        activity.rotateButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        activity.portraitButton.performClick();
        assertEquals(View.VISIBLE, activity.orientationOverlay.getVisibility());
        activity.findViewById(R.id.overlay_rotate).performClick();
        assertEquals(View.GONE, activity.orientationOverlay.getVisibility());
    }

    @Test
    public void audioTrack_listsLanguages_selectsKeepsPosition_isRemembered() {
        ActivityController<VideoPlayActivity> controller = start(1);
        VideoPlayActivity activity = controller.get();
        // Playing 3000 ms first lets the test check that switching track keeps the position.
        ShadowLooper.idleMainLooper(3000, MILLISECONDS);
        activity.audioTrackButton.performClick();
        ListView list = activity.languageDialog.getListView();
        // Only the two audio tracks are listed, in track order, so item 1 is fra, which is track
        // index 2.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("eng", list.getAdapter().getItem(0).toString());
        assertEquals("fra", list.getAdapter().getItem(1).toString());
        shadowOf(list).performItemClick(1);
        ShadowLooper.idleMainLooper();
        assertEquals(2, TrackShadow.selected);
        assertFalse(activity.languageDialog.isShowing());
        // After the switch the position stays within 100 ms of 3000, playback continues, and the
        // track index 2 is saved in AppPref.
        assertEquals(3000, activity.videoPlayer.getCurrentPosition(), 100);
        assertTrue(activity.videoView.isPlaying());
        assertEquals(2, new AppPref(activity).getLanguage());

        controller.pause().stop().destroy();
        // Clearing the record shows that a new player, even on another item, selects the saved
        // track again and checks its entry in the dialog.
        TrackShadow.selected = -1;
        activity = start(0).get();
        assertEquals(2, TrackShadow.selected);
        activity.audioTrackButton.performClick();
        assertEquals(1, activity.languageDialog.getListView().getCheckedItemPosition());
    }

    @Test
    public void equalizer_bandsAndPresetSetEqualizer_areRemembered() {
        ActivityController<VideoPlayActivity> controller = start(0);
        VideoPlayActivity activity = controller.get();
        activity.equalizerButton.performClick();
        assertEquals(View.VISIBLE, activity.equalizerLayout.getVisibility());
        // The spinner has two entries while the shadow offers one preset, so spinner position 1
        // maps to preset 0.
        assertEquals(2, activity.presetSpinner.getCount());
        for (int band = 0; band < 5; band++) {
            SeekBar bar = bars(activity)[band];
            // Progress is the level above the -1500 floor, so a band at 0 mB shows 1500. Setting
            // progress 300 on band 2, for example, applies -1500 + 300 = -1200 mB.
            assertEquals(1500, bar.getProgress());
            bar.setProgress(100 * (band + 1));
            // The level is applied in onStopTrackingTouch, so the test calls it as a finished drag
            // would.
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            assertEquals(-1500 + 100 * (band + 1), activity.equalizer.getBandLevel((short) band));
        }
        assertEquals(0, new AppPref(activity).getPresetPosition());

        controller.pause().stop().destroy();
        controller = start(0);
        activity = controller.get();
        // After the restart each bar shows its saved progress, and the same level is applied to
        // the new equalizer.
        for (int band = 0; band < 5; band++) {
            assertEquals(100 * (band + 1), bars(activity)[band].getProgress());
            assertEquals(-1500 + 100 * (band + 1), activity.equalizer.getBandLevel((short) band));
        }
        activity.equalizerButton.performClick();
        activity.presetSpinner.setSelection(1);
        // The spinner's selection callback arrives through the looper, hence the idle before the
        // preset is read.
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertEquals(0, activity.equalizer.getCurrentPreset());
        assertEquals(1, new AppPref(activity).getPresetPosition());

        controller.pause().stop().destroy();
        activity = start(0).get();
        // A new player restores spinner position 1 and applies preset 0 again.
        assertEquals(1, activity.presetSpinner.getSelectedItemPosition());
        assertEquals(0, activity.equalizer.getCurrentPreset());
    }

    /** The home's equalizer screen (EqualizerFragment in MainContainer) shares the player's presets and saved choice. */
    @Test
    public void homeEqualizer_pickedPresetApplies_asThePlayerListsIt() {
        PlayerHomeActivity home = Robolectric.buildActivity(PlayerHomeActivity.class).setup().get();
        EqualizerFragment fragment = new EqualizerFragment();
        // The fragment is committed synchronously into the home screen's MainContainer before its
        // spinner is read.
        home.getSupportFragmentManager().beginTransaction().add(R.id.MainContainer, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        // Entries are searched by name, so the test does not depend on where "Rock" sits in the
        // list.
        for (int i = 0; i < fragment.presetSpinner.getCount(); i++) {
            if ("Rock".equals(fragment.presetSpinner.getItemAtPosition(i))) fragment.presetSpinner.setSelection(i);
        }
        ShadowLooper.idleMainLooper();
        // A player started afterwards shows the same entry selected, and the fragment's static
        // equalizer holds preset 0.
        assertEquals("Rock", start(0).get().presetSpinner.getSelectedItem());
        assertEquals(0, EqualizerFragment.equalizer.getCurrentPreset());
    }

    // The five band bars in band order, so the array index equals the band number.
    static SeekBar[] bars(VideoPlayActivity a) {
        return new SeekBar[]{a.bandSeekBar1, a.bandSeekBar2, a.bandSeekBar3, a.bandSeekBar4, a.bandSeekBar5};
    }

    @Test
    public void back_showsLoadedInterstitial_elseFinishes_errorToast_floatingWindow() {
        VideoPlayActivity activity = start(0).get();
        boolean[] shown = {false};
        // The subclass records that show was called instead of displaying anything, and its
        // callback setter ignores the argument.
        VideoPlayActivity.interstitialAd = new InterstitialAd() {
            public void show(Activity a) {
                shown[0] = true;
            }

            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }
        };
        // With an ad loaded, back shows it and the player stays open; with none, back finishes at
        // once.
        activity.backButton.performClick();
        assertTrue(shown[0]);
        assertFalse(activity.isFinishing());
        VideoPlayActivity.interstitialAd = null;
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        activity = start(0).get();
        // No media info is registered for this path, so playback fails and the error toast
        // appears.
        activity.videoPlayer.play(new File(activity.getFilesDir(), "missing.mp4").getPath());
        assertEquals("video play error", ShadowToast.getTextOfLatestToast());

        activity = start(1).get();
        // Playing 2000 ms of clip 1 gives a position that the floating window must carry over.
        ShadowLooper.idleMainLooper(2000, MILLISECONDS);
        // Without overlay permission, the floating button asks for it through Settings with code
        // 1234. Once permission is granted and the result is RESULT_OK, the player finishes and
        // FloatingPlayer takes over the clip within 100 ms of 2000.
        ShadowSettings.setCanDrawOverlays(false);
        activity.floatingButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", request.intent.getAction());
        assertEquals(1234, request.requestCode);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        FloatingPlayer floating = FloatingPlayer.current;
        assertNotNull(floating);
        assertTrue(floating.videoView.isPlaying());
        assertEquals(2000, floating.videoView.getCurrentPosition(), 100);
        // Closing clears the static current reference and the video view's media player.
        floating.view.findViewById(R.id.floating_close).performClick();
        assertNull(FloatingPlayer.current);
        assertNull(floating.videoView.mediaPlayer);
    }
}
