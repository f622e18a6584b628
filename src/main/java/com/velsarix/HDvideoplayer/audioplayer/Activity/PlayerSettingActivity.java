/*
 * Settings screen whose public View-taking methods are click handlers for back, privacy policy,
 * rating and sharing, each launching a system intent. A native carousel ad is loaded in onCreate,
 * and create, resume, back and destroy events are all reported to analytics.
 */
package com.velsarix.HDvideoplayer.audioplayer.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.velsarix.HDvideoplayer.audioplayer.R;
import com.yandex.metrica.YandexMetrica;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.loader.NativeAds;

public class PlayerSettingActivity extends AppCompatActivity {
    /**
     * Goes through onBackPressed, so the back-arrow path reports the same analytics event as the
     * system back key.
     */
    public void Settingback(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_player_setting);
        YandexMetrica.reportEvent("SettingActivity_" + "onCreate");

        // Setting the status bar color needs API 21 or higher.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = PlayerSettingActivity.this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(PlayerSettingActivity.this, R.color.colorAccent_4));
        }

        FrameLayout container = findViewById(R.id.google_native);
        LinearLayout nativeAds = findViewById(R.id.my_app_native);
        Space space = findViewById(R.id.native_space_for_ads);
        final CardView nativeAdLayoutProgress = findViewById(R.id.native_lyt_hide_show);

        NativeAds.showNativeCarousel(this, container, nativeAds, space, nativeAdLayoutProgress);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        YandexMetrica.reportEvent("SettingActivity_" + "onBackPressed");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        YandexMetrica.reportEvent("SettingActivity_" + "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        YandexMetrica.reportEvent("SettingActivity_" + "onResume");
    }


    /**
     * Opens the policy page through a view intent; any failure, including no app able to handle
     * it, is printed and ignored.
     */
    public void RV_Privacy(View view) {
        try {
            Uri parse = Uri.parse("https://privacy.example/policy.html");
            startActivity(new Intent("android.intent.action.VIEW", parse));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the store app through the market scheme first; if no activity handles that, it opens
     * the web store page for the same package.
     */
    public void RV_RateApp(View view) {
        try {
            Uri parse = Uri.parse("market://details?id=" + getPackageName());
            startActivity(new Intent("android.intent.action.VIEW", parse));
        } catch (ActivityNotFoundException e) {
            Uri parse2 = Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=").append(getPackageName()).append("").toString());
            startActivity(new Intent("android.intent.action.VIEW", parse2));
        }
    }

    /**
     * Builds a plain-text message that ends with the store link for this package and shows a
     * chooser titled for sharing; any exception is swallowed without a trace.
     */
    public void RV_ShareApp(View view) {
        try {
            String packageName = getPackageName();
            String stringBuilder2 = "Generated using Video Player All Format App!!\n\n" +
                    "I found one of the best Video player App.\n\nPlease download from this link:\n" +
                    "https://play.google.com/store/apps/details?id=" +
                    packageName;
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
            intent.putExtra("android.intent.extra.TEXT", stringBuilder2);
            startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
        }
    }
}
