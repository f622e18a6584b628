/*
 * Holds the shared static state for fetching remote ad settings, and applies the decrypted result.
 * KeyCallback passes the decrypted JSON to parseConfig. parseConfig walks every data[i].config[j]
 * key/value pair and copies recognised keys into AppSettings fields and PlayerSplashActivity
 * counters. After the last data entry it marks the first load in preferences, reports the elapsed
 * wait, and calls cancelTimer. cancelTimer stops the TimeoutTicker loop that runs on the shared
 * handler. activity must be set before parseConfig runs, because every preference write uses it as
 * the context.
 */
package app.adskey;

import android.app.Activity;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerSplashActivity;
import com.velsarix.HDvideoplayer.audioplayer.Ads.App;
import com.velsarix.HDvideoplayer.audioplayer.Ads.SplashOpenAds;
import com.yandex.metrica.YandexMetrica;

import app.player.shared.base.settings.AppSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsKeyLoader {

    /**
     * The ticker posted on handler; cancelTimer removes only this instance, so it must point at
     * the same runnable that was posted.
     */
    public static Runnable timeoutTask;
    public static Activity activity;
    /**
     * The no-argument Handler binds to the looper of the thread that first initialises this class,
     * so that thread must have one.
     */
    public static final Handler handler = new Handler();
    public static KeyService service;
    /**
     * Incremented once per second by TimeoutTicker while timerRunning is true, and appended to the
     * names of analytics events, so it records how long the request took.
     */
    public static int elapsedSeconds = 0;
    /**
     * Starts true; cancelTimer clears it so the ticker stops counting.
     */
    public static boolean timerRunning = true;
    /**
     * Set by KeyCallback on HTTP 200 before decryption, so it can be true even when parsing later
     * fails.
     */
    public static boolean configLoaded = false;

    /**
     * Applies the ad unit ids and ad settings found in the decrypted config response.
     */
    public static void parseConfig(String response) {
        // A JSONException thrown partway through leaves the keys already handled applied, and
        // skips the rest.
        try {
            // Expected shape: {"data":[{"config":[{"key":"...","value":"..."}]}]}; a missing array
            // or field throws JSONException.
            JSONObject jsonObject = new JSONObject(response);
            JSONArray dataArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONArray configArray = dataArray.getJSONObject(i).getJSONArray("config");
                int length = configArray.length();
                for (int j = 0; j < length; j++) {
                    JSONObject jsonObject2 = configArray.getJSONObject(j);
                    // getString returns non-string JSON values as text, so a numeric value 3
                    // arrives as "3" and the int keys below can parse it.
                    String key = jsonObject2.getString("key");
                    String value = jsonObject2.getString("value");
                    if (key.equals("google_appopen")) {
                        if (value != null) {
                            value = jsonObject2.getString("value");
                            // The preference is written only when the id differs from the one in
                            // memory; if both are "x", nothing is persisted again.
                            if (!AppSettings.appOpenUnitId.equals(value)) {
                                AppSettings.appOpenUnitId = value;
                                AppSettings.instance.setStringPref(activity, "google_appopen", AppSettings.appOpenUnitId);
                            }
                        }
                    } else if (key.equals("google_appopensplash")) {
                        if (value != null) {
                            // Concatenating with "" leaves the string unchanged; the comparison is
                            // written the other way round from the one above, but the outcome is
                            // the same.
                            value = "" + jsonObject2.getString("value");
                            if (!value.equals(AppSettings.appOpenSplashUnitId)) {
                                AppSettings.appOpenSplashUnitId = value;
                                AppSettings.instance.setStringPref(activity, "google_appopensplash", AppSettings.appOpenSplashUnitId);
                            }
                        }
                    } else if (key.equals("google_interstitial")) {
                        if (value != null) {
                            value = jsonObject2.getString("value");
                            if (!value.equals(AppSettings.interstitialUnitId)) {
                                AppSettings.interstitialUnitId = value;
                                AppSettings.instance.setStringPref(activity, "google_interstitial", AppSettings.interstitialUnitId);
                            }
                        }
                    } else if (key.equals("google_interstitial_error")) {
                        if (value != null) {
                            value = jsonObject2.getString("value");
                            if (!value.equals(AppSettings.interstitialErrorUnitId)) {
                                AppSettings.interstitialErrorUnitId = value;
                                AppSettings.instance.setStringPref(activity, "google_interstitial_error", AppSettings.interstitialErrorUnitId);
                            }
                        }
                    } else if (key.equals("google_interstitial_extra")) {
                        if (value != null) {
                            value = jsonObject2.getString("value");
                            if (!value.equals(AppSettings.interstitialExtraUnitId)) {
                                AppSettings.interstitialExtraUnitId = value;
                                AppSettings.instance.setStringPref(activity, "google_interstitial_extra", AppSettings.interstitialExtraUnitId);
                            }
                        }
                    } else if (key.equals("google_banner")) {
                        if (value != null) {
                            value = jsonObject2.getString("value");
                            // Every unit-id key from here to google_native_banner_extra follows
                            // the same rule: update the AppSettings field and its preference only
                            // when the value changed.
                            if (!value.equals(AppSettings.bannerUnitId)) {
                                AppSettings.bannerUnitId = value;
                                AppSettings.instance.setStringPref(activity, "google_banner", AppSettings.bannerUnitId);
                            }
                        }
                    } else if (key.equals("google_banner_extra")) {
                        if (value != null) {
                            value = jsonObject2.getString("value");
                            if (!value.equals(AppSettings.bannerExtraUnitId)) {
                                AppSettings.bannerExtraUnitId = value;
                                AppSettings.instance.setStringPref(activity, "google_banner_extra", AppSettings.bannerExtraUnitId);
                            }
                        }
                    } else if (key.equals("google_native")) {
                        if (value != null) {
                            value = jsonObject2.getString("value");
                            if (!value.equals(AppSettings.nativeUnitId)) {
                                AppSettings.nativeUnitId = value;
                                AppSettings.instance.setStringPref(activity, "google_native", AppSettings.nativeUnitId);
                            }
                        }
                    } else if (key.equals("google_native_extra")) {
                        if (value != null) {
                            value = jsonObject2.getString("value");
                            if (!value.equals(AppSettings.nativeExtraUnitId)) {
                                AppSettings.nativeExtraUnitId = value;
                                AppSettings.instance.setStringPref(activity, "google_native_extra", AppSettings.nativeExtraUnitId);
                            }
                        }
                    } else if (key.equals("google_native_banner")) {
                        if (value != null) {
                            value = jsonObject2.getString("value");
                            if (!value.equals(AppSettings.nativeBannerUnitId)) {
                                AppSettings.nativeBannerUnitId = value;
                                AppSettings.instance.setStringPref(activity, "google_native_banner", AppSettings.nativeBannerUnitId);
                            }
                        }
                    } else if (key.equals("google_native_banner_extra")) {
                        if (value != null) {
                            value = jsonObject2.getString("value");
                            if (!value.equals(AppSettings.nativeBannerExtraUnitId)) {
                                AppSettings.nativeBannerExtraUnitId = value;
                                AppSettings.instance.setStringPref(activity, "google_native_banner_extra", AppSettings.nativeBannerExtraUnitId);
                            }
                        }
                    } else if (key.equals("ginter_max_inter_ads_show")) {
                        if (value != null) {
                            // Parses the text as an int, so "3" becomes 3; a non-numeric value
                            // makes parseInt throw NumberFormatException.
                            int optInt = Integer.parseInt(jsonObject2.getString("value"));
                            if (optInt != PlayerSplashActivity.maxInterstitials) {
                                // These PlayerSplashActivity limits live only in memory and are
                                // never written to preferences.
                                PlayerSplashActivity.maxInterstitials = optInt;
                            }
                        }
                    } else if (key.equals("ginter_max_inter_ads_show2")) {
                        if (value != null) {
                            int optInt = Integer.parseInt(jsonObject2.getString("value"));
                            if (optInt != PlayerSplashActivity.playerInterstitialLimit) {
                                PlayerSplashActivity.playerInterstitialLimit = optInt;
                            }
                        }
                    } else if (key.equals("ginter_gapbetweentwointer")) {
                        if (value != null) {
                            int optInt = Integer.parseInt(jsonObject2.getString("value"));
                            if (optInt != PlayerSplashActivity.interstitialGap) {
                                PlayerSplashActivity.interstitialGap = optInt;
                            }
                        }
                    } else if (key.equals("ginter_CountDownTimer")) {
                        if (value != null) {
                            int optInt = Integer.parseInt(jsonObject2.getString("value"));
                            if (optInt != PlayerSplashActivity.interstitialCooldown) {
                                PlayerSplashActivity.interstitialCooldown = optInt;
                            }
                        }
                    } else if (key.equals("firsttime")) {
                        if (value != null) {
                            // parseBoolean yields true only for "true" in any letter case; every
                            // other value, including "1", yields false.
                            PlayerSplashActivity.adShown = Boolean.parseBoolean(jsonObject2.getString("value"));
                        }
                    } else if (key.equals("online_splash_appopen2")) {
                        if (value != null) {
                            // Unlike the unit ids, these three splash settings are assigned and
                            // persisted on every response, without a changed-value check.
                            AppSettings.onlineSplashAppOpen2 = jsonObject2.getString("value");
                            AppSettings.instance.setStringPref(activity, "online_splash_appopen2", AppSettings.onlineSplashAppOpen2);
                        }
                    } else if (key.equals("splash_appopen_show")) {
                        if (value != null) {
                            AppSettings.splashAppOpenShow = jsonObject2.getString("value");
                            AppSettings.instance.setStringPref(activity, "splash_appopen_show", AppSettings.splashAppOpenShow);
                        }
                    } else if (key.equals("splash_inter_show")) {
                        if (value != null) {
                            AppSettings.splashInterShow = jsonObject2.getString("value");
                            AppSettings.instance.setStringPref(activity, "splash_inter_show", AppSettings.splashInterShow);
                        }
                    } else if (key.equals("updatenow")) {
                        if (value != null) {
                            // updateNow and playStoreLink are kept in memory only.
                            AppSettings.updateNow = jsonObject2.getString("value");
                        }
                    } else if (key.equals("playstore_link") && value != null) {
                        AppSettings.playStoreLink = jsonObject2.getString("value");
                    }
                }
                // Finishing runs once, after the config of the last data entry; an empty data
                // array never enters the loop, so neither the flag nor cancelTimer is reached from
                // here.
                if (i < dataArray.length() - 1) continue;

                AppSettings appSettings = AppSettings.instance;
                // Creates the default SharedPreferences lazily when AppSettings has not opened
                // them yet.
                if (appSettings.prefs == null) {
                    appSettings.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                }
                // The flag is written once; later loads read true and skip the write.
                if (!appSettings.prefs.getBoolean("firsttime_load", false)) {
                    AppSettings.instance.setBoolPref(activity, "firsttime_load", true);
                }
                // The wait is part of the event name, so an elapsedSeconds of 4 gives
                // "GETADSKEY_LOADDATA_SUCESSTIME_4".
                YandexMetrica.reportEvent("GETADSKEY_LOADDATA_SUCESSTIME_" + elapsedSeconds);
                cancelTimer();
            }

        } catch (JSONException e) {
            // JSON errors are only logged and cancelTimer is skipped, so the ticker keeps counting
            // until its 30-second check cancels.
            e.printStackTrace();
        }
    }


    /**
     * Called on success, non-200 status, transport failure and the 30-second timeout, so every
     * outcome ends the wait.
     */
    public static void cancelTimer(){
        // Before the timer stops, a SplashOpenAds is constructed with App.current whenever no
        // app-open ad is held; this happens on timeout and error paths too.
        if(SplashOpenAds.appOpenAd == null){
            new SplashOpenAds(App.current);
        }
        // handler is final and set at class init, so this check always passes.
        if (handler != null) {
            Runnable runnable = timeoutTask;
            if (runnable != null) {
                // Clearing the flag stops the counting, and removing pending posts stops the loop;
                // with timeoutTask null, neither happens.
                timerRunning = false;
                handler.removeCallbacks(runnable);
            }
        }
    }


}
