// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player, Bilibili's FFmpeg-based
// player), which no registry reached here serves: the members the app's player calls, handing
// playback on to android.media.MediaPlayer and reporting its tracks (MediaPlayer.getTrackInfo).
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.io.IOException;

import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

/**
 * Passes each call to one android.media.MediaPlayer, whereas the real IjkMediaPlayer plays through
 * its own FFmpeg-based native engine; listeners are handed this wrapper, not the inner player, and
 * tracks come from MediaPlayer's track list.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    private final MediaPlayer player = new MediaPlayer();

    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void seekTo(long msec) {
        player.seekTo((int) msec);
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    public void release() {
        player.release();
    }

    public IjkTrackInfo[] getTrackInfo() {
        MediaPlayer.TrackInfo[] tracks = player.getTrackInfo();
        IjkTrackInfo[] infos = new IjkTrackInfo[tracks.length];
        for (int i = 0; i < tracks.length; i++) {
            infos[i] = new IjkTrackInfo(tracks[i]);
        }
        return infos;
    }

    public void selectTrack(int track) {
        player.selectTrack(track);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        player.setOnPreparedListener(mp -> listener.onPrepared(this));
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        player.setOnCompletionListener(mp -> listener.onCompletion(this));
    }

    public void setOnErrorListener(OnErrorListener listener) {
        player.setOnErrorListener((mp, what, extra) -> listener.onError(this, what, extra));
    }
}
