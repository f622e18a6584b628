package app.player.shared.base.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.velsarix.HDvideoplayer.audioplayer.R;
import com.velsarix.HDvideoplayer.audioplayer.Utils.OnActionCallback;

import java.io.File;

/**
 * A borderless rename dialog, prefilled with the file's name, that reports the result through
 * callback. Done sends "KEY_RENAME" with the typed text, and Cancel sends two nulls. Both file and
 * callback must be assigned before the dialog is shown, because onCreate and the click handlers
 * use them.
 */
public class RenameDialog extends Dialog {


    public EditText nameEditText;
    public OnActionCallback callback;

    public File file;

    public RenameDialog(@NonNull Context context) {
        super(context);
        // Android requires window features to be requested before content is set, so this must
        // come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_rename);
    }

    public void hideKeyboard() {
        // Does nothing when no view has focus, because the window token comes from the focused
        // view.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        nameEditText = findViewById(R.id.edt_name);

        // Shows only the last path segment, for example the file name without its directories.
        nameEditText.setText(new File(file.getPath()).getName());

        findViewById(R.id.tv_done).setOnClickListener(v -> {
            hideKeyboard();
            // Blank or whitespace-only input is rejected. Text that passes is handed to the
            // callback untrimmed.
            if (!nameEditText.getText().toString().trim().isEmpty()) {
                callback.callback("KEY_RENAME", nameEditText.getText().toString());
                // Runs after the callback returns. file still holds the old path, so "Failed"
                // means the old file still exists under a name different from the typed one.
                // Typing the unchanged name reports success.
                Toast.makeText(getContext(), file.exists() && !file.getName().equals(nameEditText.getText().toString()) ? " Rename Failed!.. " : " Rename Successfully!.. ", Toast.LENGTH_SHORT).show();
                dismiss();
            } else {
                Toast.makeText(getContext(), " Input Your Valid Text!.. ", Toast.LENGTH_SHORT).show();
            }
        });


        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            hideKeyboard();
            callback.callback(null, null);
            dismiss();
        });
    }
}
