/*
 * Handles a pick in the audio-language dialog. The picked index is stored on the activity. Each
 * track from index 1 upward whose language equals the picked name is then selected on the static
 * IjkVideoView.ijkMediaPlayer, saved to preferences, and playback resumes at the current position.
 * The dialog is dismissed after the scan whether or not a track matched.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;
import com.velsarix.HDvideoplayer.audioplayer.giraffeplayer.IjkVideoView;

import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

public class AudioTrackSelectListener implements DialogInterface.OnClickListener {
    public final IjkTrackInfo[] trackInfos;
    public final CharSequence[] languageNames;
    public final VideoPlayActivity activity;

    public AudioTrackSelectListener(VideoPlayActivity a, IjkTrackInfo[] i, CharSequence[] c) {
        this.activity=a;
        this.trackInfos = i;
        this.languageNames = c;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Stored before matching, so the activity records the pick even when no track matches it.
        activity.selectedLanguageIndex = i;
        // Scanning starts at 1, so the entry at index 0 is never compared; languages are compared
        // with ==, so only the same object counts as a match.
        int trackIndex = 1;
        while (true) {
            IjkTrackInfo[] ijkTrackInfoArr = this.trackInfos;
            if (trackIndex >= ijkTrackInfoArr.length) {
                break;
            }
            if (ijkTrackInfoArr[trackIndex].getLanguage() == this.languageNames[i]) {
                VideoPlayActivity videoPlayActivity = this.activity;
                // Skips a track that is already selected; for example, picking the language of
                // track 2 while audioTrackIndex is 2 changes nothing.
                if (videoPlayActivity.audioTrackIndex != trackIndex) {
                    videoPlayActivity.audioTrackIndex = trackIndex;
                    videoPlayActivity.appPref.setLanguage(trackIndex);
                    IjkVideoView.ijkMediaPlayer.selectTrack(trackIndex);
                    videoPlayActivity.videoPlayer.resumeAt(videoPlayActivity.videoPlayer.getCurrentPosition());
                }
            }
            trackIndex++;
        }
        activity.languageDialog.dismiss();
    }
}
