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

public final class ShareVideoClick implements View.OnClickListener {
    public final VideoStatusAdapter owner;
    public final int position;

    public ShareVideoClick(VideoStatusAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        VideoStatusAdapter videoStatusAdapter = this.owner;
        YoYo.with(Techniques.FadeIn).duration(5L).repeat(0).playOn(view);
        File f = new File(videoStatusAdapter.statuses.get(position).getPath());
        // Appending "" turns the File into its path string, which Uri.parse wraps; getPathFromUri
        // then yields the path that is checked and shared.
        Uri p = Uri.parse(f + "");
        // When the file is gone, the method returns without a toast, so the tap has no visible
        // effect.
        if (new File(videoStatusAdapter.getPathFromUri(p)).exists()) {
            File f1 = new File(videoStatusAdapter.getPathFromUri(p));
            if (f1.exists()) {
                try {
                    Intent share = new Intent("android.intent.action.SEND");
                    share.setType("video/*");
                    if (Build.VERSION.SDK_INT >= 24) {
                        share.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(videoStatusAdapter.context, "com.velsarix.HDvideoplayer.audioplayer.provider", f1));
                    } else {
                        share.putExtra("android.intent.extra.STREAM", Uri.fromFile(f1));
                    }
                    share.putExtra("android.intent.extra.SUBJECT", "" + videoStatusAdapter.context.getString(R.string.app_name));
                    share.putExtra("android.intent.extra.TEXT", "");
                    videoStatusAdapter.context.startActivity(Intent.createChooser(share, "Share With"));
                } catch (Exception e2) {
                    e2.printStackTrace();
                    Toast.makeText(videoStatusAdapter.context, "Something Want Wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
