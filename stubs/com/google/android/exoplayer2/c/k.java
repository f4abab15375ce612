// Stand-in for ExoPlayer's FrameworkMediaDrm: a stand-in device that has Widevine and ClearKey (no real DRM).
package com.google.android.exoplayer2.c;

import com.google.android.exoplayer2.l.z;

import java.util.UUID;

public final class k {
    public static k a(UUID uuid) throws o {
        if (!uuid.equals(z.j("widevine")) && !uuid.equals(z.j("clearkey"))) {
            throw new o(1);
        }
        return new k();
    }
}
