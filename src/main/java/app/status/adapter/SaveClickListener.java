/*
 * Handles a save tap on one status row: it plays a brief fade-in on the tapped view, starts the
 * adapter's background save task for the stored position, then hides the given image and shows the
 * given layout.
 */
package app.status.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class SaveClickListener implements View.OnClickListener {
    private final StatusAdapter adapter;
    private final int position;
    private final ImageView imageView;
    private final RelativeLayout layout;

    public SaveClickListener(StatusAdapter statusAdapter, int position, ImageView imageView, RelativeLayout layout) {
        this.adapter = statusAdapter;
        this.position = position;
        this.imageView = imageView;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        YoYo.with(Techniques.FadeIn)
                .duration(5)
                .repeat(0)
                .playOn(v);
        // The task is an inner class of StatusAdapter, so it is created through the adapter
        // instance. The visibility swap below runs at once and does not wait for the copy to
        // succeed.
        adapter.new SaveStatusTask(adapter.context, position).execute();
        imageView.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
    }
}
