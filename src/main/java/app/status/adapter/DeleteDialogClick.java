/*
 * Shows the delete confirmation from inside the full-screen preview and pairs both buttons with a
 * ConfirmDeleteListener, so a confirmed delete also closes the preview held in the adapter's
 * dialog field.
 */
package app.status.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Models.Status;


public class DeleteDialogClick implements View.OnClickListener {
    public final SavedFilesAdapter owner;
    /**
     * StatusPreviewClick passes the whole preview layout here, so the fade plays on that layout
     * rather than on the tapped button.
     */
    public final View view;
    public final Status status;
    public final int position;

    public DeleteDialogClick(SavedFilesAdapter owner, View view, Status status, int position) {
        this.owner = owner;
        this.view = view;
        this.status = status;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        YoYo.with(Techniques.FadeIn).duration(5L).repeat(0).playOn(view);

        ConfirmDeleteListener confirmDeleteListener = new ConfirmDeleteListener(owner, status, position);
        new AlertDialog.Builder(owner.context)
                .setMessage("Are you sure You Want to Delete This Image ?")
                .setPositiveButton("Yes", confirmDeleteListener)
                .setNegativeButton("No", confirmDeleteListener)
                .show();
    }
}
