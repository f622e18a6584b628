package app.ui.listeners;

import android.animation.Animator;
import android.content.Intent;
import android.view.View;

import com.velsarix.HDvideoplayer.audioplayer.Activity.Start_Activity;
import com.wang.avi.R;
import com.yandex.metrica.YandexMetrica;

import f.f.a.c_2;

public class StartShareClickListener implements View.OnClickListener {
    public final Start_Activity activity;

    public StartShareClickListener(Start_Activity activity){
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
                final Start_Activity activity= StartShareClickListener.this.activity;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.SUBJECT", activity.getResources().getString(R.string.app_name));
                intent.putExtra("android.intent.extra.TEXT", "\nNow play your videos instantly and without any hassle by using the video player app. Discover a lots of unique and advanced features to play your videos.\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
                intent.setType("text/plain");
                activity.startActivity(intent);
                YandexMetrica.reportEvent("StartActivity_Click_share");
            }
        };
        composer.a.add(new f.f.a.b(composer, callback));
        composer.a(view);
    }
}
