/*
 * Saves the tapped image status: after a short fade on the tapped view it starts a fresh
 * SaveStatusTask, an inner class created through this StatusAdapter instance, for the captured
 * position.
 */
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
        YoYo.with(Techniques.FadeIn).duration(5L).repeat(0).playOn(view);
        owner.new SaveStatusTask(owner.context, position).execute();
    }
}
