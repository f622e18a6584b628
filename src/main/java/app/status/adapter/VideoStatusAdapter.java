/*
 * Shows video statuses in a RecyclerView with thumbnail, play, share and save actions, and saves
 * one status to the app directory on a worker thread. onCreateViewHolder stores the parent's
 * context, which Glide, SaveStatusTask and getPathFromUri all depend on. A row shows the saved
 * marker instead of the save button when AppSettings.savedStatusList holds an entry with the same
 * title. After a save, the task rebinds all rows and, on success, shows a toast and messages
 * WhatsappActivity.handler.
 */
package app.status.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.velsarix.HDvideoplayer.audioplayer.R;
import com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Activity.WhatsappActivity;
import com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Models.Status;
import com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Utils.Common_w;
import com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Utils.SingleMediaScanner;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

import app.player.shared.base.settings.AppSettings;

public class VideoStatusAdapter extends RecyclerView.Adapter {

    public final List<Status> statuses;
    public final Activity activity;
    public final RelativeLayout container;
    /**
     * Null until the first onCreateViewHolder call. Binding passes it to Glide, so rows can only
     * be bound after a holder exists.
     */
    public Context context;

    public VideoStatusAdapter(Activity activity, List<Status> images, RelativeLayout root_ll) {
        this.activity = activity;
        this.statuses = images;
        this.container = root_ll;
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    @SuppressLint("SuspiciousIndexOf")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView", "SuspiciousIndexOf"}) final int position) {
        StatusViewHolder statusHolder = (StatusViewHolder) holder;
        final Status status = statuses.get(position);

        // Glide decodes the video file as a bitmap, giving a still frame as the thumbnail.
        Glide.with(context).asBitmap().load(status.getFile()).into(statusHolder.thumbnail);

        statusHolder.shareButton.setOnClickListener(new ShareVideoClick(this, position));

        statusHolder.thumbnail.setOnClickListener(new PlayVideoClick(this, position));

        // Title-only linear match with early exit. For example, a row titled "v.mp4" shows as
        // saved when any saved entry carries that title, and an empty saved list leaves every row
        // unsaved.
        ArrayList<Status> savedFilesList = AppSettings.savedStatusList;
        String statusTitle = statuses.get(position).getTitle();
        boolean isSaved = false;
        for (Status file : savedFilesList) {
            if (file.getTitle().equals(statusTitle)) {
                isSaved = true;
                break;
            }
        }
        // Both visibilities are set on every bind because holders are recycled between rows.
        if (isSaved) {
            statusHolder.saveButton.setVisibility(View.GONE);
            statusHolder.savedButton.setVisibility(View.VISIBLE);
        }
        else {
            statusHolder.saveButton.setVisibility(View.VISIBLE);
            statusHolder.savedButton.setVisibility(View.GONE);
        }

        statusHolder.saveButton.setOnClickListener(new SaveVideoStatusClick(this, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        context = parent.getContext();
        final View view = LayoutInflater.from(context).inflate(R.layout.item_status, parent, false);

        return new StatusViewHolder(view);
    }

    // Falls back to the raw path when no provider answers the query or its answer holds no path.
    @SuppressLint("Range")
    public final String getPathFromUri(Uri uri) {
        // When the resolver returns no cursor, the raw path part of the URI is returned unchanged.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            boolean found = cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            // A missing DATA column gives index -1 and an empty cursor makes moveToFirst false;
            // either case falls back to uri.getPath().
            String picturePath = found && idx >= 0 ? cursor.getString(idx) : uri.getPath();
            cursor.close();
            return picturePath;
        }
    }

    /**
     * Runs on a worker thread between progress-dialog show and dismiss. It must be created on the
     * main thread, and each instance can be executed once.
     */
    public class SaveStatusTask extends AsyncTask<Void, Void, Boolean> {
        public ProgressDialog progressDialog;
        public final int position;

        public SaveStatusTask(Context context, int position) {
            progressDialog = new ProgressDialog(context);
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("\tLoading...");
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            File folder = new File(Common_w.APP_DIR);
            if (!folder.exists()) {
                boolean success = folder.mkdirs();
                if (!success) {
                    Snackbar.make(container, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                }
            }
            @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String imageName;
            // Videos keep their title, so saving one again overwrites the earlier copy. Images get
            // a name from the local time to the second, so two image saves within the same second
            // share a name and the later copy replaces the first.
            if (statuses.get(position).isVideo()) {
                imageName = statuses.get(position).getTitle();
            } else {
                imageName = "IMG_" + timeStamp + ".jpg";
            }


            File destination = new File(folder + File.separator + imageName);

            try {
                FileUtils.copyFile(statuses.get(position).getFile(), destination);
                // copyFile keeps the source's modification time by default, so the copy is
                // re-stamped with the save time.
                destination.setLastModified(System.currentTimeMillis());
                new SingleMediaScanner(context, folder);

                Common_w.showSavedNotice(context, container, destination, statuses.get(position));
                // Runs before onPostExecute rebinds the rows, which read
                // AppSettings.savedStatusList to choose the save or saved button.
                AppSettings.scanAppDirectory();
            } catch (IOException ignored) {
                ignored.printStackTrace();
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            super.onPostExecute(saved);
            progressDialog.dismiss();
            // Rows are rebound before the result is checked, so this happens on failure as well.
            // The toast and the what=1 message below follow only a successful copy.
            notifyDataSetChanged();
            if (!saved) {
                return;
            }

            Toast.makeText(context, "save successfull..!", Toast.LENGTH_SHORT).show();
            Message msg = new Message();
            msg.what = 1;
            WhatsappActivity.handler.sendMessage(msg);
        }
    }
}
