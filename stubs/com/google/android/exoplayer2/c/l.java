// Stand-in for ExoPlayer's HttpMediaDrmCallback: POSTs key requests to the license server, the key request
// properties as headers.
package com.google.android.exoplayer2.c;

import android.net.Uri;

import com.google.android.exoplayer2.k.r;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class l {
    private final String licenseUrl;
    private final r.b dataSourceFactory;
    private final Map<String, String> keyRequestProperties = new HashMap<>();

    public l(String licenseUrl, r.b dataSourceFactory) {
        this.licenseUrl = licenseUrl;
        this.dataSourceFactory = dataSourceFactory;
    }

    public void a(String name, String value) {
        keyRequestProperties.put(name, value);
    }

    byte[] a(byte[] request) throws IOException {
        r source = dataSourceFactory.a();
        keyRequestProperties.forEach(source::a);
        // ExoPlayer's callback prefers a URL carried in the key request; this one always posts to
        // licenseUrl.
        return source.a(Uri.parse(licenseUrl), request);
    }
}
