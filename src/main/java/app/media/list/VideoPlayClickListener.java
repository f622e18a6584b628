/*
 * Handles a tap on a video row. It records the file path in AppPref's played list if the path is
 * absent, and it rebinds the adapter so the badge disappears. It then publishes the adapter's
 * current list to CommonUtilities.FinalVideoList and passes a player intent carrying the row
 * position to InterstitialAds.showInterstitial under request code 1001.
 */
package app.media.list;

import android.content.Intent;
import android.view.View;

import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;
import com.velsarix.HDvideoplayer.audioplayer.Utils.AppPref;
import com.velsarix.HDvideoplayer.audioplayer.Utils.CommonUtilities;

import app.ads.loader.InterstitialAds;
import app.player.shared.base.settings.AppSettings;

import java.io.File;
import java.util.ArrayList;

public class VideoPlayClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final File file;
    public final int position;

    public VideoPlayClickListener(VideoListAdapter adapter, File file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Reset before each lookup, because the flag lives on the shared adapter and would
        // otherwise carry over from the previous click.
        adapter.hasNewTab = false;
        AppPref pref = new AppPref(adapter.activity);
        if (pref.getNewtab() != null) {
            for (int i = 0; i < pref.getNewtab().size(); i++) {
                if (pref.getNewtab().get(i).equals(this.file.getPath())) {
                    adapter.hasNewTab = true;
                    break;
                }
            }
        }
        if (!adapter.hasNewTab) {
            ArrayList<String> newtab = pref.getNewtab();
            if (newtab == null) {
                // The first played video creates the list when AppPref holds none.
                newtab = new ArrayList<>();
            }
            newtab.add(this.file.getPath());
            pref.setNewtab(newtab);
        }
        adapter.notifyDataSetChanged();
        Intent intent = new Intent(adapter.activity, VideoPlayActivity.class);
        // The position extra indexes this list, so it must be the same filtered and sorted list
        // the row was bound from.
        CommonUtilities.FinalVideoList = adapter.videos;
        intent.putExtra("position", this.position);
        InterstitialAds.showInterstitial(adapter.activity, AppSettings.interstitialUnitId, "VideoPlayActivity",intent,1001);
    }
}
