// Stand-in for Google Mobile Ads' InterstitialAd (ad services are not rebuilt): one blank ad. a(c_2) loads, answering
// "loaded" on the next turn of the main looper; b() shows it, answering "closed" at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class g {
    private a_2 listener;
    private boolean loaded;

    public g(Context context) {
    }

    /**
     * Ignored; the real InterstitialAd throws on load when no unit id is set.
     */
    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.a();
        });
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        loaded = false;
        listener.c();
    }
}
