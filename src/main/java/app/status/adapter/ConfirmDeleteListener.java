/*
 * Handles the answer to the delete prompt opened from the saved-image preview. On Yes it deletes
 * the file behind the captured status, removes the entry at the captured position from the
 * adapter's list and refreshes the adapter. It then closes the preview held in the adapter's
 * dialog field and posts a message with what set to 1 to WhatsappActivity's static handler.
 */
package app.status.adapter;

import android.content.DialogInterface;
import android.os.Message;
import android.widget.Toast;

import com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Activity.WhatsappActivity;
import com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Models.Status;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final SavedFilesAdapter owner;
    public final Status status;
    public final int position;

    public ConfirmDeleteListener(SavedFilesAdapter owner, Status status, int position) {
        this.owner = owner;
        this.status = status;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Yes and No share this listener, but only the positive button acts, so No leaves the file
        // and the list unchanged.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (status.getFile().delete()) {
                owner.statuses.remove(position);
                owner.notifyDataSetChanged();

                owner.dialog.dismiss();
                Toast.makeText(owner.context, "File Deleted", Toast.LENGTH_SHORT).show();
                Message message = new Message();
                message.what = 1;
                WhatsappActivity.handler.sendMessage(message);
            } else {
                Toast.makeText(owner.context, "Unable to Delete File", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
