// Stand-in for ExoPlayer's HlsMediaSource: reads the master playlist and its first variant through the data-source
// factory it is given; variants, audio and subtitle renditions become the track groups. No segment is loaded.
package com.google.android.exoplayer2.h.d;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.c.f;
import com.google.android.exoplayer2.h.m;
import com.google.android.exoplayer2.h.n;
import com.google.android.exoplayer2.h.t;
import com.google.android.exoplayer2.h.u;
import com.google.android.exoplayer2.k.g;
import com.google.android.exoplayer2.p;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class j implements m {
    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");
    private final Uri uri;
    private final g.a_2 dataSourceFactory;
    private long durationMs;

    /**
     * The handler and listener are dropped here, unlike ExoPlayer's HlsMediaSource, which reports
     * its load events to the listener on the handler.
     */
    public j(Uri uri, g.a_2 dataSourceFactory, Handler handler, n listener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public u a(f<?> drmSessionManager) throws IOException {
        g source = dataSourceFactory.a();
        List<List<p>> tracks = Arrays.asList(null, new ArrayList<>(), new ArrayList<>(), new ArrayList<>()); // by type
        List<p> video = tracks.get(2);
        double seconds = 0;
        boolean ended = false;
        String playlist = new String(source.a(uri), StandardCharsets.UTF_8);
        while (playlist != null) {
            String[] lines = playlist.split("\\s*\\n");
            playlist = null;
            for (int i = 0; i < lines.length; i++) {
                Map<String, String> at = attributes(lines[i]);
                if (lines[i].startsWith("#EXT-X-STREAM-INF:") && i + 1 < lines.length) {
                    String[] size = at.getOrDefault("RESOLUTION", "-1x-1").split("x");
                    video.add(new p(null, null, Integer.parseInt(at.getOrDefault("BANDWIDTH", "-1")),
                            Integer.parseInt(size[0]), Integer.parseInt(size[1]), at.get("CODECS")));
                    if (video.size() == 1) {
                        playlist = new String(source.a(Uri.parse(
                                URI.create(uri.toString()).resolve(lines[i + 1].trim()).toString())),
                                StandardCharsets.UTF_8);
                    }
                } else if (lines[i].startsWith("#EXT-X-MEDIA:")) {
                    int type = Arrays.asList("", "AUDIO", "", "SUBTITLES").lastIndexOf(at.get("TYPE"));
                    if (type > 0) {
                        tracks.get(type).add(new p(at.get("NAME"), at.get("LANGUAGE"), -1, -1, -1, null));
                    }
                } else if (lines[i].startsWith("#EXTINF:")) {
                    seconds += Double.parseDouble(lines[i].substring(8).split(",")[0]);
                } else if (lines[i].startsWith("#EXT-X-ENDLIST")) {
                    ended = true;
                } else if (lines[i].matches("#EXT-X-(SESSION-)?KEY:.*") && drmSessionManager != null
                        && at.getOrDefault("KEYFORMAT", "").startsWith("urn:uuid:")) {
                    drmSessionManager.a(UUID.fromString(at.get("KEYFORMAT").substring(9)),
                            at.getOrDefault("URI", "").getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        durationMs = ended ? (long) (seconds * 1000) : -1;
        if (video.isEmpty()) {
            video.add(new p(null, null, -1, -1, -1, null));
        }
        List<t> groups = new ArrayList<>();
        for (int type : new int[] {2, 1, 3}) {
            if (!tracks.get(type).isEmpty()) {
                groups.add(new t(type, tracks.get(type)));
            }
        }
        return new u(groups);
    }

    @Override
    public long b() {
        return durationMs;
    }

    private static Map<String, String> attributes(String line) {
        Map<String, String> attributes = new HashMap<>();
        Matcher matcher = ATTRIBUTE.matcher(line);
        while (matcher.find()) {
            attributes.put(matcher.group(1), matcher.group(2).replace("\"", ""));
        }
        return attributes;
    }

    public static final class a_2 {
        private final g.a_2 dataSourceFactory;

        public a_2(g.a_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public j a(Uri uri, Handler handler, n listener) {
            return new j(uri, dataSourceFactory, handler, listener);
        }
    }
}
