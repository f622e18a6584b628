package app.ui.listeners;

import android.annotation.SuppressLint;

import androidx.viewpager.widget.ViewPager;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerHomeActivity;
import com.velsarix.HDvideoplayer.audioplayer.R;

import app.ui.media.FolderFragment;
import app.ui.media.VideoFragment;

public class PagerChangeListener implements ViewPager.i_2 {
    public final PlayerHomeActivity activity;

    public PagerChangeListener(PlayerHomeActivity playerHomeActivity) {
        activity = playerHomeActivity;
    }

    @Override
    public void a(int i, float v, int i1) {

    }

    @Override
    @SuppressLint("WrongConstant")
    public void b(int i) {
        activity.m().H(R.id.MainContainer);
        activity.titleView.setVisibility(0);
        activity.giftLayout.setVisibility(0);
        activity.searchButtonLayout.setVisibility(0);
        activity.menuLayout2.setVisibility(0);
        activity.searchLayout.setVisibility(8);
        activity.searchEditText.setText("");
        if (activity.viewPager.getCurrentItem() == 1) {
            VideoFragment.VideoSearchFilter.filter("");
            activity.searchLayout.setVisibility(8);
        } else if (activity.viewPager.getCurrentItem() == 0) {
            FolderFragment.FolderSearchFilter.filter("");
        }
    }

    @Override
    public void c(int i) {

    }
}
