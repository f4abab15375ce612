// Stand-in for ExoPlayer's DefaultRenderersFactory: renderer types video 2, audio 1, text 3; nothing is decoded.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.c.f;
import com.google.android.exoplayer2.c.j;

public class g_2 {
    final f<j> drmSessionManager;
    final int[] types = {2, 1, 3};

    /**
     * extensionRendererMode is ignored here, unlike in ExoPlayer.
     */
    public g_2(Context context, f<j> drmSessionManager, int extensionRendererMode) {
        this.drmSessionManager = drmSessionManager;
    }
}
