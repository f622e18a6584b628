/*
 * Click handler that plays a fade-in on the tapped view and opens the home screen's navigation
 * drawer from the start edge with animation. START follows the layout direction, so in
 * right-to-left layouts the drawer comes from the right edge.
 */
package app.ui.listeners;

import android.view.Gravity;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerHomeActivity;

import app.util.AppUtils;

public class OpenDrawerListener implements View.OnClickListener {
    public final PlayerHomeActivity activity;

    public OpenDrawerListener(PlayerHomeActivity playerHomeActivityNew) {
        activity = playerHomeActivityNew;
    }

    @Override
    public void onClick(View view) {
        AppUtils.playAnimation(Techniques.FadeIn, 5, 0, view);
        activity.drawerLayout.openDrawer(Gravity.START, true);
    }
}
