/*
 * Robolectric tests that work the folder screen and the home's Video tab through their real views,
 * popups and dialogs. setUp writes three zero-filled videos into Movies, each with its own size
 * and modification time, plus one in Other, and then opens the folder screen on Movies. Static
 * state shared across screens is reset here: the home's fragment, the splash counters,
 * FileProvider's cache and the scanner log. SDK_INT is set back in tearDown. The static helpers
 * write, idle, layout, menu, rename, home and homeRow are also called from HomeTest. Rows are read
 * from bound view holders, so each assertion checks what the adapter actually shows.
 */
package com.velsarix.HDvideoplayer.audioplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerFolderVideoActivity;
import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerHomeActivity;
import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerSplashActivity;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;
import com.velsarix.HDvideoplayer.audioplayer.Utils.AppPref;
import com.velsarix.HDvideoplayer.audioplayer.Utils.CommonUtilities;
import com.velsarix.HDvideoplayer.audioplayer.model.Video_M;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.stubs.MediaStoreProvider;
import app.ui.media.VideoFragment;

/** The folder screen (PlayerFolderVideoActivity) and its video menu: play, rename, share, delete. */
@RunWith(RobolectricTestRunner.class)
public class FolderVideoTest {
    /**
     * The Movies folder under emulated external storage, which every test lists, renames or
     * deletes from.
     */
    File dir;
    PlayerFolderVideoActivity activity;

    @Before
    public void setUp() throws Exception {
        // Registers the MediaStoreProvider stub for the "media" authority, so the screens'
        // MediaStore queries and deletes go to it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Drops the paths scanned by earlier tests, so the getSavedPaths checks in the rename test
        // see only this test's scans.
        ShadowMediaScannerConnection.reset();
        // A static field outlives the previous test's activity; home() reads it again after
        // building a fresh home.
        PlayerHomeActivity.videoFragment = null;
        // FileProvider keeps the roots it read first; each test has its own external storage folder
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // These static counters persist across tests in one JVM, so each test starts from the same
        // values.
        PlayerSplashActivity.adShown = false;
        PlayerSplashActivity.interstitialsShown = 0;
        PlayerSplashActivity.maxInterstitials = 4;
        dir = new File(Environment.getExternalStorageDirectory(), "Movies");
        dir.mkdirs();
        // The sizes 1000/3000/2000 and modification times 1e6/3e6/2e6 give each sort a distinct
        // order. Newest first is bravo, charlie, alpha; size ascending is alpha, charlie, bravo.
        write(dir, "alpha.mp4", 1000, 1_000_000L);
        write(dir, "bravo.mp4", 3000, 3_000_000L);
        write(dir, "charlie.mp4", 2000, 2_000_000L);
        // A video outside Movies, used to show that the folder screen lists only its own folder
        // and that its deletes leave Other alone.
        write(new File(Environment.getExternalStorageDirectory(), "Other"), "delta.mp4", 10, 4_000_000L);
        Intent intent = new Intent().putExtra("FolderPath", dir.getAbsolutePath()).putExtra("folder_name", "Movies");
        // setup() takes the activity through create, start and resume; idle(0) runs the work it
        // posted, so the list is filled before any assertion.
        activity = Robolectric.buildActivity(PlayerFolderVideoActivity.class, intent).setup().get();
        idle(0);
    }

