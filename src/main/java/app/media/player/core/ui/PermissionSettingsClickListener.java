package app.media.player.core.ui;

import com.velsarix.HDvideoplayer.audioplayer.Activity.Player_permissionActivity;

/**
 * The permission screen's "Take Me To SETTINGS": opens the app's settings page (request 101), as the splash's does.
 */
public class PermissionSettingsClickListener extends OpenSettingsClickListener {

    public PermissionSettingsClickListener(Player_permissionActivity a) {
        super(a);
    }
}
