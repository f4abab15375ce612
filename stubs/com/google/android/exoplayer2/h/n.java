// Stand-in for ExoPlayer's MediaSourceEventListener.
package com.google.android.exoplayer2.h;

/**
 * No callbacks, unlike ExoPlayer's.
 */
public interface n {
}
