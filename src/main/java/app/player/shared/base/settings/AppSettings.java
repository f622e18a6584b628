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
    public static String openAppUnitId = "YOUR_OPEN_APP_AD_UNIT_ID";
    public static String openAppUnitId2 = "YOUR_OPEN_APP_AD_UNIT_ID_2";

    public static String interstitialUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String interstitialUnitId2 = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    public static String nativeUnitId = "YOUR_NATIVE_AD_UNIT_ID";
    public static String nativeUnitId2 = "YOUR_NATIVE_AD_UNIT_ID";

    public static String bannerUnitId = "YOUR_BANNER_AD_UNIT_ID";

    public static String interstitialUnitId3 = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String nativeUnitId3 = "YOUR_NATIVE_AD_UNIT_ID";
    public static String nativeUnitId4 = "YOUR_NATIVE_AD_UNIT_ID";
    public static String bannerUnitId2 = "YOUR_BANNER_AD_UNIT_ID";

    public static float ratingValue;
    public  static  final ArrayList<Status> statusList = new ArrayList<>();
    public static String adFlag = "no";
    public static String pendingValue = "";
    public static String rateFlag = "no";
    public static String premiumFlag = "no";
    public static String defaultFlag = "yes";

    public AppSettings(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getPref(Context context, String key) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs.getString(key, "");
    }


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

    public static void scanAppDirectory() {
        File list = new File(Common_w.APP_DIR);
        if (list.exists()) {
            new Thread(new AppDirTask(list)).start();
        }
    }




}
