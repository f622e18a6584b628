/*
 * Application entry that runs before any activity. It publishes itself in a static field, creates
 * the shared settings object, activates the analytics SDK once, and builds the app-open ad manager
 * with itself.
 */
package com.velsarix.HDvideoplayer.audioplayer.Ads;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import app.player.shared.base.settings.AppSettings;

public class App extends Application {

    public static App current;
    public static boolean metricaActivated = false;
    public AppOpenManagerNew appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        current = this;
        // This has to happen before any code reads AppSettings.instance.
        AppSettings.instance = new AppSettings(this);
        // The static flag keeps activation to one call in this class loader, even if onCreate runs
        // again.
        if (!metricaActivated) {
            // YOUR_YANDEX_METRICA_API_KEY
            YandexMetrica.activate(this, YandexMetricaConfig.newConfigBuilder("00000000-0000-0000-0000-000000000000").build());
            metricaActivated = true;
        }
        appOpenManager = new AppOpenManagerNew(this);
    }
}
