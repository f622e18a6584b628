/*
 * Switches the video player screen into search mode when clicked, after a fade-in on the tapped
 * view.
 */
package app.ui.listeners;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;

import app.util.AppUtils;


public class ShowSearchListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public ShowSearchListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.playAnimation(Techniques.FadeIn, 5, 0, view);
        // The search layout is shown. The toolbar buttons, title, progress, top and bottom bars,
        // menu and lock buttons are set to GONE, so they take no space.
        activity.searchLayout.setVisibility(View.VISIBLE);
        activity.backButton.setVisibility(View.GONE);
        activity.deleteButton.setVisibility(View.GONE);
        activity.shareButton.setVisibility(View.GONE);
        activity.renameButton.setVisibility(View.GONE);
        activity.titleText.setVisibility(View.GONE);
        activity.infoButton.setVisibility(View.GONE);
        activity.toolbarLayout.setVisibility(View.GONE);
        activity.progressLayout.setVisibility(View.GONE);
        activity.bottomBar.setVisibility(View.GONE);
        activity.topBar.setVisibility(View.GONE);
        activity.menuButton.setVisibility(View.GONE);
        activity.lockButton.setVisibility(View.GONE);
        // controlsLayout is forced visible, so search mode always leaves the controls container on
        // screen, whatever its earlier state.
        activity.controlsLayout.setVisibility(View.VISIBLE);
    }
}
