package app.status.adapter;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SaveImageStatusClick implements View.OnClickListener {
    public final StatusAdapter owner;
    public final int position;

    public SaveImageStatusClick(StatusAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Techniques animationType = Techniques.FadeIn;
        long duration = 5L;
        int repeatCount = 0;
        YoYo.AnimationComposer animationComposer = YoYo.with(animationType).duration(duration).repeat(repeatCount);
        animationComposer.playOn(view);
        owner.new SaveStatusTask(owner.context, position).execute();
    }
}
