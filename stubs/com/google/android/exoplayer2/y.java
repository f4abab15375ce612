// Stand-in for ExoPlayer's Player: its listener b (states 1 idle, 2 buffering, 3 ready, 4 ended) and a base
// a_2 with empty bodies.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.h.u;

public interface y {

    interface b {
        void b(int reason);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onTracksChanged(u trackGroups, com.google.android.exoplayer2.j.h trackSelections);

        void onPlayerError(h_2 error);
    }

    abstract class a_2 implements b {
        @Override
        public void b(int reason) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        @Override
        public void onTracksChanged(u trackGroups, com.google.android.exoplayer2.j.h trackSelections) {
        }

        @Override
        public void onPlayerError(h_2 error) {
        }
    }
}
