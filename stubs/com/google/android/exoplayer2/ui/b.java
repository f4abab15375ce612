// Stand-in for ExoPlayer's PlayerControlView: only its visibility listener.
package com.google.android.exoplayer2.ui;

public interface b {
    interface b_2 {
        void a(int visibility);
    }
}
