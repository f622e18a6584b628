package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerHomeActivity;

public class PagerStateListener implements ViewPager.h_2 {
    public PagerStateListener(PlayerHomeActivity playerHomeActivity) {
    }

    @Override
    public void d(ViewPager viewPager, e.a0.a.a adapter, e.a0.a.a adapter2) {

    }
}
