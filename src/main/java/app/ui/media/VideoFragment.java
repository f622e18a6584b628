/*
 * Lists the videos in the external media store as a one-column list and handles each item's popup
 * menu. onCreateView and loadVideos both query MediaStore for path, name, duration, resolution and
 * size, build Video_M entries with a formatted file date, and sort them newest first by file time.
 * The static videoAdapter and the public videos and recyclerView fields are shared with
 * RenameCallback, VideoAdapterRefresh and VideoRefreshTask, which rebuild the adapter after
 * changes. The menu listener plays, renames, shares, deletes or describes one video. On API 30+
 * deletion goes through a system confirmation request; older versions delete the store row, reload
 * after 500 ms and signal FolderFragment to refresh.
 */
package app.ui.media;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.loader.InterstitialAds;
import app.media.list.VideoListAdapter;
import app.player.shared.base.settings.AppSettings;
import app.player.shared.base.dialogs.RenameDialog;
import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerHomeActivity;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;
import com.velsarix.HDvideoplayer.audioplayer.R;
import com.velsarix.HDvideoplayer.audioplayer.Utils.CommonUtilities;
import com.velsarix.HDvideoplayer.audioplayer.Utils.TheUtility;
import com.velsarix.HDvideoplayer.audioplayer.model.Video_M;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class VideoFragment extends Fragment implements VideoListAdapter.OnVideoItemClickListener {


    public RecyclerView recyclerView;
    public ArrayList<Video_M> videos;
    /**
     * Scratch column index reused by the cursor loops; it is reassigned before every column read.
     */
    public int columnIndex;
    /**
     * Row count of the most recent query, which bounds the cursor loops.
     */
    public int videoCount;
    /**
     * Cursor from managedQuery, so the hosting activity manages its lifecycle; each query replaces
     * it.
     */
    public Cursor cursor;
    /**
     * Captured in onCreateView; the menu listener casts it to PlayerHomeActivity, so the fragment
     * must be hosted by that activity for the play action to work.
     */
    public Context context;
    /**
     * Static and replaced whenever the list is rebuilt; other classes and the menu listener read
     * whichever instance was assigned last.
     */
    public static VideoListAdapter videoAdapter;

    public VideoFragment() {
    }

    /**
     * Resolves a Uri to a file path through the DATA column of the resolver's first row, and falls
     * back to the Uri's own path when the resolver returns no cursor. The cursor needs at least
     * one row, since getString is read right after moveToFirst without checking its result.
     */
    public static String getPathFromUri(VideoFragment videoFragment, Uri uri) {
        Cursor query = videoFragment.getContext().getContentResolver().query(uri, null, null, null, null);
        if (query == null) {
            return uri.getPath();
        }
        query.moveToFirst();
        String string = query.getString(query.getColumnIndex(MediaStore.Video.Media.DATA));
        query.close();
        return string;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_f_video, container,
                false);
        context = this.getContext();
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);


        videos = new ArrayList<>();
        String[] projection = {
                MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.RESOLUTION};


        System.gc();
        // No selection, arguments or sort order, so every row of the external video collection
        // comes back in the provider's default order.
        cursor = this.getActivity().managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null,
                null, null);



        videoCount = cursor.getCount();


        // Moves to row i before each column read; DATA and RESOLUTION use getColumnIndex, which
        // returns -1 for a missing column, while the other columns throw if absent.
        for (int i = 0; i < videoCount; i++) {

            columnIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            cursor.moveToPosition(i);
            String path = cursor.getString(columnIndex);

            columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
            cursor.moveToPosition(i);
            String titlename = cursor.getString(columnIndex);

            columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
            cursor.moveToPosition(i);
            String duration = cursor.getString(columnIndex);

            columnIndex = cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION);
            cursor.moveToPosition(i);
            String resolution = cursor.getString(columnIndex);

            columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
            cursor.moveToPosition(i);
            Long size = cursor.getLong(columnIndex);


            // The pattern gives day-month-year, two spaces, then a 12-hour hour and minute with an
            // AM/PM marker. The time comes from File.lastModified rather than the DATE_MODIFIED
            // column, so a missing file shows the epoch.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy  hh:mm a");
            String lastmodify_Date = sdf.format(new Date(new File(path).lastModified()));


            videos.add(new Video_M(path, titlename, duration, resolution, size, lastmodify_Date));
        }



        // The adapter is built on the same list object that the sorts below reorder; the true flag
        // differs from the false passed when the list is rebuilt elsewhere.
        videoAdapter = new VideoListAdapter(getActivity(), videos, true, this);

        // Newest first by file time: the second item's lastModified is compared against the
        // first's.
        Collections.sort(videos, new Comparator() {
            public int compare(Object o1, Object o2) {
                Video_M video_M1 = (Video_M) o1;
                Video_M video_M2 = (Video_M) o2;
                return (Long.valueOf(new File(video_M2.getPath()).lastModified())).compareTo(Long.valueOf(new File(video_M1.getPath()).lastModified()));
            }
        });



        videoAdapter.sortVideos();


        // Sorting again after sortVideos leaves this.videos newest first whatever sortVideos did
        // to it; the sort is stable, so equal timestamps keep their previous relative order.
        Collections.sort(this.videos, new NewestFirstComparator(this));



        // Span count 1 turns the grid into a single vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(videoAdapter);



        return view;
    }


    /**
     * Repeats the onCreateView query and entry building but assigns a new list object, so an
     * adapter built on the old list keeps showing it; callers create a new adapter afterwards.
     * With zero rows the new list stays empty and no sort runs.
     */
    public void loadVideos() {
        cursor = getActivity().managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.RESOLUTION}, null,
                null, null);
        videoCount = cursor.getCount();
        videos = new ArrayList<>();
        if (videoCount != 0){

            for (int i = 0; i < videoCount; i++) {
                columnIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                cursor.moveToPosition(i);
                String path = cursor.getString(columnIndex);
                columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                cursor.moveToPosition(i);
                String titlename = cursor.getString(columnIndex);


                columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                cursor.moveToPosition(i);
                String duration = cursor.getString(columnIndex);


                columnIndex = cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION);
                cursor.moveToPosition(i);
                String resolution = cursor.getString(columnIndex);


                columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                cursor.moveToPosition(i);
                Long size = cursor.getLong(columnIndex);


                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy  hh:mm a");
                String lastmodify_Date = sdf.format(new Date(new File(path).lastModified()));


                videos.add(new Video_M(path, titlename, duration, resolution, size, lastmodify_Date));
            }

            Collections.sort(videos, new Comparator() {
                public int compare(Object o1, Object o2) {
                    Video_M video_M1 = (Video_M) o1;
                    Video_M video_M2 = (Video_M) o2;


                    return (Long.valueOf(new File(video_M2.getPath()).lastModified())).compareTo(Long.valueOf(new File(video_M1.getPath()).lastModified()));
                }
            });
        }
    }

    @Override
    public void onItemClick(View view, String path, int position, final Video_M video) {

        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        if (Build.VERSION.SDK_INT >= 30) {
            popupMenu.getMenuInflater().inflate(R.menu.menu_video_r, popupMenu.getMenu());
        } else {
            popupMenu.getMenuInflater().inflate(R.menu.menu_video, popupMenu.getMenu());
        }
        popupMenu.setOnMenuItemClickListener(new VideoMenuListener(position,video) );
        popupMenu.show();
    }


    /**
     * Per-popup listener holding the tapped video and position; position can be reset to 0 when
     * playing a search result.
     */
    public class VideoMenuListener implements PopupMenu.OnMenuItemClickListener {

        public int position;
        public final Video_M video;
        /**
         * Set only by the details action, which also fills duration.
         */
        public File file;
        public long duration;

        public VideoMenuListener(int position, Video_M video) {
            this.position = position;
            this.video = video;
        }

        /**
         * Tests the item id against each action in turn; the method always returns false.
         */
        public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == R.id.play) {
                // With search text present the play list holds only the tapped video and position
                // becomes 0; otherwise the play list copies the adapter's current list and
                // position indexes into that copy.
                if (!((PlayerHomeActivity) context).searchEditText.getText().toString().isEmpty()) {
                    CommonUtilities.FinalVideoList = new ArrayList<>();
                    CommonUtilities.FinalVideoList.add(video);
                    this.position = 0;

                } else {
                    CommonUtilities.FinalVideoList = new ArrayList<>(videoAdapter.videos);
                }

                // Closing the search box can fail without stopping playback; the exception is only
                // logged.
                try {
                    ((PlayerHomeActivity) context).closeSearch();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(VideoFragment.this.getContext(), VideoPlayActivity.class);
                intent.putExtra("position", position);
                // Launch goes through InterstitialAds.showInterstitial with request code 1001,
                // which onActivityResult uses to refresh the adapter.
                InterstitialAds.showInterstitial(getActivity(), AppSettings.interstitialUnitId, "VideoPlayActivity", intent, 1001);
            }
            if (item.getItemId() == R.id.rename) {
                try {
                    // Any exception from the rename dialog setup refreshes the list so it reflects
                    // the current data.
                    showRenameDialog(new File(video.getPath()), position, videoAdapter);
                } catch (Exception e) {
                    videoAdapter.notifyDataSetChanged();
                    e.printStackTrace();
                }
            }
            if (item.getItemId() == R.id.share) {

                File videoFile = new File(video.getPath());
                // The raw file path is wrapped in a Uri and resolved back through getPathFromUri;
                // sharing continues only if the resolved path exists.
                File    file  = new File(getPathFromUri(VideoFragment.this, Uri.parse(String.valueOf(videoFile))));
                if (file.exists()) {

                    // Resolves the same Uri a second time and checks existence again before
                    // building the share intent.
                    file = new File(getPathFromUri(VideoFragment.this, Uri.parse(String.valueOf(videoFile))));
                    if (file.exists()) {
                        try {

                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("video/*");

                            // Below API 24 a file Uri is shared directly; from API 24 apps
                            // targeting it may not pass file Uris to other apps, so FileProvider
                            // issues a content Uri under the app's provider authority.
                            if (Build.VERSION.SDK_INT < 24) {
                                sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                            } else {
                                sharingIntent.putExtra(Intent.EXTRA_STREAM,
                                        FileProvider.getUriForFile(getContext(),
                                                "com.velsarix.HDvideoplayer.audioplayer.provider", file));
                            }

                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "" + getString(R.string.app_name));
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, "");
                            // Wrapping the intent in a chooser lets the user pick the receiving
                            // app each time; a failure shows a toast instead of crashing.
                            VideoFragment.this.startActivity(Intent.createChooser(sharingIntent, "Share With"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Something Want Wrong!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            if (item.getItemId() == R.id.delete) {




                // One listener serves both buttons; only the positive button acts, and the
                // negative and any other button do nothing.
                android.content.DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // API 30+ cannot delete another app's media directly, so the store
                                // row id is looked up by DATA path and a system delete request
                                // asks the user to confirm.
                                if (Build.VERSION.SDK_INT >= 30) {

                                    ArrayList<Uri> uris = new ArrayList<>();

                                    int idsColumn = 0;
                                    long id = 0;
                                    String absolutePath = video.getPath();
                                    String[] projection = {MediaStore.Video.Media._ID};
                                    String selection = MediaStore.Video.Media.DATA + "= ?";
                                    String[] selectionArgs = {absolutePath};
                                    Cursor cursor = null;
                                    try {
                                        cursor = getActivity().getContentResolver().query(
                                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                                projection,
                                                selection,
                                                selectionArgs,
                                                null
                                        );

                                        // Only _ID was requested, so this index is normally 0.
                                        idsColumn = cursor.getColumnIndex(MediaStore.Video.Media._ID);

                                        // When no row matches the path, nothing is requested and
                                        // the dialog simply closes.
                                        if (cursor.moveToFirst()) {
                                            id = cursor.getInt(idsColumn);
                                            String selectedVideoId = String.valueOf(id);
                                            // Appending the id to the collection Uri gives the
                                            // single-item content Uri that createDeleteRequest
                                            // expects.
                                            Uri videoUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                                    , selectedVideoId);

                                            uris.add(videoUri);


                                            // Ask the user to confirm the deletion through the system dialog
                                            FragmentActivity activity = getActivity();
                                            if (Build.VERSION.SDK_INT >= 30) {
                                                PendingIntent deleteRequest = MediaStore.createDeleteRequest(activity.getContentResolver(), uris);
                                                try {
                                                    // Request code 1231 goes to the activity, and this
                                                    // fragment's onActivityResult does not handle it, so
                                                    // the list is not refreshed here after the system
                                                    // dialog.
                                                    activity.startIntentSenderForResult(deleteRequest.getIntentSender(), 1231, null, 0, 0, 0);
                                                } catch (IntentSender.SendIntentException e3) {
                                                    e3.printStackTrace();
                                                }
                                            }

                                        }

                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    } finally {
                                        // The cursor is closed in every case, including when the
                                        // query or the request throws.
                                        if (cursor != null) {
                                            cursor.close();
                                        }
                                    }

                                } else {



                                    // Pre-API-30 path: deletes the Files collection rows whose
                                    // DATA equals the absolute path.
                                    File file = new File(video.getPath());

                                    Context context = VideoFragment.this.getContext();



                                    String[] selectionArgs = {file.getAbsolutePath()};

                                    ContentResolver contentResolver = context.getContentResolver();
                                    Uri filesUri = MediaStore.Files.getContentUri("external");

                                    // Delete the Media file from your content resolver
                                    contentResolver.delete(filesUri, MediaStore.Files.FileColumns.DATA + "=?", selectionArgs);

                                    // A second delete with the same selection runs only if the
                                    // file is still present after the first.
                                    if (file.exists()) {
                                        contentResolver.delete(filesUri, MediaStore.Files.FileColumns.DATA + "=?", selectionArgs);
                                    }

                                    TheUtility.videoFlag = true;
                                    // After 500 ms the list is reloaded; remaining videos get a
                                    // new adapter and a scroll back to the old position, an empty
                                    // result goes through VideoAdapterRefresh. Then a what == 1
                                    // message asks FolderFragment's handler to rebuild the folder
                                    // list.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            VideoFragment.this.loadVideos();
                                            if (!VideoFragment.this.videos.isEmpty()) {
                                                VideoFragment videoFragment = VideoFragment.this;
                                                VideoFragment.videoAdapter = new VideoListAdapter(VideoFragment.this.getActivity(), videoFragment.videos, false, VideoFragment.this);
                                                VideoFragment.this.recyclerView.setAdapter(VideoFragment.videoAdapter);

                                                try {
                                                    VideoFragment.this.recyclerView.scrollToPosition(VideoMenuListener.this.position);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                Toast.makeText(VideoFragment.this.getContext(), "Video delete Successfully ", Toast.LENGTH_SHORT).show();
                                            } else {
                                                new VideoAdapterRefresh(VideoFragment.this).run();
                                                Toast.makeText(VideoFragment.this.getContext(), "All Video delete Successfully ", Toast.LENGTH_SHORT).show();
                                            }
                                            Message message = new Message();
                                            message.what = 1;
                                            // The static handler acts on the message only after a
                                            // FolderFragment has resumed; before that it is
                                            // dropped.
                                            FolderFragment.handler.sendMessage(message);

                                        }
                                    }, 500);
                                }
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                            default:
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(VideoFragment.this.getContext());
                // Both buttons share the listener above, which checks which one was pressed.
                builder.setMessage("Are you sure You Want to Delete This Video ?").setPositiveButton("Yes", ok).setNegativeButton("No", ok).show();
            }
            if (item.getItemId() == R.id.action_add_details) {

                file = new File(video.getPath());

                // The long division by 1048576 (one MiB) runs before the float cast, so fractions
                // are lost: 5,767,168 bytes gives 5 and displays as 5.0.
                float size = (float) (file.length() / 1048576L);


                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy  hh:mm a");
                String lastmodify_Date = sdf.format(new Date(file.lastModified()));



                // MediaPlayer.create returns null when the file cannot be opened; duration, height
                // and width then fall back to 0, and the player is released once read.
                MediaPlayer mpp = MediaPlayer.create(getContext(), Uri.parse(video.getPath()));
                duration = Long.parseLong(String.valueOf(mpp == null ? 0 : mpp.getDuration()));
                String height = String.valueOf(mpp == null ? 0 : mpp.getVideoHeight());
                String width = String.valueOf(mpp == null ? 0 : mpp.getVideoWidth());
                if (mpp != null) mpp.release();

                View view = getLayoutInflater().inflate(R.layout.custom_dialog, null);
                final Dialog dialog = new Dialog(getContext(), R.style.MyAlertDialogTheme);
                dialog.setContentView(view);
                TextView txt_title = (TextView) view.findViewById(R.id.file);
                txt_title.setText(file.getName());
                TextView txt_Location = (TextView) view.findViewById(R.id.Location);
                txt_Location.setText(file.getParent());
                TextView txt_Size = (TextView) view.findViewById(R.id.Size);
                txt_Size.setText(String.valueOf(size));
                TextView txt_Date = (TextView) view.findViewById(R.id.Date);
                txt_Date.setText(lastmodify_Date);
                TextView txt_Format = (TextView) view.findViewById(R.id.Format);
                txt_Format.setText(file.getName());
                TextView txt_Resolution = (TextView) view.findViewById(R.id.Resolution);
                // Shown as height then width, e.g. 1080*1920 for a portrait video.
                txt_Resolution.setText(height + "*" + width);
                TextView txt_Length = (TextView) view.findViewById(R.id.Length);
                // Duration in milliseconds, formatted by milliSecondsToTimer.
                txt_Length.setText(CommonUtilities.milliSecondsToTimer(duration));
                dialog.show();



            }

            return false;
        }


    }


    /**
     * Gives RenameDialog the file and a RenameCallback bound to this fragment and the tapped
     * position, which receives the dialog's result.
     */
    private void showRenameDialog(final File file, final int position, final VideoListAdapter videoListAdapter) {
        RenameDialog renameDialog = new RenameDialog(getContext());
        renameDialog.file = file;
        renameDialog.callback = new RenameCallback(this, file, position);
        renameDialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used when launching playback, so returning from the player
        // refreshes the adapter.
        if (requestCode == 1001) {
            videoAdapter.notifyDataSetChanged();
        }

    }
}
