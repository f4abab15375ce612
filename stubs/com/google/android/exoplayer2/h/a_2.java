// Stand-in for ExoPlayer's BehindLiveWindowException.
package com.google.android.exoplayer2.h;

import java.io.IOException;

public class a_2 extends IOException {
}
