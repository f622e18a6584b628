/*
 * Adapter-change listener for the home pager whose callback does nothing. The constructor ignores
 * its activity argument, so an instance holds no state.
 */
package app.ui.listeners;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerHomeActivity;

public class PagerStateListener implements ViewPager.OnAdapterChangeListener {
    public PagerStateListener(PlayerHomeActivity playerHomeActivity) {
    }

    @Override
    public void onAdapterChanged(ViewPager viewPager, PagerAdapter adapter, PagerAdapter adapter2) {

    }
}
