/*
 * Drives one player screen around the IjkVideoView in the activity's layout. The constructor finds
 * the title, time labels, seek bar and play button by id, then wires the button, the seek bar and
 * the view's prepared, completion and error callbacks to this object. run() is the one refresh
 * step: it paints the current position and the play/pause icon, and re-posts itself on the
 * main-thread handler each second only while the view is playing. Every state change (button,
 * prepare, completion, resumeAt, onPause, onResume) calls run() to repaint and to start or end
 * that tick. onDestroy drops any pending tick before releasing the view.
 */
package com.velsarix.HDvideoplayer.audioplayer.giraffeplayer;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velsarix.HDvideoplayer.audioplayer.R;
import com.velsarix.HDvideoplayer.audioplayer.Utils.CommonUtilities;

/**
 * The player screen's controller: plays a path in the layout's IjkVideoView and keeps its title,
 * play/pause button, seek bar and times up to date.
 */
public class GiraffePlayer implements Runnable, SeekBar.OnSeekBarChangeListener {
    public final Activity activity;
    public final IjkVideoView videoView;
    public final TextView titleView;
    public final TextView currentTimeView;
    public final TextView endTimeView;
    public final SeekBar seekBar;
    public final ImageView playButton;
    /**
     * Bound to the main looper, so each repeated run() touches the views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Optional hooks; each one is null-checked before it is called, so leaving one unset simply
     * skips it.
     */
    public OnErrorListener onErrorListener;
    public Runnable onCompleteRunnable;
    public Runnable onPreparedRunnable;

    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    /**
     * The activity's content view must already hold these ids: findViewById returns null
     * otherwise, and the seek bar call below would throw.
     */
    public GiraffePlayer(Activity activity) {
        this.activity = activity;
        videoView = activity.findViewById(R.id.video_view);
        titleView = activity.findViewById(R.id.app_video_title);
        currentTimeView = activity.findViewById(R.id.app_video_currentTime);
        endTimeView = activity.findViewById(R.id.app_video_endTime);
        seekBar = activity.findViewById(R.id.app_video_seekBar);
        playButton = activity.findViewById(R.id.app_video_play);
        seekBar.setOnSeekBarChangeListener(this);
        // Toggles playback, then run() swaps the icon and either starts the one-second tick or
        // lets it lapse.
        playButton.setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
            }
            run();
        });
        // The duration is read only once the media is prepared. The seek bar's max is set in
        // milliseconds, so progress equals position; a 65,000 ms video gets max 65000.
        videoView.onPreparedListener = mp -> {
            seekBar.setMax(videoView.getDuration());
            endTimeView.setText(CommonUtilities.milliSecondsToTimer(videoView.getDuration()));
            // The caller's hook runs after max and end time are set, but before the first repaint.
            if (onPreparedRunnable != null) {
                onPreparedRunnable.run();
            }
            run();
        };
        // Repaints first, so the final position and the play icon are on screen before the
        // caller's completion code runs.
        videoView.onCompletionListener = mp -> {
            run();
            if (onCompleteRunnable != null) {
                onCompleteRunnable.run();
            }
        };
        // Passes what/extra through unchanged and returns true whether or not a listener is set.
        videoView.onErrorListener = (mp, what, extra) -> {
            if (onErrorListener != null) {
                onErrorListener.onError(what, extra);
            }
            return true;
        };
    }

    /**
     * Starts right after setting the path; the seek bar range and end time only appear later, from
     * the prepared callback.
     */
    public GiraffePlayer play(String path) {
        videoView.setVideoPath(path);
        videoView.start();
        return this;
    }

    public GiraffePlayer setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public GiraffePlayer onError(OnErrorListener listener) {
        onErrorListener = listener;
        return this;
    }

    public GiraffePlayer onComplete(Runnable runnable) {
        onCompleteRunnable = runnable;
        return this;
    }

    public GiraffePlayer onPrepared(Runnable runnable) {
        onPreparedRunnable = runnable;
        return this;
    }

    /**
     * The position in milliseconds, which resumeAt accepts back.
     */
    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    /**
     * Goes on playing from the given position.
     */
    public void resumeAt(int position) {
        // Seeks before starting, so playback begins at the given millisecond; run() then resumes
        // the tick.
        videoView.seekTo(position);
        videoView.start();
        run();
    }

    /**
     * After the pause, run() sees the view not playing, paints the play icon and posts nothing, so
     * the tick stops.
     */
    public void onPause() {
        videoView.pause();
        run();
    }

    /**
     * Starts unconditionally, whatever the state was before the pause.
     */
    public void onResume() {
        videoView.start();
        run();
    }

    public void onDestroy() {
        // Removes the pending tick first, so no run() queries the view after it is released.
        handler.removeCallbacks(this);
        videoView.release();
    }

    /**
     * Shows the position and the play/pause state, again each second while playing.
     */
    @Override
    public void run() {
        // Clears any queued tick, so several callers in a row still leave at most one pending
        // run().
        handler.removeCallbacks(this);
        int position = videoView.getCurrentPosition();
        seekBar.setProgress(position);
        currentTimeView.setText(CommonUtilities.milliSecondsToTimer(position));
        playButton.setImageResource(videoView.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (videoView.isPlaying()) {
            handler.postDelayed(this, 1000);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // run() calls setProgress, which also lands here with fromUser false; the check keeps
        // those updates from feeding back into seekTo.
        if (fromUser) {
            videoView.seekTo(progress);
            // Updates the time label at once instead of waiting up to a second for the next tick.
            currentTimeView.setText(CommonUtilities.milliSecondsToTimer(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
