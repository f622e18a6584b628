package app.status.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.velsarix.HDvideoplayer.audioplayer.R;

import java.io.File;

public class ShareImageDialogClick implements View.OnClickListener {
    public final SavedFilesAdapter owner;
    public final int position;

    public ShareImageDialogClick(SavedFilesAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        YoYo.with(Techniques.FadeIn).duration(5L).repeat(0).playOn(view);

        File f = new File(owner.statuses.get(position).getPath());
        // Appending "" gives the File's path string, which is parsed as a Uri and then mapped back
        // to a path by getPathFromUri.
        Uri p = Uri.parse(f + "");
        // The early returns leave the click silent when the resolved file is absent: no intent is
        // sent and no toast is shown.
        if (!new File(owner.getPathFromUri(p)).exists()) {
            return;
        }
        File f1 = new File(owner.getPathFromUri(p));
        if (!f1.exists()) {
            return;
        }
        try {
            Intent share = new Intent("android.intent.action.SEND");
            share.setType("image/*");
            if (Build.VERSION.SDK_INT >= 24) {
                share.putExtra("android.intent.extra.STREAM",
                        FileProvider.getUriForFile(owner.context, "com.velsarix.HDvideoplayer.audioplayer.provider",
                                f1));
            } else {
                share.putExtra("android.intent.extra.STREAM", Uri.fromFile(f1));
            }
            share.putExtra("android.intent.extra.SUBJECT", "" + owner.context.getString(R.string.app_name));
            share.putExtra("android.intent.extra.TEXT", "");
            owner.context.startActivity(Intent.createChooser(share, "Share With"));
        } catch (Exception e2) {
            e2.printStackTrace();
            Toast.makeText(owner.context, "Something Want Wrong!", Toast.LENGTH_SHORT).show();
        }
    }
}
