/*
 * Holds app-wide static values: ad unit id strings, screen height, a shared saved-status list and
 * yes/no flag strings. It adds a thin SharedPreferences wrapper whose instance methods refetch the
 * default preferences whenever prefs is null, and a static helper that scans the app directory on
 * a background thread.
 */
package app.player.shared.base.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Models.Status;
import com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Utils.Common_w;

import java.io.File;
import java.util.ArrayList;

public class AppSettings {

    public static AppSettings instance = null;
    public SharedPreferences prefs;
    public static String appOpenSplashUnitId = "YOUR_OPEN_APP_AD_UNIT_ID";
    public static String appOpenUnitId = "YOUR_OPEN_APP_AD_UNIT_ID_2";

    public static String interstitialUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String interstitialErrorUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    public static String nativeUnitId = "YOUR_NATIVE_AD_UNIT_ID";
    public static String nativeBannerUnitId = "YOUR_NATIVE_AD_UNIT_ID";

    public static String bannerUnitId = "YOUR_BANNER_AD_UNIT_ID";

    public static String interstitialExtraUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String nativeExtraUnitId = "YOUR_NATIVE_AD_UNIT_ID";
    public static String nativeBannerExtraUnitId = "YOUR_NATIVE_AD_UNIT_ID";
    public static String bannerExtraUnitId = "YOUR_BANNER_AD_UNIT_ID";

    public static float screenHeight;
    /**
     * The reference is final, but the list contents can be changed by any code in the process.
     */
    public  static  final ArrayList<Status> savedStatusList = new ArrayList<>();
    /**
     * These flags are "yes"/"no" strings rather than booleans, so readers must compare the text.
     */
    public static String updateNow = "no";
    public static String playStoreLink = "";
    public static String onlineSplashAppOpen2 = "no";
    public static String splashInterShow = "no";
    public static String splashAppOpenShow = "yes";

    public AppSettings(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getPref(Context context, String key) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        // A missing key yields an empty string rather than null.
        return prefs.getString(key, "");
    }


    /**
     * commit writes synchronously on the calling thread, so the value is on disk when the method
     * returns.
     */
    public void setBoolPref(Context context, String key, boolean value) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public  void setStringPref(Context context, String key, String value) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Does nothing when the directory is absent. Every call that finds it starts a new thread
     * running AppDirTask.
     */
    public static void scanAppDirectory() {
        File list = new File(Common_w.APP_DIR);
        if (list.exists()) {
            new Thread(new AppDirTask(list)).start();
        }
    }




}