    @After
    public void tearDown() {
        // Tests that set SDK_INT to 29 to take the pre-R branch would leak it into later tests;
        // this restores 35.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    /**
     * Writes a file of the given size in zero bytes and sets its modification time in ms since the
     * epoch; mkdirs lets the folder be new.
     */
    static void write(File folder, String name, int bytes, long modified) throws Exception {
        folder.mkdirs();
        File f = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        f.setLastModified(modified);
    }

    /**
     * Advances the clock by ms and runs tasks that fall due, then runs whatever is queued now;
     * idle(600) lets work posted with delays up to 600 ms run.
     */
    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A RecyclerView creates view holders only when laid out; a 1080x1920 exact size leaves room
     * for every row here, so findViewHolderForAdapterPosition finds each one.
     */
    static RecyclerView layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /**
     * Reads each row's bound name text in adapter order, that is, the list as the user sees it.
     */
    List<String> shown() {
        RecyclerView rv = layout(activity.findViewById(R.id.recycler_view));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txt_video_name)).getText().toString());
        }
        return names;
    }

    /** Opens the row's menu and picks the item, as the user does. */
    static void menu(RecyclerView rv, int row, int itemId) {
        // Taps the row's own menu icon; the latest popup is then the one that tap opened.
        layout(rv).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.img_video_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's item listener with the chosen item, as a tap on that item would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle(0);
    }

    void menu(int row, int itemId) {
        menu(activity.findViewById(R.id.recycler_view), row, itemId);
    }

    /**
     * Display names in list order, used to compare the adapters' and FinalVideoList's contents.
     */
    static List<String> names(List<Video_M> videos) {
        List<String> names = new ArrayList<>();
        for (Video_M v : videos) names.add(v.getTxt_video_name());
        return names;
    }

    @Test
    public void folderScreen_listsNewestFirst_searches_sorts_andGoesBack() {
        assertEquals("Movies", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(List.of("bravo.mp4", "charlie.mp4", "alpha.mp4"), shown());

        activity.findViewById(R.id.img_ic_search).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_view).getVisibility());
        ((EditText) activity.findViewById(R.id.et_search)).setText("CHAR");
        // The search ignores case: "CHAR" matches charlie.mp4 only.
        assertEquals(List.of("charlie.mp4"), shown());
        activity.findViewById(R.id.img_close).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.search_view).getVisibility());
        assertEquals(3, shown().size());

        // The screen's sort popup. Date descending is checked at first, and name descending is
        // saved as order 1.
        activity.findViewById(R.id.img_ic_menu2).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(popup.getMenu().findItem(R.id.sort_date_dsc).isChecked());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.sort_name_dsc));
        assertEquals(List.of("charlie.mp4", "bravo.mp4", "alpha.mp4"), shown());
        assertEquals(1, new AppPref(activity).getSortOrder());
        activity.findViewById(R.id.img_ic_menu2).performClick();
        popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.sort_size_asc));
        // Size ascending: alpha 1000, charlie 2000, bravo 3000 bytes.
        assertEquals(List.of("alpha.mp4", "charlie.mp4", "bravo.mp4"), shown());

        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void play_startsPlayerAtVideo_onlyThatVideoWhileSearching() {
        // Row 1 of newest-first is charlie. The position extra 1 indexes FinalVideoList, which
        // holds the whole shown list in the same order.
        menu(1, R.id.play);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VideoPlayActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1001, started.requestCode);
        assertEquals(1, started.intent.getIntExtra("position", -1));
        assertEquals(List.of("bravo.mp4", "charlie.mp4", "alpha.mp4"), names(CommonUtilities.FinalVideoList));

        activity.findViewById(R.id.img_ic_search).performClick();
        ((EditText) activity.findViewById(R.id.et_search)).setText("alp");
        // While searching, row 0 is alpha, and only the filtered list goes to the player, so
        // position is 0 in a one-item FinalVideoList.
        menu(0, R.id.play);
        started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0, started.intent.getIntExtra("position", -1));
        assertEquals(List.of("alpha.mp4"), names(CommonUtilities.FinalVideoList));
        // Playing from a search clears the query and hides the search bar.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.search_view).getVisibility());
    }

    Dialog rename(int row, String name, int button) {
        return rename(activity.findViewById(R.id.recycler_view), row, name, button);
    }

    /**
     * Opens rename from the row's menu, types the name, presses the given button, then idles 600
     * ms so the delayed reload runs.
     */
    static Dialog rename(RecyclerView rv, int row, String name, int button) {
        menu(rv, row, R.id.rename);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.edt_name);
        edit.setText(name);
        dialog.findViewById(button).performClick();
        idle(600);
        return dialog;
    }

    @Test
    public void rename_keepsMp4_tellsMediaStore_reloads_andRejectsEmptyOrCancel() {
        menu(0, R.id.rename);
        // The dialog opens pre-filled with the full file name, extension included.
        assertEquals("bravo.mp4", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_name)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Whitespace-only input is refused with a toast; the dialog stays open and the file keeps
        // its name.
        Dialog dialog = rename(0, "  ", R.id.tv_done);
        assertEquals(" Input Your Valid Text!.. ", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(new File(dir, "bravo.mp4").exists());
        dialog.dismiss();

        rename(0, "zulu", R.id.tv_cancel);
        assertTrue(new File(dir, "bravo.mp4").exists());
        assertFalse(new File(dir, "zulu.mp4").exists());

        // "zulu" is saved as zulu.mp4. Both the old and the new path go to the media scanner, and
        // the list reloads with the new name.
        rename(0, "zulu", R.id.tv_done);
        assertFalse(new File(dir, "bravo.mp4").exists());
        assertTrue(new File(dir, "zulu.mp4").exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(new File(dir, "bravo.mp4").getAbsolutePath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(new File(dir, "zulu.mp4").getAbsolutePath()));
        assertTrue(shown().contains("zulu.mp4"));

        // A name that already ends in .mp4 gets no second extension.
        rename(shown().indexOf("alpha.mp4"), "yankee.mp4", R.id.tv_done);
        assertTrue(new File(dir, "yankee.mp4").exists());
        assertFalse(new File(dir, "yankee.mp4.mp4").exists());
        assertTrue(shown().contains("yankee.mp4"));
    }

    @Test
    public void renameOntoAnExistingName_keepsBothVideos() {
        // The rename is refused: bravo keeps its 3000 bytes and charlie its 2000, so neither file
        // is overwritten.
        rename(0, "charlie", R.id.tv_done); // bravo.mp4 onto charlie.mp4
        assertEquals(3000, new File(dir, "bravo.mp4").length());
        assertEquals(2000, new File(dir, "charlie.mp4").length());
        // The same refusal from the home's Video tab, with the extension typed out.
        rename(home(), homeRow("alpha.mp4"), "charlie.mp4", R.id.tv_done);
        assertEquals(1000, new File(dir, "alpha.mp4").length());
        assertEquals(2000, new File(dir, "charlie.mp4").length());
    }

    @Test
    public void share_sendsContentUriOfTheFileProvider() {
        // Row 2 of newest-first is alpha.
        menu(2, R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        // The stream is a content URI under the app's FileProvider authority, not a file path, and
        // its path ends in Movies/alpha.mp4.
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.velsarix.HDvideoplayer.audioplayer.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/Movies/alpha.mp4"));
    }

    @Test
    public void details_showsNameFolderSizeDateAndLength() {
        File alpha = new File(dir, "alpha.mp4");
        // Gives this file a 65,000 ms duration in the MediaPlayer shadow; 65 s shows as 01:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(alpha.getPath())), new ShadowMediaPlayer.MediaInfo(65_000, 0));
        menu(2, R.id.action_add_details);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("alpha.mp4", text(dialog, R.id.file));
        assertEquals(dir.getPath(), text(dialog, R.id.Location));
        assertEquals("0.0", text(dialog, R.id.Size));
        // Day-month-year with a 12-hour clock and AM/PM, from the file's own modification time.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy  hh:mm a").format(new Date(alpha.lastModified())), text(dialog, R.id.Date));
        assertEquals("01:05", text(dialog, R.id.Length));
        assertTrue(text(dialog, R.id.Resolution).contains("*"));
    }

    /** A video the player cannot open (no media info here) still gets its details; the player is released. */
    @Test
    public void details_ofAnUnplayableVideo_andThePlayerIsReleased() {
        // alpha has no media info, so the player cannot open it; the dialog still shows its name.
        menu(2, R.id.action_add_details);
        assertEquals("alpha.mp4", text(ShadowDialog.getLatestDialog(), R.id.file));
        RecyclerView rv = home();
        menu(rv, homeRow("charlie.mp4"), R.id.action_add_details);
        assertEquals("charlie.mp4", text(ShadowDialog.getLatestDialog(), R.id.file));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(new File(dir, "bravo.mp4").getPath())), new ShadowMediaPlayer.MediaInfo(65_000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records the shadow of every MediaPlayer created from here on, so the one the next dialog
        // creates can be checked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        menu(rv, homeRow("bravo.mp4"), R.id.action_add_details);
        assertEquals("01:05", text(ShadowDialog.getLatestDialog(), R.id.Length));
        // END is the shadow's state after release(), so the dialog frees its player once it has
        // read the length.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void aVideoOver2GB_keepsItsSize() throws Exception {
        // 3L << 30 is 3,221,225,472 bytes, above Integer.MAX_VALUE (2,147,483,647).
        try (RandomAccessFile big = new RandomAccessFile(new File(dir, "big.mp4"), "rw")) {
            big.setLength(3L << 30); // sparse
        }
        // Rebuilt so the new file is read into the list.
        activity = Robolectric.buildActivity(PlayerFolderVideoActivity.class, activity.getIntent()).setup().get();
        // Order 5 is size descending (the sixth entry in HomeTest's id table).
        PlayerFolderVideoActivity.applySortOrder(activity, 5);
        assertEquals("big.mp4", shown().get(0));
        home();
        VideoFragment.videoAdapter.sortVideos();
        // big.mp4 comes first only if sizes compare as longs; cut to an int, 3 GiB would be
        // -1,073,741,824 and sort last.
        assertEquals(0, homeRow("big.mp4"));
        ((PlayerHomeActivity) PlayerHomeActivity.videoFragment.getActivity()).onActivityResult(1231, Activity.RESULT_OK, null);
        idle(500); // the home reads the list again
        List<Video_M> videos = PlayerHomeActivity.videoFragment.videos;
        // The reloaded entry keeps the full 3,221,225,472 bytes.
        assertEquals(3L << 30, videos.get(names(videos).indexOf("big.mp4")).getSpace());
    }

    static RecyclerView home() {
        // Each call builds a new home; its fragment replaces the static
        // PlayerHomeActivity.videoFragment that the next line reads.
        Robolectric.buildActivity(PlayerHomeActivity.class).setup();
        idle(0);
        return PlayerHomeActivity.videoFragment.recyclerView;
    }

    static int homeRow(String name) {
        // Index in the home adapter's current list, or -1 if the name is absent.
        return names(VideoFragment.videoAdapter.videos).indexOf(name);
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The home's Video tab offers the same menu (VideoFragment.VideoMenuListener). */
    @Test
    public void homeVideoTab_menuRenamesAndDeletes() {
        Robolectric.buildActivity(PlayerHomeActivity.class).setup();
        idle(0);
        // The row is looked up by name, since the home lists every folder's videos, newest first.
        menu(PlayerHomeActivity.videoFragment.recyclerView, names(VideoFragment.videoAdapter.videos).indexOf("charlie.mp4"), R.id.rename);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_name)).setText("echo");
        dialog.findViewById(R.id.tv_done).performClick();
        idle(600);
        assertTrue(new File(dir, "echo.mp4").exists());
        assertTrue(names(VideoFragment.videoAdapter.videos).contains("echo.mp4"));

        // At 29 the delete runs directly instead of sending a system request.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        menu(PlayerHomeActivity.videoFragment.recyclerView, names(VideoFragment.videoAdapter.videos).indexOf("echo.mp4"), R.id.delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(600);
        assertFalse(new File(dir, "echo.mp4").exists());
        // charlie was renamed to echo and then deleted; the rest stay newest first: delta 4e6,
        // bravo 3e6, alpha 1e6.
        assertEquals(List.of("delta.mp4", "bravo.mp4", "alpha.mp4"), names(VideoFragment.videoAdapter.videos));
    }

    /**
     * Opens delete from the row's menu and checks that a confirmation is asked first.
     */
    AlertDialog confirmDelete(int row) {
        menu(row, R.id.delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure You Want to Delete This Video ?", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void delete_asksFirst_thenSystemRequestOnR_orMediaStoreBelowR() {
        AlertDialog dialog = confirmDelete(0);
        // Declining keeps the file and sends no system request, even after 1.2 s.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(1200);
        assertTrue(new File(dir, "bravo.mp4").exists());
        assertNull(shadowOf(activity).getLastIntentSenderRequest());

        // At SDK 35 confirming sends an IntentSender request with code 1231; the file stays until
        // the system dialog is accepted.
        confirmDelete(0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        assertEquals(1231, request.requestCode);
        assertTrue(new File(dir, "bravo.mp4").exists());
        new File(dir, "bravo.mp4").delete(); // the user confirms in the system's dialog
        // The OK result makes the screen reload, so bravo's row goes away.
        activity.onActivityResult(1231, Activity.RESULT_OK, null);
        idle(1200);
        assertEquals(List.of("charlie.mp4", "alpha.mp4"), shown());

        // Below R the screen deletes the file itself; row 1 is now alpha.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        confirmDelete(1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(600);
        assertFalse(new File(dir, "alpha.mp4").exists());
        assertEquals(List.of("charlie.mp4"), shown());
        assertEquals("Video delete Successfully ", ShadowToast.getTextOfLatestToast());
        // Deleting in Movies leaves the other folder's video alone.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Other/delta.mp4").exists());
    }

    @Test
    public void deletingTheLastVideos_emptiesTheLists() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        // Each pass deletes the top row, so three passes empty Movies.
        for (int i = 0; i < 3; i++) {
            confirmDelete(0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(600);
        }
        assertEquals(List.of(), shown());
        // Only delta is left on the device, so the home's row 0 is delta; its delete shows the
        // all-deleted toast.
        menu(home(), 0, R.id.delete); // delta.mp4, the device's last video
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(600);
        assertEquals("All Video delete Successfully ", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), names(VideoFragment.videoAdapter.videos));

        // A new video is listed by a fresh home, then deleted on disk as the system dialog would
        // do. The OK result goes to the folder screen, yet the home's list comes back empty.
        write(dir, "echo.mp4", 10, 5_000_000L);
        home();
        new File(dir, "echo.mp4").delete(); // confirmed in the system's dialog (R and up)
        activity.onActivityResult(1231, Activity.RESULT_OK, null);
        idle(1200);
        assertEquals(List.of(), names(VideoFragment.videoAdapter.videos));
    }
}
