// Stand-in for ExoPlayer's VideoRendererEventListener: nothing is decoded, so it hears nothing.
package com.google.android.exoplayer2.m;

public interface h {
}
