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
        synchronized (AppSettings.statusList) {
            AppSettings.statusList.clear();
            if (files != null) {
                for (File file : files) {
                    AppSettings.statusList.add(new Status(file, file.getName(), file.getAbsolutePath()));
                }
            }
        }
    }
}
