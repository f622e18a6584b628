package app.ui.listeners;

import android.view.View;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerHomeActivity;

/**
 * Click listener that performs no action.
 */
public class NoOpClickListener implements View.OnClickListener {

    /**
     * @param activity the home activity (not stored)
     */
    public NoOpClickListener(PlayerHomeActivity activity) {
    }

    /**
     * The view this is attached to takes clicks and does nothing. The activity argument is not
     * kept.
     */
    @Override
    public void onClick(View view) {
    }
}
