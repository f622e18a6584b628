/*
 * Auto-advancing pager driven by one main-thread Handler and one reusable Runnable.
 * startAutoScroll schedules the task after interval, the task calls scrollOnce, and scrollOnce
 * schedules it again. This loop runs until stopAutoScroll or detaching removes the pending
 * callback. Touch handling pauses the loop on press and resumes it on release only when that press
 * paused it.
 */
package com.velsarix.HDvideoplayer.audioplayer.MoreApp_Ads.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** A ViewPager that moves to the next page every interval, wraps to the first when cycling, and pauses while touched. */
public class ScrollViewPager extends ViewPager {
    /**
     * Milliseconds between moves, read each time the task is scheduled.
     */
    public long interval = 3000L;
    public boolean isCycle;
    public boolean stopScrollWhenTouch;
    public boolean isAutoScroll;
    /**
     * Marks that the current touch paused scrolling, so only that touch's release restarts it.
     */
    public boolean stoppedByTouch;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Initialized with this during field setup, and its run only forwards to scrollOnce.
     */
    public final Runnable scrollTask = new AutoScrollTask(this);

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.isCycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stop) {
        this.stopScrollWhenTouch = stop;
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        // Removing first keeps at most one pending task, so repeated calls do not speed up paging.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    /** Moves one page on (to the first page after the last one when cycling) and schedules the next move. */
    public void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        // No adapter counts as zero pages, so nothing moves but the loop still reschedules.
        int count = adapter == null ? 0 : adapter.getCount();
        int next = getCurrentItem() + 1;
        // Example: with 3 pages on page 2, next is 3, so cycling jumps to page 0; without cycling
        // it stays on page 2 and keeps rescheduling.
        if (next < count) {
            setCurrentItem(next, true);
        } else if (isCycle && count > 1) {
            setCurrentItem(0, true);
        }
        // Rescheduling here is what keeps the loop alive after each move.
        startAutoScroll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (stopScrollWhenTouch) {
            // Pausing only when scrolling was running means a release will not start a pager the
            // caller had stopped.
            if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
                stoppedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
                stoppedByTouch = false;
                startAutoScroll();
            }
        }
        // The event is always passed on, so swiping between pages still works.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending task so the handler stops moving a detached pager, while isAutoScroll
        // keeps its value.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    /**
     * Static nested class that holds the pager explicitly.
     */
    public static class AutoScrollTask implements Runnable {
        public final ScrollViewPager pager;

        public AutoScrollTask(ScrollViewPager pager) {
            this.pager = pager;
        }

        @Override
        public void run() {
            pager.scrollOnce();
        }
    }
}
