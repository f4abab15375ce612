// Stand-in for ExoPlayer's AdaptiveTrackSelection and its Factory: nothing is measured, so nothing adapts.
package com.google.android.exoplayer2.j;

import com.google.android.exoplayer2.k.l;

public class a_2 {
    public static final class a_3 {
        public a_3(l bandwidthMeter) {
        }
    }
}
