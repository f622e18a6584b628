package app.status.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Models.Status;
import com.velsarix.HDvideoplayer.audioplayer.R;

import java.io.File;

public final class ShareStatusClick implements View.OnClickListener {
    public final SavedFilesAdapter owner;
    public final int position;
    public final Status status;

    public ShareStatusClick(SavedFilesAdapter owner, int position, Status status) {
        this.owner = owner;
        this.position = position;
        this.status = status;
    }

    @Override
    public final void onClick(View v) {
        SavedFilesAdapter savedFilesAdapter = this.owner;
        YoYo.with(Techniques.FadeIn).duration(5L).repeat(0).playOn(v);
        File f = new File(savedFilesAdapter.statuses.get(position).getPath());
        // The path is parsed into a Uri and resolved back by getPathFromUri; if the resolved file
        // does not exist, the click does nothing.
        Uri p = Uri.parse(f + "");
        if (new File(savedFilesAdapter.getPathFromUri(p)).exists()) {
            File f1 = new File(savedFilesAdapter.getPathFromUri(p));
            if (f1.exists()) {
                try {
                    Intent share = new Intent("android.intent.action.SEND");
                    // The MIME type is read from the status object, not from the file path.
                    if (status.isVideo()) {
                        share.setType("video/*");
                    } else {
                        share.setType("image/*");
                    }
                    if (Build.VERSION.SDK_INT >= 24) {
                        share.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(savedFilesAdapter.context, "com.velsarix.HDvideoplayer.audioplayer.provider", f1));
                    } else {
                        share.putExtra("android.intent.extra.STREAM", Uri.fromFile(f1));
                    }
                    share.putExtra("android.intent.extra.SUBJECT", "" + savedFilesAdapter.context.getString(R.string.app_name));
                    share.putExtra("android.intent.extra.TEXT", "");
                    savedFilesAdapter.context.startActivity(Intent.createChooser(share, "Share With"));
                } catch (Exception e2) {
                    e2.printStackTrace();
                    Toast.makeText(savedFilesAdapter.context, "Something Want Wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
