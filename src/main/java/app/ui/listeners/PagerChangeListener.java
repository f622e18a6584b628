/*
 * Resets the home screen header whenever a pager page is selected. The title, gift, search and
 * menu controls are shown, the search bar is hidden and the search text is emptied. The current
 * page's adapter is then filtered with an empty query, and the scroll callbacks do nothing.
 */
package app.ui.listeners;

import android.view.View;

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
    public void onPageSelected(int i) {
        activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        activity.titleView.setVisibility(View.VISIBLE);
        activity.layoutGift.setVisibility(View.VISIBLE);
        activity.layoutSearch.setVisibility(View.VISIBLE);
        activity.layoutMenu2.setVisibility(View.VISIBLE);
        activity.searchBar.setVisibility(View.GONE);
        activity.searchEditText.setText("");
        // The page is read from viewPager.getCurrentItem rather than the callback argument. Only
        // pages 0 and 1 have an adapter to reset.
        if (activity.viewPager.getCurrentItem() == 1) {
            VideoFragment.videoAdapter.filter("");
            activity.searchBar.setVisibility(View.GONE);
        } else if (activity.viewPager.getCurrentItem() == 0) {
            FolderFragment.folderAdapter.filter("");
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
