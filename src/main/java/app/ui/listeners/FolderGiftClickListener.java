/*
 * Click listener whose constructor ignores its activity argument and whose onClick does nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerFolderVideoActivity;

public class FolderGiftClickListener implements View.OnClickListener {
    public FolderGiftClickListener(PlayerFolderVideoActivity activity) {}

    @Override
    public void onClick(View view) {}
}
