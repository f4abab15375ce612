/*
 * Owns one OkHttpClient for the whole app; each factory built for DRM license requests reuses that
 * client, sends the app's name as the user agent and sets no cache control.
 */
package com.norlefen.news;

import android.app.Application;

import com.google.android.exoplayer2.k.l;
import com.google.android.exoplayer2.k.r;

import okhttp3.OkHttpClient;

public class AppController extends Application {

    private final OkHttpClient okHttpClient = new OkHttpClient();

    /** For DRM license requests. */
    public r.b buildHttpDataSourceFactory(l bandwidthMeter) {
        return new com.google.android.exoplayer2.d.a.b(okHttpClient, getString(R.string.app_name), bandwidthMeter, null);
    }

    /** Whether extension renderers are in the build: none are. */
    public boolean useExtensionRenderers() {
        return false;
    }
}
