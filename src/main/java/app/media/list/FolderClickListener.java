/*
 * Opens the video list for one folder when its row is tapped. The click builds an intent that
 * carries the displayed name under "folder_name" and the folder path under "FolderPath". It passes
 * that intent, with request code 0, to InterstitialAds.showInterstitial rather than starting it
 * here, and then clears the "fifty" default preference if it is set.
 */
package app.media.list;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerFolderVideoActivity;
import com.velsarix.HDvideoplayer.audioplayer.model.Folder_M;

import app.ads.loader.InterstitialAds;
import app.player.shared.base.settings.AppSettings;

public class FolderClickListener implements View.OnClickListener {
    public final FolderListAdapter adapter;
    public final FolderListAdapter.FolderViewHolder holder;
    public final Folder_M folder;

    public FolderClickListener(FolderListAdapter adapter, FolderListAdapter.FolderViewHolder holder, Folder_M folder) {
        this.adapter = adapter;
        this.holder = holder;
        this.folder = folder;
    }

    @Override
    public void onClick(View view) {
        // The name comes from the row's TextView, which onBindViewHolder fills with the last path
        // segment, not from the model.
        String name = holder.nameText.getText().toString();
        Intent intent = new Intent(adapter.context, PlayerFolderVideoActivity.class);
        intent.putExtra("folder_name", name);
        Bundle bundle = new Bundle();
        bundle.putString("FolderPath", this.folder.getPath());
        intent.putExtras(bundle);
        InterstitialAds.showInterstitial(adapter.activity, AppSettings.interstitialUnitId, "FolderVideoActivity",intent,0);
        // Writes only when the flag is true, so a tap with it already false or absent leaves
        // preferences untouched; commit writes synchronously.
        if (PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("fifty", false)) {
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(adapter.context).edit();
            edit.putBoolean("fifty", false);
            edit.commit();
        }
    }
}
