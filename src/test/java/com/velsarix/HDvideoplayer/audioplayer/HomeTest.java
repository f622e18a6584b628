/*
 * Robolectric tests for the home screen: its folder and video tabs, new badges, search, sorting,
 * drawer entries, the rating dialog, SquareFrameLayout, and delete results after a recreate. setUp
 * grants storage permissions, registers the MediaStore stub, and resets the static ad and rating
 * flags. It writes holiday.mp4 (3000 B, 3 h old) and birthday.mkv (1000 B, 2 h) in Movies,
 * clip.mp4 (2000 B, 1 h) in DCIM/Camera, and notes.txt, which is not a video. Those sizes and ages
 * give each sort a distinct order. Helpers read rows from the laid-out RecyclerViews and from the
 * static adapters the fragments expose, so each new home() replaces what they read.
 */
package com.velsarix.HDvideoplayer.audioplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerFolderVideoActivity;
import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerHomeActivity;
import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerSettingActivity;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;
import com.velsarix.HDvideoplayer.audioplayer.Layout.SquareFrameLayout;
import com.velsarix.HDvideoplayer.audioplayer.MoreApp_Ads.activity.TopAppsActivity;
import com.velsarix.HDvideoplayer.audioplayer.Utils.AppPref;
import com.velsarix.HDvideoplayer.audioplayer.Utils.CommonUtilities;
import com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Activity.WhatsappActivity;
import com.velsarix.HDvideoplayer.audioplayer.model.Folder_M;
import com.velsarix.HDvideoplayer.audioplayer.model.Video_M;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ads.loader.InterstitialAds;
import app.player.shared.base.dialogs.RatingState;
import app.stubs.MediaStoreProvider;
import app.ui.media.FolderFragment;
import app.ui.media.VideoFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    final Application app = RuntimeEnvironment.getApplication();
    File movies, camera;

    @Before
    public void setUp() throws Exception {
        // Grants both storage permissions up front, so the screens' permission checks pass.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerSplashActivity.adShown = false;
        com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerSplashActivity.interstitialsShown = 0;
        com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerSplashActivity.maxInterstitials = 4;
        // Static flags outlive earlier tests; clearing them keeps each test's ad and rating
        // behavior the same.
        InterstitialAds.cooldownActive = false;
        RatingState.fullStatus = false;
        File root = Environment.getExternalStorageDirectory();
        movies = new File(root, "Movies");
        camera = new File(root, "DCIM/Camera");
        // Times are relative to now, so newest first is clip, birthday, holiday; notes.txt is
        // newest but is never listed.
        long now = System.currentTimeMillis();
        FolderVideoTest.write(movies, "holiday.mp4", 3000, now - TimeUnit.HOURS.toMillis(3));
        FolderVideoTest.write(movies, "birthday.mkv", 1000, now - TimeUnit.HOURS.toMillis(2));
        FolderVideoTest.write(camera, "clip.mp4", 2000, now - TimeUnit.HOURS.toMillis(1));
        FolderVideoTest.write(movies, "notes.txt", 10, now);
    }

    /**
     * Builds and resumes a new home, then idles so its lists load; the static fragments now point
     * at this instance.
     */
    PlayerHomeActivity home() {
        PlayerHomeActivity a = Robolectric.buildActivity(PlayerHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /**
     * Reads only attached child views, that is, the rows actually laid out, in screen order.
     */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    static List<String> videoNames() {
        List<String> out = new ArrayList<>();
        for (Video_M v : VideoFragment.videoAdapter.videos) out.add(v.getTxt_video_name());
        return out;
    }

    static List<String> folderNames() {
        List<String> out = new ArrayList<>();
        for (Folder_M f : FolderFragment.folderAdapter.folders) out.add(new File(f.getPath()).getName());
        return out;
    }

    /**
     * Idles first, so starts posted to the main looper are recorded before the next one is read.
     */
    static Intent next(Activity a) {
        ShadowLooper.idleMainLooper();
        return shadowOf(a).getNextStartedActivity();
    }

    /** Lets the drawer's slide run to its end, as the frames drawn meanwhile would. */
    static void settle(PlayerHomeActivity a) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Moves the drawer's slide forward, as a drawn frame would.
        a.drawerLayout.computeScroll();
        ShadowLooper.idleMainLooper();
    }

    static void drawerClick(PlayerHomeActivity a, String title) {
        ListView lv = a.findViewById(R.id.lv_drawer);
        // Looks the row up by title, so it works with either drawer list (six entries, or seven
        // below R); the row's position is passed as its id too.
        int pos = a.menuItems.indexOf(title);
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
    }

    @Test
    public void homeListsFoldersAndVideosAndOpensAFolder() {
        PlayerHomeActivity a = home();
        RecyclerView folders = PlayerHomeActivity.folderFragment.recyclerView;
        // Folders sort by name; the counts leave out notes.txt, so Movies has 2.
        assertEquals(Arrays.asList("Camera", "Movies"), texts(folders, R.id.txt_folder_name));
        assertEquals(Arrays.asList("1 Videos", "2 Videos"), texts(folders, R.id.txt_folder_video_no));
        RecyclerView videos = PlayerHomeActivity.videoFragment.recyclerView;
        assertEquals("newest first", Arrays.asList("clip.mp4", "birthday.mkv", "holiday.mp4"), texts(videos, R.id.txt_video_name));
        // With no plays recorded, all three videos and both folders carry the badge.
        assertEquals(3, namesWithBadge().size());
        assertEquals(Arrays.asList("Camera", "Movies"), folderBadges());

        folders.getChildAt(0).findViewById(R.id.folder_item_parent).performClick();
        Intent open = next(a);
        assertEquals(PlayerFolderVideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(camera.getPath(), open.getStringExtra("FolderPath"));
        assertEquals("Camera", open.getStringExtra("folder_name"));
    }

    @Test
    public void playedVideosAndFoldersLoseTheNewBadge() {
        // Clears the saved played paths, so this test starts with none.
        app.getSharedPreferences("AppPref", 0).edit().clear().commit();
        PlayerHomeActivity a = home();
        RecyclerView videos = PlayerHomeActivity.videoFragment.recyclerView;
        videos.getChildAt(0).findViewById(R.id.path).performClick();
        assertEquals(VideoPlayActivity.class.getName(), next(a).getComponent().getClassName());
        // Playing clip saves its path; the next home drops clip's badge and Camera's, since
        // Camera's one video has been played.
        assertEquals(Arrays.asList(new File(camera, "clip.mp4").getPath()), new AppPref(app).getNewtab());

        a = home();
        assertEquals(Arrays.asList("birthday.mkv", "holiday.mp4"), namesWithBadge());
        assertEquals(Arrays.asList("Movies"), folderBadges());
    }

    static void play(PlayerHomeActivity a, int row) {
        PlayerHomeActivity.videoFragment.recyclerView.getChildAt(row).findViewById(R.id.path).performClick();
        next(a);
    }

    static void sortBy(Activity a, int itemId) {
        a.findViewById(R.id.img_ic_menu2).performClick();
        PopupMenu sort = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(sort).getOnMenuItemClickListener().onMenuItemClick(sort.getMenu().findItem(itemId));
    }

    /** Deletes row 0 from its menu; the system's confirmation deletes the URI its request holds. */
    static void deleteFirstRow(PlayerFolderVideoActivity screen) {
        FolderVideoTest.menu(screen.findViewById(R.id.recycler_view), 0, R.id.delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The request's intent carries the target as its first ClipData URI; deleting it through
        // the resolver and answering OK does what accepting the system dialog would.
        Intent request = shadowOf(((RoboIntentSender) shadowOf(screen).getLastIntentSenderRequest().intentSender).getPendingIntent()).getSavedIntent();
        screen.getContentResolver().delete(request.getClipData().getItemAt(0).getUri(), null, null);
        screen.onActivityResult(1231, Activity.RESULT_OK, null);
        // Two seconds let the delayed reloads of both screens finish.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void sortedMenusActOnTheirRow_folderCountFollowsDelete_replayKeepsFolderBadge() {
        app.getSharedPreferences("AppPref", 0).edit().clear().commit();
        PlayerHomeActivity a = home();
        play(a, 2); // holiday.mp4
        play(a, 2); // and again
        a = home();
        assertEquals("Movies' birthday.mkv is unplayed", Arrays.asList("Camera", "Movies"), folderBadges());
        // Row 2 is holiday again and row 1 is birthday: the replay adds no duplicate, so each path
        // is saved once, in first-play order.
        play(a, 2); // a replay, then a first play
        play(a, 1);
        assertEquals(Arrays.asList(new File(movies, "holiday.mp4").getPath(), new File(movies, "birthday.mkv").getPath()), new AppPref(app).getNewtab());

        a.viewPager.setCurrentItem(1);
        // Size descending puts holiday (3000 B) at row 0; the menu's Play resolves to holiday
        // through FinalVideoList, so it acts on the sorted row.
        sortBy(a, R.id.sort_size_dsc);
        FolderVideoTest.menu(PlayerHomeActivity.videoFragment.recyclerView, 0, R.id.play);
        Intent play = next(a);
        assertEquals("holiday.mp4", CommonUtilities.FinalVideoList.get(play.getIntExtra("position", -1)).getTxt_video_name());

        a.viewPager.setCurrentItem(0);
        // Row 1 is Movies; the started intent opens its folder screen.
        PlayerHomeActivity.folderFragment.recyclerView.getChildAt(1).findViewById(R.id.folder_item_parent).performClick();
        PlayerFolderVideoActivity movieScreen = Robolectric.buildActivity(PlayerFolderVideoActivity.class, next(a)).setup().get();
        sortBy(movieScreen, R.id.sort_size_dsc);
        // Size descending deletes holiday first; the home's Movies count then drops from 2 to 1.
        deleteFirstRow(movieScreen);
        assertFalse(new File(movies, "holiday.mp4").exists());
        assertTrue(new File(movies, "birthday.mkv").exists());
        assertEquals(1, FolderFragment.folderAdapter.folders.get(folderNames().indexOf("Movies")).getItems());
        deleteFirstRow(movieScreen);
        assertFalse("a second delete carries its own URI", new File(movies, "birthday.mkv").exists());
    }

    /**
     * Names of rows whose txt_newtab badge is visible.
     */
    static List<String> namesWithBadge() {
        RecyclerView list = PlayerHomeActivity.videoFragment.recyclerView;
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.txt_newtab).getVisibility() == View.VISIBLE) out.add(((TextView) row.findViewById(R.id.txt_video_name)).getText().toString());
        }
        return out;
    }

    /**
     * Names of folder rows whose badge is visible.
     */
    static List<String> folderBadges() {
        RecyclerView list = PlayerHomeActivity.folderFragment.recyclerView;
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.txt_newtab).getVisibility() == View.VISIBLE) out.add(((TextView) row.findViewById(R.id.txt_folder_name)).getText().toString());
        }
        return out;
    }

    @Test
    public void searchFiltersTheCurrentTabAndClears() {
        PlayerHomeActivity a = home();
        a.findViewById(R.id.img_ic_search).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.search_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_title).getVisibility());
        // Folder-tab search ignores case: "CAM" keeps only Camera.
        a.searchEditText.setText("CAM");
        assertEquals(Arrays.asList("Camera"), folderNames());
        a.findViewById(R.id.img_close).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.search_layout).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_title).getVisibility());
        assertEquals(2, folderNames().size());

        a.viewPager.setCurrentItem(1);
        a.findViewById(R.id.img_ic_search).performClick();
        // On the Video tab "day" matches birthday.mkv and holiday.mp4.
        a.searchEditText.setText("day");
        assertEquals(Arrays.asList("birthday.mkv", "holiday.mp4"), videoNames());
        // Switching tabs clears the query and hides the bar; back on the Video tab all 3 videos
        // return.
        a.viewPager.setCurrentItem(0);
        assertEquals("", a.searchEditText.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.search_layout).getVisibility());
        a.viewPager.setCurrentItem(1);
        assertEquals(3, VideoFragment.videoAdapter.videos.size());
    }

    @Test
    public void eachSortOrderSortsTheCurrentTabAndIsSaved() {
        PlayerHomeActivity a = home();
        a.findViewById(R.id.img_ic_menu2).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(popup.getMenu().findItem(R.id.sort_date_dsc).isChecked());
        // The index of each id is the saved order number, 0 to 5. Video orders follow from setUp:
        // name, age (holiday oldest), then size (birthday 1000, clip 2000, holiday 3000).
        int[] ids = {R.id.sort_name_asc, R.id.sort_name_dsc, R.id.sort_date_asc, R.id.sort_date_dsc, R.id.sort_size_asc, R.id.sort_size_dsc};
        String[][] videoOrder = {
                {"birthday.mkv", "clip.mp4", "holiday.mp4"}, {"holiday.mp4", "clip.mp4", "birthday.mkv"},
                {"holiday.mp4", "birthday.mkv", "clip.mp4"}, {"clip.mp4", "birthday.mkv", "holiday.mp4"},
                {"birthday.mkv", "clip.mp4", "holiday.mp4"}, {"holiday.mp4", "clip.mp4", "birthday.mkv"}};
        // folders: by name, except 1 (name descending) and 4/5 (video count)
        String[][] folderOrder = {{"Camera", "Movies"}, {"Movies", "Camera"}, {"Camera", "Movies"},
                {"Camera", "Movies"}, {"Camera", "Movies"}, {"Movies", "Camera"}};
        // Each order is applied on the Video tab and then, through the same item, on the Folder
        // tab; it is saved to AppPref and mirrored in a.sortOrder.
        for (int order = 0; order < 6; order++) {
            a.viewPager.setCurrentItem(1);
            MenuItem item = popup.getMenu().findItem(ids[order]);
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
            assertEquals(order, new AppPref(app).getSortOrder());
            assertEquals(order, a.sortOrder);
            assertEquals("video order " + order, Arrays.asList(videoOrder[order]), videoNames());
            a.viewPager.setCurrentItem(0);
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
            assertEquals("folder order " + order, Arrays.asList(folderOrder[order]), folderNames());
        }
        a.findViewById(R.id.img_ic_menu2).performClick();
        // The last order chosen (size descending) is checked when the popup opens again.
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.sort_size_dsc).isChecked());
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndBackClosesIt() {
        PlayerHomeActivity a = home();
        assertEquals(Arrays.asList("All Videos", "Settings", "More Apps", "Share App", "Rate App", "Privacy Policy"), a.menuItems);
        assertEquals(R.drawable.ic_app_m, a.drawerAdapter.imageIds[a.menuItems.indexOf("More Apps")]);
        a.findViewById(R.id.img_ic_menu).performClick();
        settle(a);
        assertTrue(a.drawerLayout.isDrawerOpen(GravityCompat.START));
        // Back while the drawer is open closes it instead of finishing.
        a.onBackPressed();
        settle(a);
        assertFalse(a.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(a.isFinishing());

        drawerClick(a, "Settings");
        assertEquals(PlayerSettingActivity.class.getName(), next(a).getComponent().getClassName());
        drawerClick(a, "More Apps");
        assertEquals(TopAppsActivity.class.getName(), next(a).getComponent().getClassName());
        drawerClick(a, "Share App");
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        drawerClick(a, "Rate App");
        assertEquals("market://details?id=" + app.getPackageName(), next(a).getDataString());
        drawerClick(a, "Privacy Policy");
        assertEquals("https://privacy.example/policy.html", next(a).getDataString());
        drawerClick(a, "All Videos");
        // All Videos switches to the Video tab; a second Back, with the drawer closed, finishes.
        assertEquals(1, a.viewPager.getCurrentItem());
        a.onBackPressed();
        assertTrue(a.isFinishing());

        // Below R the drawer gains a second entry; SDK_INT is restored in finally, so other tests
        // see 35 even if an assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            PlayerHomeActivity old = home();
            assertEquals(Arrays.asList("All Videos", "Whatsapp Status", "Settings", "More Apps", "Share App", "Rate App", "Privacy Policy"), old.menuItems);
            assertEquals(R.drawable.ic_app_m, old.drawerAdapter.imageIds[old.menuItems.indexOf("More Apps")]);
            drawerClick(old, "Whatsapp Status");
            assertEquals(WhatsappActivity.class.getName(), next(old).getComponent().getClassName());
            drawerClick(old, "More Apps");
            assertEquals(TopAppsActivity.class.getName(), next(old).getComponent().getClassName());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void ratingDialogFromTheSecondAllVideosUntilRatedOrLater() {
        // Clears the default preferences where the rating flags are kept.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        PlayerHomeActivity a = home();
        drawerClick(a, "All Videos");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull("not the first time", ShadowDialog.getLatestDialog());
        drawerClick(a, "All Videos");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Never dismisses the dialog, sets the static flag, and saves FiftyFlag as false.
        rate.findViewById(R.id.rl_rate_never).performClick();
        assertFalse(rate.isShowing());
        assertTrue(RatingState.fullStatus);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("FiftyFlag", true));

        // With the static flag cleared, two more clicks show a new dialog, whose share button
        // sends ACTION_SEND.
        RatingState.fullStatus = false;
        drawerClick(a, "All Videos");
        drawerClick(a, "All Videos");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(rate, second);
        second.findViewById(R.id.rate_share).performClick();
        assertEquals(Intent.ACTION_SEND, next(a).getAction());

        drawerClick(a, "All Videos");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog third = ShadowDialog.getLatestDialog();
        ((android.widget.RatingBar) third.findViewById(R.id.rate_now)).setRating(5);
        third.findViewById(R.id.rl_rate_now).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), next(a).getDataString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("FullStatus", false));

        // Only the saved preference is set now; after a click the latest dialog is still the
        // third, so no new one opened.
        RatingState.fullStatus = false;
        drawerClick(a, "All Videos");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertSame("rated: never again", third, ShadowDialog.getLatestDialog());
    }

    @Test
    public void squareLayoutTakesItsSmallerSide() {
        SquareFrameLayout square = new SquareFrameLayout(app, null);
        // Width exactly 50 and height at most 100: the view measures 50 by 50.
        square.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        assertEquals(50, square.getMeasuredHeight());
    }

    /** A delete request's answer reaching the home (or a folder) after the home was recreated, e.g. rotated. */
    @Test
    public void deleteResultAfterTheHomeIsRecreated() {
        ActivityController<PlayerHomeActivity> c = Robolectric.buildActivity(PlayerHomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        c.recreate();
        ShadowLooper.idleMainLooper();
        // The answer goes to the recreated home and to a folder screen opened without folder_name;
        // neither throws, and the static adapter still lists all 3 videos.
        c.get().onActivityResult(1231, Activity.RESULT_OK, null);
        Intent open = new Intent().putExtra("FolderPath", movies.getPath());
        Robolectric.buildActivity(PlayerFolderVideoActivity.class, open).setup().get().onActivityResult(1231, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(3, VideoFragment.videoAdapter.videos.size());
    }
}
