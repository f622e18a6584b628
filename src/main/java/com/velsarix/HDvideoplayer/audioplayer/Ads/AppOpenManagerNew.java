/*
 * Watches every activity's lifecycle so it can show an app-open ad when the app comes to the
 * foreground. startedCount counts the started activities, and each move from zero to one calls
 * showAdIfAvailable, which shows the static appOpenAd over currentActivity or starts a load if no
 * ad is held. isLoading keeps to one request at a time, and a failed load sends its error code to
 * analytics and leaves no ad.
 */
package com.velsarix.HDvideoplayer.audioplayer.Ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.yandex.metrica.YandexMetrica;

import app.ads.loader.AppOpenCallback;
import app.player.shared.base.settings.AppSettings;

/**
 * Shows the app-open ad when the app comes back to the foreground.
 */
public class AppOpenManagerNew implements Application.ActivityLifecycleCallbacks {

    public static boolean isShowing = false;
    public static AppOpenAd appOpenAd = null;
    public final App app;
    public Activity currentActivity;
    /**
     * Opening B from A starts B before A stops, so the count goes 1, 2, 1 and no ad shows; going
     * to the background stops the last activity and brings it back to 0.
     */
    public int startedCount = 0;
    public boolean isLoading = false;

    public AppOpenManagerNew(App app) {
        this.app = app;
        app.registerActivityLifecycleCallbacks(this);
    }

    public void loadAd() {
        // Returns early while a load is running or an ad is already held.
        if (isLoading || appOpenAd != null) return;
        isLoading = true;
        YandexMetrica.reportEvent("Open_Ads_loadAd");
        AppOpenAd.load(app, AppSettings.appOpenUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                isLoading = false;
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isLoading = false;
                YandexMetrica.reportEvent("Open_Ads_onAdFailed_" + loadAdError.getCode());
            }
        });
    }

    public void showAdIfAvailable() {
        // Nothing happens while flagged as showing; with no ad, the call only starts a load, so an
        // ad can appear only on a later return to the foreground.
        if (isShowing) return;
        if (appOpenAd == null) {
            loadAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new AppOpenCallback(this));
        appOpenAd.show(currentActivity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // Post-increment: only the first start after the count reached zero tries to show the ad.
        if (startedCount++ == 0) showAdIfAvailable();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference only if it points to the destroyed activity, so a newer current
        // activity is kept.
        if (currentActivity == activity) currentActivity = null;
    }
}
