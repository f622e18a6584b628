/*
 * Countdown whose only effect is to end the interstitial cooldown when it finishes; ticks do
 * nothing.
 */
package app.ads.loader;

import android.os.CountDownTimer;

public final class CooldownTimer extends CountDownTimer {

    public CooldownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void onFinish() {
        InterstitialAds.cooldownActive = false;
    }

    public void onTick(long millisUntilFinished) {
    }
}
