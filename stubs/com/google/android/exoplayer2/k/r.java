// Stand-in for ExoPlayer's HttpDataSource (a(name, value) sets a request header) and its Factory.
package com.google.android.exoplayer2.k;

import android.net.Uri;

import java.io.IOException;

public interface r extends g {
    void a(String name, String value);

    /** A POST of postBody, or a GET where it is null; a status of 400 or more fails. */
    byte[] a(Uri uri, byte[] postBody) throws IOException;

    @Override
    default byte[] a(Uri uri) throws IOException {
        return a(uri, null);
    }

    interface b extends g.a_2 {
        @Override
        r a();
    }
}
