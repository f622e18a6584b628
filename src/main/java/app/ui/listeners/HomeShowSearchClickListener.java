package app.ui.listeners;

import android.view.View;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerHomeActivity;

/**
 * Click listener that hides the home header views and shows the search layout.
 */
public class HomeShowSearchClickListener implements View.OnClickListener {

    public final PlayerHomeActivity activity;

    /**
     * @param activity the home activity
     */
    public HomeShowSearchClickListener(PlayerHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the title, menu, gift and search button views and reveals the search UI.
     */
    @Override
    public void onClick(View view) {
        activity.titleView.setVisibility(View.GONE);
        activity.layoutMenu2.setVisibility(View.GONE);
        activity.layoutGift.setVisibility(View.GONE);
        activity.layoutSearch.setVisibility(View.GONE);
        // Search text and adapter filters keep their last state. Only visibility is changed.
        activity.searchBar.setVisibility(View.VISIBLE);
    }
}
