/*
 * Full-screen activity that plays the intent's data URI through an OkHttp data source using the
 * user agent passed in the extras, with optional DRM and an optional ad wrapper. Interstitial and
 * rewarded ads load alongside playback. onCreate builds the data source factory, views and
 * listeners. initializePlayer creates the player only when none exists and then prepares the
 * media. releasePlayer tears the player down and saves the autoplay flag and position, which the
 * next initializePlayer restores. Lifecycle callbacks compare z.a with Build.VERSION_CODES.M to
 * decide whether create/release happens in start/stop or in resume/pause. PlayerEventListener
 * drives the buffering bar, error messages and the track buttons rebuilt by updateControlButtons.
 */
package com.norlefen.news;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.af;
import com.google.android.exoplayer2.c.j;
import com.google.android.exoplayer2.c.k;
import com.google.android.exoplayer2.c.o;
import com.google.android.exoplayer2.g_2;
import com.google.android.exoplayer2.h.m;
import com.google.android.exoplayer2.h.n;
import com.google.android.exoplayer2.h.u;
import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.k.l;
import com.google.android.exoplayer2.k.r;
import com.google.android.exoplayer2.l.z;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.x;
import com.google.android.exoplayer2.y;
import com.google.android.gms.ads.c_2;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.UUID;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;

