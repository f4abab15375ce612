// Stand-in for ExoPlayer's ExoPlaybackException: type 0 source, 1 renderer; a(), b() its cause.
package com.google.android.exoplayer2;

public class h_2 extends Exception {
    public final int type;

    public h_2(int type, Exception cause) {
        super(cause);
        this.type = type;
    }

    /**
     * Ignores type; ExoPlayer throws on mismatch.
     */
    public Exception a() {
        return (Exception) getCause();
    }

    public Exception b() {
        return (Exception) getCause();
    }
}
