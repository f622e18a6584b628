/*
 * Holds the views of one status row, looked up once by id from the inflated layout so binding can
 * reuse them. findViewById leaves a field null when the layout lacks that id.
 */
package app.status.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsarix.HDvideoplayer.audioplayer.R;

public class StatusViewHolder extends RecyclerView.ViewHolder {

    public ImageView thumbnail, playIcon;
    public ImageButton saveButton, shareButton, savedButton;

    public StatusViewHolder(View itemView) {
        super(itemView);

        thumbnail = itemView.findViewById(R.id.ivThumbnail);
        saveButton = itemView.findViewById(R.id.save);
        savedButton = itemView.findViewById(R.id.saved);
        shareButton = itemView.findViewById(R.id.share);
        playIcon = itemView.findViewById(R.id.ply_ic);
    }
}
