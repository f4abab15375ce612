// Stand-in for ExoPlayer's AdsLoader; b() releases it.
package com.google.android.exoplayer2.h.a;

public interface b {
    void b();
}
