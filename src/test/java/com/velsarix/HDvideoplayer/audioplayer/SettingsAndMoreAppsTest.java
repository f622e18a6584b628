/*
 * Checks the settings screen and the More Apps screen under Robolectric, with the More Apps list
 * served over loopback by a local HTTP server whose address reaches the app through the
 * moreapps.url system property. The More Apps tests point the app at a server through serve, or at
 * a closed port, then open TopAppsActivity and poll with pagesOf until the pager gets an adapter,
 * then read pages, started intents and the pager's current item. The settings test needs no
 * server: it clicks rows and reads the intents they start. Static app state is reset before each
 * test, and the server is stopped and the property cleared after it, so the tests do not depend on
 * their order.
 */
package com.velsarix.HDvideoplayer.audioplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerSettingActivity;
import com.velsarix.HDvideoplayer.audioplayer.MoreApp_Ads.activity.TopAppsActivity;
import com.velsarix.HDvideoplayer.audioplayer.MoreApp_Ads.util.ScrollViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ads.loader.NativeAds;
import app.stubs.MoreAppsServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndMoreAppsTest {
    /**
     * The rate and share assertions expect the store links to carry this package name.
     */
    static final String PKG = "com.velsarix.HDvideoplayer.audioplayer";
    /**
     * Server of the current test; it stays null when a test serves nothing, which stop allows for.
     */
    HttpServer server;

    @Before
    public void reset() {
        // Both fields are static in the app, so a value left by an earlier test would reach the
        // next; the settings test reads nativeRetried and the More Apps tests read appList.
        NativeAds.nativeRetried = false;
        TopAppsActivity.appList = new ArrayList<>();
    }

    @After
    public void stop() {
        if (server != null) server.stop(0);
        // Cleared so that a later test never reaches the port of a server stopped here.
        System.clearProperty("moreapps.url");
    }

    void serve(File data) throws Exception {
        // Port 0 lets the OS choose a free port; a null file serves the default list, any other
        // file is served as the answer, and the error test passes one that does not exist.
        server = data == null ? MoreAppsServer.start(0) : MoreAppsServer.start(0, data);
        // The More Apps tests set this before they create the activity, since it is how the app
        // finds the server.
        System.setProperty("moreapps.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts More Apps and runs the main looper until the server's answer is shown (or ms pass). */
    static ScrollViewPager openMoreApps(long ms) throws InterruptedException {
        return pagesOf(Robolectric.buildActivity(TopAppsActivity.class).setup().get(), ms);
    }

    /**
     * Polls in real time because the answer comes over a real socket: each turn runs the main
     * looper's due work, then sleeps 10 ms, until the adapter is set or ms have passed. A null
     * adapter on return means no answer was shown in time, which the error cases assert.
     */
    static ScrollViewPager pagesOf(TopAppsActivity a, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (a.viewPager.getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return a.viewPager;
    }

    /**
     * The id must name a TextView on that page; a missing id fails with a NullPointerException.
     */
    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsRowsOpenPrivacyStoreAndShareAndBackLeaves() {
        PlayerSettingActivity a = Robolectric.buildActivity(PlayerSettingActivity.class).setup().get();
        // Runs the work posted during setup so the native ad area has settled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no fill, then the retry unit", NativeAds.nativeRetried);
        // No ad view is added to the container, yet its wrapper stays visible.
        assertEquals(0, a.<android.view.ViewGroup>findViewById(R.id.google_native).getChildCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.native_lyt_hide_show).getVisibility());

        a.findViewById(R.id.rv_privacy).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each click below is
        // checked against its own intent only.
        Intent privacy = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://privacy.example/policy.html", privacy.getDataString());

        a.findViewById(R.id.rv_rate).performClick();
        assertEquals("market://details?id=" + PKG, shadowOf(a).getNextStartedActivity().getDataString());

        a.findViewById(R.id.rv_share).performClick();
        // Share goes through a chooser; the send intent sits inside it as EXTRA_INTENT, and its
        // text only has to end with the store link, whatever message comes first.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + PKG));

        a.findViewById(R.id.setting_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void moreAppsShowsServerAppsAndOpensTheirStorePages() throws Exception {
        File late = File.createTempFile("moreapps", ".json");
        // Only the unique name is kept: the file is deleted so that mkfifo can make a named pipe
        // at that path, which needs a mkfifo command on the host.
        late.delete();
        new ProcessBuilder("mkfifo", late.getPath()).start().waitFor(); // the server answers once its data is written
        serve(late);
        TopAppsActivity started = Robolectric.buildActivity(TopAppsActivity.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the first frames are drawn before the answer, as on a device
        // Opening the pipe for writing blocks until the server opens it for reading, so the
        // default list from DEFAULT_DATA reaches the server only after its request has arrived.
        Files.write(late.toPath(), Files.readAllBytes(new File(MoreAppsServer.DEFAULT_DATA).toPath()));
        ScrollViewPager pager = pagesOf(started, 10000);
        late.delete();
        // The default list holds three apps, and the adapter has one page for each.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, TopAppsActivity.appList.size());
        View page = pager.getChildAt(0);
        assertNotNull("the first page is shown right after the answer", page);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Music Player", text(page, R.id.top_app_name));
        assertTrue(text(page, R.id.top_app_description).startsWith("Play every song"));

        ImageView icon = page.findViewById(R.id.top_app_icon);
        // The icon can appear later than the text, so this polls up to 500 rounds of 10 ms, about
        // 5 s, running the looper between checks.
        for (int k = 0; k < 500 && icon.getDrawable() == null; k++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("icon decoded from the answer's Icon", icon.getDrawable());

        page.performClick();
        // The page's context is the activity itself, so the cast gets back the started instance.
        TopAppsActivity a = (TopAppsActivity) pager.getContext();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.musicplayer", store.getDataString());

        a.findViewById(R.id.top_apps_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void pagerScrollsEveryThreeSecondsWrapsAndPausesWhileTouched() throws Exception {
        serve(null);
        ScrollViewPager pager = openMoreApps(10000);
        // Both touch events carry this time, but they are sent at different looper clocks: down
        // now and up 10 s later.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A 10 s hold is longer than three scroll periods, so a timer that did not pause on touch
        // would have moved the item.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("held while touched", 0, pager.getCurrentItem());
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        List<Integer> items = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        // Samples every 100 ms of looper time and records each change of the current item with its
        // time, until four moves or 30 s past t; comparing with the last recorded item, or 0 at
        // first, counts each move once.
        while (items.size() < 4 && SystemClock.uptimeMillis() < t + 30000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (pager.getCurrentItem() != (items.isEmpty() ? 0 : items.get(items.size() - 1))) {
                items.add(pager.getCurrentItem());
                times.add(SystemClock.uptimeMillis());
            }
        }
        assertEquals("on by one page, wrapping after the last", Arrays.asList(1, 2, 0, 1), items);
        // Worked timing: release comes at t + 10000, and the first move 3000 ms later gives t +
        // 13000, within 100 ms for the sampling step; later moves are 3000 ms apart, and three
        // pages give 1, 2, then 0 after wrapping, then 1.
        assertEquals("first move 3 s after release", t + 13000, times.get(0), 100);
        for (int k = 1; k < 4; k++) assertEquals(3000, times.get(k) - times.get(k - 1), 100);
    }

    @Test
    public void unreachableServerErrorAndEmptyListShowNoPages() throws Exception {
        int closedPort;
        // Binds a free port and closes it at once, so the request finds no server listening there.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        System.setProperty("moreapps.url", "http://127.0.0.1:" + closedPort + "/");
        // Waits only 1.5 s since no answer is expected; the adapter must still be null.
        ScrollViewPager pager = openMoreApps(1500);
        assertNull(pager.getAdapter());
        // Runs ten seconds of looper time to check that nothing adds pages later.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(0, pager.getChildCount());

        // A data file that does not exist makes the server answer with an error instead of a list.
        serve(new File("no-such-moreapps-data.json"));
        pager = openMoreApps(1500);
        assertNull("server error: no pages", pager.getAdapter());
        server.stop(0);

        File other = File.createTempFile("moreapps", ".json");
        // Valid JSON whose only top-level key is not the one the app reads: an adapter is set, but
        // with no pages and an empty appList.
        Files.write(other.toPath(), "{\"SOMEONE_ELSE\":{\"DATA\":[{\"Name\":\"x\"}],\"MESSAGE\":\"success\"}}".getBytes());
        serve(other);
        pager = openMoreApps(10000);
        assertEquals(0, pager.getAdapter().getCount());
        assertTrue(TopAppsActivity.appList.isEmpty());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, pager.getChildCount());
    }
}
