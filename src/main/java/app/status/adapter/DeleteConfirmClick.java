package app.status.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.velsarix.HDvideoplayer.audioplayer.WhatsApp.Models.Status;

import java.util.Objects;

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
        Status status = this.status;
        int position = this.position;
        Objects.requireNonNull(savedFilesAdapter);
        Techniques animationType = Techniques.FadeIn;
        long duration = 5L;
        int repeatCount = 0;
        YoYo.AnimationComposer animationComposer = YoYo.with(animationType).duration(duration).repeat(repeatCount);
        animationComposer.playOn(view);
        DeleteFileListener deleteFileListener = new DeleteFileListener(savedFilesAdapter, status, position);
        new AlertDialog.Builder(savedFilesAdapter.context).setMessage("Are you sure You Want to Delete This Image ?").setPositiveButton("Yes", deleteFileListener).setNegativeButton("No", deleteFileListener).show();
    }
}
