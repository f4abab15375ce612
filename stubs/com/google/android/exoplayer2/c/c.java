// Stand-in for ExoPlayer's DefaultDrmSessionManager: asks the license server once for its scheme's keys; a_2 its listener.
package com.google.android.exoplayer2.c;

import android.os.Handler;

import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

public class c<T extends j> implements f<T> {
    private final UUID uuid;
    private final l callback;
    private boolean asked;

    /**
     * mediaDrm, the key request parameters, the event listener and multiSession go unused here,
     * unlike in ExoPlayer.
     */
    public c(UUID uuid, k mediaDrm, l callback, HashMap<String, String> optionalKeyRequestParameters,
             Handler eventHandler, a_2 eventListener, boolean multiSession) {
        this.uuid = uuid;
        this.callback = callback;
    }

    @Override
    public synchronized void a(UUID scheme, byte[] initData) throws IOException {
        if (scheme.equals(uuid) && !asked) {
            asked = true;
            callback.a(initData);
        }
    }

    public interface a_2 {
    }
}
