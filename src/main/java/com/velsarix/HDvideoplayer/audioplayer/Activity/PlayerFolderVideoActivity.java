/*
 * Lists the videos whose parent directory matches the folder path passed in the launching intent.
 * It reads every row of the device's MediaStore video table into videoList, filtering by parent
 * path, and shows them through a VideoListAdapter in a one-column grid. Each row's menu
 * (onItemClick, then VideoMenuListener) can play, rename, share, delete or show details for one
 * video. On Android R and later, deletion goes through a system delete request whose result comes
 * back to onActivityResult under request code 1231, which rebuilds this list and reloads the home
 * video fragment. Sort choices from the toolbar menu go to AppPref, sortMode and the adapter
 * together.
 */
package com.velsarix.HDvideoplayer.audioplayer.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velsarix.HDvideoplayer.audioplayer.R;
import com.velsarix.HDvideoplayer.audioplayer.Layout.SquareFrameLayout;
import com.velsarix.HDvideoplayer.audioplayer.Utils.AppPref;
import com.velsarix.HDvideoplayer.audioplayer.Utils.CommonUtilities;
import com.velsarix.HDvideoplayer.audioplayer.Utils.TheUtility;
import com.velsarix.HDvideoplayer.audioplayer.model.Video_M;
import com.yandex.metrica.YandexMetrica;

import androidx.appcompat.app.AppCompatActivity;

