// Stand-in for ExoPlayer's DefaultTrackSelector: maps each track group to the renderer of its type and keeps per
// renderer an override {group, track}, disabled {}, or none (the whole first group); b() the mapped track info, null
// before tracks are known, c(renderer) and a(renderer, override) the override.
package com.google.android.exoplayer2.j;

import com.google.android.exoplayer2.h.t;
import com.google.android.exoplayer2.h.u;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class c {
    private final Map<Integer, int[]> overrides = new HashMap<>();
    private com.google.android.exoplayer2.j.e.a_2 trackInfo;
    private Runnable invalidationListener;

    /**
     * The factory is ignored, unlike ExoPlayer, which uses it for adaptive selections.
     */
    public c(a_2.a_3 adaptiveTrackSelectionFactory) {
    }

    public com.google.android.exoplayer2.j.e.a_2 b() {
        return trackInfo;
    }

    public int[] c(int rendererIndex) {
        return overrides.get(rendererIndex);
    }

    public void a(int rendererIndex, int[] override) {
        overrides.put(rendererIndex, override);
        if (invalidationListener != null) {
            invalidationListener.run();
        }
    }

    public void a(Runnable listener) {
        invalidationListener = listener;
    }

    /**
     * Tracks are selected whether or not their codecs play; ExoPlayer skips unsupported formats.
     */
    public h a(int[] rendererTypes, u trackGroups) {
        u[] mapped = new u[rendererTypes.length];
        int[][] selections = new int[rendererTypes.length][];
        for (int r = 0; r < rendererTypes.length; r++) {
            List<t> groups = new ArrayList<>();
            for (int g = 0; g < trackGroups.b; g++) {
                if (trackGroups.a(g).c == rendererTypes[r]) {
                    groups.add(trackGroups.a(g));
                }
            }
            mapped[r] = new u(groups);
            int[] selection = groups.isEmpty() ? new int[0] : overrides.get(r);
            if (selection == null) {
                selection = new int[groups.get(0).a + 1];
                for (int track = 0; track < groups.get(0).a; track++) {
                    selection[track + 1] = track;
                }
            }
            selections[r] = selection.length == 0 ? null : selection;
        }
        trackInfo = new com.google.android.exoplayer2.j.e.a_2(rendererTypes, mapped);
        return new h(selections);
    }
}
