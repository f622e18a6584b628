/*
 * Shows media folders as a one-column list and rebuilds it on request. On view creation it
 * collects all media paths through CommonUtilities.getAllMedia and passes them, with a fresh
 * folders list, to CommonUtilities.getMediaFolders. Whatever that call returns feeds a new
 * FolderListAdapter, and the folders list is then sorted newest first by the folder's file
 * modification time. onResume installs a static handler that, on a message whose what is 1,
 * requests a storage scan and repeats the same rebuild. VideoFragment's delete path and
 * VideoRefreshTask send that message after a video is removed.
 */
package app.ui.media;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.list.FolderListAdapter;
import com.velsarix.HDvideoplayer.audioplayer.R;
import com.velsarix.HDvideoplayer.audioplayer.Utils.CommonUtilities;
import com.velsarix.HDvideoplayer.audioplayer.model.Folder_M;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FolderFragment extends Fragment {



    public RecyclerView recyclerView;
    public ArrayList<Folder_M> folders;
    /**
     * Static so the handler callback and other classes reach the current adapter; each view
     * creation and each refresh message replaces it with a new instance.
     */
    public static FolderListAdapter folderAdapter;
    public ArrayList<String> mediaPaths;
    /**
     * Created at class load with no callback, so a message sent before the first onResume reaches
     * the default Handler.handleMessage, which does nothing; onResume replaces it with the handler
     * that rebuilds the list.
     */
    public static Handler handler = new Handler();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_f_folder, container,
                false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        folders = new ArrayList<>();
        mediaPaths = new ArrayList<>();
        mediaPaths = CommonUtilities.getAllMedia(getActivity());
        // The adapter receives the value returned by getMediaFolders, built from the paths just
        // gathered and the empty folders list created above.
        folderAdapter = new FolderListAdapter(getActivity(), getActivity(), CommonUtilities.getMediaFolders(mediaPaths, folders));
        // Compares the second folder's timestamp to the first's, so larger lastModified values
        // come first: a folder at 2000 precedes one at 1000. A path that no longer exists reports
        // 0 and sorts last.
        Collections.sort(folders, new Comparator() {
            public int compare(Object o1, Object o2) {
                Folder_M folder_M1 = (Folder_M) o1;
                Folder_M folder_M2 = (Folder_M) o2;
                return (Long.valueOf(new File(folder_M2.getPath()).lastModified())).compareTo(Long.valueOf(new File(folder_M1.getPath()).lastModified()));
            }
        });


        setupList();

        return view;
    }

    public void setupList() {

        // Sorts again with the same newest-first rule each time the list is set up, including
        // after a refresh message.
        Collections.sort(folders, new Comparator() {
            public int compare(Object o1, Object o2) {
                Folder_M folder_M1 = (Folder_M) o1;
                Folder_M folder_M2 = (Folder_M) o2;
                return (Long.valueOf(new File(folder_M2.getPath()).lastModified())).compareTo(Long.valueOf(new File(folder_M1.getPath()).lastModified()));
            }
        });
        // A grid with span count 1 lays the items out as a single vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(folderAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new handler is built on every resume and stored in the static field, so senders always
        // reach the callback of the most recently resumed instance.
        handler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message message) {
                // Only what == 1 triggers a rebuild; every other message is ignored and reported
                // as not handled.
                if (message.what == 1) {
                    message.what = 0;
                    try {

                        // Requests a scan of the external storage root; scanFile works
                        // asynchronously with an empty callback, so the rebuild below runs without
                        // waiting for the scan to finish.
                        MediaScannerConnection.scanFile(getActivity(), new String[]{Environment.getExternalStorageDirectory().getPath()}, (String[]) null, new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String str, Uri uri) {

                            }
                        });
                    } catch (Exception e2) {
                        // A failed scan request is only logged; the rebuild still runs on the
                        // media data already indexed.
                        e2.printStackTrace();
                    }
                    // Repeats the onCreateView sequence: fresh lists, new paths, new static
                    // adapter, then setupList attaches it to the RecyclerView.
                    FolderFragment.this.folders = new ArrayList<>();
                    FolderFragment.this.mediaPaths = new ArrayList<>();
                    FolderFragment.this.mediaPaths = CommonUtilities.getAllMedia(FolderFragment.this.getActivity());
                    folderAdapter = new FolderListAdapter(FolderFragment.this.getActivity(), FolderFragment.this.getActivity(), CommonUtilities.getMediaFolders(FolderFragment.this.mediaPaths, FolderFragment.this.folders));
                    FolderFragment.this.setupList();
                    // Both branches return false, so the message is always reported as not
                    // handled.
                    folderAdapter.notifyDataSetChanged();
                    return false;
                }
                return false;
            }
        });
    }
}
