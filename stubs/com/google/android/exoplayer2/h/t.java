// Stand-in for ExoPlayer's TrackGroup: a the number of tracks, c their type (video 2, audio 1, text 3).
package com.google.android.exoplayer2.h;

import com.google.android.exoplayer2.p;

import java.util.List;

public final class t {
    public final int a;
    /**
     * ExoPlayer's TrackGroup holds no type; formats carry it.
     */
    public final int c;
    private final p[] formats;

    public t(int type, List<p> formats) {
        c = type;
        this.formats = formats.toArray(new p[0]);
        a = this.formats.length;
    }

    public p a(int index) {
        return formats[index];
    }
}
