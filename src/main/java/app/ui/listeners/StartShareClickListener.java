/*
 * Shares the app after a 200 ms bounce animation on the tapped view. When YoYo's end callback
 * runs, it builds a plain-text ACTION_SEND intent. The subject is the app name and the body is a
 * promotional message followed by the store page for this package. The intent is started directly
 * and the share is reported to YandexMetrica.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.content.Intent;
import android.view.View;

import com.velsarix.HDvideoplayer.audioplayer.Activity.Start_Activity;
import com.velsarix.HDvideoplayer.audioplayer.R;
import com.yandex.metrica.YandexMetrica;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class StartShareClickListener implements View.OnClickListener {
    public final Start_Activity activity;

    public StartShareClickListener(Start_Activity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        Techniques technique = Techniques.BounceIn;
        YoYo.AnimationComposer composer = YoYo.with(technique);
        composer.delay(0L);
        composer.duration(200L);
        YoYo.AnimatorCallback callback = new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator anim) {
                final Start_Activity activity= StartShareClickListener.this.activity;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // The subject comes from the app_name string resource, so it follows the device's
                // resource configuration such as locale.
                intent.putExtra("android.intent.extra.SUBJECT", activity.getResources().getString(R.string.app_name));
                intent.putExtra("android.intent.extra.TEXT", "\nNow play your videos instantly and without any hassle by using the video player app. Discover a lots of unique and advanced features to play your videos.\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
                intent.setType("text/plain");
                // Started without wrapping in a chooser, so the system resolves the SEND intent in
                // its usual way.
                activity.startActivity(intent);
                YandexMetrica.reportEvent("StartActivity_Click_share");
            }
        };
        composer.onEnd(callback);
        composer.playOn(view);
    }
}
