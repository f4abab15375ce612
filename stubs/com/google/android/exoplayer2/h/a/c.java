// Stand-in for ExoPlayer's AdsMediaSource: no ads are played, so the content plays as it is. d: the ads' media-source factory, a_2: its listener.
package com.google.android.exoplayer2.h.a;

import android.net.Uri;
import android.os.Handler;
import android.view.ViewGroup;

import com.google.android.exoplayer2.c.f;
import com.google.android.exoplayer2.h.m;
import com.google.android.exoplayer2.h.n;
import com.google.android.exoplayer2.h.u;

import java.io.IOException;

public class c implements m {
    private final m content;

    public c(m content, d adMediaSourceFactory, b adsLoader, ViewGroup adOverlay, Handler handler, a_2 listener) {
        // adsLoader, adOverlay, handler and listener go unused; ExoPlayer's AdsMediaSource
        // attaches the loader to the player and the overlay.
        this.content = content;
    }

    @Override
    public u a(f<?> drmSessionManager) throws IOException {
        return content.a(drmSessionManager);
    }

    @Override
    public long b() {
        return content.b();
    }

    public interface d {
        int[] a();

        m b(Uri uri, Handler handler, n listener);
    }

    public interface a_2 {
    }
}
