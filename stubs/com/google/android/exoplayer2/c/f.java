// Stand-in for ExoPlayer's DrmSessionManager.
package com.google.android.exoplayer2.c;

import java.io.IOException;
import java.util.UUID;

public interface f<T> {
    /** Asks for the keys of the given scheme, with the key's init data. */
    void a(UUID scheme, byte[] initData) throws IOException;
}
