/*
 * Opens the home screen's sort popup anchored at the tapped view and ticks the entry that matches
 * activity.sortOrder. Handling of the chosen item is left to the activity's own inner
 * SortMenuListener class, which has the same simple name as this class.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.PopupMenu;

import com.velsarix.HDvideoplayer.audioplayer.Activity.PlayerHomeActivity;
import com.velsarix.HDvideoplayer.audioplayer.R;

public class SortMenuListener implements View.OnClickListener {
    public final PlayerHomeActivity activity;

    public SortMenuListener(PlayerHomeActivity playerHomeActivityNew) {
        this.activity = playerHomeActivityNew;
    }

    @Override
    public void onClick(View view) {
        // A new popup is inflated on each click, so the tick always reflects the current
        // sortOrder.
        PopupMenu popup = new PopupMenu(activity, view);
        popup.getMenuInflater().inflate(R.menu.menu_main, popup.getMenu());
        int i = activity.sortOrder;
        // sortOrder runs from 0 to 5 over name, date and size, each ascending then descending; for
        // example, 3 ticks sort_date_dsc. Any other value ticks nothing.
        if (i == 0) {
            popup.getMenu().findItem(R.id.sort_name_asc).setChecked(true);
        } else if (i == 1) {
            popup.getMenu().findItem(R.id.sort_name_dsc).setChecked(true);
        } else if (i == 2) {
            popup.getMenu().findItem(R.id.sort_date_asc).setChecked(true);
        } else if (i == 3) {
            popup.getMenu().findItem(R.id.sort_date_dsc).setChecked(true);
        } else if (i == 4) {
            popup.getMenu().findItem(R.id.sort_size_asc).setChecked(true);
        } else if (i == 5) {
            popup.getMenu().findItem(R.id.sort_size_dsc).setChecked(true);
        }

        popup.setOnMenuItemClickListener(activity.new SortMenuListener());
        popup.show();
    }
}
