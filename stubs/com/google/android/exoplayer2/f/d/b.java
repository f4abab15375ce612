// Stand-in for ExoPlayer's DecoderQueryException.
package com.google.android.exoplayer2.f.d;

public class b extends Exception {
}
