/*
 * Runs the home screen: a navigation drawer, a toolbar with search and sort controls, a two-page
 * pager holding a folder list and a video list, and a native banner ad. onCreate binds the views
 * into public fields, then hands clicks, page changes and text edits to listener objects that
 * receive this activity and so depend on those fields. Sorting goes through applySortOrder and
 * search reset through closeSearch; both act on whichever page is current (0 folders, 1 videos)
 * through static adapters on the fragment classes. The activity and both fragments are kept in
 * static fields, and onActivityResult uses the video fragment to rebuild its list from the media
 * store.
 */
package com.velsarix.HDvideoplayer.audioplayer.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velsarix.HDvideoplayer.audioplayer.Ads.SplashOpenAds;
import com.velsarix.HDvideoplayer.audioplayer.Layout.SquareFrameLayout;
import com.velsarix.HDvideoplayer.audioplayer.R;
import com.velsarix.HDvideoplayer.audioplayer.Utils.AppPref;
import com.velsarix.HDvideoplayer.audioplayer.Utils.TheUtility;
import com.velsarix.HDvideoplayer.audioplayer.model.Video_M;
import com.yandex.metrica.YandexMetrica;

import app.ads.loader.NativeBannerAds;
import app.media.list.ImageTextListAdapter;
import app.player.shared.base.audio.equalizer.EqualizerFragment;
import app.ui.listeners.DrawerItemClickListener;
import app.ui.listeners.HomeCloseSearchClickListener;
import app.ui.listeners.HomeShowSearchClickListener;
import app.ui.listeners.NoOpClickListener;
import app.ui.listeners.OpenDrawerListener;
import app.ui.listeners.PagerChangeListener;
import app.ui.listeners.PagerStateListener;
import app.ui.listeners.HomeSearchTextWatcher;
import app.ui.media.FolderFragment;
import app.ui.media.NewestFirstSorter;
import app.ui.media.VideoAdapterRefresh;
import app.ui.media.VideoFragment;
import app.ui.media.VideoRefreshTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressLint({"RtlHardcoded", "NotifyDataSetChanged", "WrongConstant"})
public class PlayerHomeActivity extends AppCompatActivity {

