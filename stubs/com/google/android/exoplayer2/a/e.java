// Stand-in for ExoPlayer's AudioRendererEventListener: nothing is decoded, so it hears nothing.
package com.google.android.exoplayer2.a;

public interface e {
}
