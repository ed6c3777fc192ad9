// Stand-in for Google Mobile Ads (play-services-ads): every load fails as "no fill".
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Stand-in only: reports "no fill" later, on the main looper, as the SDK reports a failed load. */
    public void failLater(AdLoadCallback<?> callback, AdListener listener) {
        LoadAdError error = new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onAdFailedToLoad(error);
            if (listener != null) listener.onAdFailedToLoad(error);
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
