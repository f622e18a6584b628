package app.ui.listeners;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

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
        DrawerLayout drawerLayout = activity.drawerLayout;
        // 8388611 is Gravity.START
        int gravity = 8388611;
        drawerLayout.openDrawer(gravity, true);
    }
}
