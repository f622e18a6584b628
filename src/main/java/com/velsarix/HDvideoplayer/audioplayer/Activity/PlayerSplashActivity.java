/*
 * Runs the splash screen: it resets the shared static ad counters and flags, reloads cached ad
 * unit IDs, then branches on connectivity. When online, fetchAdConfig posts a timeout ticker,
 * sends the package name to a key server asynchronously through Retrofit with KeyCallback handling
 * the reply, and schedules a 4-second check that may open a non-cancelable update dialog. When
 * offline, it shows a dialog whose buttons and dismiss handling are listener classes built with
 * this activity. onPause closes the dialogs, cancels the pending check and sets wasPaused.
 * onResume uses wasPaused, AdsKeyLoader.configLoaded and offlineSkipped to re-post the check,
 * fetch again or show the offline dialog again.
 */
package com.velsarix.HDvideoplayer.audioplayer.Activity;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.velsarix.HDvideoplayer.audioplayer.Ads.AppOpenManagerNew;
import com.velsarix.HDvideoplayer.audioplayer.Ads.SplashOpenAds;
import com.velsarix.HDvideoplayer.audioplayer.R;
import com.yandex.metrica.YandexMetrica;

import app.player.shared.base.settings.AppSettings;
import app.ui.listeners.ConnectionCheckClickListener;
import app.ui.listeners.DismissRetryListener;
import app.ui.listeners.ExitDialogClickListener;
import app.media.player.core.ui.OpenSettingsClickListener;
import app.ui.listeners.SplashDismissAltClickListener;
import app.ui.listeners.SplashDismissClickListener;
import app.ui.listeners.StartDelayedClickListener;
import app.ui.listeners.StoragePermissionDialogListener;
import app.adskey.AdsKeyLoader;
import app.adskey.KeyCallback;
import app.adskey.KeyService;
import app.adskey.TimeoutTicker;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PlayerSplashActivity extends AppCompatActivity {

    /**
     * These static fields are public so other classes can reach them, and onCreate assigns every
     * one of them on each launch.
     */
    public static boolean adShown = false;
    public static boolean wasPaused = false;
    public static boolean offlineSkipped = false;
    public static PlayerSplashActivity instance = null;
    public static int interstitialsShown = 0;
    public static int interstitialCooldown;
    public static int maxInterstitials;

    public static int startLevel;
    public static int requestsSinceInterstitial = 0;

    public static int playerInterstitialLimit;
    public static int interstitialGap;

    /**
     * Stays null until showUpdateDialog runs, and onPause dismisses it only if it is showing.
     */
    public Dialog updateDialog = null;
    /**
     * Built only on the offline path in onCreate and null otherwise, which is why
     * showOfflineDialog and dismissOfflineDialog check for null first.
     */
    public AlertDialog adNetworkDialog;
    /**
     * Becomes true only when dismissOfflineDialog actually closes a showing dialog, and onResume
     * sets it back to false before showing the dialog again.
     */
    public boolean dialogDismissed;

    /**
     * Both are created by fetchAdConfig. onResume checks whether they are non-null to choose
     * between re-posting the task and running a full fetch, and onPause uses them to cancel the
     * task.
     */
    public Handler delayHandler = null;
    public Runnable delayedTask = null;

    /**
     * Returns true only when both read and write storage are granted, so if either is denied the
     * result is false.
     */
    public static boolean hasStoragePermissions(final Activity context) {
        int permission1 = ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE");
        int permission2 = ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
        return permission1 == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Does nothing if the dialog was never built or is already on screen, so repeated calls do not
     * stack dialogs.
     */
    public void showOfflineDialog() {
        if (adNetworkDialog != null && !adNetworkDialog.isShowing()) adNetworkDialog.show();
    }

    public final void fetchAdConfig() {

        YandexMetrica.reportEvent("SplashActivity_starttimer");
        // The timer flag is set before the ticker is posted, and each call replaces the ticker in
        // the static field with a new one.
        AdsKeyLoader.timerRunning = true;
        YandexMetrica.reportEvent("GETADSKEY_LOADDATA");

        AdsKeyLoader.timeoutTask = new TimeoutTicker();
        AdsKeyLoader.handler.post(AdsKeyLoader.timeoutTask);


        // Connect, write and read timeouts are five minutes each, so the Retrofit call can outlast
        // the 4-second update check below.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5L, TimeUnit.MINUTES)
                .writeTimeout(5L, TimeUnit.MINUTES)
                .readTimeout(5L, TimeUnit.MINUTES)
                .build();
        // The base URL can be overridden with the "keyserver.url" system property. Retrofit
        // requires the base URL to end in a slash, which the default does.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("keyserver.url", "https://203.0.113.10/firebase/api/"))
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .client(client)
                .build();
        AdsKeyLoader.service = retrofit.create(KeyService.class);
        // This must run before the JSON body is built, because the next lines read the package
        // name through AdsKeyLoader.activity.
        AdsKeyLoader.activity = PlayerSplashActivity.this;
        JSONObject json = new JSONObject();
        // If put fails, the exception is only logged and the body is sent as the empty object
        // "{}".
        try {
            json.put("package_name", AdsKeyLoader.activity.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final RequestBody reqBody = RequestBody.create(json.toString(), MediaType.parse("application/json"));

        // enqueue runs the request on OkHttp's worker threads and returns at once, so this method
        // goes on to schedule the update check without waiting for the reply.
        AdsKeyLoader.service.fetchKey(reqBody).enqueue(new KeyCallback());

        // The no-argument Handler binds to the calling thread's looper. This method is called from
        // onCreate and onResume, which run on the main thread, so the dialog is shown on that
        // thread.
        delayHandler = new Handler();
        // Shows the update dialog once the loaded config asks for it
        delayedTask = new Runnable() {
            @Override
            public void run() {
                // Runs whether or not the key response has arrived. When updateNow is "yes", it
                // disables splash ads before opening the update dialog.
                if (AppSettings.updateNow.equals("yes")) {
                    SplashOpenAds.adsDisabled = true;
                    showUpdateDialog(interstitialCooldown);
                }
            }
        };
        // The first check waits 4000 ms, while a re-post from onResume waits 3000 ms.
        delayHandler.postDelayed(delayedTask, 4000);
    }

    /**
     * Builds the dialog from dialog_common, centered and full width, with a transparent window so
     * the layout's own background is what shows. The dialog cannot be cancelled, so it closes only
     * through the two click listeners wired to it.
     */
    private void showUpdateDialog( final int currentDelay) {
        YandexMetrica.reportEvent("SplashActivity_openAppUpdateDialog");

        updateDialog = new Dialog(PlayerSplashActivity.this);
        updateDialog.setContentView(R.layout.dialog_common);

        updateDialog.getWindow().setGravity(Gravity.CENTER);
        updateDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        updateDialog.setCancelable(false);
        updateDialog.show();
        // Both the root layout and the update button get listeners built with this activity, so a
        // tap anywhere on the dialog is handled.
        updateDialog.findViewById(R.id.lytDialog).setOnClickListener(new SplashDismissAltClickListener(PlayerSplashActivity.this));
        updateDialog.findViewById(R.id.btnUpdateApp).setOnClickListener(new SplashDismissClickListener(PlayerSplashActivity.this));
    }

    /**
     * super is not called, so the back key does nothing except report the event, and the splash
     * cannot be left this way.
     */
    @Override
    public void onBackPressed() {

        YandexMetrica.reportEvent("SplashActivity_onBackPressed");
    }

    /**
     * The lint suppression covers setStatusBarColor, which needs API 21.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_splash);

        Window window = PlayerSplashActivity.this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(PlayerSplashActivity.this,R.color.colorAccent_4));
        YandexMetrica.reportEvent("SplashActivity_onCreate");

        // The logo and text animations each run once for 3000 ms.
        YoYo.with(Techniques.RotateInDownLeft).duration(3000).repeat(0).playOn(findViewById(R.id.Spllogo));
        YoYo.with(Techniques.BounceInUp).duration(3000).repeat(0).playOn(findViewById(R.id.Spltext));
        // Keeps a static reference to the current splash instance for outside access.
        instance = this;
        // Ad pacing limits are reset to fixed values on every launch: cooldown 1000, at most 4
        // interstitials, a gap of 1, a player limit of 4 and a start level of 1.
        interstitialCooldown = 1000;
        maxInterstitials = 4;
        interstitialGap = 1;
        adShown = false;
        interstitialsShown = 0;
        requestsSinceInterstitial = 0;

        playerInterstitialLimit = 4;
        startLevel = 1;
        SplashOpenAds.isSplashShown = false;
        AppOpenManagerNew.isShowing = true;
        SplashOpenAds.adsDisabled = false;
        SplashOpenAds.appOpenAd = null;
        wasPaused = false;
        offlineSkipped = false;
        // Clearing configLoaded stops onResume from treating a config loaded by an earlier launch
        // as current.
        AdsKeyLoader.configLoaded = false;

        AppSettings settings = AppSettings.instance;
        // The shared preferences are attached to the AppSettings singleton lazily, the first time
        // they are needed.
        if (settings.prefs == null) {
            settings.prefs = PreferenceManager.getDefaultSharedPreferences(PlayerSplashActivity.this);
        }
        // The cached ad unit IDs are copied into the AppSettings statics only when
        // "firsttime_load" is true. A missing flag reads as false, so nothing is loaded in that
        // case.
        if (settings.prefs.getBoolean("firsttime_load", false)) {
            AppSettings.appOpenSplashUnitId = AppSettings.instance.getPref(PlayerSplashActivity.this, "google_appopensplash");
            AppSettings.appOpenUnitId = AppSettings.instance.getPref(PlayerSplashActivity.this, "google_appopen");
            AppSettings.interstitialUnitId = AppSettings.instance.getPref(PlayerSplashActivity.this,"google_interstitial");
            AppSettings.interstitialErrorUnitId = AppSettings.instance.getPref(PlayerSplashActivity.this,"google_interstitial_error");
            AppSettings.nativeUnitId = AppSettings.instance.getPref(PlayerSplashActivity.this,"google_native");
            AppSettings.nativeBannerUnitId = AppSettings.instance.getPref(PlayerSplashActivity.this,"google_native_banner");
            AppSettings.bannerUnitId = AppSettings.instance.getPref(PlayerSplashActivity.this,"google_banner");
            AppSettings.interstitialExtraUnitId = AppSettings.instance.getPref(PlayerSplashActivity.this,"google_interstitial_extra");
            AppSettings.nativeExtraUnitId = AppSettings.instance.getPref(PlayerSplashActivity.this,"google_native_extra");
            AppSettings.nativeBannerExtraUnitId = AppSettings.instance.getPref(PlayerSplashActivity.this,"google_native_banner_extra");
            AppSettings.bannerExtraUnitId = AppSettings.instance.getPref(PlayerSplashActivity.this,"google_banner_extra");
            YandexMetrica.reportEvent("SplashActivity_Prafranch");
        }

        // Online devices go straight to the fetch, while offline devices get the dialog built
        // below and no fetch.
        if (isOnline()) {
            YandexMetrica.reportEvent("SplashActivity_Online_User");
            fetchAdConfig();
        } else {
            YandexMetrica.reportEvent("SplashActivity_Offline_User");
            YandexMetrica.reportEvent("SplashActivity_showinternetdialog");


            ViewGroup  viewGroup = findViewById(android.R.id.content);
            // Passing the content view as the parent with attachToRoot false resolves the layout
            // params without adding the view to it.
            View dialogView = LayoutInflater.from(PlayerSplashActivity.this).inflate(R.layout.my_dialog, viewGroup, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(PlayerSplashActivity.this);

            builder.setView(dialogView);

            Button buttonOk = dialogView.findViewById(R.id.buttonOk);
            Button skipStart = dialogView.findViewById(R.id.skip);



            // The OK button, the skip button and the dismiss handling each get a listener built
            // with this activity.
            buttonOk.setOnClickListener(new ConnectionCheckClickListener(PlayerSplashActivity.this));

            skipStart.setOnClickListener(new StartDelayedClickListener(PlayerSplashActivity.this));

            adNetworkDialog = builder.create();
            adNetworkDialog.setOnDismissListener(new DismissRetryListener(PlayerSplashActivity.this));

            showOfflineDialog();


        }

    }


    /**
     * Clears the static app-open ad reference when the splash is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SplashOpenAds.appOpenAd = null;
        YandexMetrica.reportEvent("SplashActivity_onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes both dialogs and cancels the pending update check so it cannot fire while paused.
        // wasPaused makes the next onResume run the flow again.
        if (updateDialog != null && updateDialog.isShowing()) updateDialog.dismiss();
        dismissOfflineDialog();
        wasPaused = true;
        if (delayHandler != null && delayedTask != null) {
            delayHandler.removeCallbacks(delayedTask);
        }
        YandexMetrica.reportEvent("SplashActivity_onPause");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled, and only grantResults[0] decides between success and
        // denial.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(PlayerSplashActivity.this, "Permission granted successfully", Toast.LENGTH_SHORT).show();
            } else {
                // Rationale is reported as false once the user has chosen not to be asked again,
                // which sends the flow to the settings dialog in the else branch.
                boolean showRationale1 = shouldShowRequestPermissionRationale(permission.WRITE_EXTERNAL_STORAGE);
                boolean showRationale2 = shouldShowRequestPermissionRationale(permission.READ_EXTERNAL_STORAGE);
                if (showRationale1 || showRationale2) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PlayerSplashActivity.this);
                    builder.setTitle("Required Permission");
                    builder.setMessage("Give permission to access storage audio file");
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", new StoragePermissionDialogListener(PlayerSplashActivity.this));
                    AlertDialog alert = builder.create();
                    alert.setTitle("Required Permission");
                    alert.show();
                    alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PlayerSplashActivity.this);
                    builder.setTitle("Required Permissions");
                    builder.setMessage("This app require permission to use awesome feature. Grant them in app settings.");
                    builder.setPositiveButton("Take Me To SETTINGS", new OpenSettingsClickListener(PlayerSplashActivity.this));
                    builder.setNegativeButton("Cancle", new ExitDialogClickListener(PlayerSplashActivity.this));
                    AlertDialog alert = builder.create();
                    alert.show();
                    // getButton only returns the buttons after show(), which is why the colours
                    // are set after the dialog is shown.
                    alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
                    alert.setCancelable(false);
                }
            }
        }
    }

    /**
     * The first resume after onCreate returns early because wasPaused is false, so the flow below
     * runs only when returning from a pause. Example: with config loaded and the task present, the
     * update check is re-posted for 3000 ms. With config not loaded, an online device fetches. An
     * offline device that has not skipped sees the dialog again. An offline device that has
     * skipped fetches anyway.
     */
    @Override
    public void onResume() {
        super.onResume();

        YandexMetrica.reportEvent("SplashActivity_onResume");

        if (!wasPaused) return;
        // Clearing the flag keeps a second resume without an intervening pause from fetching
        // again.
        wasPaused = false;


        if (AdsKeyLoader.configLoaded) {
            if (delayHandler != null && delayedTask != null) delayHandler.postDelayed(delayedTask, 3000);
            else fetchAdConfig();
            return;
        }
        if (isOnline()) {
            dismissOfflineDialog();
            fetchAdConfig();
        } else if (!offlineSkipped) {
            dialogDismissed = false;
            showOfflineDialog();
        } else {
            dismissOfflineDialog();
            fetchAdConfig();
        }
    }

    /**
     * dialogDismissed becomes true only when a dialog that was showing is actually closed.
     */
    public void dismissOfflineDialog() {
        if (adNetworkDialog != null && adNetworkDialog.isShowing()) {
            adNetworkDialog.dismiss();
            dialogDismissed = true;
        }
    }

    /**
     * First tries to view playStoreLink. If that throws for any reason, it opens the same URL
     * through a browser selector intent, and a second failure is only logged.
     */
    public void openWebLink() {
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(AppSettings.playStoreLink));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            String url = AppSettings.playStoreLink;
            Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * A network that is still connecting also counts as online. A null active network counts as
     * offline.
     */
    public boolean isOnline() {
        ConnectivityManager con_manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = con_manager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

}
