/*
 * Switches the folder video screen into search mode. The title, menu, gift and search layouts are
 * set to GONE so they take no space, and the searchView is made visible in their place.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerFolderVideoActivity;

public class FolderShowSearchClickListener  implements View.OnClickListener {
    public final PlayerFolderVideoActivity activity;

    public FolderShowSearchClickListener(PlayerFolderVideoActivity a) {
        activity=a;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        //clicked entered search
        activity.titleText.setVisibility(View.GONE);
        activity.menuLayout.setVisibility(View.GONE);
        activity.giftLayout.setVisibility(View.GONE);
        activity.searchLayout.setVisibility(View.GONE);
        activity.searchView.setVisibility(View.VISIBLE);
    }
}
