// Stand-in for ExoPlayer's MetadataOutput: nothing is decoded, so it hears nothing.
package com.google.android.exoplayer2.g;

public interface f {
}
