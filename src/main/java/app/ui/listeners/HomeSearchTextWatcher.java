/*
 * Filters the home screen's lists as the search text changes, sending the query to the static
 * adapter of whichever pager page is current.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerHomeActivity;

import app.ui.media.FolderFragment;
import app.ui.media.VideoFragment;

import java.util.Locale;

public class HomeSearchTextWatcher implements TextWatcher {
    public final PlayerHomeActivity activity;

    public HomeSearchTextWatcher(PlayerHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The query is read from searchEditText rather than the editable argument. It is
        // lowercased with the default locale, so "Clip" and "clip" give the same filter.
        String lowerCase = activity.searchEditText.getText().toString().toLowerCase(Locale.getDefault());
        // Page 1 filters videos and keeps the search bar visible, page 0 filters folders, and any
        // other page is ignored. Both static adapters must already exist.
        if (activity.viewPager.getCurrentItem() == 1) {
            activity.searchBar.setVisibility(View.VISIBLE);
            VideoFragment.videoAdapter.filter(lowerCase);
        } else if (activity.viewPager.getCurrentItem() == 0) {
            FolderFragment.folderAdapter.filter(lowerCase);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
