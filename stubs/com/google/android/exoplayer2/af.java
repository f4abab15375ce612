// Stand-in for ExoPlayer's SimpleExoPlayer (u() the volume, b() the state): no video is decoded or drawn. It loads
// the media source off the main thread, maps its tracks, reports states, and runs the position on the looper's clock.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.h.m;
import com.google.android.exoplayer2.h.u;
import com.google.android.exoplayer2.j.c;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class af implements y {
    private final List<y.b> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable end = () -> state(4);
    private final g_2 renderers;
    private final c trackSelector;
    private u trackGroups;
    private int loads, state = 1, window;
    private boolean playWhenReady;
    private long positionMs, since, durationMs = -1;
    private float volume = 1;

    af(g_2 renderers, c trackSelector) {
        this.renderers = renderers;
        this.trackSelector = trackSelector;
        trackSelector.a(this::selectTracks);
    }

    public void a(float volume) {
        this.volume = volume;
    }

    public float u() {
        return volume;
    }

    public void a(y.b listener) {
        listeners.add(listener);
    }

    public void b(y.b listener) {
        listeners.remove(listener);
    }

    // Nothing is decoded: the metadata, audio and video listeners hear nothing.
    public void a(com.google.android.exoplayer2.g.f output) {
    }

    public void a(com.google.android.exoplayer2.a.e listener) {
    }

    public void a(com.google.android.exoplayer2.m.h listener) {
    }

    /**
     * Listeners are told even when the value is unchanged; ExoPlayer notifies them only on a
     * change.
     */
    public void a(boolean playWhenReady) {
        hold();
        this.playWhenReady = playWhenReady;
        state(state);
    }

    public boolean d() {
        return playWhenReady;
    }

    public int b() {
        return state;
    }

    /**
     * No index check is made; ExoPlayer throws IllegalSeekPositionException for a window outside
     * the timeline.
     */
    public void a(int windowIndex, long positionMs) {
        window = windowIndex;
        this.positionMs = positionMs;
        since = SystemClock.uptimeMillis();
        schedule();
        listeners.forEach(listener -> listener.b(1));
    }

    /**
     * resetState is ignored here; ExoPlayer clears the timeline and manifest when it is true.
     */
    public void a(m mediaSource, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            window = 0;
            positionMs = 0;
        }
        int load = ++loads;
        state(2);
        new Thread(() -> {
            Object result;
            try {
                result = mediaSource.a(renderers.drmSessionManager);
            } catch (Exception e) {
                result = e;
            }
            Object loaded = result;
            handler.post(() -> {
                if (load == loads) {
                    loaded(mediaSource, loaded);
                }
            });
        }).start();
    }

    private void loaded(m mediaSource, Object result) {
        if (result instanceof Exception) {
            h_2 error = new h_2(0, (Exception) result);
            listeners.forEach(listener -> listener.onPlayerError(error));
            state(1);
            return;
        }
        trackGroups = (u) result;
        durationMs = mediaSource.b();
        selectTracks();
        state(3);
    }

    private void selectTracks() {
        if (trackGroups != null) {
            com.google.android.exoplayer2.j.h selections = trackSelector.a(renderers.types, trackGroups);
            listeners.forEach(listener -> listener.onTracksChanged(trackGroups, selections));
        }
    }

    private void state(int state) {
        hold();
        this.state = state;
        schedule();
        listeners.forEach(listener -> listener.onPlayerStateChanged(playWhenReady, state));
    }

    private boolean running() {
        return state == 3 && playWhenReady;
    }

    /** Keeps the position as it is now. */
    private void hold() {
        positionMs = t();
        since = SystemClock.uptimeMillis();
    }

    /** Ends a finite stream on time while it runs. */
    private void schedule() {
        handler.removeCallbacks(end);
        if (running() && durationMs >= 0) {
            handler.postAtTime(end, since + Math.max(0, durationMs - positionMs));
        }
    }

    public int c(int index) {
        return renderers.types[index];
    }

    public int l() {
        return window;
    }

    public long t() {
        return running() ? positionMs + SystemClock.uptimeMillis() - since : positionMs;
    }

    /** Releases: a pending load is dropped, the clock stops. */
    public void j() {
        loads++;
        handler.removeCallbacks(end);
    }
}
