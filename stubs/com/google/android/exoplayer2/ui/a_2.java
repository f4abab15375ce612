// Stand-in for ExoPlayer's DebugTextViewHelper: b() starts showing the player's state on each change, c() stops.
package com.google.android.exoplayer2.ui;

import android.widget.TextView;

import com.google.android.exoplayer2.af;
import com.google.android.exoplayer2.y;

public class a_2 extends y.a_2 {
    private static final String[] STATES = {"IDLE", "BUFFERING", "READY", "ENDED"};
    private final af player;
    private final TextView textView;

    public a_2(af player, TextView textView) {
        this.player = player;
        this.textView = textView;
    }

    public void b() {
        player.a(this);
        b(0);
    }

    public void c() {
        player.b(this);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        b(0);
    }

    /**
     * Redrawn only on events; ExoPlayer's helper also refreshes every second.
     */
    @Override
    public void b(int reason) {
        textView.setText("playWhenReady:" + player.d() + " playbackState:" + STATES[player.b() - 1]
                + " window:" + player.l() + " position:" + player.t());
    }
}
