// Stand-in for ExoPlayer's TrackGroupArray: b the number of groups.
package com.google.android.exoplayer2.h;

import java.util.List;

public final class u {
    public final int b;
    private final t[] groups;

    public u(List<t> groups) {
        this.groups = groups.toArray(new t[0]);
        b = this.groups.length;
    }

    public t a(int index) {
        return groups[index];
    }
}
