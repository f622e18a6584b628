package app.status.adapter;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.Objects;

public final class StartVideoLoadClick implements View.OnClickListener {
    public final StatusSaveAdapter owner;
    public final int position;

    public StartVideoLoadClick(StatusSaveAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        StatusSaveAdapter statusSaveAdapter = this.owner;
        int position = this.position;
        Objects.requireNonNull(statusSaveAdapter);
        Techniques animationType = Techniques.FadeIn;
        long duration = 5L;
        int repeatCount = 0;
        YoYo.AnimationComposer animationComposer = YoYo.with(animationType).duration(duration).repeat(repeatCount);
        animationComposer.playOn(view);
        statusSaveAdapter.new SaveStatusTask(statusSaveAdapter.context, position).execute(new Void[0]);
    }
}
