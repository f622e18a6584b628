// Stand-in for ijkplayer (tv.danmaku.ijk.media.player, Bilibili's FFmpeg-based player), which no
// registry reached here serves: the listener types of IMediaPlayer that the app's player names.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