import app.media.list.VideoListAdapter;
import app.ads.loader.NativeBannerAds;
import app.ads.loader.InterstitialAds;
import app.ui.listeners.FolderShowSearchClickListener;
import app.ui.listeners.FolderCloseSearchClickListener;
import app.ui.listeners.FolderGiftClickListener;
import app.ui.listeners.FolderSearchTextWatcher;
import app.ui.listeners.ModifiedDateComparator;
import app.ui.listeners.VideoRenameCallback;
import app.ui.listeners.FolderAdapterRunnable;
import app.ui.media.FolderFragment;
import app.ui.media.VideoFragment;
import app.ui.media.VideoRefreshTask;
import app.player.shared.base.settings.AppSettings;
import app.player.shared.base.dialogs.RenameDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class PlayerFolderVideoActivity extends AppCompatActivity implements VideoListAdapter.OnVideoItemClickListener {
    /**
     * Index 0 to 5 matching the six sort menu items: name ascending/descending, date
     * ascending/descending, size ascending/descending. It starts at 3, the date-descending item,
     * which matches the newest-first order loadVideos applies.
     */
    public int sortMode=3;
    public AppPref appPref;
    /**
     * Used both as the empty-count test in the list builders and as the three int arguments of
     * startIntentSenderForResult.
     */
    public static final int ZERO_VALUE = 0;
    public EditText editText;
    /**
     * Base collection for the delete lookup; a row's _ID is appended to it to form that single
     * video's content Uri.
     */
    public Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    /**
     * Every loadVideos call, and the 1231 result path, replaces this with a new list instead of
     * clearing it, so an adapter keeps whichever list it was built with until a new adapter is
     * set.
     */
    public ArrayList<Video_M> videoList;
    public TextView titleText;
    public   RecyclerView recyclerView;
    /**
     * Compared by exact string equality with each video's parent directory, so
     * "/storage/emulated/0/Movies" lists "/storage/emulated/0/Movies/a.mp4" but not files in its
     * subfolders.
     */
    public String folderPath;
    public VideoListAdapter videoAdapter;
    /**
     * Scratch slot reused for every column lookup in the list builders.
     */
    public int columnIndex;
    public  RelativeLayout searchView;
    /**
     * Holds the cursor from the latest full video query; both loadVideos and the delete-result
     * path overwrite it.
     */
    public Cursor cursor;
    public ImageView searchIcon, closeIcon, giftIcon, menuIcon;

    public SquareFrameLayout searchLayout, menuLayout, giftLayout;
    /**
     * Row count of the whole device-wide query, not the number of videos in this folder.
     */
    public int videoCount;
    /**
     * Duration in milliseconds of the video last opened in the details dialog.
     */
    public long duration;

    /**
     * Takes a View so it can act as a click handler; it behaves like the back key, including the
     * analytics event that onBackPressed reports.
     */
    public void FolderVideoback(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        appPref = new AppPref(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_folder_video);

        // Analytics events mark each lifecycle step of this screen.
        YandexMetrica.reportEvent("FolderVideoAct_onCreate");

        searchLayout = findViewById(R.id.layout_search);
        menuLayout = findViewById(R.id.layout_menu2);
        editText = findViewById(R.id.et_search);
        giftLayout = findViewById(R.id.layout_gift);


        searchIcon = findViewById(R.id.img_ic_search);
        titleText = findViewById(R.id.tv_title);
        searchView = findViewById(R.id.search_view);
        closeIcon = findViewById(R.id.img_close);
        giftIcon = findViewById(R.id.img_gift);
        menuIcon = findViewById(R.id.img_ic_menu2);


        // The launching intent must carry both "folder_name" for the title and "FolderPath" for
        // the filter; getExtras() is dereferenced directly.
        String name = getIntent().getStringExtra("folder_name");
        titleText.setText(name);
        folderPath = getIntent().getExtras().getString("FolderPath");
        recyclerView = findViewById(R.id.recycler_view);
        videoList = new ArrayList<>();
        System.gc();

        //Video List
        loadVideos();
        // Built only after loadVideos, so the adapter gets the filled list rather than the empty
        // one created just above.
        videoAdapter=new VideoListAdapter(this,videoList,false,this );
        // A grid with a span count of 1 lays the rows out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(videoAdapter);

        // The search and gift handlers receive this activity so they can switch the toolbar views;
        // hideSearch undoes the search toggle.
        searchIcon.setOnClickListener(new FolderShowSearchClickListener(this));
        closeIcon.setOnClickListener(new FolderCloseSearchClickListener(this));
        giftIcon.setOnClickListener(new FolderGiftClickListener(this));
        editText.addTextChangedListener(new FolderSearchTextWatcher(this));

        menuIcon.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(PlayerFolderVideoActivity.this, v);
            // A fresh menu is inflated on each tap, and the item matching sortMode is checked; a
            // value outside 0 to 5 leaves none checked.
            popupMenu.getMenuInflater().inflate(R.menu.menu_main, popupMenu.getMenu());

            // Set the current sorting option as checked
            if (sortMode == 0) {
                popupMenu.getMenu().findItem(R.id.sort_name_asc).setChecked(true);
            } else if (sortMode == 1) {
                popupMenu.getMenu().findItem(R.id.sort_name_dsc).setChecked(true);
            } else if (sortMode == 2) {
                popupMenu.getMenu().findItem(R.id.sort_date_asc).setChecked(true);
            }  else if (sortMode == 3) {
                popupMenu.getMenu().findItem(R.id.sort_date_dsc).setChecked(true);
            }else if (sortMode == 4) {
                popupMenu.getMenu().findItem(R.id.sort_size_asc).setChecked(true);
            }else if (sortMode == 5) {
                popupMenu.getMenu().findItem(R.id.sort_size_dsc).setChecked(true);
            }

            // A new listener per popup; all it does is route the chosen item to applySortOrder.
            popupMenu.setOnMenuItemClickListener(new SortMenuListener());
            popupMenu.show();
        });

        // The native banner helper gets the ad container, the fallback layout and the card that
        // wraps them.
        FrameLayout frameLayout = (FrameLayout)findViewById(R.id.google_native_banner);
        LinearLayout linearLayout = findViewById(R.id.my_app_native_banner);
        CardView cardView = findViewById(R.id.native_banner_lyt_hide_show);
        NativeBannerAds.showNativeBanner(PlayerFolderVideoActivity.this,frameLayout,linearLayout,cardView);

    }

    /**
     * Maps each sort menu item to its index, 0 to 5, in the same order as the checks in onCreate.
     * An unknown item id does nothing, and every path returns false.
     */
    public class SortMenuListener implements PopupMenu.OnMenuItemClickListener {


        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.sort_name_asc:

                    // Name ascending is 0; each following case adds one, ending with size
                    // descending at 5.
                    applySortOrder(PlayerFolderVideoActivity.this, 0);
                    item.setChecked(true);
                    break;
                case R.id.sort_name_dsc:

                    applySortOrder(PlayerFolderVideoActivity.this, 1);
                    item.setChecked(true);
                    break;
                case R.id.sort_date_asc:

                    applySortOrder(PlayerFolderVideoActivity.this, 2);
                    item.setChecked(true);
                    break;
                case R.id.sort_date_dsc:

                    applySortOrder(PlayerFolderVideoActivity.this, 3);
                    item.setChecked(true);
                    break;
                case R.id.sort_size_asc:

                    applySortOrder(PlayerFolderVideoActivity.this, 4);
                    item.setChecked(true);
                    break;
                case R.id.sort_size_dsc:

                    applySortOrder(PlayerFolderVideoActivity.this, 5);
                    item.setChecked(true);
                    break;
            }
            // Returns false even after handling an item.
            return false;
        }
    }

    /**
     * Stores the index in AppPref, copies it to sortMode, then asks the adapter to re-sort. The
     * adapter must already exist, so this only works after onCreate has set videoAdapter.
     */
    public static void applySortOrder(PlayerFolderVideoActivity playerFolderVideoActivity, int i) {
        playerFolderVideoActivity.appPref.setSortOrder(i);
        playerFolderVideoActivity.sortMode = i;
        playerFolderVideoActivity.videoAdapter.sortVideos();
    }

    /**
     * Queries all videos on external storage with no selection, keeps those whose parent directory
     * equals folderPath, and sorts them newest first by the file's lastModified time. It replaces
     * videoList but does not touch the adapter; callers must hand the new list to an adapter
     * themselves.
     */
    public final void loadVideos() {
        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.RESOLUTION,
        };
        // managedQuery ties the cursor to the activity's lifecycle, which is why it is never
        // closed here.
        cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null,null, null);
        videoCount = cursor.getCount();

        // Both branches start a new empty list; a zero count only skips the loop and the sort.
        if (videoCount == ZERO_VALUE){
            videoList = new ArrayList<>();
        }

        else {
            videoList = new ArrayList<>();

                for (int i = 0; i < videoCount; i++) {
                    // The cursor is moved to row i before each read. DATA, the full file path, is
                    // read first because it alone decides whether the row belongs to this folder.
                    columnIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    cursor.moveToPosition(i);
                    String videoPath = cursor.getString(columnIndex);
                  
                    File videoFile = new File(videoPath);
                    File parentFile = new File(videoFile.getParent());

                    String path = parentFile.getPath();
                     // Only rows in this exact folder are expanded into a model; others are
                     // skipped after the path read.
                     if (path.equals(folderPath)) {
                         // Name and duration are read as strings, resolution may come back null
                         // where the column is empty, and size is read as a long byte count.
                         columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                         cursor.moveToPosition(i);
                         String video_name = cursor.getString(columnIndex);

                         columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                         cursor.moveToPosition(i);
                         String video_duration = cursor.getString(columnIndex);

                         columnIndex = cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION);
                         cursor.moveToPosition(i);
                         String video_quality = cursor.getString(columnIndex);

                         columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                         cursor.moveToPosition(i);
                         long video_size = cursor.getLong(columnIndex);


                         File videoFile2 = new File(videoPath);
                         File v = new File(videoFile2.getPath());
                         // The date shown is the file's own lastModified time, not the
                         // DATE_MODIFIED column that was queried, formatted on a 12-hour clock
                         // with an AM/PM marker after two spaces.
                         SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy  hh:mm a");
                         String date_mod = simpleDateFormat.format(new Date(v.lastModified()));

                         // The constructor order is path, name, duration, resolution, size and
                         // date text.
                         Video_M videoModel = new Video_M(
                                 videoPath,
                                 video_name,
                                 video_duration,
                                 video_quality,
                                 video_size,
                                 date_mod
                         );
                         videoList.add(videoModel);
                     }

                }

                // Newest first: date2 is compared to date1. For file A modified at 2000 ms and B
                // at 1000 ms, compare(A, B) is 1000 vs 2000, giving -1, so A comes first. A
                // missing file reports 0 and sinks to the end.
                Collections.sort(videoList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {

                        Video_M v1 = (Video_M) o1;
                        Video_M v2 = (Video_M) o2;
                        File v = new File(v1.getPath());
                        long date1 = v.lastModified();
                        File vv = new File(v2.getPath());
                        long date2 = vv.lastModified();
                        return Long.valueOf(date2).compareTo(Long.valueOf(date1));
                    }
                });

        }
    }

    @Override
    public void onItemClick(View imageViewMenu, String videoPath, int position, Video_M video) {
        PopupMenu popupMenu = new PopupMenu(this, imageViewMenu);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            popupMenu.getMenuInflater().inflate(R.menu.menu_video_r, popupMenu.getMenu());
        else {

            popupMenu.getMenuInflater().inflate(R.menu.menu_video, popupMenu.getMenu());
        }
        // The listener captures this row's position and model, so each popup acts on the row that
        // opened it.
        popupMenu.setOnMenuItemClickListener(new VideoMenuListener(position, video));
        popupMenu.show();
    }


    /**
     * Handles the row menu with independent item checks rather than a switch. position is not
     * final because playing from a search result resets it to 0.
     */
    public class VideoMenuListener implements PopupMenu.OnMenuItemClickListener {
        public int position;
        public final Video_M video;

        public VideoMenuListener(int position, Video_M video) {
            this.position = position;
            this.video = video;
        }
        /**
         * Set only by the details action.
         */
        public File videoFile;

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == R.id.play) {
                // With a search query typed, the player gets a one-item list holding just the
                // tapped video at position 0. Otherwise it gets a copy of the adapter's current
                // videos with the tapped position.
                if (!editText.getText().toString().isEmpty()) {
                    CommonUtilities.FinalVideoList = new ArrayList<>();
                    CommonUtilities.FinalVideoList.add(video);
                    position = 0;
                } else {
                    CommonUtilities.FinalVideoList = new ArrayList<>(videoAdapter.videos);
                }
                try {
                    // Runs only after the list is chosen, because hideSearch empties editText and
                    // the check above would then always see an empty query. Failures here are
                    // caught so playback still starts.
                    hideSearch();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(PlayerFolderVideoActivity.this, VideoPlayActivity.class);
                intent.putExtra("position", position);
                // The interstitial helper is passed the player intent and request code 1001, which
                // onActivityResult handles by refreshing the home fragment's adapter.
                InterstitialAds.showInterstitial(PlayerFolderVideoActivity.this, AppSettings.interstitialUnitId, "VideoPlayActivity", intent, 1001);
            }
            if (item.getItemId() == R.id.rename) {
                try {
                    // The dialog gets the file and a callback holding this activity and the row
                    // position, so the callback can update this screen after a rename.
                    File file = new File(video.getPath());
                    RenameDialog renameDialog = new RenameDialog(PlayerFolderVideoActivity.this);
                    renameDialog.file = file;
                    renameDialog.callback = new VideoRenameCallback(PlayerFolderVideoActivity.this, file, position);
                    renameDialog.show();
                } catch (Exception e) {
                    // If building or showing the dialog throws, the list is redrawn as it stands.
                    videoAdapter.notifyDataSetChanged();
                    e.printStackTrace();
                }

            }

            if (item.getItemId() == R.id.share) {

                // The path is parsed into a Uri and passed through resolvePath, which falls back
                // to the Uri's own path when the resolver returns no cursor; the share only goes
                // ahead if that resolved path exists.
                File file2 = new File(video.getPath());

                if (new File(resolvePath(PlayerFolderVideoActivity.this, Uri.parse(String.valueOf(file2)))).exists()) {
                    File file = new File(resolvePath(PlayerFolderVideoActivity.this, Uri.parse(String.valueOf(file2))));

                    if (file.exists()) {
                        try {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("video/*");
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                            } else {
                                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(PlayerFolderVideoActivity.this, "com.velsarix.HDvideoplayer.audioplayer.provider", file));
                            }
                            share.putExtra(Intent.EXTRA_SUBJECT, "" + getString(R.string.app_name));
                            share.putExtra(Intent.EXTRA_TEXT, "");
                            // Any failure while building or starting the chooser is caught and
                            // only shown as a toast.
                            startActivity(Intent.createChooser(share, "Share With"));

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(PlayerFolderVideoActivity.this, "Something Want Wrong!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            if (item.getItemId() == R.id.delete) {

                // Runs when a dialog button is tapped; only the positive button acts, and "No"
                // just closes the dialog.
                DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:

                            // From Android R on, the row's _ID is looked up by its DATA path,
                            // turned into a content Uri and passed to
                            // MediaStore.createDeleteRequest. The system then asks the user to
                            // confirm, and the outcome arrives in onActivityResult as 1231. If no
                            // row matches the path, nothing is requested.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                                ArrayList<Uri> urisList = new ArrayList<>();
                                String selection = MediaStore.Video.Media.DATA + "= ?";
                                String path = video.getPath();
                                String[] selectionArgs = new String[]{path};
                                String[] projection = new String[]{MediaStore.Video.Media._ID};
                                Cursor c = null;
                                try {
                                    c = getContentResolver().query(videoUri, projection, selection, selectionArgs, null);
                                    int idIndex = c.getColumnIndex(MediaStore.Video.Media._ID);
                                    if (c.moveToFirst()) {
                                        String mediaId = String.valueOf(c.getInt(idIndex));
                                        urisList.add(Uri.withAppendedPath(videoUri, mediaId));

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                            PendingIntent editPendingIntent = MediaStore.createDeleteRequest(getContentResolver(), urisList);
                                            try {
                                                // Request code 1231 is what onActivityResult checks
                                                // to rebuild the list after a confirmed delete.
                                                startIntentSenderForResult(editPendingIntent.getIntentSender(), 1231, null, ZERO_VALUE, ZERO_VALUE, ZERO_VALUE);

                                            } catch (IntentSender.SendIntentException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // The cursor is closed on every path, including when the query
                                    // or the request throws.
                                    if (c != null) {
                                        c.close();
                                    }
                                }
                            }
                            else {
                                // Before Android R the row is deleted from the Files table by its
                                // path. A second delete is issued only if the file still exists
                                // after the first.
                                File file = new File(video.getPath());

                                String[] projection = new String[]{file.getAbsolutePath()};
                                ContentResolver contentResolver = getContentResolver();
                                // Audio.Media.DATA names the same _data column as the video table,
                                // so this selection also matches video rows in the Files table.
                                String selection = MediaStore.Audio.Media.DATA + "=?";
                                contentResolver.delete(MediaStore.Files.getContentUri("external"), selection, projection);
                                if (file.exists()) {
                                    contentResolver.delete(MediaStore.Files.getContentUri("external"), selection, projection);
                                }
                                TheUtility.videoFlag = true;


                                // After 500 ms the folder list is rebuilt. If videos remain, a new
                                // adapter is set and the view scrolls back to the deleted row's
                                // position; if the folder is now empty, FolderAdapterRunnable
                                // handles that screen state instead.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        loadVideos();
                                        if (!videoList.isEmpty()) {
                                            videoAdapter = new VideoListAdapter(PlayerFolderVideoActivity.this, videoList, false, PlayerFolderVideoActivity.this);
                                            recyclerView.setAdapter(videoAdapter);
                                            try {
                                                // Scroll failures are caught so the success toast
                                                // and the folder-list message still go out.
                                                outerActivity().recyclerView.scrollToPosition(position);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            Toast.makeText(PlayerFolderVideoActivity.this, "Video delete Successfully ", Toast.LENGTH_SHORT).show();
                                        } else {
                                            new FolderAdapterRunnable(PlayerFolderVideoActivity.this).run();
                                            Toast.makeText(PlayerFolderVideoActivity.this, "All Video delete Successfully ", Toast.LENGTH_SHORT).show();
                                        }
                                        // Sends what = 1 to the folder fragment's static handler;
                                        // that handler must exist when this runs.
                                        Message message = new Message();
                                        message.what = 1;
                                        FolderFragment.handler.sendMessage(message);
                                    }
                                }, 500);
                            }
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:

                            break;
                    }
                };

                // Nothing is deleted until "Yes" is chosen in this dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(PlayerFolderVideoActivity.this);
                builder.setMessage("Are you sure You Want to Delete This Video ?").setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).show();
            }

            // Collects name, folder, size, date, resolution and length for the details dialog.
            if (item.getItemId() == R.id.action_add_details) {
                videoFile = new File(video.getPath());
                // The byte count is divided by 1,048,576 in long arithmetic before widening to
                // float, so 5,767,168 bytes gives 5 and shows as "5.0".
                float lenthInMb = videoFile.length() / (1024 * 1024);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy  hh:mm a");
                String lastModDate = sdf.format(new Date(videoFile.lastModified()));
                // MediaPlayer.create returns null when the file cannot be opened; duration, height
                // and width then fall back to 0. The player is released as soon as these three
                // values are read.
                MediaPlayer mp = MediaPlayer.create(PlayerFolderVideoActivity.this, Uri.parse(video.getPath()));
                String duration = String.valueOf(mp == null ? 0 : mp.getDuration());
                // Stored on the activity field, then formatted by milliSecondsToTimer for the
                // Length row.
                PlayerFolderVideoActivity.this.duration = Long.parseLong(duration);
                String h1 = String.valueOf(mp == null ? 0 : mp.getVideoHeight());
                String w1 = String.valueOf(mp == null ? 0 : mp.getVideoWidth());
                if (mp != null) mp.release();
                LayoutInflater layoutInflater = getLayoutInflater();
                @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.custom_dialog, null);
                Dialog dialog = new Dialog(PlayerFolderVideoActivity.this, R.style.MyAlertDialogTheme);
                dialog.setContentView(view);

                ((TextView) view.findViewById(R.id.file)).setText(videoFile.getName());
                ((TextView) view.findViewById(R.id.Location)).setText(videoFile.getParent());
                ((TextView) view.findViewById(R.id.Size)).setText(String.valueOf(lenthInMb));
                ((TextView) view.findViewById(R.id.Date)).setText(lastModDate);
                ((TextView) view.findViewById(R.id.Format)).setText(videoFile.getName());
                ((TextView) view.findViewById(R.id.Resolution)).setText(h1 + "*" + w1);
                ((TextView) view.findViewById(R.id.Length)).setText(CommonUtilities.milliSecondsToTimer(PlayerFolderVideoActivity.this.duration));

                dialog.show();
            }

            // Returns false after every action.
            return false;
        }

        /**
         * Gives the delayed delete task the enclosing activity.
         */
        final PlayerFolderVideoActivity outerActivity() {
            return PlayerFolderVideoActivity.this;
        }

    }
    /**
     * Queries the Uri with no projection. With no cursor it returns the Uri's path; otherwise it
     * reads the _data column of the first row and closes the cursor. A cursor with no rows or no
     * _data column makes the read fail.
     */
    public static String resolvePath(PlayerFolderVideoActivity activity, Uri uri) {
        Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("_data");
            String path = cursor.getString(columnIndex);
            cursor.close();
            return path;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports the destroy event after the activity has torn down.
        YandexMetrica.reportEvent("FolderVideoAct_onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        YandexMetrica.reportEvent("FolderVideoAct_onResume");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        YandexMetrica.reportEvent("FolderVideoAct_onBackPressed");
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1001 ){
            VideoFragment.videoAdapter.notifyDataSetChanged();
        }
        else if (resultCode == RESULT_OK && requestCode == 1231) {
            // After 500 ms: a local broadcast is sent, the home video fragment reloads if it is
            // still attached, and this folder's list is rebuilt.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LocalBroadcastManager.getInstance(PlayerFolderVideoActivity.this).sendBroadcast(new Intent("TAG_hhhhh"));
                    // The home screen's fragment is reached through a static field and is only
                    // refreshed while it exists and is attached to an activity.
                    VideoFragment videoFragment = PlayerHomeActivity.videoFragment;
                    if (videoFragment != null && videoFragment.getActivity() != null) {
                        videoFragment.loadVideos();
                        TheUtility.videoFlag = true;
                        new Handler().postDelayed(new VideoRefreshTask(videoFragment), 500);
                    }
                    String[] projection = {
                            MediaStore.Video.Media._ID,
                            MediaStore.Video.Media.DATA,
                            MediaStore.Video.Media.DURATION,
                            MediaStore.Video.Media.DATE_MODIFIED,
                            MediaStore.Video.Media.DISPLAY_NAME,
                            MediaStore.Video.Media.SIZE,
                            MediaStore.Video.Media.RESOLUTION,
                    };
                    // Same query and folder filter as loadVideos, repeated inline here, so a
                    // change to one must be made in both.
                    cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                    videoCount = cursor.getCount();

                    // Zero only when the whole device has no videos. The empty-folder handler then
                    // runs at once, without the delay used below.
                    if (videoCount == ZERO_VALUE) {
                        videoList = new ArrayList<>();
                        new FolderAdapterRunnable(PlayerFolderVideoActivity.this).run();
                    } else {
                        videoList = new ArrayList<>();

                        for (int i = 0; i < videoCount; i++) {
                            columnIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                            cursor.moveToPosition(i);
                            String videoPath = cursor.getString(columnIndex);
                           
                            File videoFile = new File(videoPath);
                            File parentFile = new File(videoFile.getParent());

                            String path = parentFile.getPath();

                             if (path.equals(folderPath)) {
                                 columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                                 cursor.moveToPosition(i);
                                 String video_name = cursor.getString(columnIndex);

                                 columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                                 cursor.moveToPosition(i);
                                 String video_duration = cursor.getString(columnIndex);

                                 columnIndex = cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION);
                                 cursor.moveToPosition(i);
                                 String video_quality = cursor.getString(columnIndex);

                                 columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                                 cursor.moveToPosition(i);
                                 long video_size = cursor.getLong(columnIndex);


                                 File videoFile2 = new File(videoPath);
                                 File v = new File(videoFile2.getPath());
                                 SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy  hh:mm a");
                                 String date_mod = simpleDateFormat.format(new Date(v.lastModified()));

                                 Video_M videoModel = new Video_M(
                                         videoPath,
                                         video_name,
                                         video_duration,
                                         video_quality,
                                         video_size,
                                         date_mod
                                 );
                                 videoList.add(videoModel);
                             }

                        }

                        // Sorted with ModifiedDateComparator rather than the inline newest-first
                        // comparator that loadVideos uses.
                        Collections.sort(videoList, new ModifiedDateComparator(PlayerFolderVideoActivity.this));

                        // The adapter refresh is deferred a further 500 ms, so it happens about 1
                        // s after the delete result arrives.
                        new Handler().postDelayed(new FolderAdapterRunnable(PlayerFolderVideoActivity.this), 500);
                    }
                }
            }, 500);

        }
    }

    /**
     * Closes the search bar. It hides the keyboard, shows the title, gift, search and menu views
     * again, hides the search field and clears the query.
     */
    public void hideSearch() {
        InputMethodManager m1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view1 = getCurrentFocus();
        if (view1 == null) {
            // Falls back to a new unattached View when nothing has focus, so getWindowToken is
            // never called on null.
            view1 = new View(this);
        }
        m1.hideSoftInputFromWindow(view1.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        titleText.setVisibility(View.VISIBLE);
        giftLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.VISIBLE);
        menuLayout.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.GONE);
        // Setting empty text fires FolderSearchTextWatcher as well, so the list reacts to the
        // cleared query.
        editText.setText("");
    }


}
