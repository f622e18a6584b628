package app.ui.listeners;

import android.view.View;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerFolderVideoActivity;

public class EmptyFolderClickListener implements View.OnClickListener {
    public EmptyFolderClickListener(PlayerFolderVideoActivity activity) {}

    @Override
    public void onClick(View view) {}
}
