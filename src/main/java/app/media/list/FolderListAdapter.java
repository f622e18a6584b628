/*
 * Shows folders in a RecyclerView, each with a name, a video count and a badge for folders that
 * still hold unplayed media. allFolders keeps the list passed in, while folders is a separate copy
 * that filter rebuilds and sortFolders reorders, and every adapter callback reads folders only.
 * Binding compares each folder's media paths with the played-paths list in AppPref. It also
 * attaches a FolderClickListener that gets this adapter, and that listener reaches activity and
 * context through these public fields.
 */
package app.media.list;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsarix.HDvideoplayer.audioplayer.R;
import com.velsarix.HDvideoplayer.audioplayer.Utils.AppPref;
import com.velsarix.HDvideoplayer.audioplayer.Utils.CommonUtilities;
import com.velsarix.HDvideoplayer.audioplayer.model.Folder_M;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class FolderListAdapter extends RecyclerView.Adapter {
    /**
     * Full unfiltered source list, held by reference rather than copied, so later changes to the
     * caller's list appear on the next filter.
     */
    public ArrayList<Folder_M> allFolders = null;
    public final Activity activity;
    public final ArrayList<Folder_M> folders;
    public Context context;
    public AppPref pref;
    /**
     * Overwritten on every bind with the media of the folder being bound, so it reflects only the
     * most recent row.
     */
    public ArrayList<String> mediaPaths;

    public FolderListAdapter(Activity activity, Context context, ArrayList<Folder_M> data) {
        this.activity = activity;
        this.context = context;
        this.folders = new ArrayList<>();
        this.allFolders = data;
        this.folders.addAll(allFolders);
        this.pref = new AppPref(context);
        // Sorts the copy once at construction; filter later rebuilds from allFolders in its
        // original order, so a filtered view stays unsorted until sortFolders runs again.
        sortFolders();
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FolderViewHolder folderHolder = (FolderViewHolder) holder;
        Folder_M folder = this.folders.get(position);
        AppPref newPref = new AppPref(activity);
        mediaPaths = new ArrayList<>();
        mediaPaths = CommonUtilities.getFolderMedia(context, folder.getPath());
        // The folder counts as seen once every media path in it is in the newtab list
        int count = 0;
        // Example: a folder with three files, two of them in the newtab list, gives count 2, which
        // differs from 3, so the badge stays; an empty folder gives 0 == 0 and is marked seen at
        // once.
        for (int i = 0; i < mediaPaths.size(); i++) {
            File file = new File(mediaPaths.get(i));
            if (newPref.getNewtab() == null) {
            } else {
                for (int j = 0; j < newPref.getNewtab().size(); j++) {
                    if (newPref.getNewtab().get(j).equals(file.getPath())) {
                        count++;
                    }
                }
            }
        }
        // Only sets the flag to true and nothing here sets it back, so a folder marked once stays
        // marked for the model's lifetime.
        if (count == mediaPaths.size()) {
            folder.setNewtab(true);
        }
        // A seen folder hides the badge and an unseen one shows it; both branches are needed
        // because row views are recycled.
        if (folder.isNewtab()) {
            folderHolder.newTabText.setVisibility(View.GONE);
        } else {
            folderHolder.newTabText.setVisibility(View.VISIBLE);
        }
        folderHolder.nameText.setText(new File(folder.getPath()).getName());
        folderHolder.countText.setText(String.valueOf(folder.getItems()) + " Videos");
        // A new listener per bind captures this row's holder and folder, replacing whatever
        // listener the recycled view carried.
        folderHolder.parentLayout.setOnClickListener(new FolderClickListener(this, folderHolder, folder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FolderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.folder_list, viewGroup, false));
    }

    /**
     * Case-insensitive substring match on the full path in the default locale; an empty query
     * restores every folder, and the result is not re-sorted.
     */
    public void filter(String str) {
        String toLowerCase = str.toLowerCase(Locale.getDefault());
        this.folders.clear();
        int i = 0;
        if (toLowerCase.length() == 0) {
            this.folders.addAll(this.allFolders);
        } else {
            while (i < this.allFolders.size()) {
                if (this.allFolders.get(i).getPath().toLowerCase(Locale.getDefault()).contains(toLowerCase)) {
                    this.folders.add(this.allFolders.get(i));
                }
                i++;
            }
        }
        notifyDataSetChanged();
    }

    public void sortFolders() {
        final int sortMode = pref.getSortOrder();
        // Mode 0 sorts by path A to Z, 1 by path Z to A, 4 by item count ascending and 5 by item
        // count descending; any other value falls back to path A to Z.
        Collections.sort(folders, new Comparator() {
            @Override
            public int compare(Object obj, Object obj2) {
                Folder_M default1 = (Folder_M) obj;
                Folder_M default2 = (Folder_M) obj2;
                if (sortMode == 0) {
                    return default1.getPath().compareToIgnoreCase(default2.getPath());
                }
                if (sortMode == 1) {
                    return default2.getPath().compareToIgnoreCase(default1.getPath());
                }
                if (sortMode == 4) {
                    try {
                        return Integer.valueOf(default1.getItems()).compareTo(Integer.valueOf(default2.getItems()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (sortMode != 5) {
                        return default1.getPath().compareToIgnoreCase(default2.getPath());
                    }
                    try {
                        return Integer.valueOf(default2.getItems()).compareTo(Integer.valueOf(default1.getItems()));
                    } catch (NumberFormatException e2) {
                        e2.printStackTrace();
                    }
                }
                return 0;
            }
        });
        notifyDataSetChanged();
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public TextView newTabText;
        public TextView nameText;
        public TextView countText;
        public RelativeLayout parentLayout;

        public FolderViewHolder(View view) {
            super(view);
            newTabText = (TextView) view.findViewById(R.id.txt_newtab);
            nameText = (TextView) view.findViewById(R.id.txt_folder_name);
            countText = (TextView) view.findViewById(R.id.txt_folder_video_no);
            parentLayout = (RelativeLayout) view.findViewById(R.id.folder_item_parent);
        }
    }
}
