/*
 * Opens the app's store listing after a bounce animation on the tapped view. The work sits in
 * YoYo's end callback, so navigation waits for the animation to finish. The market: URI is tried
 * first. If no app handles it, the web page for the same package id is opened instead, and the
 * click is then reported to YandexMetrica.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velsarix.HDvideoplayer.audioplayer.Activity.Start_Activity;
import com.yandex.metrica.YandexMetrica;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class StartRateClickListener implements View.OnClickListener {
    public final Start_Activity activity;

    public StartRateClickListener(Start_Activity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        // BounceIn with no delay and a 200 ms duration; nothing happens until onEnd runs the
        // callback below.
        Techniques technique = Techniques.BounceIn;
        YoYo.AnimationComposer composer = YoYo.with(technique);
        composer.delay(0L);
        composer.duration(200L);
        YoYo.AnimatorCallback callback = new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator anim) {
                Context activity1 = StartRateClickListener.this.activity;
                try {
                    // An ActivityNotFoundException from this call, meaning no app handles market:
                    // URIs, sends control to the web fallback in the catch block.
                    activity1.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity1.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    activity1.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=").append(activity1.getPackageName()).toString())));
                }
                YandexMetrica.reportEvent("StartActivity_Click_rateApp");
            }
        };
        composer.onEnd(callback);
        composer.playOn(view);
    }
}
