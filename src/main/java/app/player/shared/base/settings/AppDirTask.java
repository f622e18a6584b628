/*
 * Refills the shared AppSettings.savedStatusList with one Status per file in dir, clearing and
 * refilling it under a lock on that list so code synchronizing on the same list sees either the
 * old or the new contents.
 */
package app.player.shared.base.settings;

import com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Models.Status;

import java.io.File;

public class AppDirTask implements Runnable {
    public final File dir;

    public AppDirTask(File dir) {
        this.dir = dir;
    }

    @Override
    public void run() {
        File[] files = dir.listFiles();
        synchronized (AppSettings.savedStatusList) {
            AppSettings.savedStatusList.clear();
            // listFiles returns null for a missing or unreadable directory, and the list is then
            // left empty.
            if (files != null) {
                for (File file : files) {
                    AppSettings.savedStatusList.add(new Status(file, file.getName(), file.getAbsolutePath()));
                }
            }
        }
    }
}
