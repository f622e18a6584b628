package app.ui.listeners;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velsarix.HDvideoplayer.audioplayer.Activity.Start_Activity;
import com.yandex.metrica.YandexMetrica;

import f.f.a.c_2;

public class StartRateClickListener implements View.OnClickListener {
    public final Start_Activity activity;

    public StartRateClickListener(Start_Activity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        f.f.a.h_2 technique = f.f.a.h_2.BounceIn;
        c_2 composer = new c_2(technique, null);
        composer.d = 0L;
        composer.c = 200L;
        f.f.a.d_2 callback = new f.f.a.d_2() {
            @Override
            public void call(Animator anim) {
                Context activity1 = StartRateClickListener.this.activity;
                try {
                    activity1.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity1.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    activity1.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=").append(activity1.getPackageName()).toString())));
                }
                YandexMetrica.reportEvent("StartActivity_Click_rateApp");
            }
        };
        composer.a.add(new f.f.a.b(composer, callback));
        composer.a(view);
    }
}
