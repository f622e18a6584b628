/*
 * Scan-completion listener that ignores every result, for fire-and-forget media scans.
 */
package app.ui.media;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public void onScanCompleted(String path, Uri uri) {
    }
}
