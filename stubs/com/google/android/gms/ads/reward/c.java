// Stand-in for Google Mobile Ads' RewardedVideoAd (ad services are not rebuilt): one blank ad. a(String, c_2) loads,
// answering "loaded" on the next turn of the main looper; b() shows it, answering "opened", then "closed" at once.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.c_2;

public class c {
    private d listener;
    private boolean loaded;

    public void a(d listener) {
        this.listener = listener;
    }

    public void a(String adUnitId, c_2 request) {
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
        // No started, completed or rewarded call comes between, unlike a watched ad.
        listener.b();
        listener.d();
    }
}