public class heatherplayer extends Activity
        implements View.OnClickListener, com.google.android.exoplayer2.ui.b.b_2,
        x {
    private com.google.android.gms.ads.g interstitialAd;
    private com.google.android.gms.ads.reward.c rewardedAd;
    private static final String DRM_SCHEME_EXTRA = "drm_scheme";
    private static final String AD_TAG_URI_EXTRA = "ad_tag_uri";
    SeekBar volumeSeekBar;
    /**
     * One CookieManager is shared by every instance of this activity. The static block limits it
     * to ACCEPT_ORIGINAL_SERVER, and onCreate installs it as the process-wide default handler.
     */
    private static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    private PlayerView playerView;
    private LinearLayout controlsLayout;
    private ProgressBar bufferingBar;
    private TextView debugTextView;

    private com.google.android.exoplayer2.k.g.a_2 dataSourceFactory;
    private af player;
    private com.google.android.exoplayer2.j.c trackSelector;
    private TrackSelectionHelper trackSelectionHelper;
    private com.google.android.exoplayer2.ui.a_2 debugHelper;
    private u lastTrackGroups;
    private com.google.android.exoplayer2.l.f eventLogger;
    private Handler handler;
    private ViewGroup adOverlay;
    private com.google.android.exoplayer2.h.a.b adsLoader;
    private Uri adTagUri;
    /**
     * Carried across releasePlayer and initializePlayer. It is set to true on a fresh start and
     * otherwise copied from the player when it is released.
     */
    private boolean startAutoPlay;
    /**
     * A value of -1 means there is no saved position; initializePlayer seeks only when this is not
     * -1.
     */
    private int resumeWindow;
    private long resumePosition;
    /**
     * Set by onPlayerError and cleared after each prepare, so the b(reason) callback saves the
     * position only between an error and the next prepare.
     */
    private boolean pendingPositionSave;
    /**
     * A single static instance is shared by the OkHttp data source, the adaptive selection factory
     * and optionally the DRM data source.
     */
    private static final l bandwidthMeter = new l();

    // Private Methods

    private com.google.android.exoplayer2.c.f<j> createDrmSessionManager(
            UUID uuid, String licenseUrl, String[] keyRequestPropertiesArray, boolean multiSession)
            throws o {
        com.google.android.exoplayer2.c.l drmCallback =
                new com.google.android.exoplayer2.c.l(licenseUrl, buildDataSourceFactory(false));
        if (keyRequestPropertiesArray != null) {
            // Properties are read as name/value pairs: [name0, value0, name1, value1]. Stopping at
            // length - 1 drops an odd trailing name; for example, a length of 5 visits only i = 0
            // and i = 2.
            for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
                drmCallback.a(keyRequestPropertiesArray[i], keyRequestPropertiesArray[i + 1]);
            }
        }
        return new com.google.android.exoplayer2.c.c<>(
                uuid, k.a(uuid), drmCallback, null, handler, eventLogger, multiSession);
    }

    private m buildMediaSource(Uri uri, String overrideExtension, Handler handler, n listener) {
        // The inferred content type is not used.
        if (TextUtils.isEmpty(overrideExtension)) {
            z.b(uri);
        } else {
            z.k("." + overrideExtension);
        }
        // Whichever branch runs above, the source is always built by the same factory from
        // dataSourceFactory. This path is used for the ad media created in wrapWithImaAds.
        return new com.google.android.exoplayer2.h.d.j.a_2(dataSourceFactory)
                .a(uri, handler, listener);
    }

    private m wrapWithImaAds(m mediaSource, Uri adTagUri) {
        // Loads the IMA extension through reflection; the ads loader is created once and reused.
        try {
            Class<?> loaderClass = Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsLoader");
            if (adsLoader == null) {
                adsLoader =
                        loaderClass
                                .asSubclass(com.google.android.exoplayer2.h.a.b.class)
                                .getConstructor(Context.class, Uri.class)
                                .newInstance(this, adTagUri);
                // The overlay frame is created and attached together with the loader, so
                // releaseAdsLoader can remove both at once.
                adOverlay = new FrameLayout(this);
                playerView.getOverlayFrameLayout().addView(adOverlay);
            }
            com.google.android.exoplayer2.h.a.c.d adMediaSourceFactory =
                    new com.google.android.exoplayer2.h.a.c.d() {
                        @Override
                        public int[] a() {
                            return new int[] {
                                    2
                            };
                        }

                        @Override
                        public m b(Uri uri, Handler handler, n listener) {
                            // Ad media gets no extension override, so it goes through the same
                            // path as any other URI.
                            return buildMediaSource(uri, null, handler, listener);
                        }
                    };
            // The loader and overlay are reused on every call while adTagUri is unchanged, because
            // initializePlayer releases them only when the tag changes or is absent.
            return new com.google.android.exoplayer2.h.a.c(mediaSource, adMediaSourceFactory, adsLoader, adOverlay, handler, eventLogger);
        } catch (ClassNotFoundException e) {
            // IMA extension not loaded.
            return null;
        } catch (Exception e) {
            // Any other reflective failure, such as a missing constructor, is rethrown unchecked
            // and stops the activity.
            throw new RuntimeException(e);
        }
    }

    private r.b buildDataSourceFactory(boolean useBandwidthMeter) {
        // The cast assumes the application object is an AppController. The meter is passed only
        // when useBandwidthMeter is true, and the DRM callback asks for none.
        return ((AppController) getApplication())
                .buildHttpDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null);
    }

    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    private void initInterstitialAd () {
        this.interstitialAd = new com.google.android.gms.ads.g(this);
        this.interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // The listener shows the ad from a() once a() reports true. Both a(int) and c() start the
        // rewarded ad, so either an interstitial error or a close leads on to the rewarded flow.
        this.interstitialAd.a(new com.google.android.gms.ads.a_2() {
            @Override
            public void a() {
                super.a();
                Toast.makeText(heatherplayer.this, "Playing",Toast.LENGTH_SHORT).show();
                if(interstitialAd.a()){
                    interstitialAd.b();
                }
            }

            @Override
            public void a(int errorCode) {
                initRewardedAd();
                super.a(errorCode);
            }

            @Override
            public void c() {
                Toast.makeText(getApplicationContext(), "Ad is closed!", Toast.LENGTH_SHORT).show();
                initRewardedAd();
            }
        });
        // The load request starts right away with a default built request.
        this.interstitialAd.a(new c_2.a_2().a());
    }

    private void showMessage(int messageId) {
        showToast(getString(messageId));
    }

    private static boolean isBehindLiveWindow(h_2 e) {
        // Only exceptions whose type is 0 are checked. The cause chain is then walked to any depth
        // for an h.a_2, and the method returns false when the chain ends without one.
        if (e.type != 0) {
            return false;
        }
        Throwable cause = e.a();
        while (cause != null) {
            if (cause instanceof com.google.android.exoplayer2.h.a_2) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    // OnClickListener methods

    @Override
    public void onClick(View view) {
        // Only the buttons built by updateControlButtons have controlsLayout as their parent;
        // their Integer tag is a renderer index. Clicks on the root view also reach this method
        // and are ignored here.
        if (view.getParent() == controlsLayout) {
            com.google.android.exoplayer2.j.e.a_2 mappedTrackInfo = trackSelector.b();
            // mappedTrackInfo can be null before any tracks are mapped, and in that case no dialog
            // opens.
            if (mappedTrackInfo != null) {
                trackSelectionHelper.showSelectionDialog(this, ((Button) view).getText(),
                        mappedTrackInfo, (Integer) view.getTag());
            }
        }
    }


    private void initRewardedAd() {
        this.rewardedAd = com.google.android.gms.ads.h.a(this);
        // Only a() and d() do anything: a() shows the ad once a() reports true, and d() shows a
        // toast. All other callbacks are empty.
        this.rewardedAd.a(new com.google.android.gms.ads.reward.d() {
            @Override
            public void a() {
                if(rewardedAd.a()){
                    rewardedAd.b();
                }
            }

            @Override
            public void b() {
            }

            @Override
            public void c() {
            }

            @Override
            public void d() {
                Toast.makeText(getApplicationContext(), "Video ad is closed!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void e() {
            }

            @Override
            public void f() {
            }

            @Override
            public void a(com.google.android.gms.ads.reward.b rewardItem) {
            }

            @Override
            public void a(int errorCode) {
            }
        });
        this.rewardedAd.a("YOUR_REWARDED_AD_UNIT_ID", new c_2.a_2().a());
    }

    // Activity lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, which runs further down.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        try {
            // Failures of this call are only printed, and the activity carries on.
            com.google.android.gms.d.a_2.a(this);
        } catch (com.google.android.gms.common.h e) {
            e.printStackTrace();
        } catch (com.google.android.gms.common.g e) {
            e.printStackTrace();
        }
        //Hide status bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Fresh start: autoplay is on and there is no saved position.
        startAutoPlay = true;
        clearStartPosition();

        Bundle extras = getIntent().getExtras();
        // getExtras() returns null when the intent has no extras, and this line then throws. A
        // missing key gives a null user agent.
        String userAgent = extras.getString("heatherplayerua");
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
        // FORCE_NETWORK makes every media request bypass the HTTP cache.
        com.google.android.exoplayer2.d.a.b okHttpDataSourceFactory = new com.google.android.exoplayer2.d.a.b(okHttpClient, userAgent, bandwidthMeter, CacheControl.FORCE_NETWORK);
        // This factory is the one read by buildMediaSource and by the main media source in
        // initializePlayer, so it must exist before either runs.
        dataSourceFactory = new com.google.android.exoplayer2.k.n(this, bandwidthMeter, okHttpDataSourceFactory);
        handler = new Handler();

        //        UI Visibility Change Listener
        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener
                (new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // Every change in system UI visibility reapplies full screen and sticky
                        // immersive mode with hidden navigation, so the bars hide again after the
                        // user reveals them.
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                        getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    }
                });
        // The default is set only if it is not already this shared manager. All instances use the
        // same static manager.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        setContentView(R.layout.player_activity);

        final ImageButton landscapeButton = findViewById( R.id.setLandscape );
        final ImageButton portraitButton = findViewById( R.id.setPortrait );

        landscapeButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The landscape and portrait buttons hide themselves and show each other, so only
                // one is visible. Each one also sets its own resize mode on playerView.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);//set landscape mode on:
                landscapeButton.setVisibility( View.GONE ); // hide landscape button
                portraitButton.setVisibility( View.VISIBLE );// show portrait Button
                playerView.setResizeMode( 3 );
            }
        } );

        portraitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT );//set portrait mode on
                portraitButton.setVisibility( View.GONE );
                landscapeButton.setVisibility( View.VISIBLE );
                playerView.setResizeMode( 0 );
            }
        } );

        final ImageButton setfit = findViewById( R.id.setfit );
        final ImageButton setfill = findViewById( R.id.setfill );

        setfit.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fit and fill buttons use the same swap pattern with resize modes 0 and 3.
                // They work separately from the orientation buttons.
                setfit.setVisibility( View.GONE );
                setfill.setVisibility( View.VISIBLE );
                playerView.setResizeMode( 0 );
            }
        } );

        setfill.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setfill.setVisibility( View.GONE );
                setfit.setVisibility( View.VISIBLE );
                playerView.setResizeMode( 3 );
            }
        } );

        volumeSeekBar = findViewById(R.id.volumeseekbar);
        bufferingBar = findViewById(R.id.jbuffering);
        volumeSeekBar.setMax(100);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress from 0 to 100 is scaled to a float from 0.0 to 1.0; for example, 35
                // becomes 0.35. The null check is needed because the bar works before
                // initializePlayer and after releasePlayer.
                float vol = (float) progress / 100;
                Log.d(ContentValues.TAG, "Volume: " + vol);
                if (player != null) {
                    player.a(vol);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The ad SDK is initialised before the interstitial is requested.
        com.google.android.gms.ads.h.a(this, "YOUR_ADMOB_APP_ID");
        //Set Interstitial Ads
        initInterstitialAd();

        View rootView = findViewById(R.id.root);
        // The root view uses this activity's onClick, which ignores it because its parent is not
        // controlsLayout.
        rootView.setOnClickListener(this);
        controlsLayout = findViewById(R.id.controls_root);
        debugTextView = findViewById(R.id.debug_text_view);

        playerView = findViewById(R.id.player_view);
        // The activity's a(int) receives the controller visibility and mirrors it onto
        // controlsLayout.
        playerView.setControllerVisibilityListener(this);
        playerView.requestFocus();
        int currentOrientation = getResources().getConfiguration().orientation;
        // The raw configuration orientation and the display rotation are combined into codes 1 to
        // 4. Codes 1 and 3 select resize mode 3, and codes 2 and 4 select mode 0; for example,
        // landscape at ROTATION_270 gives 3 and then mode 3. An undefined orientation matches no
        // branch, so no mode is set.
        int rotation = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE && (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90)) {
            // landscape orientation, natural device orientation
            currentOrientation = 1;
        } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT && (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90)) {
            // portrait orientation, natural device orientation
            currentOrientation = 2;
        } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE && (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270)) {
            // landscape orientation, inverse device orientation
            currentOrientation = 3;
        } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT && (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270)) {
            // portrait orientation, inverse device orientation
            currentOrientation = 4;
        }
        if (currentOrientation == 1 || currentOrientation == 3) {
            // landscape orientation
            playerView.setResizeMode( 3 );
        } else if (currentOrientation == 2 || currentOrientation == 4) {
            // portrait orientation
            playerView.setResizeMode( 0 );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the ads loader is freed here; the player is released in onPause or onStop.
        releaseAdsLoader();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // releasePlayer saves the old position first, and clearStartPosition then overwrites it,
        // so the new intent's media starts from the beginning with autoplay on.
        releasePlayer();
        startAutoPlay = true;
        clearStartPosition();
        setIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Above M the player lives from onStart to onStop. At or below M it lives from onResume to
        // onPause.
        if (z.a > Build.VERSION_CODES.M) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check also retries creation in onResume above M, for example after a DRM
        // failure left player null.
        if (z.a <= Build.VERSION_CODES.M || player == null) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (z.a <= Build.VERSION_CODES.M) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (z.a > Build.VERSION_CODES.M) {
            releasePlayer();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // An empty result array, which Android can give when the request is cancelled, counts as a
        // denial: a message is shown and the activity finishes.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initializePlayer();
        } else {
            showMessage(R.string.storage_permission_denied);
            finish();
        }
    }

    // Controller visibility listener implementation

    @Override
    public void a(int visibility) {
        controlsLayout.setVisibility(visibility);
    }

    // PlaybackPreparer implementation

    @Override
    public void a() {
        // Registered through playerView.setPlaybackPreparer. It re-runs initializePlayer, which
        // keeps the existing player and only prepares the media again.
        initializePlayer();
    }

    private class PlayerEventListener extends y.a_2 {

        @Override
        public void b(int reason) {
            if (pendingPositionSave) {
                savePlaybackPosition();
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            // Each state sets the buffering bar, and only state 2 shows it. State 4 also shows a
            // toast and finishes the activity.
            if (playbackState == 4) {
                bufferingBar.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(), "Playback Finished", Toast.LENGTH_LONG).show();

                finish();
            }
            if (playbackState == 3) {
                bufferingBar.setVisibility(View.INVISIBLE);
            }
            if (playbackState == 2) {
                bufferingBar.setVisibility(View.VISIBLE);
            }
            if (playbackState == 1) {
                bufferingBar.setVisibility(View.INVISIBLE);
            }
            // Track buttons are rebuilt on every state change, because the mapped track info can
            // change with it.
            updateControlButtons();

        }

        @Override
        public void onTracksChanged(u trackGroups, com.google.android.exoplayer2.j.h trackSelections) {
            updateControlButtons();
            // The comparison is by reference, so the unsupported-track messages appear once for
            // each new set of groups and not on every call.
            if (trackGroups != lastTrackGroups) {
                com.google.android.exoplayer2.j.e.a_2 mappedTrackInfo = trackSelector.b();
                if (mappedTrackInfo != null) {
                    if (mappedTrackInfo.c(2) == 1) {
                        showMessage(R.string.error_unsupported_video);
                    }
                    if (mappedTrackInfo.c(1) == 1) {
                        showMessage(R.string.error_unsupported_audio);
                    }
                }
                lastTrackGroups = trackGroups;
            }

        }

        @Override
        public void onPlayerError(h_2 e) {
            String errorString = null;
            // Only type 1 errors caused by f.b.a_2 produce text. With no decoder name, one of
            // three strings is chosen and mimeType fills the placeholder; otherwise the decoder
            // name is shown.
            if (e.type == 1) {
                Exception cause = e.b();
                if (cause instanceof com.google.android.exoplayer2.f.b.a_2) {
                    // Special case for decoder initialization failures.
                    com.google.android.exoplayer2.f.b.a_2 decoderInitializationException =
                            (com.google.android.exoplayer2.f.b.a_2) cause;
                    if (decoderInitializationException.decoderName == null) {
                        if (decoderInitializationException.getCause() instanceof com.google.android.exoplayer2.f.d.b) {
                            errorString = getString(R.string.error_querying_decoders);
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            errorString =
                                    getString(R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                        } else {
                            errorString = getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                        }
                    } else {
                        errorString =
                                getString(
                                        R.string.error_instantiating_decoder,
                                        decoderInitializationException.decoderName);
                    }
                }
            }
            if (errorString != null) {
                showToast(errorString);
            }
            pendingPositionSave = true;
            // If the error is behind the live window, the saved position is discarded and the
            // media is prepared again from the default start. Any other error saves the position
            // and shows the controls so the user can retry.
            if (isBehindLiveWindow(e)) {
                clearStartPosition();
                initializePlayer();
            } else {
                savePlaybackPosition();
                updateControlButtons();
                showControls();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses the same 1 to 4 mapping as onCreate, but starts at 0. An orientation that matches
        // no branch therefore leaves the resize mode unchanged.
        int currentOrientation = 0;
        int rotation = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90)) {
            // landscape orientation, natural device orientation
            currentOrientation = 1;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90)) {
            // portrait orientation, natural device orientation
            currentOrientation = 2;
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270)) {
            // landscape orientation, inverse device orientation
            currentOrientation = 3;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270)) {
            // portrait orientation, inverse device orientation
            currentOrientation = 4;
        }

        if (currentOrientation == 1 || currentOrientation == 3) {
            // landscape orientation
            playerView.setResizeMode( 3 );
        } else if (currentOrientation == 2 || currentOrientation == 4) {
            // portrait orientation
            playerView.setResizeMode( 0 );
        }

    }

    private void initializePlayer() {
        Intent intent = getIntent();
        // The selector, helper, logger, DRM and player are built only when no player exists.
        // Otherwise only the media below is prepared again.
        boolean needNewPlayer = player == null;
        if (needNewPlayer) {
            com.google.android.exoplayer2.j.a_2.a_3 adaptiveTrackSelectionFactory =
                    new com.google.android.exoplayer2.j.a_2.a_3(bandwidthMeter);

            trackSelector = new com.google.android.exoplayer2.j.c(adaptiveTrackSelectionFactory);
            trackSelectionHelper =
                    new TrackSelectionHelper(trackSelector, adaptiveTrackSelectionFactory);
            // Reset so that onTracksChanged checks the first track groups of the new player.
            lastTrackGroups = null;
            eventLogger = new com.google.android.exoplayer2.l.f(trackSelector);

            com.google.android.exoplayer2.c.f<j> drmSessionManager = null;
            // Either extra turns on DRM, and drm_scheme takes priority when both are present. If
            // no session manager results, a message is shown and the method returns with player
            // still null.
            if (intent.hasExtra(DRM_SCHEME_EXTRA) || intent.hasExtra("drm_scheme_uuid")) {
                String drmLicenseUrl = intent.getStringExtra("drm_license_url");
                String[] keyRequestPropertiesArray =
                        intent.getStringArrayExtra("drm_key_request_properties");
                boolean multiSession = intent.getBooleanExtra("drm_multi_session", false);
                int errorStringId = R.string.error_drm_unknown;
                // When z.a is below JELLY_BEAN_MR2, DRM is refused without trying.
                if (z.a < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    errorStringId = R.string.error_drm_not_supported;
                } else {
                    try {
                        String drmSchemeExtra = intent.hasExtra(DRM_SCHEME_EXTRA) ? DRM_SCHEME_EXTRA
                                : "drm_scheme_uuid";
                        UUID drmSchemeUuid = z.j(intent.getStringExtra(drmSchemeExtra));
                        if (drmSchemeUuid == null) {
                            errorStringId = R.string.error_drm_unsupported_scheme;
                        } else {
                            drmSessionManager =
                                    createDrmSessionManager(drmSchemeUuid, drmLicenseUrl,
                                            keyRequestPropertiesArray, multiSession);
                        }
                    } catch (o e) {
                        // An o with reason 1 maps to the unsupported-scheme message; any other
                        // reason maps to the unknown message.
                        errorStringId = e.reason == 1
                                ? R.string.error_drm_unsupported_scheme : R.string.error_drm_unknown;
                    }
                }
                if (drmSessionManager == null) {
                    showMessage(errorStringId);
                    return;
                }
            }

            boolean preferExtensionDecoders =
                    intent.getBooleanExtra("prefer_extension_decoders", false);
            // Gives 0 when AppController turns extension renderers off; otherwise 2 if the intent
            // prefers them and 1 if not. For example, enabled with preference false gives 1.
            int extensionRendererMode =
                    ((AppController) getApplication()).useExtensionRenderers()
                            ? (preferExtensionDecoders ? 2
                            : 1)
                            : 0;
            g_2 renderersFactory =
                    new g_2(this, drmSessionManager, extensionRendererMode);

            player = j_2.a(renderersFactory, trackSelector);
            // The same eventLogger is registered under four listener interfaces by casting it to
            // each one.
            player.a(new PlayerEventListener());
            player.a((y.b) eventLogger);
            player.a((com.google.android.exoplayer2.g.f) eventLogger);
            player.a((com.google.android.exoplayer2.a.e) eventLogger);
            player.a((com.google.android.exoplayer2.m.h) eventLogger);


            // Applies the autoplay flag that was kept across the last release.
            player.a(startAutoPlay);
            playerView.setPlayer(player);
            playerView.setPlaybackPreparer(this);
            debugHelper = new com.google.android.exoplayer2.ui.a_2(player, debugTextView);
            debugHelper.b();
        }

        // The intent must carry data: getData() is null for an intent with no data, and toString()
        // would then throw.
        Uri mainMediaUri = getIntent().getData();
        Uri uri = Uri.parse(mainMediaUri.toString());
        String adTagUriString = intent.getStringExtra(AD_TAG_URI_EXTRA);
        Uri[] uris = new Uri[]{uri};

        // When this returns true, onRequestPermissionsResult calls initializePlayer again once the
        // user answers.
        if (z.a(this, uris)) {
            // The player will be reinitialized if the permission is granted.
            return;
        }

        m mediaSource = new com.google.android.exoplayer2.h.d.j(uri, dataSourceFactory, handler, eventLogger);

        if (adTagUriString != null) {
            Uri adTagUri = Uri.parse(adTagUriString);
            // A changed ad tag releases the old loader so wrapWithImaAds builds a new one. An
            // unchanged tag keeps the loader, and an intent with no tag releases it.
            if (!adTagUri.equals(this.adTagUri)) {
                releaseAdsLoader();
                this.adTagUri = adTagUri;
            }
            m adsMediaSource = wrapWithImaAds(mediaSource, adTagUri);
            if (adsMediaSource != null) {
                mediaSource = adsMediaSource;
            } else {
                showMessage(R.string.ima_not_loaded);
            }
        } else {
            releaseAdsLoader();
        }

        // A saved position makes the player seek first, and !haveStartPosition is passed to the
        // prepare call as its second argument.
        boolean haveStartPosition = resumeWindow != -1;
        if (haveStartPosition) {

            player.a(resumeWindow, resumePosition);

        }
        player.a(mediaSource, !haveStartPosition, false);
        // Cleared after preparing so that later b(reason) callbacks stop saving the position.
        pendingPositionSave = false;
        updateControlButtons();
    }

    private void releasePlayer() {
        if (player != null) {
            debugHelper.c();
            debugHelper = null;
            // The play flag is read before the player is released, and savePlaybackPosition must
            // also run before j() because it reads from the player.
            startAutoPlay = player.d();
            savePlaybackPosition();
            player.j();
            player = null;
            trackSelector = null;
            trackSelectionHelper = null;
            eventLogger = null;
        }
    }

    private void savePlaybackPosition() {
        resumeWindow = player.l();
        // Negative positions are clamped to 0; for example, -500 becomes 0.
        resumePosition = Math.max(0, player.t());
    }

    private void clearStartPosition() {
        // -1 is the value initializePlayer checks. resumePosition is not read while resumeWindow
        // is -1.
        resumeWindow = -1;
        resumePosition = -9223372036854775807L;
    }

    private void releaseAdsLoader() {
        if (adsLoader != null) {
            adsLoader.b();
            adsLoader = null;
            adTagUri = null;
            // Clearing adTagUri means the next ad tag always counts as changed, and removing the
            // overlay views drops the frame added by wrapWithImaAds.
            playerView.getOverlayFrameLayout().removeAllViews();
        }
    }

    // User controls

    private void updateControlButtons() {
        // The layout is emptied first, so old buttons disappear even when there is no player or no
        // mapped info.
        controlsLayout.removeAllViews();
        if (player == null) {
            return;
        }
        com.google.android.exoplayer2.j.e.a_2 mappedTrackInfo = trackSelector.b();
        if (mappedTrackInfo == null) {
            return;
        }

        // One button is made for each renderer with non-empty track groups. player.c(i) picks the
        // style and icon, and any other value skips that renderer through continue.
        for (int i = 0; i < mappedTrackInfo.a; i++) {
            u trackGroups = mappedTrackInfo.a(i);
            if (trackGroups.b != 0) {

                Button button = new Button(this);
                int textAppearance;
                switch (player.c(i)) {
                    case 1:
                        textAppearance = R.style.ButtonHOLO2;
                        button.setBackgroundResource(R.drawable.round_music_video_24);
                        break;
                    case 2:
                        textAppearance = R.style.ButtonHOLO;
                        button.setBackgroundResource(R.drawable.round_videocam_24);
                        break;
                    case 3:
                        textAppearance = R.style.ButtonHOLO3;
                        button.setBackgroundResource(R.drawable.outline_closed_caption_24);
                        break;

                    default:
                        continue;
                }
                button.setTextAppearance(this, textAppearance);
                // The renderer index stored here is read back as an Integer in onClick.
                button.setTag(i);
                button.setOnClickListener(this);
                controlsLayout.addView(button);
            }
        }
    }

    private void showControls() {
        controlsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The player view gets the first chance to handle key events; only events it does not
        // consume go to the activity.
        return playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive flags are applied again every time the window regains focus, because dialogs
        // or the system can reveal the bars.
        if (hasFocus) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
