// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be built here: a plain
// ad service that never has an ad. Every load answers "no fill" (LoadAdError code 3) through the
// failure callback on the main thread, so the app goes on as it does when no ad is available.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    @Override
    public String toString() {
        return "{ Code: " + code + ", Message: " + message + ", Domain: " + domain + " }";
    }
}
