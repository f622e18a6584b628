/*
 * Listener interface with two events: a generic action with a payload, and a file event with a
 * position and tag.
 */
package com.velsarix.HDvideoplayer.audioplayer.Utils;

import java.io.File;

public interface OnActionCallback {
    void callback(String action, Object obj);

    void onFileEvent(File file, int position, String tag, Object obj);
}
