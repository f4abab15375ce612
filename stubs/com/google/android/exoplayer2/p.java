// Stand-in for ExoPlayer's Format: what a playlist says of one track. a name, y language (or null); b bandwidth in
// bits/s, j width, k height (-1 where the playlist says none).
package com.google.android.exoplayer2;

public final class p {
    public final String a, y;
    public final int b, j, k;
    private final String codecs;

    public p(String name, String language, int bandwidth, int width, int height, String codecs) {
        a = name;
        y = language;
        b = bandwidth;
        j = width;
        k = height;
        this.codecs = codecs;
    }

    /** Whether the stand-in device decodes it: it has avc1, hvc1 and mp4a. */
    public boolean c() {
        return codecs == null || codecs.matches("((avc1|hvc1|mp4a)(\\.[^,]*)?,?\\s*)+");
    }
}
