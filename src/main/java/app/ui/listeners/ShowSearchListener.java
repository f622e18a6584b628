package app.ui.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;

import app.util.AppUtils;


public class ShowSearchListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public ShowSearchListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @SuppressLint({"WrongConstant"})
    @Override
    public void onClick(View view) {
        AppUtils.playAnimation(Techniques.FadeIn, 5, 0, view);
        activity.searchLayout.setVisibility(View.VISIBLE);
        activity.backButton.setVisibility(8);
        activity.deleteButton.setVisibility(8);
        activity.shareButton.setVisibility(8);
        activity.renameButton.setVisibility(8);
        activity.titleText.setVisibility(8);
        activity.infoButton.setVisibility(8);
        activity.toolbarLayout.setVisibility(8);
        activity.progressLayout.setVisibility(8);
        activity.bottomBar.setVisibility(8);
        activity.topBar.setVisibility(8);
        activity.menuButton.setVisibility(8);
        activity.lockButton.setVisibility(8);
        activity.controlsLayout.setVisibility(0);
    }
}
