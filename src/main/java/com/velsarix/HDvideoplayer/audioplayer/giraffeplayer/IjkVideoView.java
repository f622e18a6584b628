/*
 * Wraps one IjkMediaPlayer per path behind a SurfaceView. setVideoPath prepares asynchronously,
 * and seekTo or start calls made before then are held in seekWhenPrepared and startWhenPrepared
 * for the prepared callback to apply. The surface callbacks attach and detach the display as the
 * surface comes and goes, so the player can be created before or after the surface exists. release
 * resets all of this state.
 */
package com.velsarix.HDvideoplayer.audioplayer.giraffeplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The video surface: opens a path in an IjkMediaPlayer (the latest one opened is the static
 * ijkMediaPlayer the audio-track choice talks to) and sizes itself by the aspect ratio mode.
 */
public class IjkVideoView extends SurfaceView implements SurfaceHolder.Callback {
    public static final int RATIO_FIT = 0, RATIO_FILL = 1, RATIO_16_9 = 2, RATIO_4_3 = 3;
    public static IjkMediaPlayer ijkMediaPlayer;

    public IjkMediaPlayer mediaPlayer;
    public SurfaceHolder surfaceHolder;
    /**
     * False until the prepared callback fires, and the controls and getters check it before
     * touching the player.
     */
    public boolean prepared;
    public boolean startWhenPrepared;
    /**
     * Milliseconds to seek once prepared, where zero means no seek because the callback only seeks
     * above zero.
     */
    public int seekWhenPrepared;
    public int aspectRatio = RATIO_FIT;
    public IMediaPlayer.OnPreparedListener onPreparedListener;
    public IMediaPlayer.OnCompletionListener onCompletionListener;
    public IMediaPlayer.OnErrorListener onErrorListener;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setVideoPath(String path) {
        // Releasing first also clears any pending seek and start, so seekTo and start have to come
        // after setVideoPath.
        release();
        mediaPlayer = new IjkMediaPlayer();
        ijkMediaPlayer = mediaPlayer;
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            // A pending position of 0 is skipped, since playback starts there anyway.
            if (seekWhenPrepared > 0) {
                mediaPlayer.seekTo(seekWhenPrepared);
            }
            if (startWhenPrepared) {
                mediaPlayer.start();
            }
            // Measures again now that the video size is known, which fit mode needs for its ratio.
            requestLayout();
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        });
        // Reports the error as handled only when a listener exists and returns true.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> onErrorListener != null && onErrorListener.onError(mp, what, extra));
        try {
            mediaPlayer.setDataSource(path);
            // surfaceHolder may still be null here, in which case surfaceCreated attaches the
            // display later.
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            if (onErrorListener != null) {
                // Failures from setDataSource or prepareAsync reach the same listener with what 1
                // and extra 0, and with no listener nothing reports them.
                onErrorListener.onError(mediaPlayer, 1, 0);
            }
        }
    }

    public void start() {
        // The flag is set even when already prepared, and only a later pause or release clears it.
        startWhenPrepared = true;
        if (prepared) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        // Clearing the flag cancels a pending auto-start while the player is still preparing.
        startWhenPrepared = false;
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void seekTo(int msec) {
        if (prepared) {
            mediaPlayer.seekTo(msec);
        } else {
            // Before preparation only the most recent requested position is kept.
            seekWhenPrepared = msec;
        }
    }

    public int getCurrentPosition() {
        // Before preparation this returns the pending seek, so a saved and restored position stays
        // the same.
        return prepared ? (int) mediaPlayer.getCurrentPosition() : seekWhenPrepared;
    }

    public int getDuration() {
        return prepared ? (int) mediaPlayer.getDuration() : 0;
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Another view may have opened a newer player since, so the static is cleared only if
            // it still points to this player.
            if (ijkMediaPlayer == mediaPlayer) {
                ijkMediaPlayer = null;
            }
            mediaPlayer = null;
        }
        prepared = false;
        startWhenPrepared = false;
        seekWhenPrepared = 0;
    }

    /**
     * Steps to the next display mode: fit, fill, 16:9, 4:3.
     */
    public void toggleAspectRatio() {
        // Example: from 4:3 (value 3), (3 + 1) % 4 gives 0, back to fit.
        aspectRatio = (aspectRatio + 1) % 4;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a minimum of 0, this takes the size the parent offers for EXACTLY and AT_MOST
        // specs.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        // Fill mode, or a player that is not yet prepared, uses the whole offered area.
        if (prepared && aspectRatio != RATIO_FILL) {
            // Fit mode uses the video's own width over height, and a zero video height gives ratio
            // 0, which skips the shrinking.
            float ratio = aspectRatio == RATIO_16_9 ? 16f / 9f : aspectRatio == RATIO_4_3 ? 4f / 3f
                    : mediaPlayer.getVideoHeight() > 0 ? (float) mediaPlayer.getVideoWidth() / mediaPlayer.getVideoHeight() : 0f;
            if (ratio > 0f && height > 0) {
                // Example: a 1080x1080 area at 16:9 gives height 1080 / 1.78 = 607, while a
                // 2000x900 area gives width 900 × 1.78 = 1600.
                if (width > height * ratio) {
                    width = (int) (height * ratio);
                } else {
                    height = (int) (width / ratio);
                }
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            // If no player exists yet, setVideoPath attaches this holder when it creates one.
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player keeps its state without a display, and surfaceCreated attaches the new
        // surface later.
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
