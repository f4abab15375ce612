// Stand-in for ExoPlayer's IMA extension: an ad service is not rebuilt; it loads no ads.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.h.a.b;

public class ImaAdsLoader implements b {
    public ImaAdsLoader(Context context, Uri adTagUri) {
    }

    @Override
    public void b() {
    }
}
