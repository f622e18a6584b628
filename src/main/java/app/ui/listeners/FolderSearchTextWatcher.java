/*
 * Filters the folder's video adapter as the user types: after each edit it lowercases the
 * activity's search field text with the default locale and passes it to videoAdapter.filter, while
 * the other two callbacks do nothing.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerFolderVideoActivity;

import java.util.Locale;

public class FolderSearchTextWatcher implements TextWatcher {
    public final PlayerFolderVideoActivity activity;

    public FolderSearchTextWatcher(PlayerFolderVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.videoAdapter.filter(activity.editText.getText().toString().toLowerCase(Locale.getDefault()));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
