package app.adskey;

import android.widget.Toast;

import com.yandex.metrica.YandexMetrica;


/**
 * Counts the seconds spent waiting for the ads key; gives up after 30 seconds.
 */
public final class TimeoutTicker implements Runnable {
    @Override
    public void run() {
        // An exact match on 30, so the counter must start at or below 30. Each tick adds one
        // second.
        if (AdsKeyLoader.elapsedSeconds == 30) {
            Toast.makeText(AdsKeyLoader.activity, "Not Get Data!", Toast.LENGTH_SHORT).show();
            YandexMetrica.reportEvent("GETADSKEY_120_TIMEOUT");
            AdsKeyLoader.cancelTimer();
            return;
        }
        if (AdsKeyLoader.timerRunning) {
            AdsKeyLoader.elapsedSeconds++;
        }
        // The ticker reposts itself after every run until cancelTimer removes it.
        AdsKeyLoader.handler.postDelayed(this, 1000);
    }
}
