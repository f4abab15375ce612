// Stand-in for ExoPlayer's OkHttp extension: HTTP data sources over OkHttp, sending the user agent and cache control.
package com.google.android.exoplayer2.d.a;

import android.net.Uri;

import com.google.android.exoplayer2.k.l;
import com.google.android.exoplayer2.k.r;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class b implements r.b {
    private final OkHttpClient client;
    private final String userAgent;
    private final CacheControl cacheControl;

    /**
     * bandwidthMeter is dropped, so no transfers are reported to it, unlike in the OkHttp
     * extension.
     */
    public b(OkHttpClient client, String userAgent, l bandwidthMeter, CacheControl cacheControl) {
        this.client = client;
        this.userAgent = userAgent;
        this.cacheControl = cacheControl;
    }

    @Override
    public r a() {
        Map<String, String> headers = new HashMap<>();
        return new r() {
            @Override
            public void a(String name, String value) {
                headers.put(name, value);
            }

            @Override
            public byte[] a(Uri uri, byte[] postBody) throws IOException {
                Request.Builder request = new Request.Builder().url(uri.toString()).headers(Headers.of(headers));
                if (userAgent != null) {
                    request.header("User-Agent", userAgent);
                }
                if (cacheControl != null) {
                    request.cacheControl(cacheControl);
                }
                if (postBody != null) {
                    request.post(RequestBody.create(null, postBody));
                }
                try (Response response = client.newCall(request.build()).execute()) {
                    // The OkHttp extension throws InvalidResponseCodeException for any code
                    // outside 200–299; here only codes of 400 and above fail.
                    if (response.code() >= 400) {
                        throw new IOException("Response code: " + response.code());
                    }
                    return response.body().bytes();
                }
            }
        };
    }
}
