/*
 * Leaves search mode in the folder video screen by delegating to the activity's hideSearch when
 * the close control is clicked.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerFolderVideoActivity;

public class FolderCloseSearchClickListener implements View.OnClickListener {
    public final PlayerFolderVideoActivity activity;

    public FolderCloseSearchClickListener(PlayerFolderVideoActivity a) {
        this.activity=a;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        activity.hideSearch();
    }
}
