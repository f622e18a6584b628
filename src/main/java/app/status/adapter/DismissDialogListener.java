/*
 * Closes the dialog it was given whenever the view it is attached to is clicked; the adapter
 * argument is not kept.
 */
package app.status.adapter;

import android.app.AlertDialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    private final AlertDialog dialog;

    public DismissDialogListener(StatusAdapter statusAdapter, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
