/*
 * Pager adapter that builds one page per app entry from item_top_app. Each page gets an icon
 * loaded by Glide, name and description text, and a click listener given the entry's package name.
 * Pages are inflated fresh on instantiate and removed on destroy, with the page view itself
 * serving as the key object.
 */
package com.velsarix.HDvideoplayer.audioplayer.MoreApp_Ads.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.velsarix.HDvideoplayer.audioplayer.Data.AppList;
import com.velsarix.HDvideoplayer.audioplayer.R;

import java.util.List;

public class TopAppsPagerAdapter extends PagerAdapter {
    public final Activity activity;
    /**
     * The list is stored as given, and getCount reads its size on every call.
     */
    public final List<AppList.DATum> apps;

    public TopAppsPagerAdapter(Activity activity, List<AppList.DATum> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This matches because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AppList.DATum app = apps.get(position);
        // attachToRoot is false because the page is added by hand below, while passing the
        // container still supplies its layout params.
        View page = activity.getLayoutInflater().inflate(R.layout.item_top_app, container, false);
        Glide.with(activity).load(app.getIcon()).into((ImageView) page.findViewById(R.id.top_app_icon));
        ((TextView) page.findViewById(R.id.top_app_name)).setText(app.getName());
        ((TextView) page.findViewById(R.id.top_app_description)).setText(app.getDescription());
        page.setOnClickListener(new StoreClickListener(activity, app.getPackageName()));
        // PagerAdapter expects instantiateItem to add the page to the container itself.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the page view that instantiateItem returned.
        container.removeView((View) object);
    }
}
