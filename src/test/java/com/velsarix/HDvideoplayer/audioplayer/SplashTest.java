/*
 * Checks the splash screen's start-up under Robolectric: it fetches a config from a local key
 * server over loopback, applies ad settings from it and then hands over to the next screen, or
 * shows an update or offline dialog. serve starts the server and passes its address through the
 * keyserver.url property, and config writes the server's answer file from a key and a packages
 * object. Tests wait in real time with await for AdsKeyLoader.timerRunning or configLoaded to
 * change, then advance the main looper's clock to reach the delayed hand-over, which next reads
 * back. Which screen follows depends on storage permission: Start_Activity when it is granted,
 * Player_permissionActivity when not.
 */
package com.velsarix.HDvideoplayer.audioplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;
import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerSplashActivity;
import com.velsarix.HDvideoplayer.audioplayer.Activity.Player_permissionActivity;
import com.velsarix.HDvideoplayer.audioplayer.Activity.Start_Activity;
import com.velsarix.HDvideoplayer.audioplayer.Ads.SplashOpenAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.adskey.AdsKeyLoader;
import app.player.shared.base.settings.AppSettings;
import app.stubs.KeyServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The config files put this package's settings under this name.
     */
    static final String PKG = "com.velsarix.HDvideoplayer.audioplayer";
    /**
     * The interstitial id that the default server config carries, as the first and last tests
     * expect.
     */
    static final String INTER = "ca-app-pub-3940256099942544/1033173712";
    final Application app = RuntimeEnvironment.getApplication();
    HttpServer server;

    @Before
    public void reset() {
        // Static fields outlive a single test, so the timer count, update flag and interstitial id
        // are put back to their start values before each one.
        AdsKeyLoader.elapsedSeconds = 0;
        AppSettings.updateNow = "no";
        AppSettings.interstitialUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    }

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    void serve(File config) throws Exception {
        // Stops any earlier server first, since one test may serve twice and stop only stops the
        // last one.
        if (server != null) server.stop(0);
        server = config == null ? KeyServer.start(0) : KeyServer.start(0, config);
        System.setProperty("keyserver.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/firebase/api/");
    }

    File config(String key, String packages) throws Exception {
        File f = File.createTempFile("keys", ".json");
        f.deleteOnExit();
        // Builds {"key":…,"packages":{…}}; packages is spliced in raw, so callers pass JSON
        // members already quoted, or an empty string for no package.
        Files.write(f.toPath(), ("{\"key\":\"" + key + "\",\"packages\":{" + packages + "}}").getBytes());
        return f;
    }

    /** Waits (real time, main looper held) for the key server's answer to be handled. */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Fails the test after 10 s of real time; the main looper is not advanced here, so done
        // must be set by work on another thread.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer from the key server", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    static String next(PlayerSplashActivity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Returns the started class name, or the action when the intent names no component, or
        // null when nothing was started; each call takes one intent off the queue.
        return i == null ? null : i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
    }

    void offline(boolean off) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection; otherwise a connected Wi-Fi
        // network is reported.
        shadowOf(cm).setActiveNetworkInfo(off ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void startFetchesConfigAppliesItAndMovesOn() throws Exception {
        serve(null);
        // Granting storage sends the hand-over to Start_Activity instead of the permission screen.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        PlayerSplashActivity splash = Robolectric.buildActivity(PlayerSplashActivity.class).setup().get();
        await(() -> !AdsKeyLoader.timerRunning);

        // These values come from the default config the server answers with.
        assertEquals(INTER, AppSettings.interstitialUnitId);
        assertEquals(5, PlayerSplashActivity.maxInterstitials);
        assertEquals(2, PlayerSplashActivity.interstitialGap);
        assertEquals(10000, PlayerSplashActivity.interstitialCooldown);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The config is also stored in default preferences, which the offline test presets to
        // stand for an earlier start.
        assertTrue(prefs.getBoolean("firsttime_load", false));
        assertEquals(INTER, prefs.getString("google_interstitial", ""));

        // 4100 ms of looper time goes past the splash's delay before it starts the next screen.
        ShadowLooper.idleMainLooper(4100, TimeUnit.MILLISECONDS);
        assertEquals(Start_Activity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void updateNowShowsUpdateDialogOpeningStoreLink() throws Exception {
        serve(config("YOUR_DECRYPTION_KEY", "\"" + PKG + "\":{\"data\":[{\"config\":[{\"key\":\"updatenow\",\"value\":\"yes\"},"
                + "{\"key\":\"playstore_link\",\"value\":\"https://example.org/update\"}]}]}"));
        PlayerSplashActivity splash = Robolectric.buildActivity(PlayerSplashActivity.class).setup().get();
        await(() -> !AdsKeyLoader.timerRunning);
        // Five seconds is past the usual hand-over delay, so an empty queue below shows the update
        // dialog holds the hand-over back.
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);

        assertTrue(splash.updateDialog.isShowing());
        assertNull("no hand-over while the update is asked for", next(splash));
        splash.updateDialog.findViewById(R.id.btnUpdateApp).performClick();
        assertFalse(splash.updateDialog.isShowing());
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://example.org/update", store.getDataString());
        // The dialog's layout opens the same link, even after the button has dismissed the dialog.
        splash.updateDialog.findViewById(R.id.lytDialog).performClick();
        assertEquals("https://example.org/update", shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void unknownPackageAndUndecryptableAnswerStillMoveOn() throws Exception {
        // An empty packages object has nothing for this package, so configLoaded stays false, yet
        // the hand-over still comes.
        serve(config("YOUR_DECRYPTION_KEY", ""));
        PlayerSplashActivity splash = Robolectric.buildActivity(PlayerSplashActivity.class).setup().get();
        await(() -> !AdsKeyLoader.timerRunning);
        assertFalse(AdsKeyLoader.configLoaded);
        ShadowLooper.idleMainLooper(4100, TimeUnit.MILLISECONDS);
        assertEquals(Player_permissionActivity.class.getName(), next(splash));

        serve(config("ANOTHER_KEY", "\"" + PKG + "\":{\"data\":[{\"config\":[{\"key\":\"google_interstitial\",\"value\":\"x\"}]}]}"));
        // The first splash advanced the elapsed count; resetting it gives the second run its full
        // timeout.
        AdsKeyLoader.elapsedSeconds = 0;
        splash = Robolectric.buildActivity(PlayerSplashActivity.class).setup().get();
        // Waits for configLoaded instead of the timer, since with an answer that cannot be
        // decrypted the timer keeps running.
        await(() -> AdsKeyLoader.configLoaded);
        assertTrue("no hand-over until the timeout", AdsKeyLoader.timerRunning);
        // 31 s of looper time runs the timer out, after which a toast reports the failure and the
        // hand-over follows.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertEquals("Not Get Data!", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(4100, TimeUnit.MILLISECONDS);
        assertEquals(Player_permissionActivity.class.getName(), next(splash));
        // The interstitial id stays unchanged because the answer could not be read.
        assertEquals("YOUR_INTERSTITIAL_AD_UNIT_ID", AppSettings.interstitialUnitId);
    }

    @Test
    public void offlineDialogRetriesAndSkips() throws Exception {
        serve(null);
        // Presets what an earlier online start would have stored, so the offline start has an id
        // to read back.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("firsttime_load", true).putString("google_interstitial", "saved-id").commit();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        offline(true);
        PlayerSplashActivity splash = Robolectric.buildActivity(PlayerSplashActivity.class).setup().get();
        assertEquals("read back from an earlier start", "saved-id", AppSettings.interstitialUnitId);
        assertTrue(splash.adNetworkDialog.isShowing());

        // Retrying while still offline only shows a toast, and the dialog stays open.
        splash.adNetworkDialog.findViewById(R.id.buttonOk).performClick();
        assertEquals("Please Check Your Connection!", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.adNetworkDialog.isShowing());
        splash.adNetworkDialog.findViewById(R.id.skip).performClick();
        assertFalse(splash.adNetworkDialog.isShowing());
        // Worked timing: the hand-over comes between 2900 and 3100 ms after Skip, so there is
        // nothing at 2900 ms and Start_Activity after 200 ms more.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(next(splash));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(Start_Activity.class.getName(), next(splash));

        // Built while still offline, so the dialog shows again; going online before Ok makes Ok
        // dismiss it and fetch the config.
        splash = Robolectric.buildActivity(PlayerSplashActivity.class).setup().get();
        offline(false);
        splash.adNetworkDialog.findViewById(R.id.buttonOk).performClick();
        assertFalse(splash.adNetworkDialog.isShowing());
        await(() -> !AdsKeyLoader.timerRunning);
        assertEquals(INTER, AppSettings.interstitialUnitId);
    }
}
