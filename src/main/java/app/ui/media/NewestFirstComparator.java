/*
 * Comparator that orders Video_M entries newest first by comparing the second item's file
 * modification time against the first's, so larger timestamps come earlier.
 */
package app.ui.media;

import com.velsarix.HDvideoplayer.audioplayer.model.Video_M;

import java.io.File;
import java.util.Comparator;

public class NewestFirstComparator implements Comparator {
    public NewestFirstComparator(VideoFragment videoFragment) {
    }

    public int compare(Object o1, Object o2) {
        Video_M video_M1 = (Video_M) o1;
        Video_M video_M2 = (Video_M) o2;
        return (Long.valueOf(new File(video_M2.getPath()).lastModified())).compareTo(Long.valueOf(new File(video_M1.getPath()).lastModified()));
    }
}
