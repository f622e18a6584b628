/*
 * Orders Video_M items by the last-modified time of the file at each path, newest first. The
 * constructor ignores its argument.
 */
package app.ui.listeners;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerFolderVideoActivity;
import com.velsarix.HDvideoplayer.audioplayer.model.Video_M;

import java.io.File;
import java.util.Comparator;

public class ModifiedDateComparator implements Comparator {
    public ModifiedDateComparator(PlayerFolderVideoActivity activity) {
    }

    @Override
    public int compare(Object video1, Object video2) {

        final Video_M item1 = (Video_M) video1;
        final Video_M item2 = (Video_M) video2;

        // File.lastModified returns 0 for a missing file, so missing files sort last. For example,
        // times 2000 and 1000 put the 2000 item first.
        Long firstModified = new File(item1.getPath()).lastModified();
        Long secondModified = new File(item2.getPath()).lastModified();

        // newest first
        return secondModified.compareTo(firstModified);
    }
}
