// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be built here: a plain
// ad service that never has an ad. Every load answers "no fill" (LoadAdError code 3) through the
// failure callback on the main thread, so the app goes on as it does when no ad is available.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** Posts the stand-in's only answer, "no fill", to the main thread. */
    public static void postNoFill(final AdLoadCallback<?> callback, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                LoadAdError error = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill", "com.google.android.gms.ads");
                if (callback != null) callback.onAdFailedToLoad(error);
                if (listener != null) listener.onAdFailedToLoad(error);
            }
        });
    }
}
