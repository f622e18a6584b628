/*
 * Opens a full-screen preview of a status image as a custom AlertDialog. It inflates the preview
 * layout, loads the file with Picasso, shows the title and hides the delete controls. It shows
 * either the download button or the downloaded badge, depending on whether the title is in
 * AppSettings.savedStatusList. Each remaining control gets a listener bound to the same adapter
 * and position, and the dialog is styled and shown last.
 */
package app.status.adapter;

import android.app.AlertDialog;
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
import com.velsarix.HDvideoplayer.audioplayer.R;
import com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Models.Status;


import app.player.shared.base.settings.AppSettings;

public final class FullScreenImageClick implements View.OnClickListener {
    public final StatusAdapter owner;
    public final Status status;
    public final int position;

    public FullScreenImageClick(StatusAdapter owner, Status status, int position) {
        this.owner = owner;
        this.status = status;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        StatusAdapter statusAdapter = this.owner;
        YoYo.with(Techniques.FadeIn).duration(5L).repeat(0).playOn(v);
        AlertDialog.Builder builder = new AlertDialog.Builder(statusAdapter.context);
        View view2 = LayoutInflater.from(statusAdapter.context).inflate(R.layout.view_image_full_screen, null);
        builder.setView(view2);
        AlertDialog dialog = builder.create();
        ImageView imageView = view2.findViewById(R.id.img);
        Picasso.get().load(status.getFile()).into(imageView, null);
        TextView textView = view2.findViewById(R.id.tv_title);
        // Keeps the title view on the adapter, so code holding the adapter can reach the title of
        // the last preview opened.
        statusAdapter.label = textView;
        textView.setText(status.getTitle());
        ((ImageView) view2.findViewById(R.id.back)).setOnClickListener(new DismissDialogListener(statusAdapter, dialog));
        ImageView download = view2.findViewById(R.id.download);
        RelativeLayout downloaded = view2.findViewById(R.id.downloaded);
        ImageView share = view2.findViewById(R.id.share);
        ImageView wp = view2.findViewById(R.id.wp);
        ((ImageView) view2.findViewById(R.id.delete)).setVisibility(View.GONE);
        view2.findViewById(R.id.delete_label).setVisibility(View.GONE);
        // The saved check goes by the title of the list entry at position. For example, a title
        // already in savedStatusList hides the download button and shows the badge, while an
        // unknown title does the reverse.
        if (statusAdapter.hasStatusTitle(AppSettings.savedStatusList, statusAdapter.statuses.get(position).getTitle())) {
            download.setVisibility(View.GONE);
            downloaded.setVisibility(View.VISIBLE);
        } else {
            download.setVisibility(View.VISIBLE);
            downloaded.setVisibility(View.GONE);
        }
        download.setOnClickListener(new SaveClickListener(statusAdapter, position, download, downloaded));
        share.setOnClickListener(new ShareImageListener(statusAdapter, position));
        wp.setOnClickListener(new ShareWhatsappListener(statusAdapter, position));
        // Window animation, the no-title feature and the transparent background are all set on the
        // created dialog before show, because requestWindowFeature must come before the dialog
        // installs its content.
        dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
