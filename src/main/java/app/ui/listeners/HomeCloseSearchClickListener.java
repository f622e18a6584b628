package app.ui.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerHomeActivity;

/**
 * Click listener that closes the active search overlay.
 */
public class HomeCloseSearchClickListener implements View.OnClickListener {

    public final PlayerHomeActivity activity;

    /**
     * @param activity the home activity
     */
    public HomeCloseSearchClickListener(PlayerHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the search screen.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        // Delegates entirely to closeSearch. The header views hidden by
        // HomeShowSearchClickListener are not restored by this class itself.
        activity.closeSearch();
    }
}
