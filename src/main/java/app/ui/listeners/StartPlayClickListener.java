/*
 * Leaves the start screen for the home screen. It logs a YandexMetrica event, then passes an
 * intent for PlayerHomeActivity to InterstitialAds.showInterstitial with the main interstitial
 * unit id. Navigation goes through that ad helper instead of calling startActivity directly.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.ads.loader.InterstitialAds;
import app.player.shared.base.settings.AppSettings;
import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerHomeActivity;
import com.velsarix.HDvideoplayer.audioplayer.Activity.Start_Activity;
import com.yandex.metrica.YandexMetrica;

public class StartPlayClickListener implements View.OnClickListener {
    public final Start_Activity activity;

    public StartPlayClickListener(Start_Activity a){
        this.activity=a;
    }

    @Override
    public void onClick(View v){
        YandexMetrica.reportEvent("StartActivity__Start_Intent");
        Intent intent = new Intent(activity, PlayerHomeActivity.class);
        InterstitialAds.showInterstitial(activity, AppSettings.interstitialUnitId, "Start_Activity", intent, 0);
    }
}
