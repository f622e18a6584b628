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

    public static Runnable timeoutTask;
    public static Activity activity;
    public static final Handler handler = new Handler();
    public static KeyService service;
    public static int elapsedSeconds = 0;
    public static boolean timerRunning = true;
    public static String TAG = AdsKeyLoader.class.getName();
    public static boolean configLoaded = false;

    /**
     * Applies the ad unit ids and ad settings found in the decrypted config response.
     */
    public static void parseConfig(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray optJSONArray2 = jsonObject.getJSONArray("data");
            System.currentTimeMillis();
            for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                JSONArray optJSONArray = optJSONArray2.getJSONObject(i2).getJSONArray("config");
                int length = optJSONArray.length();
                for (int i3 = 0; i3 < length; i3++) {
                    JSONObject jsonObject2 = optJSONArray.getJSONObject(i3);
                    String key = jsonObject2.getString("key");
                    String value = jsonObject2.getString("value");
                    if (key.equals("google_appopen")) {
                        if (value != null) {
                            value = jsonObject2.getString("value");
                            if (!AppSettings.openAppUnitId2.equals(value)) {
                                AppSettings.openAppUnitId2 = value;
                                AppSettings.instance.setStringPref(activity, "google_appopen", AppSettings.openAppUnitId2);
                            }
                        }
                    } else if (key.equals("google_appopensplash")) {
                        if (value != null) {
                            value = "" + jsonObject2.getString("value");
                            if (!value.equals(AppSettings.openAppUnitId)) {
                                AppSettings.openAppUnitId = value;
                                AppSettings.instance.setStringPref(activity, "google_appopensplash", AppSettings.openAppUnitId);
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
                            if (!value.equals(AppSettings.interstitialUnitId2)) {
                                AppSettings.interstitialUnitId2 = value;
                                AppSettings.instance.setStringPref(activity, "google_interstitial_error", AppSettings.interstitialUnitId2);
                            }
                        }
                    } else if (key.equals("google_interstitial_extra")) {
                        if (value != null) {
                            value = jsonObject2.getString("value");
                            if (!value.equals(AppSettings.interstitialUnitId3)) {
                                AppSettings.interstitialUnitId3 = value;
                                AppSettings.instance.setStringPref(activity, "google_interstitial_extra", AppSettings.interstitialUnitId3);
                            }
                        }
                    } else if (key.equals("google_banner")) {
                        if (value != null) {
                            value = jsonObject2.getString("value");
                            if (!value.equals(AppSettings.bannerUnitId)) {
                                AppSettings.bannerUnitId = value;
                                AppSettings.instance.setStringPref(activity, "google_banner", AppSettings.bannerUnitId);
                            }
                        }
                    } else if (key.equals("google_banner_extra")) {
                        if (value != null) {
                            value = jsonObject2.getString("value");
                            if (!value.equals(AppSettings.bannerUnitId2)) {
                                AppSettings.bannerUnitId2 = value;
                                AppSettings.instance.setStringPref(activity, "google_banner_extra", AppSettings.bannerUnitId2);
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
                            if (!value.equals(AppSettings.nativeUnitId3)) {
                                AppSettings.nativeUnitId3 = value;
                                AppSettings.instance.setStringPref(activity, "google_native_extra", AppSettings.nativeUnitId3);
                            }
                        }
                    } else if (key.equals("google_native_banner")) {
                        if (value != null) {
                            value = jsonObject2.getString("value");
                            if (!value.equals(AppSettings.nativeUnitId2)) {
                                AppSettings.nativeUnitId2 = value;
                                AppSettings.instance.setStringPref(activity, "google_native_banner", AppSettings.nativeUnitId2);
                            }
                        }
                    } else if (key.equals("google_native_banner_extra")) {
                        if (value != null) {
                            value = jsonObject2.getString("value");
                            if (!value.equals(AppSettings.nativeUnitId4)) {
                                AppSettings.nativeUnitId4 = value;
                                AppSettings.instance.setStringPref(activity, "google_native_banner_extra", AppSettings.nativeUnitId4);
                            }
                        }
                    } else if (key.equals("ginter_max_inter_ads_show")) {
                        if (value != null) {
                            int optInt = Integer.parseInt(jsonObject2.getString("value"));
                            if (optInt != PlayerSplashActivity.retryLimit) {
                                PlayerSplashActivity.retryLimit = optInt;
                            }
                        }
                    } else if (key.equals("ginter_max_inter_ads_show2")) {
                        if (value != null) {
                            int optInt = Integer.parseInt(jsonObject2.getString("value"));
                            if (optInt != PlayerSplashActivity.adInterval) {
                                PlayerSplashActivity.adInterval = optInt;
                            }
                        }
                    } else if (key.equals("ginter_gapbetweentwointer")) {
                        if (value != null) {
                            int optInt = Integer.parseInt(jsonObject2.getString("value"));
                            if (optInt != PlayerSplashActivity.initialState) {
                                PlayerSplashActivity.initialState = optInt;
                            }
                        }
                    } else if (key.equals("ginter_CountDownTimer")) {
                        if (value != null) {
                            int optInt = Integer.parseInt(jsonObject2.getString("value"));
                            if (optInt != PlayerSplashActivity.splashDelay) {
                                PlayerSplashActivity.splashDelay = optInt;
                            }
                        }
                    } else if (key.equals("firsttime")) {
                        if (value != null) {
                            PlayerSplashActivity.adShown = Boolean.parseBoolean(jsonObject2.getString("value"));
                        }
                    } else if (key.equals("online_splash_appopen2")) {
                        if (value != null) {
                            AppSettings.rateFlag = jsonObject2.getString("value");
                            AppSettings.instance.setStringPref(activity, "online_splash_appopen2", AppSettings.rateFlag);
                        }
                    } else if (key.equals("splash_appopen_show")) {
                        if (value != null) {
                            AppSettings.defaultFlag = jsonObject2.getString("value");
                            AppSettings.instance.setStringPref(activity, "splash_appopen_show", AppSettings.defaultFlag);
                        }
                    } else if (key.equals("splash_inter_show")) {
                        if (value != null) {
                            AppSettings.premiumFlag = jsonObject2.getString("value");
                            AppSettings.instance.setStringPref(activity, "splash_inter_show", AppSettings.premiumFlag);
                        }
                    } else if (key.equals("updatenow")) {
                        if (value != null) {
                            AppSettings.adFlag = jsonObject2.getString("value");
                        }
                    } else if (key.equals("playstore_link") && value != null) {
                        AppSettings.pendingValue = jsonObject2.getString("value");
                    }
                }
                if (i2 < optJSONArray2.length() - 1) continue;

                AppSettings appSettings = AppSettings.instance;
                Activity activity2 = activity;
                if (appSettings.prefs == null) {
                    appSettings.prefs = PreferenceManager.getDefaultSharedPreferences(activity2);
                }
                if (!appSettings.prefs.getBoolean("firsttime_load", false)) {
                    AppSettings.instance.setBoolPref(activity, "firsttime_load", true);
                }
                String str1 = AppSettings.openAppUnitId2;
                String str2 = AppSettings.openAppUnitId;
                String str3 = AppSettings.interstitialUnitId;
                String str4 = AppSettings.nativeUnitId;
                String str5 = AppSettings.nativeUnitId2;
                String str6 = AppSettings.bannerUnitId;
                String str7 = AppSettings.interstitialUnitId3;
                String str8 = AppSettings.nativeUnitId3;
                String str9 = AppSettings.nativeUnitId4;
                String str10 = AppSettings.bannerUnitId2;
                int i4 = PlayerSplashActivity.retryLimit;
                int i5 = PlayerSplashActivity.initialState;
                int i6 = PlayerSplashActivity.splashDelay;
                boolean z = PlayerSplashActivity.adShown;
                String str11 = AppSettings.rateFlag;
                String str12 = AppSettings.defaultFlag;
                String str13 = AppSettings.premiumFlag;
                String str14 = AppSettings.adFlag;
                String str15 = AppSettings.pendingValue;
                YandexMetrica.reportEvent("GETADSKEY_LOADDATA_SUCESSTIME_" + elapsedSeconds);
                cancelTimer();
                String str16 = AppSettings.rateFlag;
            }

        } catch (JSONException e) {
            e.getMessage();
            e.printStackTrace();
        }
    }


    public static void cancelTimer(){
        if(SplashOpenAds.appOpenAd == null){
            new SplashOpenAds(App.current);
        }
        if (handler != null) {
            Runnable runnable = timeoutTask;
            if (runnable != null) {
                timerRunning = false;
                handler.removeCallbacks(runnable);
            }
        }
    }


}
