package app.adskey;

import android.widget.Toast;

import com.yandex.metrica.YandexMetrica;

import java.util.Locale;

/**
 * Counts the seconds spent waiting for the ads key; gives up after 30 seconds.
 */
public final class TimeoutTicker implements Runnable {
    @Override
    public void run() {
        int i2 = AdsKeyLoader.elapsedSeconds % 60;
        String.format(Locale.getDefault(), "%02d", i2);
        String tag = AdsKeyLoader.TAG;
        int i3 = AdsKeyLoader.elapsedSeconds;
        if (i3 == 30) {
            Toast.makeText(AdsKeyLoader.activity, "Not Get Data!", Toast.LENGTH_SHORT).show();
            YandexMetrica.reportEvent("GETADSKEY_120_TIMEOUT");
            AdsKeyLoader.cancelTimer();
            return;
        }
        if (AdsKeyLoader.timerRunning) {
            AdsKeyLoader.elapsedSeconds++;
        }
        AdsKeyLoader.handler.postDelayed(this, 1000);
    }
}
