/*
 * Starts playback from a tapped video status. It builds a play list of the entries from the tapped
 * position to the end of the adapter's list whose path contains ".mp4". It stores that list in the
 * static CommonUtilities.FinalVideoList and hands the player intent to
 * InterstitialAds.showInterstitial.
 */
package app.status.adapter;

import android.content.Intent;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;
import com.velsarix.HDvideoplayer.audioplayer.Utils.CommonUtilities;
import com.velsarix.HDvideoplayer.audioplayer.model.Video_M;

import java.util.ArrayList;

import app.ads.loader.InterstitialAds;
import app.player.shared.base.settings.AppSettings;

public final class PlayVideoClick implements View.OnClickListener {
    public final VideoStatusAdapter owner;
    public final int position;

    public PlayVideoClick(VideoStatusAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        VideoStatusAdapter videoStatusAdapter = this.owner;
        int position = this.position;
        YoYo.with(Techniques.FadeIn).duration(5L).repeat(0).playOn(view);
        Intent intent = new Intent(videoStatusAdapter.context, VideoPlayActivity.class);
        ArrayList<Video_M> video_mList = new ArrayList<>();
        // Entries before the tap are left out. For example, with [a.jpg, b.mp4, c.jpg, d.mp4] and
        // position 1 the list is [b.mp4, d.mp4].
        while (position < videoStatusAdapter.statuses.size()) {
            if (videoStatusAdapter.statuses.get(position).getPath().contains(".mp4")) {
                video_mList.add(new Video_M(videoStatusAdapter.statuses.get(position).getPath(), videoStatusAdapter.statuses.get(position).getTitle(), "", "", 0, ""));
            }
            position++;
        }
        CommonUtilities.FinalVideoList = video_mList;
        // Index 0 points at the first collected entry, which is the tapped one whenever its path
        // contains ".mp4".
        intent.putExtra("position", 0);
        InterstitialAds.showInterstitial(videoStatusAdapter.activity, AppSettings.interstitialUnitId, "VideoPlayActivity", intent, 0);
    }
}
