/*
 * Closes the preview dialog that StatusPreviewClick stored in the adapter's dialog field, for the
 * back control.
 */
package app.status.adapter;

import android.view.View;

public class DismissDialogClick implements View.OnClickListener {
    public final SavedFilesAdapter owner;

    public DismissDialogClick(SavedFilesAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
