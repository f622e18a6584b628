/*
 * Shares one status image through the system chooser. The item's path is resolved with the
 * adapter's getPathFromUri, and nothing happens unless that file exists. A stream URI for it goes
 * into an ACTION_SEND intent, and any failure is caught and shown as a toast.
 */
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

public class ShareImageListener implements View.OnClickListener {
    private final StatusAdapter adapter;
    private final int position;

    public ShareImageListener(StatusAdapter statusAdapter, int position) {
        adapter = statusAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        YoYo.with(Techniques.FadeIn)
                .duration(5)
                .repeat(0)
                .playOn(v);
        File f = new File(adapter.statuses.get(position).getPath());
        // The plain path is parsed as a URI only so it can pass through getPathFromUri. When no
        // provider answers, this gives back the same path.
        File file1 = new File(adapter.getPathFromUri(Uri.parse(String.valueOf(f))));
        if (file1.exists()) {
            File f1 = new File(this.adapter.getPathFromUri(Uri.parse(String.valueOf(f))));
            if (f1.exists()) {
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    if (Build.VERSION.SDK_INT < 24) {
                        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f1));
                    } else {
                        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(adapter.context, "com.velsarix.HDvideoplayer.audioplayer.provider", f1));
                    }
                    share.putExtra(Intent.EXTRA_SUBJECT, "" + adapter.context.getString(R.string.app_name));
                    share.putExtra(Intent.EXTRA_TEXT, "");
                    adapter.context.startActivity(Intent.createChooser(share, "Share With"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(adapter.context, "Something Want Wrong!", Toast.LENGTH_SHORT).show();
                }
                return;
            } else {
                return;
            }
        } else {
            return;
        }
    }
}
