// Stand-in for ExoPlayer's MediaSource: the player loads it off the main thread.
package com.google.android.exoplayer2.h;

import com.google.android.exoplayer2.c.f;

import java.io.IOException;

/**
 * Loads synchronously, unlike ExoPlayer's asynchronous preparation.
 */
public interface m {
    /** Loads the media and gives its track groups; asks the DRM session manager where the media says so. */
    u a(f<?> drmSessionManager) throws IOException;

    /** After a(): the duration in ms, or -1 for a live stream. */
    long b();
}
