/*
 * Opens a saved status from SavedFilesAdapter. Videos go to the player with a play list built from
 * the tapped position onward, and images open in a full-screen AlertDialog preview. The preview is
 * stored in the adapter's dialog field, which DismissDialogClick and ConfirmDeleteListener later
 * dismiss, so it must be set before those controls are used. Download controls are hidden, and the
 * delete and both share controls get listeners bound to the same position.
 */
package app.status.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;
import com.velsarix.HDvideoplayer.audioplayer.R;
import com.velsarix.HDvideoplayer.audioplayer.Utils.CommonUtilities;
import com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Models.Status;
import com.velsarix.HDvideoplayer.audioplayer.model.Video_M;

import java.util.ArrayList;

import app.ads.loader.InterstitialAds;
import app.player.shared.base.settings.AppSettings;

public final class StatusPreviewClick implements View.OnClickListener {
    public final SavedFilesAdapter owner;
    public final Status status;
    public final int position;

    public StatusPreviewClick(SavedFilesAdapter owner, Status status, int position) {
        this.owner = owner;
        this.status = status;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        SavedFilesAdapter savedFilesAdapter = this.owner;
        int position = this.position;
        YoYo.with(Techniques.FadeIn).duration(5L).repeat(0).playOn(v);
        // The branch is chosen by the status's isVideo flag, while the play list below filters by
        // ".mp4" in the path.
        if (status.isVideo()) {
            Intent intent = new Intent(savedFilesAdapter.context, VideoPlayActivity.class);
            ArrayList<Video_M> video_mList = new ArrayList<>();
            // Only entries at or after the tapped position are collected. For example, with
            // [x.mp4, y.jpg, z.mp4] and position 0 the list is [x.mp4, z.mp4], and index 0 starts
            // at x.mp4.
            while (position < savedFilesAdapter.statuses.size()) {
                if (savedFilesAdapter.statuses.get(position).getPath().contains(".mp4")) {
                    video_mList.add(new Video_M(savedFilesAdapter.statuses.get(position).getPath(), savedFilesAdapter.statuses.get(position).getTitle(), "", "", 0, ""));
                }
                position++;
            }
            // The list goes into this static field rather than into the intent, replacing any
            // earlier list.
            CommonUtilities.FinalVideoList = video_mList;
            intent.putExtra("position", 0);
            InterstitialAds.showInterstitial(savedFilesAdapter.activity, AppSettings.interstitialUnitId, "VideoPlayActivity", intent, 0);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(savedFilesAdapter.context);
        View view2 = LayoutInflater.from(savedFilesAdapter.context).inflate(R.layout.view_image_full_screen, null);
        builder.setView(view2);
        // Saved on the adapter so the back and delete flows can dismiss this exact dialog.
        savedFilesAdapter.dialog = builder.create();
        ImageView imageView = view2.findViewById(R.id.img);
        Picasso.get().load(status.getFile()).into(imageView, null);
        TextView textView = view2.findViewById(R.id.tv_title);
        savedFilesAdapter.label = textView;
        textView.setText(status.getTitle());
        ((ImageView) view2.findViewById(R.id.back)).setOnClickListener(new DismissDialogClick(savedFilesAdapter));
        ImageView download = view2.findViewById(R.id.download);
        RelativeLayout downloaded = view2.findViewById(R.id.downloaded);
        ImageView delete = view2.findViewById(R.id.delete);
        // Both download views are hidden in this preview of saved files.
        int visibility = View.GONE;
        download.setVisibility(visibility);
        downloaded.setVisibility(visibility);
        ImageView share = view2.findViewById(R.id.share);
        ImageView wp = view2.findViewById(R.id.wp);
        // DeleteDialogClick receives the whole preview layout, which is what fades when delete is
        // tapped.
        delete.setOnClickListener(new DeleteDialogClick(savedFilesAdapter, view2, status, position));
        savedFilesAdapter.dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
        savedFilesAdapter.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        savedFilesAdapter.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        savedFilesAdapter.dialog.show();
        // These listeners are attached after show, which works because they only run on later
        // taps.
        share.setOnClickListener(new ShareImageDialogClick(savedFilesAdapter, position));
        wp.setOnClickListener(new ShareWhatsappClick(savedFilesAdapter, position));
    }
}
