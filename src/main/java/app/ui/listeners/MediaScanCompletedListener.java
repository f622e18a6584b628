/*
 * Scan-completion callback that ignores the path and URI it receives; it only fills the
 * MediaScannerConnection listener slot.
 */
package app.ui.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener{

    public MediaScanCompletedListener(){}

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }

}