    // Set in onCreate and cleared in onDestroy, giving other code a reference to the live home
    // screen.
    public static AppCompatActivity instance;
    // Drawer icons matched to menuItems by position; this seven-icon set pairs with the list that
    // includes the status entry.
    public static int[] drawerIcons = {R.drawable.ic_all_video, R.drawable.ic_whatsapp, R.drawable.ic_setting, R.drawable.ic_app_m, R.drawable.ic_share, R.drawable.ic_rate, R.drawable.ic_privacy_policy};
    // Six-icon set for the list without the status entry; icon i must stay aligned with menuItems
    // entry i.
    public static int[] drawerIconsNoStatus = {R.drawable.ic_all_video, R.drawable.ic_setting, R.drawable.ic_app_m, R.drawable.ic_share, R.drawable.ic_rate, R.drawable.ic_privacy_policy};
    public ImageTextListAdapter drawerAdapter;
    public AppPref pref;
    public DrawerLayout drawerLayout;
    public EditText searchEditText;
    public static FolderFragment folderFragment;
    public SquareFrameLayout layoutGift;
    public ListView listView;
    public ArrayList<String> menuItems;
    public ImageView menuImg, menuImg2;
    public RelativeLayout profileLayout;
    public SquareFrameLayout layoutMenu2;
    public ImageView imgGift;
    // Current sort code, starting at 3, which SortMenuListener maps to date descending;
    // applySortOrder updates it together with the stored preference.
    public int sortOrder = 3;
    public Toolbar toolbar;
    public RelativeLayout searchBar;
    public SquareFrameLayout layoutSearch;
    public ImageView imgSearch, imgClose;
    public TextView titleView;
    public static VideoFragment videoFragment;
    public ViewPager viewPager;
    public static TabLayout tabLayout;
    // Created when the class first loads, bound to the looper of the thread doing that load.
    public static Handler handler = new Handler();


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 only needs the video list redrawn, and the return keeps the media-store
        // reload below from running for it.
        if (requestCode == 1001) {
            VideoFragment.videoAdapter.notifyDataSetChanged();
            return;
        }
        if (resultCode == RESULT_OK && requestCode == 1231) {
            // The reload only happens for a successful 1231 result, and it runs 500 ms later on a
            // new handler rather than inline.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The broadcast goes out before the fragment checks, so it is sent even when
                    // the reload below is skipped.
                    LocalBroadcastManager.getInstance(PlayerHomeActivity.this).sendBroadcast(new Intent("TAG_hhhhh"));
                    // Stops when the fragment was never created or is detached, because the query
                    // below needs the fragment's activity.
                    if (PlayerHomeActivity.videoFragment == null || PlayerHomeActivity.videoFragment.getActivity() == null) return;
                    if (PlayerHomeActivity.videoFragment != null) {
                        // loadVideos runs and a VideoRefreshTask is queued for 500 ms later; the
                        // code below then rebuilds the videos list again straight from the media
                        // store.
                        PlayerHomeActivity.videoFragment.loadVideos();
                        TheUtility.videoFlag = true;
                        new Handler().postDelayed(new VideoRefreshTask(PlayerHomeActivity.videoFragment), 500L);
                    }
                    VideoFragment vfram = PlayerHomeActivity.videoFragment;
                    // Queries every external video, with no selection and no sort order; ordering
                    // comes from the sort after the loop.
                    vfram.cursor = vfram.getActivity().managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "duration", "date_modified", "_display_name", "_size", "resolution"}, null, null, null);
                    vfram.videoCount = vfram.cursor.getCount();
                    // With zero rows, videos keeps its previous list and no adapter refresh is
                    // scheduled.
                    if (vfram.videoCount != 0) {
                        vfram.videos = new ArrayList<>();
                        for (int i = 0; i < vfram.videoCount; i++) {
                            // Each field is read by looking its column up again and seeking row i
                            // again; getColumnIndex returns -1 for an absent column, while
                            // getColumnIndexOrThrow throws instead.
                            vfram.columnIndex = vfram.cursor.getColumnIndex("_data");
                            vfram.cursor.moveToPosition(i);
                            String path = vfram.cursor.getString(vfram.columnIndex);
                            vfram.columnIndex = vfram.cursor.getColumnIndexOrThrow("_display_name");
                            vfram.cursor.moveToPosition(i);
                            String name = vfram.cursor.getString(vfram.columnIndex);
                            vfram.columnIndex = vfram.cursor.getColumnIndexOrThrow("duration");
                            vfram.cursor.moveToPosition(i);
                            String formattedTime = vfram.cursor.getString(vfram.columnIndex);
                            vfram.columnIndex = vfram.cursor.getColumnIndex("resolution");
                            vfram.cursor.moveToPosition(i);
                            String res = vfram.cursor.getString(vfram.columnIndex);
                            vfram.columnIndex = vfram.cursor.getColumnIndexOrThrow("_size");
                            vfram.cursor.moveToPosition(i);
                            // The date text comes from the file's lastModified time on disk, not
                            // from the date_modified column; for a missing file that time is 0,
                            // the epoch.
                            vfram.videos.add(new Video_M(path, name, formattedTime, res, vfram.cursor.getLong(vfram.columnIndex), new SimpleDateFormat("dd-MM-yyyy  hh:mm a").format(new Date(new File(path).lastModified()))));
                        }
                        // Sorted newest first, then the adapter refresh waits a further 500 ms,
                        // roughly a second after the result arrived.
                        Collections.sort(vfram.videos, new NewestFirstSorter(vfram));
                        new Handler().postDelayed(new VideoAdapterRefresh(vfram), 500L);
                    }
                }
            }, 500L);
        }
    }

    // Back closes an open drawer first, then leaves the equalizer by popping the back stack, and
    // otherwise falls to the default action; the analytics event is reported in every case.
    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout2 = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawerLayout2.isDrawerOpen(Gravity.START)) {
            drawerLayout2.closeDrawer(Gravity.START);
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment ft = fragmentManager.findFragmentById(R.id.MainContainer);
            // Popping the equalizer does not restore the toolbar by itself, so it is made visible
            // here before the pop.
            if (ft instanceof EqualizerFragment) {
                this.toolbar.setVisibility(View.VISIBLE);
                fragmentManager.popBackStack();
            } else {
                DrawerLayout drawerLayout3 = (DrawerLayout) findViewById(R.id.drawer_layout);
                if (drawerLayout3.isDrawerOpen(Gravity.START)) {
                    drawerLayout3.closeDrawer(Gravity.START);
                } else {
                    super.onBackPressed();
                }
            }
        }
        YandexMetrica.reportEvent("HomeActivity_onBackPressed");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // pref is created before super.onCreate, so it already exists during any fragment
        // restoration that call performs.
        pref = new AppPref(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_home);
        // Tells the splash ad code that the home screen has been opened.
        SplashOpenAds.homeOpened = true;

        YandexMetrica.reportEvent("HomeActivity_" + "onCreate");

        // Setting the status bar color needs API 21 or higher.
        if (Build.VERSION.SDK_INT >= 21) {

            final Window window = PlayerHomeActivity.this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(PlayerHomeActivity.this, R.color.colorAccent_4));
        }
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_profile);
        this.profileLayout = relativeLayout;
        // Clicks on the profile row are consumed and do nothing.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        instance = this;
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);

        ViewPager viewPager_1 = (ViewPager) findViewById(R.id.viewpager);
        this.viewPager = viewPager_1;
        viewPager_1.addOnPageChangeListener(new PagerChangeListener(this));

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.listView = (ListView) findViewById(R.id.lv_drawer);
        this.menuImg = (ImageView) findViewById(R.id.img_ic_menu);
        this.menuImg2 = (ImageView) findViewById(R.id.img_ic_menu2);
        this.imgGift = (ImageView) findViewById(R.id.img_gift);
        this.imgSearch = (ImageView) findViewById(R.id.img_ic_search);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.searchEditText = (EditText) findViewById(R.id.et_search);
        this.layoutGift = (SquareFrameLayout) findViewById(R.id.layout_gift);
        this.layoutSearch = (SquareFrameLayout) findViewById(R.id.layout_search);
        this.layoutMenu2 = (SquareFrameLayout) findViewById(R.id.layout_menu2);
        this.searchBar = (RelativeLayout) findViewById(R.id.search_layout);
        this.imgClose = (ImageView) findViewById(R.id.img_close);

        setSupportActionBar(this.toolbar);
        // Up to API 29 the drawer has seven entries including the status entry; later versions
        // drop it, so the same row index names a different entry depending on the version.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            ArrayList<String> arrayList2 = new ArrayList<>();
            this.menuItems = arrayList2;
            arrayList2.add("All Videos");
            this.menuItems.add("Whatsapp Status");
            this.menuItems.add("Settings");
            this.menuItems.add("More Apps");
            this.menuItems.add("Share App");
            this.menuItems.add("Rate App");
            this.menuItems.add("Privacy Policy");
            this.drawerAdapter = new ImageTextListAdapter(PlayerHomeActivity.this, this.menuItems, drawerIcons);
        } else {
            ArrayList<String> arrayList3 = new ArrayList<>();
            this.menuItems = arrayList3;
            arrayList3.add("All Videos");
            this.menuItems.add("Settings");
            this.menuItems.add("More Apps");
            this.menuItems.add("Share App");
            this.menuItems.add("Rate App");
            this.menuItems.add("Privacy Policy");
            this.drawerAdapter = new ImageTextListAdapter(PlayerHomeActivity.this, this.menuItems, drawerIconsNoStatus);
        }
        this.listView.setAdapter(this.drawerAdapter);
        this.listView.setOnItemClickListener(new DrawerItemClickListener(this));

        // The menu icon opens the drawer; the second menu icon opens the sort choices.
        this.menuImg.setOnClickListener(new OpenDrawerListener(this));

        this.menuImg2.setOnClickListener(new app.ui.listeners.SortMenuListener(this));

        setSupportActionBar(this.toolbar);
        ViewPager viewPager2 = this.viewPager;
        // Folders are page 0 and videos page 1, the order applySortOrder and closeSearch test
        // against. Every onCreate stores fresh fragment instances in the static fields, replacing
        // earlier ones.
        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager());
        folderFragment = new FolderFragment();
        adapter.fragments.add(folderFragment);
        adapter.pageTitles.add("Folder     ");
        videoFragment = new VideoFragment();
        adapter.fragments.add(videoFragment);
        adapter.pageTitles.add("     Video");
        viewPager2.setAdapter(adapter);

        this.viewPager.addOnAdapterChangeListener(new PagerStateListener(this));

        // The tabs take their labels from getPageTitle.
        tabLayout.setupWithViewPager(this.viewPager);


        this.imgSearch.setOnClickListener(new HomeShowSearchClickListener(this));

        this.imgClose.setOnClickListener(new HomeCloseSearchClickListener(this));

        this.imgGift.setOnClickListener(new NoOpClickListener(this));

        // Search text edits go to HomeSearchTextWatcher; showing and closing the search bar go to
        // the two click listeners above.
        this.searchEditText.addTextChangedListener(new HomeSearchTextWatcher(this));

        FrameLayout container = findViewById(R.id.google_native_banner);
        LinearLayout NativeAdLayouts = findViewById(R.id.my_app_native_banner);
        final CardView nativeAdLayoutProgress = findViewById(R.id.native_banner_lyt_hide_show);
        // Hands the ad container, the fallback layout and the progress card to the banner loader.
        NativeBannerAds.showNativeBanner(this, container, NativeAdLayouts, nativeAdLayoutProgress);


    }

    // Maps each sort menu item to a code: name 0 and 1, date 2 and 3, size 4 and 5, ascending
    // before descending; an unknown item changes nothing. Returning false leaves the click
    // unconsumed.
    public class SortMenuListener implements PopupMenu.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.sort_date_asc:
                    PlayerHomeActivity.applySortOrder(PlayerHomeActivity.this, 2);
                    menuItem.setChecked(true);
                    break;
                case R.id.sort_date_dsc:
                    PlayerHomeActivity.applySortOrder(PlayerHomeActivity.this, 3);
                    menuItem.setChecked(true);
                    break;
                case R.id.sort_name_asc:
                    PlayerHomeActivity.applySortOrder(PlayerHomeActivity.this, 0);
                    menuItem.setChecked(true);
                    break;
                case R.id.sort_name_dsc:
                    PlayerHomeActivity.applySortOrder(PlayerHomeActivity.this, 1);
                    menuItem.setChecked(true);
                    break;
                case R.id.sort_size_asc:
                    PlayerHomeActivity.applySortOrder(PlayerHomeActivity.this, 4);
                    menuItem.setChecked(true);
                    break;
                case R.id.sort_size_dsc:
                    PlayerHomeActivity.applySortOrder(PlayerHomeActivity.this, 5);
                    menuItem.setChecked(true);
                    break;
            }
            return false;
        }
    }

    // Saves the code in prefs and on the activity, then re-sorts only the adapter of the current
    // page; for example, code 4 on page 1 calls videoAdapter.sortVideos() and leaves the folder
    // list untouched. Both static adapters must exist by the time this runs.
    public static void applySortOrder(PlayerHomeActivity activity, int sortOrder) {
        activity.pref.setSortOrder(sortOrder);
        activity.sortOrder = sortOrder;
        if (activity.viewPager.getCurrentItem() == 1) {
            VideoFragment.videoAdapter.sortVideos();
        } else if (activity.viewPager.getCurrentItem() == 0) {
            FolderFragment.folderAdapter.sortFolders();
        }
    }

    // Serves a fixed in-memory page list; fragments and pageTitles must be filled in step, because
    // getItem(i) and getPageTitle(i) read the same index from each.
    public class HomePagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList();
        public final List<String> pageTitles = new ArrayList();

        public HomePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return this.pageTitles.get(i);
        }

        @Override
        public Fragment getItem(int i) {
            return this.fragments.get(i);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here, so a newer home activity
        // created before this one is destroyed keeps its reference.
        if (instance == this) instance = null;
        YandexMetrica.reportEvent("HomeActivity_" + "onDestroy");
    }

    // Every resume asks the media scanner to scan the external storage root and ignores the
    // result; any exception is printed and resume carries on.
    @Override
    public void onResume() {
        super.onResume();
        YandexMetrica.reportEvent("HomeActivity_" + "onResume");
        try {
            MediaScannerConnection.scanFile(this, new String[]{Environment.getExternalStorageDirectory().getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String str, Uri uri) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hides the keyboard, restores the title and toolbar icons, hides and empties the search bar,
    // then clears the filter on the current page's adapter. With no focused view, a new View
    // stands in to supply the window token.
    @SuppressLint({"WrongConstant"})
    public void closeSearch() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow((getCurrentFocus() == null ? new View(this) : getCurrentFocus()).getWindowToken(), 0);
        Fragment ft = getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        this.titleView.setVisibility(View.VISIBLE);
        this.layoutGift.setVisibility(View.VISIBLE);
        this.layoutSearch.setVisibility(View.VISIBLE);
        this.layoutMenu2.setVisibility(View.VISIBLE);
        this.searchBar.setVisibility(View.GONE);
        // setText also fires the registered text watcher, which runs before the explicit filter
        // reset below.
        this.searchEditText.setText("");
        if (this.viewPager.getCurrentItem() == 1) {
            this.searchBar.setVisibility(View.GONE);
            VideoFragment.videoAdapter.filter("");
            return;
        }
        if (this.viewPager.getCurrentItem() == 0) {
            this.searchBar.setVisibility(View.GONE);
            FolderFragment.folderAdapter.filter("");
        }
    }
}
