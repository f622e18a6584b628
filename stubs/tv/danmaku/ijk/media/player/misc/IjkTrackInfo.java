// Stand-in for ijkplayer's misc.IjkTrackInfo (tv.danmaku.ijk.media.player, Bilibili's FFmpeg-based
// player), which no registry reached here serves: one track of the stand-in IjkMediaPlayer, read
// from android.media.MediaPlayer.TrackInfo.
package tv.danmaku.ijk.media.player.misc;

import android.media.MediaPlayer;

public class IjkTrackInfo {
    public static final int MEDIA_TRACK_TYPE_AUDIO = 2;

    private final int trackType;
    private final String language;

    public IjkTrackInfo(MediaPlayer.TrackInfo info) {
        trackType = info.getTrackType();
        language = info.getLanguage();
    }

    public int getTrackType() {
        return trackType;
    }

    public String getLanguage() {
        return language;
    }
}
