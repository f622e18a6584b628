/*
 * Lists videos in a RecyclerView, each with a thumbnail, name, duration, resolution, size in MB,
 * date and an unplayed badge. allVideos holds the caller's list, and videos is a working copy that
 * filter rebuilds and sortVideos reorders. Each bind checks the video's path against AppPref's
 * played list. It then attaches a VideoPlayClickListener to the row body and a
 * VideoMenuClickListener to the menu icon, and both listeners read the public fields activity,
 * videos, listener and hasNewTab.
 */
package app.media.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velsarix.HDvideoplayer.audioplayer.R;
import com.velsarix.HDvideoplayer.audioplayer.Utils.AppPref;
import com.velsarix.HDvideoplayer.audioplayer.Utils.CommonUtilities;
import com.velsarix.HDvideoplayer.audioplayer.model.Video_M;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class VideoListAdapter extends RecyclerView.Adapter {

    /**
     * Caller's full list, kept by reference as the source for filter.
     */
    public ArrayList<Video_M> allVideos = null;
    public Activity activity;
    /**
     * Called by VideoMenuClickListener on menu taps.
     */
    public OnVideoItemClickListener listener;
    public ArrayList<Video_M> videos;
    public AppPref pref;
    /**
     * Scratch flag that VideoPlayClickListener writes during a click to record whether the path
     * was already in the played list.
     */
    public boolean hasNewTab = false;

    public VideoListAdapter(Activity activity, ArrayList<Video_M> videos, boolean flag, OnVideoItemClickListener listener) {
        this.activity = activity;
        this.videos = new ArrayList<>();
        this.allVideos = videos;
        // Nothing sorts here, so the list keeps the caller's order until sortVideos is called.
        this.videos.addAll(allVideos);
        this.pref = new AppPref(activity);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        Video_M video_files = this.videos.get(i);
        AppPref pref = new AppPref(activity);
        File file = new File(video_files.getPath());
        // Marks the model as played when its path equals any entry in the played list; like the
        // folder flag, it is never cleared here.
        if (pref.getNewtab() != null) {
            for (int j = 0; j < pref.getNewtab().size(); j++) {
                if (pref.getNewtab().get(j).equals(file.getPath())) {
                    video_files.setNewtab(true);
                }
            }
        }
        if (video_files.isNewtab()) {
            videoViewHolder.newTabText.setVisibility(View.GONE);
        } else {
            videoViewHolder.newTabText.setVisibility(View.VISIBLE);
        }
        // Decodes a frame from the local file; a thumbnail at 10% size shows first, and the full
        // request is capped at 100 by 100 pixels.
        Glide.with(activity)
                .load(Uri.fromFile(new File(video_files.getPath())))
                .thumbnail(0.1f)
                .apply(new RequestOptions()
                        .override(100, 100))
                .into(videoViewHolder.thumbnailView);
        // Each field is set only when present, so a recycled row keeps the previous video's text
        // for any field that is null here.
        if (video_files.getTxt_video_name() != null) {
            videoViewHolder.nameText.setText(video_files.getTxt_video_name());
        }
        if (video_files.getDuration() != null) {
            // Duration is stored as a string of milliseconds and parsed to long before it is
            // formatted.
            videoViewHolder.timeText.setText(CommonUtilities.milliSecondsToTimer(Long.parseLong(video_files.getDuration())));
        }
        if (video_files.getResolution() != null) {
            videoViewHolder.sizeText.setText(video_files.getResolution());
        }
        if (video_files.getSpace() != 0) {
            // Divides bytes by 1048576 (1024 × 1024) and truncates, so 5,000,000 bytes shows as
            // "4MB"; a size of zero leaves the field unset.
            videoViewHolder.spaceText.setText(String.valueOf((int) (video_files.getSpace() / 1048576)) + "MB");
        }
        if (video_files.getLastModDate() != null) {
            videoViewHolder.dateText.setText(video_files.getLastModDate());
        }

        // Both listeners capture the bound position, which indexes the filtered and sorted videos
        // list as it stands at bind time.
        videoViewHolder.pathLayout.setOnClickListener(new VideoPlayClickListener(this, file, i));
        videoViewHolder.menuView.setOnClickListener(new VideoMenuClickListener(this, i, file));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_list, viewGroup, false));
    }

    /**
     * Matches the query as a lowercase substring of the video name in the default locale; an empty
     * query restores every video in the caller's original order.
     */
    public void filter(String str) {
        String toLowerCase = str.toLowerCase(Locale.getDefault());
        this.videos.clear();
        if (toLowerCase.length() == 0) {
            videos.addAll(allVideos);
        } else
            for (int i = 0; i < allVideos.size(); i++) {
                if (allVideos.get(i).getTxt_video_name().toLowerCase(Locale.getDefault()).contains(toLowerCase)) {
                    videos.add(allVideos.get(i));
                }
            }
        notifyDataSetChanged();
    }

    public void sortVideos() {
        final int sortMode = pref.getSortOrder();
        // Modes 0 and 1 sort by name ascending and descending, 2 and 3 by modification date
        // ascending and descending, and 4 and 5 by size ascending and descending; any other value
        // sorts by name ascending.
        Collections.sort(videos, new Comparator() {
            @Override
            public int compare(Object obj, Object obj2) {
                Video_M default1 = (Video_M) obj;
                Video_M default2 = (Video_M) obj2;
                if (sortMode == 0) {
                    return default1.getTxt_video_name().compareToIgnoreCase(default2.getTxt_video_name());
                }
                if (sortMode == 1) {
                    return default2.getTxt_video_name().compareToIgnoreCase(default1.getTxt_video_name());
                }
                if (sortMode == 2) {
                    // The pattern has two spaces between date and time, so stored dates must match
                    // it; a string that fails to parse makes the pair compare equal through the
                    // return 0 below.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy  hh:mm a");
                    try {
                        return simpleDateFormat.parse(default1.getLastModDate()).compareTo(simpleDateFormat.parse(default2.getLastModDate()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (sortMode == 3) {
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd-MM-yyyy  hh:mm a");
                    try {
                        return simpleDateFormat2.parse(default2.getLastModDate()).compareTo(simpleDateFormat2.parse(default1.getLastModDate()));
                    } catch (ParseException e2) {
                        e2.printStackTrace();
                    }
                } else if (sortMode == 4) {
                    try {
                        return Long.valueOf(default1.getSpace()).compareTo(Long.valueOf(default2.getSpace()));
                    } catch (NumberFormatException e3) {
                        e3.printStackTrace();
                    }
                } else {
                    if (sortMode != 5) {
                        return default1.getTxt_video_name().compareToIgnoreCase(default2.getTxt_video_name());
                    }
                    try {
                        return Long.valueOf(default2.getSpace()).compareTo(Long.valueOf(default1.getSpace()));
                    } catch (NumberFormatException e4) {
                        e4.printStackTrace();
                    }
                }
                // Reached only when a parse or conversion throws.
                return 0;
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Callback for menu taps, given the tapped view, the file path, the row position and that
     * row's model.
     */
    public interface OnVideoItemClickListener {

        void onItemClick(View view, String path, int i, Video_M video);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public TextView newTabText;
        public TextView sizeText;
        public TextView timeText;
        public TextView nameText;
        public TextView dateText;
        public TextView spaceText;
        public ImageView thumbnailView;
        public ImageView menuView;
        public RelativeLayout pathLayout;

        public VideoViewHolder(View view) {
            super(view);
            newTabText = (TextView) view.findViewById(R.id.txt_newtab);
            sizeText = (TextView) view.findViewById(R.id.txt_video_size);
            timeText = (TextView) view.findViewById(R.id.txt_video_time);
            nameText = (TextView) view.findViewById(R.id.txt_video_name);
            dateText = (TextView) view.findViewById(R.id.lastModDate);
            spaceText = (TextView) view.findViewById(R.id.space);
            thumbnailView = (ImageView) view.findViewById(R.id.img_video);
            menuView = (ImageView) view.findViewById(R.id.img_video_menu);
            pathLayout = (RelativeLayout) view.findViewById(R.id.path);
        }
    }
}
