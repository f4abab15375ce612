// Stand-in for ExoPlayer's TrackSelectionArray.
package com.google.android.exoplayer2.j;

public final class h {
    /** Per renderer: {group, track, ...} selected, or null where it plays nothing. */
    public final int[][] a;

    h(int[][] selections) {
        a = selections;
    }
}
