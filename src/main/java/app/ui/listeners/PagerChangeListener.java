package app.ui.listeners;

import android.annotation.SuppressLint;

import androidx.viewpager.widget.ViewPager;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerHomeActivity;
import com.velsarix.HDvideoplayer.audioplayer.R;

import app.ui.media.FolderFragment;
import app.ui.media.VideoFragment;

public class PagerChangeListener implements ViewPager.OnPageChangeListener {
    public final PlayerHomeActivity activity;

    public PagerChangeListener(PlayerHomeActivity playerHomeActivity) {
        activity = playerHomeActivity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    @SuppressLint("WrongConstant")
    public void onPageSelected(int i) {
        activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        activity.titleView.setVisibility(0);
        activity.layoutGift.setVisibility(0);
        activity.layoutSearch.setVisibility(0);
        activity.layoutMenu2.setVisibility(0);
        activity.searchBar.setVisibility(8);
        activity.searchEditText.setText("");
        if (activity.viewPager.getCurrentItem() == 1) {
            VideoFragment.videoAdapter.filter("");
            activity.searchBar.setVisibility(8);
        } else if (activity.viewPager.getCurrentItem() == 0) {
            FolderFragment.folderAdapter.filter("");
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
