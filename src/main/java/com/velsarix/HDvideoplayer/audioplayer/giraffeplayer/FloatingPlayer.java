/*
 * Overlay window that resumes a video at a given millisecond position. The constructor closes any
 * existing floating player, adds a small non-focusable window at the bottom end corner, and starts
 * an IjkVideoView in it. The static current field keeps at most one window alive. onClick, reached
 * from the close button or from a newer player, releases the video, removes the window and clears
 * current.
 */
package com.velsarix.HDvideoplayer.audioplayer.giraffeplayer;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.velsarix.HDvideoplayer.audioplayer.R;

/**
 * A small window over other apps that goes on playing a video from a position; its close button
 * stops the video and removes the window.
 */
public class FloatingPlayer implements View.OnClickListener {
    /**
     * Null whenever no floating window is showing.
     */
    public static FloatingPlayer current;

    public final WindowManager windowManager;
    public final View view;
    public final IjkVideoView videoView;

    public FloatingPlayer(Context context, String path, int position) {
        if (current != null) {
            // Passing null works because onClick never reads its view argument.
            current.onClick(null);
        }
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        view = LayoutInflater.from(context).inflate(R.layout.floating_player, null);
        videoView = view.findViewById(R.id.floating_video_view);
        view.findViewById(R.id.floating_close).setOnClickListener(this);
        // Example: at density 2.0 the window is 512 by 288 pixels.
        float density = context.getResources().getDisplayMetrics().density;
        // API 26 and above need TYPE_APPLICATION_OVERLAY to draw over other apps, and earlier
        // versions use TYPE_PHONE. Not focusable, so key input stays with the app beneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams((int) (256 * density), (int) (144 * density),
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        windowManager.addView(view, params);
        // seekTo and start arrive before preparation finishes, so IjkVideoView holds them and
        // applies them once prepared.
        videoView.setVideoPath(path);
        videoView.seekTo(position);
        videoView.start();
        // Set only after the window is added and playback requested.
        current = this;
    }

    @Override
    public void onClick(View v) {
        videoView.release();
        windowManager.removeView(view);
        current = null;
    }
}
