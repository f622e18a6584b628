/*
 * Gates entry on storage permissions: the start button moves on through a PermissionFinishRunnable
 * posted with zero delay when read and write are both granted, and otherwise requests both under
 * code 1. The result handler moves on when the first result is granted. On denial it shows either
 * a retry dialog or a go-to-settings dialog, using listener classes built with this activity. A
 * result with code 101 checks again and asks again if permission is still missing. Public rate and
 * share handlers take a View so they can be bound as click handlers.
 */
package com.velsarix.HDvideoplayer.audioplayer.Activity;

import android.Manifest.permission;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.velsarix.HDvideoplayer.audioplayer.Ads.AppOpenManagerNew;
import com.velsarix.HDvideoplayer.audioplayer.Ads.SplashOpenAds;
import com.velsarix.HDvideoplayer.audioplayer.R;
import com.yandex.metrica.YandexMetrica;

import app.ui.listeners.PermissionCancelClickListener;
import app.ui.listeners.PermissionFinishRunnable;
import app.ui.listeners.PermissionRetryClickListener;
import app.media.player.core.ui.PermissionSettingsClickListener;

public class Player_permissionActivity extends AppCompatActivity {

    public Button startButton;
    public boolean pending = false;
    /**
     * Used as the repeat count for the tap animations, so each one plays once.
     */
    public static final int zeroValue = 0;

    /**
     * Replaced each time a grant leads to moving on, and the handler is bound to the main thread's
     * looper.
     */
    public Handler delayHandler = null;
    public Runnable delayedTask = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 101 is handled only here, and any other request code is ignored. If permissions are
        // still missing, the request under code 1 starts again.
        if (requestCode == 101) {
            if (hasStoragePermissions()) {
                return;
            } else {
                requestStoragePermissions();
            }
        }
    }
    @Override
    public void onBackPressed() {

        // The flag is set before delegating. The dispatcher runs any registered callbacks and
        // otherwise falls back to the default back handling.
        AppOpenManagerNew.isShowing = true;
        getOnBackPressedDispatcher().onBackPressed();

        YandexMetrica.reportEvent("permission_onBackPressed");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_permission);

        // Marks the splash as already shown while this screen is active.
        SplashOpenAds.isSplashShown = true;
        YandexMetrica.reportEvent("permission_onCreate");

        Window window = Player_permissionActivity.this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(Player_permissionActivity.this, R.color.colorAccent_4));

        startButton = (Button) findViewById(R.id.Startbutton);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A 5 ms fade that plays once gives visual feedback on the tap.
                YoYo.with(Techniques.FadeIn).duration(5).repeat(zeroValue).playOn(v);
                if (hasStoragePermissions()) {
                    delayHandler = new Handler();
                    delayedTask = new PermissionFinishRunnable(Player_permissionActivity.this);
                    // Even with zero delay, the runnable runs on a later pass of the message loop,
                    // after this click handler has returned.
                    delayHandler.postDelayed(delayedTask, 0);
                } else {
                    requestStoragePermissions();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        YandexMetrica.reportEvent("permission_onDestroy");
    }

    @Override
    public void onPause() {
        YandexMetrica.reportEvent("permission_onPause");
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Index 0 is WRITE_EXTERNAL_STORAGE, because requestStoragePermissions lists it first,
            // so the read result is not checked here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission granted successfully", Toast.LENGTH_SHORT).show();
                delayHandler = new Handler();
                delayedTask = new PermissionFinishRunnable(Player_permissionActivity.this);
                delayHandler.postDelayed(delayedTask, 0);
            } else {
                boolean showRationale1 = shouldShowRequestPermissionRationale(permission.WRITE_EXTERNAL_STORAGE);
                boolean showRationale2 = shouldShowRequestPermissionRationale(permission.READ_EXTERNAL_STORAGE);
                // A rationale is reported for either permission after a plain denial, which leads
                // to a retry dialog. When neither reports one, the user is sent to the app
                // settings instead.
                if (showRationale1 || showRationale2) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Player_permissionActivity.this);
                    builder.setTitle("Required Permission");
                    builder.setMessage("Give permission to access storage audio file");
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", new PermissionRetryClickListener(Player_permissionActivity.this));
                    AlertDialog alert = builder.create();
                    alert.setTitle("Required Permission");
                    alert.show();
                    alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Player_permissionActivity.this);
                    builder.setTitle("Required Permissions");
                    builder.setMessage("This app require permission to use awesome feature. Grant them in app settings.");
                    builder.setPositiveButton("Take Me To SETTINGS", new PermissionSettingsClickListener(Player_permissionActivity.this));
                    builder.setNegativeButton("Cancle", new PermissionCancelClickListener(Player_permissionActivity.this));
                    final AlertDialog alert = builder.create();
                    alert.show();
                    // The buttons exist only after show(), so their text colour is set afterwards.
                    // setCancelable still takes effect on a dialog that is already showing.
                    alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
                    alert.setCancelable(false);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        YandexMetrica.reportEvent("permission_onResume");
    }

    /**
     * Opens the store app through a market URI. If no activity handles that, it falls back to the
     * https store page for the same package.
     */
    public void ratebutton(View view) {

        YoYo.with(Techniques.FadeIn).duration(5).repeat(zeroValue).playOn(view);
        try {

            Uri uri2 = Uri.parse("market://details?id=" + getPackageName());
            startActivity(new Intent(android.content.Intent.ACTION_VIEW, uri2));

        } catch (ActivityNotFoundException anfe) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() + "");
            startActivity(new Intent(android.content.Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Shares plain text carrying the app name as the subject and a store link built from the
     * package name, through a chooser. Any exception is ignored.
     */
    public void sharebutton(View view) {

        YoYo.with(Techniques.FadeIn).duration(5).repeat(zeroValue).playOn(view);
        try {

            String packName = getPackageName();
            Intent sharingIntent = new Intent(
                    android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "\nLet me recommend you this Video Player All Format application\n\nI found one of the best Video Player Downloader App.\n\nPlease download from this link:"
                    + "\nhttps://play.google.com/store/apps/details?id=" + packName + "";
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                    shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));

        } catch (Exception e) {
        }
    }

    /**
     * Both read and write must be granted for this to return true.
     */
    public final boolean hasStoragePermissions() {
        int permission1 = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        int permission2 = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        return permission1 == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED;
    }

    public final void requestStoragePermissions() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(Player_permissionActivity.this, permission.WRITE_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(Player_permissionActivity.this, permission.READ_EXTERNAL_STORAGE)) {
        }
        // Requests WRITE and then READ under code 1, which onRequestPermissionsResult handles, and
        // it does so whatever the rationale check above returns.
        ActivityCompat.requestPermissions(Player_permissionActivity.this, new String[]{permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE}, 1);
    }

}
