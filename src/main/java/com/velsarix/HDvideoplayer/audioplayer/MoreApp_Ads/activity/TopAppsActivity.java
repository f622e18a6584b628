/*
 * Screen that shows an auto-scrolling, cycling pager and requests the more-apps list for the
 * account named in string resources. The reply is handed to AppListCallback, which receives this
 * activity.
 */
package com.velsarix.HDvideoplayer.audioplayer.MoreApp_Ads.activity;

import android.os.Bundle;
import android.view.View;


import com.velsarix.HDvideoplayer.audioplayer.Data.APIClient;
import com.velsarix.HDvideoplayer.audioplayer.Data.APIInterface;
import com.velsarix.HDvideoplayer.audioplayer.Data.AppList;
import com.velsarix.HDvideoplayer.audioplayer.MoreApp_Ads.util.ScrollViewPager;
import com.velsarix.HDvideoplayer.audioplayer.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class TopAppsActivity extends AppCompatActivity {

    /**
     * Static, so one list is shared by all instances and outlives any single activity.
     */
    public static List<AppList.DATum> appList = new ArrayList<>();
    public ScrollViewPager viewPager;

    /**
     * Public with a lone View parameter, which is the signature an onClick layout attribute
     * requires.
     */
    public void clickback(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_top_apps);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorAccent_4));
        this.viewPager = (ScrollViewPager) findViewById(R.id.viewpager);
        this.viewPager.setInterval(3000L);
        this.viewPager.startAutoScroll();
        this.viewPager.setCycle(true);
        this.viewPager.setStopScrollWhenTouch(true);
        // The request runs asynchronously; because of APIClient's callback executor,
        // AppListCallback runs on the main thread.
        APIClient.getClient().create(APIInterface.class).doGetAppList(getString(R.string.more_apps_account)).enqueue(new AppListCallback(this));
    }
}
