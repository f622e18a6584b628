/*
 * Lists saved statuses in a RecyclerView, reusing the shared row holder with its save button
 * turned into a delete button. onCreateViewHolder stores the parent's context, and binding and
 * getPathFromUri both read it. Each bound row gets delete, share and preview listeners, each built
 * with this adapter, the item and its position.
 */
package app.status.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velsarix.HDvideoplayer.audioplayer.R;
import com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Models.Status;

import java.util.List;

public class SavedFilesAdapter extends RecyclerView.Adapter {

    public final List<Status> statuses;
    public final Activity activity;
    /**
     * Null until the first onCreateViewHolder call; every later use depends on that assignment.
     */
    public Context context;
    public TextView label;
    public AlertDialog dialog;

    public SavedFilesAdapter(Activity activity, List<Status> images) {
        this.activity = activity;
        statuses = images;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int pos) {
        StatusViewHolder statusHolder = (StatusViewHolder) holder;
        // The icon is set on every bind because holders are recycled; the click for this button
        // goes to DeleteConfirmClick below.
        statusHolder.saveButton.setImageDrawable(context.getDrawable(R.drawable.ic_baseline_delete_24));
        statusHolder.shareButton.setVisibility(View.VISIBLE);
        statusHolder.saveButton.setVisibility(View.VISIBLE);
        final Status image = statuses.get(pos);

        // Glide loads a video file as a bitmap, so the thumbnail shows a still frame and the play
        // icon is shown. Images go through Picasso and hide the icon, and both branches set it
        // because a reused holder may carry the other state.
        if (image.isVideo()) {
            Glide.with(context).asBitmap().load(image.getFile()).into(statusHolder.thumbnail);
            statusHolder.playIcon.setVisibility(View.VISIBLE);
        } else {
            Picasso.get()
                    .load(image.getFile())
                    .into(statusHolder.thumbnail, null);
            statusHolder.playIcon.setVisibility(View.GONE);
        }

        statusHolder.saveButton.setOnClickListener(new DeleteConfirmClick(this, image, pos));

        statusHolder.shareButton.setOnClickListener(new ShareStatusClick(this, pos, image));

        statusHolder.thumbnail.setOnClickListener(new StatusPreviewClick(this, image, pos));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        context = parent.getContext();
        final View view = LayoutInflater.from(context).inflate(R.layout.item_saved_files, parent, false);
        return new StatusViewHolder(view);
    }

    // Falls back to the raw path when no provider answers the query or its answer holds no path.
    public final String getPathFromUri(Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            boolean found = cursor.moveToFirst();
            // getColumnIndex gives -1 when the result has no such column. The index check keeps
            // getString away from a bad index, and an empty cursor also falls back to
            // uri.getPath().
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String picturePath = found && idx >= 0 ? cursor.getString(idx) : uri.getPath();
            cursor.close();
            return picturePath;
        }
    }
}
