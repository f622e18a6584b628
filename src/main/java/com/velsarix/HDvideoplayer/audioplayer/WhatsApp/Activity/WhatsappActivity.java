/*
 * Shows the images and videos in the statuses folder, plus the app's saved copies, in three tabs,
 * each a two-column grid backed by its own list and adapter. loadLists rebuilds all three lists
 * from disk, newest first, and notifies the adapters; it runs in onCreate and again whenever a
 * message with what 1 reaches the static main-thread handler. The tabs and the back button all use
 * this activity as their click listener, and showTab shows the chosen grid and dims the other
 * tabs.
 */
package com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velsarix.HDvideoplayer.audioplayer.R;
import com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Models.Status;
import com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Utils.Common_w;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.player.shared.base.settings.AppDirTask;
import app.status.adapter.SavedFilesAdapter;
import app.status.adapter.StatusAdapter;
import app.status.adapter.VideoStatusAdapter;

public class WhatsappActivity extends AppCompatActivity implements Handler.Callback, View.OnClickListener {

    /**
     * Static so that other classes can post a reload message, and each onCreate replaces it with a
     * handler bound to the new instance.
     */
    public static Handler handler;
    public final ArrayList<Status> imageList = new ArrayList<>();
    public final ArrayList<Status> videoList = new ArrayList<>();
    public final ArrayList<Status> savedList = new ArrayList<>();
    public StatusAdapter statusAdapter;
    public VideoStatusAdapter videoStatusAdapter;
    public SavedFilesAdapter savedFilesAdapter;
    public RecyclerView[] recyclerViews;
    public View[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp);
        handler = new Handler(Looper.getMainLooper(), this);
        RelativeLayout container = findViewById(R.id.root_ll);
        statusAdapter = new StatusAdapter(imageList, container);
        videoStatusAdapter = new VideoStatusAdapter(this, videoList, container);
        savedFilesAdapter = new SavedFilesAdapter(this, savedList);
        // The three arrays share one index order: 0 is images, 1 is videos and 2 is saved.
        recyclerViews = new RecyclerView[]{findViewById(R.id.rv_images), findViewById(R.id.rv_videos), findViewById(R.id.rv_saved)};
        RecyclerView.Adapter[] adapters = {statusAdapter, videoStatusAdapter, savedFilesAdapter};
        tabs = new View[]{findViewById(R.id.tab_images), findViewById(R.id.tab_videos), findViewById(R.id.tab_saved)};
        for (int i = 0; i < 3; i++) {
            recyclerViews[i].setLayoutManager(new GridLayoutManager(this, 2));
            recyclerViews[i].setAdapter(adapters[i]);
            tabs[i].setOnClickListener(this);
        }
        findViewById(R.id.iv_back).setOnClickListener(this);
        loadLists();
        showTab(0);
    }

    public void loadLists() {
        // Runs the task directly on this thread, so AppSettings.savedStatusList is refilled before
        // the lists below are built.
        new AppDirTask(new File(Common_w.APP_DIR)).run();
        imageList.clear();
        videoList.clear();
        savedList.clear();
        // Names ending in .mp4 go to videos, other names that do not start with a dot go to
        // images, and hidden entries are skipped.
        for (File file : sortedFiles(Common_w.getStatusDirectory())) {
            if (file.getName().endsWith(".mp4")) {
                videoList.add(new Status(file, file.getName(), file.getAbsolutePath()));
            } else if (!file.getName().startsWith(".")) {
                imageList.add(new Status(file, file.getName(), file.getAbsolutePath()));
            }
        }
        for (File file : sortedFiles(new File(Common_w.APP_DIR))) {
            savedList.add(new Status(file, file.getName(), file.getAbsolutePath()));
        }
        statusAdapter.notifyDataSetChanged();
        videoStatusAdapter.notifyDataSetChanged();
        savedFilesAdapter.notifyDataSetChanged();
    }

    /**
     * A missing or unreadable directory gives an empty array instead of null; otherwise the files
     * are sorted with the most recently modified first.
     */
    public static File[] sortedFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        return files;
    }

    public void showTab(int index) {
        for (int i = 0; i < 3; i++) {
            recyclerViews[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
            tabs[i].setAlpha(i == index ? 1f : 0.5f);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else {
            // A tab's position in the tabs array is the index of its grid.
            showTab(Arrays.asList(tabs).indexOf(v));
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only what 1 reloads, but every message is reported as handled.
        if (msg.what == 1) {
            loadLists();
        }
        return true;
    }
}
