/*
 * Loads the splash app-open ad as soon as an instance is constructed and shows it over the splash
 * activity on request. The state is static so the splash, SplashAdLoadCallback and
 * SplashFullScreenCallback can share it, and construction records the instance and marks a load as
 * running.
 */
package com.velsarix.HDvideoplayer.audioplayer.Ads;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerSplashActivity;
import com.yandex.metrica.YandexMetrica;

import app.ads.loader.SplashAdLoadCallback;
import app.ads.loader.SplashFullScreenCallback;
import app.player.shared.base.settings.AppSettings;

/**
 * The splash screen's app-open ad: loaded once the ads config is in, shown over the splash.
 */
public class SplashOpenAds {

    public static AppOpenAd appOpenAd = null;
    public static boolean isLoading = false;
    public static long loadTime = 0;
    public static boolean isSplashShown = false;
    public static boolean isPaused = false;
    public static boolean adsDisabled = false;
    public static boolean homeOpened = false;
    public static SplashOpenAds instance = null;

    public Handler handler = null;
    public Runnable pendingRunnable = null;

    public SplashOpenAds(Context context) {
        instance = this;
        isLoading = true;
        YandexMetrica.reportEvent("SplashOpenAds_loadAd");
        AppOpenAd.load(context, AppSettings.appOpenSplashUnitId, new AdRequest.Builder().build(), new SplashAdLoadCallback());
    }

    public static void showAd(PlayerSplashActivity activity) {
        // Does nothing while ads are disabled or before an ad has been stored in appOpenAd.
        if (adsDisabled || appOpenAd == null) return;
        YandexMetrica.reportEvent("SplashOpenAds_showAd");
        appOpenAd.setFullScreenContentCallback(new SplashFullScreenCallback());
        appOpenAd.show(activity);
    }
}
