package app.status.adapter;

import android.content.Intent;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;
import com.velsarix.HDvideoplayer.audioplayer.Utils.CommonUtilities;
import com.velsarix.HDvideoplayer.audioplayer.model.Video_M;

import java.util.ArrayList;
import java.util.Objects;

import app.ads.loader.InterstitialAds;
import app.player.shared.base.settings.AppSettings;

public final class PlayVideoClick implements View.OnClickListener {
    public final StatusSaveAdapter owner;
    public final int position;

    public PlayVideoClick(StatusSaveAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        StatusSaveAdapter statusSaveAdapter = this.owner;
        int position = this.position;
        Objects.requireNonNull(statusSaveAdapter);
        Techniques animationType = Techniques.FadeIn;
        long duration = 5L;
        int repeatCount = 0;
        YoYo.AnimationComposer animationComposer = YoYo.with(animationType).duration(duration).repeat(repeatCount);
        animationComposer.playOn(view);
        Intent intent = new Intent(statusSaveAdapter.context, VideoPlayActivity.class);
        ArrayList<Video_M> video_mList = new ArrayList<>();
        while (position < statusSaveAdapter.statuses.size()) {
            if (statusSaveAdapter.statuses.get(position).getPath().contains(".mp4")) {
                video_mList.add(new Video_M(statusSaveAdapter.statuses.get(position).getPath(), statusSaveAdapter.statuses.get(position).getTitle(), "", "", 0, ""));
            }
            position++;
        }
        CommonUtilities.FinalVideoList = video_mList;
        intent.putExtra("position", 0);
        InterstitialAds.showInterstitial(statusSaveAdapter.activity, AppSettings.interstitialUnitId, "VideoPlayActivity", intent, 0);
    }
}
