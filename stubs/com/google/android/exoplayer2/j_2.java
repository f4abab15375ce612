// Stand-in for ExoPlayer's ExoPlayerFactory.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.j.c;

public final class j_2 {
    public static af a(g_2 renderersFactory, c trackSelector) {
        return new af(renderersFactory, trackSelector);
    }
}
