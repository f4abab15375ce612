// Stand-in for Google Mobile Ads' MobileAds (ad services are not rebuilt): nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.c;

public final class h {
    public static void a(Context context, String applicationId) {
    }

    /** The rewarded video ad. */
    public static c a(Context context) {
        // Fresh each call; MobileAds shares one.
        return new c();
    }
}
