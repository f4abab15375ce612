// Stand-in for ExoPlayer's DataSource, reading a whole resource, and its Factory.
package com.google.android.exoplayer2.k;

import android.net.Uri;

import java.io.IOException;

public interface g {
    byte[] a(Uri uri) throws IOException;

    interface a_2 {
        g a();
    }
}
