// Stand-in for ExoPlayer's EventLogger: logs the player's errors with Log.d.
package com.google.android.exoplayer2.l;

import android.util.Log;

import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.j.c;
import com.google.android.exoplayer2.y;

public class f extends y.a_2 implements com.google.android.exoplayer2.g.f, com.google.android.exoplayer2.a.e,
        com.google.android.exoplayer2.m.h, com.google.android.exoplayer2.h.n,
        com.google.android.exoplayer2.c.c.a_2, com.google.android.exoplayer2.h.a.c.a_2 {

    public f(c trackSelector) {
    }

    @Override
    public void onPlayerError(h_2 error) {
        // ExoPlayer's EventLogger logs errors with Log.e.
        Log.d("EventLogger", "playerFailed", error);
    }
}
