// Stand-in for ExoPlayer's DefaultDataSourceFactory: file: uris from disk, the rest through the given factory.
package com.google.android.exoplayer2.k;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;

public class n implements g.a_2 {
    private final g.a_2 baseDataSourceFactory;

    public n(Context context, l bandwidthMeter, g.a_2 baseDataSourceFactory) {
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public g a() {
        g base = baseDataSourceFactory.a();
        // ExoPlayer also reads asset and content uris itself; here only file.
        return uri -> "file".equals(uri.getScheme()) ? Files.readAllBytes(new File(uri.getPath()).toPath()) : base.a(uri);
    }
}
