/*
 * Shares one status image with a single fixed app package. The item's path is resolved through the
 * adapter's getPathFromUri and checked for existence, and a missing file ends the tap silently. An
 * ACTION_SEND intent is then built with a stream URI suited to the platform version.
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

public class ShareWhatsappListener implements View.OnClickListener {
    private final StatusAdapter adapter;
    private final int position;

    public ShareWhatsappListener(StatusAdapter statusAdapter, int position) {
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
        // The plain path is parsed as a URI only to pass through getPathFromUri. When no provider
        // answers, this yields the same path back.
        File file1 = new File(adapter.getPathFromUri(Uri.parse(String.valueOf(f))));
        if (file1.exists()) {
            File f1 = new File(this.adapter.getPathFromUri(Uri.parse(String.valueOf(f))));
            if (f1.exists()) {
                try {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    // setPackage limits resolution to that one package. If it is not installed,
                    // startActivity throws and the catch below shows the toast.
                    shareIntent.setPackage("com.whatsapp");
                    shareIntent.setType("image/*");
                    if (Build.VERSION.SDK_INT < 24) {
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f1));
                    } else {
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(adapter.context, "com.velsarix.HDvideoplayer.audioplayer.provider", f1));
                    }
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "" + adapter.context.getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "");
                    adapter.context.startActivity(Intent.createChooser(shareIntent, "Share With"));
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
