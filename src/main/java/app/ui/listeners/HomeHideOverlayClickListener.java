package app.ui.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerHomeActivity;

/**
 * Click listener that hides the home header views and shows the search layout.
 */
public class HomeHideOverlayClickListener implements View.OnClickListener {

    public final PlayerHomeActivity activity;

    /**
     * @param activity the home activity
     */
    public HomeHideOverlayClickListener(PlayerHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the title, menu, gift and search button views and reveals the search UI.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        activity.titleView.setVisibility(8);
        activity.layoutMenu2.setVisibility(8);
        activity.layoutGift.setVisibility(8);
        activity.layoutSearch.setVisibility(8);
        activity.searchBar.setVisibility(0);
    }
}
