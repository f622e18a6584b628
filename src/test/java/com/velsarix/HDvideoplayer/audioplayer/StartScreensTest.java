/*
 * Robolectric tests drive the permission screen, the start screen and the interstitial gate
 * through real clicks. After each step they read which screen was launched from the shadow
 * activity's queue of started intents. Before each test, reset puts the ad-pacing statics back to
 * fixed values, since the gate reads and writes them and the next test would otherwise see the
 * earlier test's counts. Several checks idle the main looper between a click and the assertion,
 * because some navigation is posted rather than started inline.
 */
package com.velsarix.HDvideoplayer.audioplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerHomeActivity;
import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerSplashActivity;
import com.velsarix.HDvideoplayer.audioplayer.Activity.Player_permissionActivity;
import com.velsarix.HDvideoplayer.audioplayer.Activity.Start_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.ads.loader.InterstitialAds;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    /**
     * The first test grants both storage permissions together, and the second passes them to the
     * result callback in the order WRITE, READ.
     */
    static final String READ = "android.permission.READ_EXTERNAL_STORAGE", WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * The Robolectric application is used to grant permissions, set rationale flags and build the
     * expected market and package URIs.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // These values make the gate predictable: no ad seen yet, nothing counted, a gap of 1 and
        // a cap of 4. showInterstitialRules traces its expectations from exactly these numbers.
        PlayerSplashActivity.adShown = false;
        PlayerSplashActivity.interstitialsShown = 0;
        PlayerSplashActivity.requestsSinceInterstitial = 0;
        PlayerSplashActivity.interstitialGap = 1;
        PlayerSplashActivity.maxInterstitials = 4;
        // Cleared so that a cooldown set by one test cannot make a later request skip the ad path.
        InterstitialAds.cooldownActive = false;
    }

    /**
     * Pops the next started intent and turns it into one string: the target class for an explicit
     * intent, otherwise the action and data joined by a space. Returns null when nothing was
     * started, and each call consumes one launch.
     */
    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getDataString();
    }

    @Test
    public void permissionGrantedStartOpensStartScreen() {
        // Because the permissions are granted before the activity is built, the start button finds
        // them already held and makes no runtime request.
        shadowOf(app).grantPermissions(READ, WRITE);
        Player_permissionActivity screen = Robolectric.buildActivity(Player_permissionActivity.class).setup().get();
        screen.findViewById(R.id.Startbutton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Start_Activity.class.getName(), next(screen));
        // The permission screen finishes itself after handing over to the start screen.
        assertTrue(screen.isFinishing());

        screen.findViewById(R.id.rate).performClick();
        assertEquals("android.intent.action.VIEW market://details?id=" + app.getPackageName(), next(screen));
        screen.findViewById(R.id.share).performClick();
        // Share goes through a chooser, and the real SEND intent is wrapped inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void permissionDeniedAsksAgainOrSendsToSettings() {
        Player_permissionActivity screen = Robolectric.buildActivity(Player_permissionActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        screen.findViewById(R.id.Startbutton).performClick();
        // Nothing is granted here, so the start button issues a request with code 1, and the later
        // result callbacks reuse that code.
        assertEquals(1, shadow.getLastRequestedPermission().requestCode);
        String[] perms = {WRITE, READ};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

        // While rationale is allowed, a denial shows an explanation dialog whose positive button
        // requests the permissions again. That new request replaces the last-request object, which
        // the identity check detects.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        screen.onRequestPermissionsResult(1, perms, denied);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNotSame("asked again", asked, shadow.getLastRequestedPermission());

        // Without rationale the denial is treated as final: a different dialog opens this app's
        // details page in Settings for result 101.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, false);
        screen.onRequestPermissionsResult(1, perms, denied);
        AlertDialog forGood = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(rationale, forGood);
        forGood.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(101, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());
        // Returning from Settings makes the screen request the permissions again, even when the
        // result is RESULT_CANCELED.
        asked = shadow.getLastRequestedPermission();
        shadow.receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertNotSame("checked again on return", asked, shadow.getLastRequestedPermission());

        // A third denial shows the final dialog again, and its negative button closes the screen.
        screen.onRequestPermissionsResult(1, perms, denied);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void startScreenOpensHomeRatesSharesAndExits() {
        // The start button shows a loading dialog first, and home opens only once the looper runs,
        // by which time the dialog is already dismissed.
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        start.findViewById(R.id.start).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        ShadowLooper.idleMainLooper();
        assertFalse(loading.isShowing());
        assertEquals(PlayerHomeActivity.class.getName(), next(start));

        start.findViewById(R.id.rate).performClick();
        // Rate and share act after a delay, so the looper is advanced by one second before each
        // launch is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("android.intent.action.VIEW market://details?id=" + app.getPackageName(), next(start));
        start.findViewById(R.id.share).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent share = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + app.getPackageName()));

        // Each back press shows exitDialog again: cancel and the close icon only dismiss it, while
        // exit finishes the activity.
        start.onBackPressed();
        start.exitDialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(start.exitDialog.isShowing());
        assertFalse(start.isFinishing());
        start.onBackPressed();
        start.exitDialog.findViewById(R.id.imgClose).performClick();
        assertFalse(start.exitDialog.isShowing());
        start.onBackPressed();
        start.exitDialog.findViewById(R.id.btnExit).performClick();
        assertTrue(start.isFinishing());
    }

    @Test
    public void showInterstitialRules() {
        // Calls the gate directly, and the request code passed in is used when the target screen
        // is opened for result.
        Start_Activity a = Robolectric.buildActivity(Start_Activity.class).setup().get();
        Intent home = new Intent(a, PlayerHomeActivity.class);
        // first request, before any ad was shown: an ad is asked for; with none, the screen opens with its request code
        InterstitialAds.showInterstitial(a, "unit", "test", home, 7);
        assertNull(shadowOf(a).peekNextStartedActivityForResult());
        ShadowLooper.idleMainLooper();
        assertEquals(7, shadowOf(a).getNextStartedActivityForResult().requestCode);
        // Emptied so the checks below see only their own launches.
        shadowOf(a).clearNextStartedActivities();

        // From here pacing applies. With interstitialGap 1, the first request counts 1 and opens
        // home at once; the second counts 2, asks for an ad and resets the counter to 0.
        PlayerSplashActivity.adShown = true;
        InterstitialAds.showInterstitial(a, "unit", "test", home, 0);
        assertEquals("count 1 of interstitialGap 1: no ad asked", PlayerHomeActivity.class.getName(), next(a));
        InterstitialAds.showInterstitial(a, "unit", "test", home, 0);
        assertNull("count 2: an ad is asked for", next(a));
        assertEquals(0, PlayerSplashActivity.requestsSinceInterstitial);
        // No ad loads, so the postponed navigation to home runs once the looper is idled.
        ShadowLooper.idleMainLooper();
        assertEquals(PlayerHomeActivity.class.getName(), next(a));

        // A counter of 5 would normally ask for an ad, but an active cooldown opens home directly.
        PlayerSplashActivity.requestsSinceInterstitial = 5;
        InterstitialAds.cooldownActive = true;
        InterstitialAds.showInterstitial(a, "unit", "test", home, 0);
        assertEquals("cooldown", PlayerHomeActivity.class.getName(), next(a));
        InterstitialAds.cooldownActive = false;
        // Once interstitialsShown reaches maxInterstitials the screen opens directly, still with
        // request code 3.
        PlayerSplashActivity.interstitialsShown = PlayerSplashActivity.maxInterstitials;
        InterstitialAds.showInterstitial(a, "unit", "test", home, 3);
        assertEquals("shown maxInterstitials times", 3, shadowOf(a).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void startWithTheAdLimitReachedBeforeAnyAdOpensHomeWithNoLoadingDialog() {
        PlayerSplashActivity.maxInterstitials = 0; // the key server's ginter_max_inter_ads_show 0
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        start.findViewById(R.id.start).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PlayerHomeActivity.class.getName(), next(start));
        Dialog last = ShadowDialog.getLatestDialog();
        // The check also accepts that no dialog was ever created.
        assertTrue(last == null || !last.isShowing());
    }
}
