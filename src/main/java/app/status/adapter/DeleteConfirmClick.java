/*
 * Opens a Yes/No confirmation when the delete control is tapped, wiring both buttons to one
 * DeleteFileListener built from the same adapter, status and position. Unlike DeleteDialogClick,
 * it pairs with a listener that does not close the adapter's stored dialog.
 */
package app.status.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Models.Status;


public final class DeleteConfirmClick implements View.OnClickListener {
    public final SavedFilesAdapter owner;
    public final Status status;
    public final int position;

    public DeleteConfirmClick(SavedFilesAdapter owner, Status status, int position) {
        this.owner = owner;
        this.status = status;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SavedFilesAdapter savedFilesAdapter = this.owner;
        // Plays a short fade-in on the tapped view as click feedback before the prompt opens.
        YoYo.with(Techniques.FadeIn).duration(5L).repeat(0).playOn(view);
        DeleteFileListener deleteFileListener = new DeleteFileListener(savedFilesAdapter, status, position);
        new AlertDialog.Builder(savedFilesAdapter.context).setMessage("Are you sure You Want to Delete This Image ?").setPositiveButton("Yes", deleteFileListener).setNegativeButton("No", deleteFileListener).show();
    }
}
