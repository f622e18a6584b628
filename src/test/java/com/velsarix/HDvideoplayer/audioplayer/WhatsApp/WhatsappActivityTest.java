/*
 * Robolectric tests drive the status screen over real files. setUp empties the status folder, the
 * second status folder and the save folder, and each test then writes the files it needs before
 * building the activity. The activity fills three lists, images, videos and saved, shown in
 * recyclerViews 0, 1 and 2. Helpers idle the looper, force a layout so view holders exist, and
 * unwrap chooser intents, letting the tests save, share, view and delete items and check the
 * files, toasts and launched intents.
 */
package com.velsarix.HDvideoplayer.audioplayer.WhatsApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerSplashActivity;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;
import com.velsarix.HDvideoplayer.audioplayer.R;
import com.velsarix.HDvideoplayer.audioplayer.Utils.CommonUtilities;
import com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Activity.WhatsappActivity;
import com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Utils.Common_w;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.player.shared.base.settings.AppSettings;
import app.stubs.MediaStoreProvider;
import app.status.adapter.StatusViewHolder;

@RunWith(RobolectricTestRunner.class)
public class WhatsappActivityTest {
    /**
     * The folder statuses are read from; appDir receives the saved copies and backs the saved
     * list.
     */
    File statusDir = Common_w.STATUS_DIRECTORY;
    File appDir = new File(Common_w.APP_DIR);

    @Before
    public void setUp() throws Exception {
        // Registers providers under the picasso authority and the "media" authority so that
        // queries against them resolve.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.velsarix.HDvideoplayer.audioplayer.com.squareup.picasso");
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Each test starts with none of the three folders present and an empty static saved list.
        FileUtils.deleteDirectory(statusDir);
        FileUtils.deleteDirectory(Common_w.STATUS_DIRECTORY_NEW);
        FileUtils.deleteDirectory(appDir);
        AppSettings.savedStatusList.clear();
        PlayerSplashActivity.maxInterstitials = 4; // as the splash leaves it
        // No ad shown and none counted, so the screen follows its normal ad path.
        PlayerSplashActivity.interstitialsShown = 0;
        PlayerSplashActivity.adShown = false;
    }

    static void idle() {
        // Advances the main looper 50 ms, running anything posted with a shorter delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static StatusViewHolder item(WhatsappActivity activity, int list, int position) {
        idle();
        RecyclerView rv = activity.recyclerViews[list];
        // A RecyclerView binds holders only during layout, so it is measured and laid out at 1080
        // by 1920 before the holder is looked up.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return (StatusViewHolder) rv.findViewHolderForAdapterPosition(position);
    }

    static Intent chooserTarget(WhatsappActivity activity) {
        // Pops the next launch, checks it is a chooser, and returns the wrapped share intent after
        // checking that its stream URI uses the app's provider authority.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.velsarix.HDvideoplayer.audioplayer.provider", uri.getAuthority());
        return share;
    }

    @Test
    public void listsSaveShareViewAndDelete() throws Exception {
        FileUtils.writeStringToFile(new File(statusDir, "a.jpg"), "img", "UTF-8");
        FileUtils.writeStringToFile(new File(statusDir, "b.mp4"), "vid", "UTF-8");
        FileUtils.writeStringToFile(new File(statusDir, ".nomedia"), "", "UTF-8");
        FileUtils.writeStringToFile(new File(appDir, "b.mp4"), "vid", "UTF-8");
        WhatsappActivity activity = Robolectric.buildActivity(WhatsappActivity.class).setup().get();
        // The .nomedia entry is not listed, and the b.mp4 copy in appDir gives one saved item.
        assertEquals(1, activity.imageList.size());
        assertEquals(1, activity.videoList.size());
        assertEquals(1, activity.savedList.size());

        // the video is saved already; the image is not: save it
        assertEquals(View.VISIBLE, item(activity, 1, 0).savedButton.getVisibility());
        // List 0 holds the image, which has no copy in appDir yet, so its saved marker is hidden.
        StatusViewHolder image = item(activity, 0, 0);
        assertEquals(View.GONE, image.savedButton.getVisibility());
        image.saveButton.performClick();
        // Saving completes off the main thread, so the test polls up to 200 times at 10 ms, idling
        // each time, until the saved list reaches 2.
        for (int i = 0; i < 200 && activity.savedList.size() < 2; i++) {
            Thread.sleep(10);
            idle();
        }
        // The copy keeps the file name and content.
        assertEquals("img", FileUtils.readFileToString(new File(appDir, "a.jpg"), "UTF-8"));
        assertEquals(2, activity.savedList.size());
        assertEquals("save successfull..!", ShadowToast.getTextOfLatestToast());
        TextView notice = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Image saved to " + appDir, notice.getText().toString());
        assertEquals(View.VISIBLE, item(activity, 0, 0).savedButton.getVisibility());

        // share, full screen with its WhatsApp share, and play
        item(activity, 0, 0).shareButton.performClick();
        assertEquals("image/*", chooserTarget(activity).getType());
        item(activity, 0, 0).thumbnail.performClick();
        AlertDialog full = (AlertDialog) ShadowDialog.getLatestDialog();
        // The full-screen dialog for a status hides the delete label.
        assertEquals(View.GONE, full.findViewById(R.id.delete_label).getVisibility());
        full.findViewById(R.id.wp).performClick();
        // The wp button sets a fixed target package on the wrapped share intent.
        assertEquals("com.whatsapp", chooserTarget(activity).getPackage());
        full.findViewById(R.id.back).performClick();
        assertFalse(full.isShowing());
        // Tapping the video thumbnail puts the status file first in the playlist and opens the
        // player.
        item(activity, 1, 0).thumbnail.performClick();
        idle();
        assertEquals(VideoPlayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(new File(statusDir, "b.mp4").getAbsolutePath(), CommonUtilities.FinalVideoList.get(0).path);

        // delete a saved file: "No" keeps it, "Yes" removes it and the lists reload
        activity.showTab(2);
        File saved = activity.savedList.get(0).getFile();
        // In tab 2 the save button deletes, after a confirmation dialog.
        item(activity, 2, 0).saveButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(saved.exists());
        item(activity, 2, 0).saveButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(saved.exists());
        assertEquals(1, activity.savedList.size());
        // Deleting also removes the entry from AppSettings.savedStatusList, leaving one.
        assertEquals(1, AppSettings.savedStatusList.size());
        assertEquals("File Deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noOrEmptyFolderAndFailedDelete() throws Exception {
        WhatsappActivity activity = Robolectric.buildActivity(WhatsappActivity.class).setup().get();
        // With no status folder at all, every list comes up empty.
        assertEquals(0, activity.imageList.size() + activity.videoList.size() + activity.savedList.size());

        statusDir.mkdirs();
        // The save folder holds a subfolder that still contains a file, and that subfolder becomes
        // the saved list's first item.
        FileUtils.writeStringToFile(new File(appDir, "kept/inner.jpg"), "x", "UTF-8");
        activity = Robolectric.buildActivity(WhatsappActivity.class).setup().get();
        assertEquals(0, activity.imageList.size() + activity.videoList.size());
        item(activity, 2, 0).saveButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The non-empty folder survives the delete, and the failure toast is shown instead.
        assertTrue(new File(appDir, "kept").exists());
        assertEquals("Unable to Delete File", ShadowToast.getTextOfLatestToast());
    }
}
