// Stand-in for ExoPlayer's UnsupportedDrmException: reason 1 = scheme unsupported.
package com.google.android.exoplayer2.c;

public class o extends Exception {
    public final int reason;

    public o(int reason) {
        this.reason = reason;
    }
}
