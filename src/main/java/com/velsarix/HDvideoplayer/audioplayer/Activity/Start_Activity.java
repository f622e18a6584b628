/*
 * Home screen that sets its layout and status bar color, logs an analytics event, and hands the
 * start, rate and share buttons to listener classes that receive this activity. A back press does
 * not leave directly. It builds an exit dialog and gives each of its four controls a listener
 * holding both this activity and the dialog, so what each control does is decided in those
 * listener classes.
 */
package com.velsarix.HDvideoplayer.audioplayer.Activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velsarix.HDvideoplayer.audioplayer.R;
import com.yandex.metrica.YandexMetrica;

import app.ui.listeners.DialogDismissListener;
import app.ui.listeners.ExitCancelClickListener;
import app.ui.listeners.ExitConfirmClickListener;
import app.ui.listeners.ExitConfirmListener;
import app.ui.listeners.StartPlayClickListener;
import app.ui.listeners.StartRateClickListener;
import app.ui.listeners.StartShareClickListener;

public class Start_Activity extends AppCompatActivity {

    /**
     * Holds the latest exit dialog, and each back press replaces it with a new one.
     */
    public Dialog exitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorAccent_4));
        YandexMetrica.reportEvent("StartActivity_onCreate");

        findViewById(R.id.start).setOnClickListener(new StartPlayClickListener(this));
        findViewById(R.id.rate).setOnClickListener(new StartRateClickListener(this));
        findViewById(R.id.share).setOnClickListener(new StartShareClickListener(this));
    }

    @Override
    public void onBackPressed() {
        YandexMetrica.reportEvent("StartActivity_onBackPressed");
        // Built anew on every back press, with fresh listeners bound to this dialog instance.
        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.dialog_exit);
        // Full width and content height, with a transparent window background so the layout's own
        // shape shows instead of the default dialog frame.
        exitDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.findViewById(R.id.btnExit).setOnClickListener(new ExitConfirmClickListener(this, exitDialog));
        // The button and image for the same choice get separate listener classes.
        exitDialog.findViewById(R.id.imgExit).setOnClickListener(new ExitConfirmListener(this, exitDialog));
        exitDialog.findViewById(R.id.btnCancel).setOnClickListener(new ExitCancelClickListener(this, exitDialog));
        exitDialog.findViewById(R.id.imgClose).setOnClickListener(new DialogDismissListener(this, exitDialog));
        exitDialog.show();
    }
}
