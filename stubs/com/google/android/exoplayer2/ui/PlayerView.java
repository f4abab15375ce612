// Stand-in for ExoPlayer's PlayerView: draws no video. A click shows or hides the controller; the media play/pause
// key flips play-when-ready, or asks the preparer where the player is idle.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.af;
import com.google.android.exoplayer2.x;

public class PlayerView extends FrameLayout {
    private final FrameLayout overlayFrameLayout;
    private af player;
    private x playbackPreparer;
    private b.b_2 controllerVisibilityListener;
    private int resizeMode;
    private boolean controllerVisible = true;

    /**
     * attrs only reach FrameLayout; ExoPlayer's PlayerView also reads its own attributes, such as
     * resize mode.
     */
    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayFrameLayout = new FrameLayout(context);
        addView(overlayFrameLayout);
        setOnClickListener(view -> {
            controllerVisible = !controllerVisible;
            if (controllerVisibilityListener != null) {
                controllerVisibilityListener.a(controllerVisible ? VISIBLE : GONE);
            }
        });
    }

    public void setPlayer(af player) {
        this.player = player;
    }

    public void setResizeMode(int resizeMode) {
        // Only stored, unlike ExoPlayer, where it sets how video fits.
        this.resizeMode = resizeMode;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setControllerVisibilityListener(b.b_2 listener) {
        controllerVisibilityListener = listener;
    }

    public void setPlaybackPreparer(x preparer) {
        playbackPreparer = preparer;
    }

    public FrameLayout getOverlayFrameLayout() {
        return overlayFrameLayout;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (player == null || event.getKeyCode() != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (player.b() == 1 && playbackPreparer != null) {
                playbackPreparer.a();
            } else {
                player.a(!player.d());
            }
        }
        return true;
    }
}
