package app.status.adapter;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.Objects;

public final class StartImageLoadClick implements View.OnClickListener {
    public final StatusAdapter owner;
    public final int position;

    public StartImageLoadClick(StatusAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        StatusAdapter statusAdapter = this.owner;
        int position = this.position;
        Objects.requireNonNull(statusAdapter);
        Techniques animationType = Techniques.FadeIn;
        long duration = 5L;
        int repeatCount = 0;
        YoYo.AnimationComposer animationComposer = YoYo.with(animationType).duration(duration).repeat(repeatCount);
        animationComposer.playOn(view);
        statusAdapter.new SaveStatusTask(statusAdapter.context, position).execute(new Void[0]);
    }
}
