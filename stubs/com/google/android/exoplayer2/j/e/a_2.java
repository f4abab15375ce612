// Stand-in for ExoPlayer's MappedTrackInfo: a the number of renderers, a(r) the groups each was given.
package com.google.android.exoplayer2.j.e;

import com.google.android.exoplayer2.h.u;

public final class a_2 {
    public final int a;
    private final int[] types;
    private final u[] groups;

    public a_2(int[] rendererTypes, u[] rendererTrackGroups) {
        a = rendererTypes.length;
        types = rendererTypes;
        groups = rendererTrackGroups;
    }

    public u a(int rendererIndex) {
        return groups[rendererIndex];
    }

    /** Support for a track type: 0 no tracks, 1 none of its tracks playable, 3 playable. */
    public int c(int type) {
        int support = 0;
        for (int r = 0; r < a; r++) {
            for (int g = 0; types[r] == type && g < groups[r].b; g++) {
                for (int t = 0; t < groups[r].a(g).a; t++) {
                    // Never gives 2, which ExoPlayer uses for tracks exceeding device
                    // capabilities.
                    support = Math.max(support, groups[r].a(g).a(t).c() ? 3 : 1);
                }
            }
        }
        return support;
    }
}
