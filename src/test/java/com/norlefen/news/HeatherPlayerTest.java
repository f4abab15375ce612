/*
 * Drives heatherplayer under Robolectric against a MockWebServer that answers each path from
 * answers. Each test launches the activity with an intent from intent and acts on it by clicks,
 * keys, lifecycle calls or looper time. It then checks views, toasts, window flags, recorded
 * requests and the private player field, which is read by reflection. Player states are compared
 * as raw numbers: 3 once ready, 1 after a failed load.
 */
package com.norlefen.news;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import com.google.android.exoplayer2.*;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HeatherPlayerTest {
    /**
     * One 4-second segment and no end tag, so in HLS terms the stream is live and has no end.
     */
    static final String LIVE = "#EXTM3U\n#EXTINF:4,\na.ts\n";
    /**
     * Its URI data:,k is what drmSchemes expects as the license request body.
     */
    static final String KEY = "#EXT-X-KEY:URI=\"data:,k\",KEYFORMAT=\"urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed\"\n";
    private final MockWebServer server = new MockWebServer();
    /**
     * vod.m3u8 adds a second segment and an end tag, 8 s in all; master.m3u8 offers two bandwidth
     * variants, both pointing to live.m3u8, plus an audio and a subtitle rendition.
     */
    private final Map<String, String> answers = new HashMap<>(Map.of("/live.m3u8", LIVE, "/license", "keys",
            "/vod.m3u8", LIVE + "#EXTINF:4,\nb.ts\n#EXT-X-ENDLIST\n", "/drm.m3u8", KEY + LIVE + KEY,
            "/master.m3u8", "#EXT-X-MEDIA:TYPE=AUDIO,NAME=\"English\"\n#EXT-X-MEDIA:TYPE=SUBTITLES,LANGUAGE=\"fr\"\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\nlive.m3u8\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=2000000,RESOLUTION=1280x720,CODECS=\"avc1.4d401f\"\nlive.m3u8\n"));
    /**
     * Header delay for every answer; tests set 300 ms before launch so they can act while the
     * first load is still out.
     */
    private long delayMs;
    private ActivityController<heatherplayer> controller;
    private heatherplayer activity;

    @Before
    public void serve() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = answers.get(request.getPath());
                // Paths not in the map, such as /missing.m3u8, get 404, so the load fails.
                return (body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body))
                        .setHeadersDelay(delayMs, TimeUnit.MILLISECONDS);
            }
        });
    }

    private Intent intent(String path) {
        // Paths starting with / are resolved on the mock server, while other strings such as file
        // URIs are used as they are.
        return new Intent(RuntimeEnvironment.getApplication(), heatherplayer.class).putExtra("heatherplayerua", "Test/1.0")
                .setData(Uri.parse(path.startsWith("/") ? server.url(path).toString() : path));
    }

    private void launch(Intent intent) {
        // setup() takes the activity through create, start and resume, so loading starts at once;
        // each launch replaces controller and activity.
        controller = Robolectric.buildActivity(heatherplayer.class, intent).setup();
        activity = controller.get();
    }

    private void play(Intent intent) throws InterruptedException {
        launch(intent);
        await(() -> player().b() == 3);
    }

    private af player() {
        // Null when the activity made no player, as drmSchemes asserts for an unknown scheme.
        return ReflectionHelpers.getField(activity, "player");
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of a 10 ms real sleep and a looper drain, about 5 s in all, so results
        // posted from other threads get delivered before the final check.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Runs only the tasks already due; the looper clock does not move here.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()
                .forEach(toast -> texts.add(ReflectionHelpers.getField(Shadow.extract(toast), "text")));
        return texts;
    }

    @Test
    public void playsWithTheUserAgentFullScreenShowingBufferingWhileLoading() throws Exception {
        // The delay holds back the first answer long enough to see the buffering view straight
        // after launch.
        delayMs = 300;
        launch(intent("/live.m3u8"));
        assertEquals(VISIBLE, view(R.id.jbuffering).getVisibility());
        await(() -> view(R.id.jbuffering).getVisibility() != VISIBLE);
        assertEquals("Test/1.0", server.takeRequest().getHeader("User-Agent"));
        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        assertEquals(flags, activity.getWindow().getAttributes().flags & flags);
        // Immersive mode is checked only after window focus is reported, which the test must do
        // itself.
        activity.onWindowFocusChanged(true);
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, view(R.id.root).getRootView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Test
    public void finiteStreamEndsAndFinishes() throws Exception {
        play(intent("/vod.m3u8"));
        // vod.m3u8 runs 8 s from the ready point: after 7 s of looper time it has not ended, and 2
        // s more take it past its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(toasts().contains("Playback Finished") && activity.isFinishing());
    }

    @Test
    public void trackButtonsListAndChooseTracks() throws Exception {
        play(intent("/master.m3u8"));
        ViewGroup buttons = (ViewGroup) view(R.id.controls_root);
        assertEquals(3, buttons.getChildCount());
        List<int[]> selected = new ArrayList<>();
        // Added after play, so the first selection it records is the one caused by the dialog
        // click.
        player().a(new y.a_2() {
            @Override
            public void onTracksChanged(com.google.android.exoplayer2.h.u groups, com.google.android.exoplayer2.j.h selections) {
                selected.add(selections.a[0]);
            }
        });
        buttons.getChildAt(0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Items 0 and 1 are Default and Disabled, so item 3 is track 1 of group 0, the 1280x720
        // variant at 2000000 bandwidth.
        assertEquals("1280x720, 2.00 Mbit/s", dialog.getListView().getItemAtPosition(3));
        shadowOf(dialog).clickOnItem(3);
        assertArrayEquals(new int[] {0, 1}, selected.get(0));
        buttons.getChildAt(0).performClick();
        assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
    }

    @Test
    public void volumeFollowsTheBar() throws Exception {
        play(intent("/live.m3u8"));
        activity.volumeSeekBar.setProgress(40);
        assertEquals(0.4f, player().u(), 1e-6f);
    }

    @Test
    public void buttonsAndOrientationSetResizeMode() {
        RuntimeEnvironment.setQualifiers("+land");
        launch(intent("/live.m3u8"));
        PlayerView playerView = (PlayerView) view(R.id.player_view);
        // Among PlayerView's resize modes, 3 is fill and 0 is fit: landscape at launch gives fill,
        // and portrait after a configuration change gives fit.
        assertEquals(3, playerView.getResizeMode());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(0, playerView.getResizeMode());
        // Each row is {button clicked, its partner, expected resize mode}; a click hides the
        // button and shows its partner, and rows 2 and 4 click the partner that the row before
        // made visible.
        int[][] steps = {{R.id.setLandscape, R.id.setPortrait, 3}, {R.id.setPortrait, R.id.setLandscape, 0},
                {R.id.setfill, R.id.setfit, 3}, {R.id.setfit, R.id.setfill, 0}};
        for (int[] step : steps) {
            view(step[0]).performClick();
            assertEquals(Arrays.asList(GONE, VISIBLE, step[2]),
                    Arrays.asList(view(step[0]).getVisibility(), view(step[1]).getVisibility(), playerView.getResizeMode()));
        }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void playerViewClickShowsAndHidesTheTrackButtons() {
        launch(intent("/live.m3u8"));
        view(R.id.player_view).performClick();
        assertEquals(GONE, view(R.id.controls_root).getVisibility());
        view(R.id.player_view).performClick();
        assertEquals(VISIBLE, view(R.id.controls_root).getVisibility());
    }

    @Test
    public void failedLoadShowsControlsAndPlayKeyPreparesAgain() throws Exception {
        delayMs = 300;
        launch(intent("/missing.m3u8"));
        // With the 300 ms delay this click hides the controls before the 404 arrives, so finding
        // them visible afterwards shows that the failure brought them back.
        view(R.id.player_view).performClick();
        await(() -> player().b() == 1);
        assertEquals(VISIBLE, view(R.id.controls_root).getVisibility());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        // After a failure, the play/pause key must prepare again, which gives the server a second
        // request.
        await(() -> server.getRequestCount() == 2);
    }

    @Test
    public void stopStartKeepsPositionAndNewIntentPlaysNewStream() throws Exception {
        play(intent("/live.m3u8"));
        // Three seconds of looper time while playing put the position at 3000 ms or more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        long positionMs = player().t();
        controller.pause().stop().start().resume();
        assertTrue(positionMs >= 3000 && player().d());
        // No looper time passes between the two reads, so the position must match exactly after
        // stop and start.
        assertEquals(positionMs, player().t());
        controller.pause().newIntent(intent("/vod.m3u8")).resume();
        await(() -> server.getRequestCount() == 3 && player().b() == 3);
    }

    @Test
    public void drmSchemes() throws Exception {
        launch(intent("/live.m3u8").putExtra("drm_scheme", "nodrm"));
        // An unknown scheme name gives the unsupported-scheme toast and no player at all.
        assertTrue(toasts().contains(activity.getString(R.string.error_drm_unsupported_scheme)));
        assertNull(player());
        // Moving the volume bar with no player must not throw.
        activity.volumeSeekBar.setProgress(40);
        play(intent("/drm.m3u8").putExtra("drm_scheme", "widevine")
                .putExtra("drm_license_url", server.url("/license").toString())
                .putExtra("drm_key_request_properties", new String[] {"X-Token", "secret"}));
        // One playlist fetch and one license request, even though the key tag appears twice in
        // drm.m3u8.
        assertEquals(2, server.getRequestCount());
        server.takeRequest();
        RecordedRequest license = server.takeRequest();
        // The license request is a POST to the license URL, and its body is the key tag's URI.
        assertEquals("POST /license data:,k", license.getMethod() + " " + license.getPath() + " " + license.getBody().readUtf8());
        // Key request properties arrive as a flat name, value array and must be sent as headers.
        assertEquals("secret", license.getHeader("X-Token"));
    }

    @Test
    public void adTagAddsOverlayAndStillPlays() throws Exception {
        play(intent("/live.m3u8").putExtra("ad_tag_uri", "https://ads.invalid/tag"));
        assertEquals(1, ((PlayerView) view(R.id.player_view)).getOverlayFrameLayout().getChildCount());
    }

    @Test
    public void adsToastInOrder() {
        launch(intent("/live.m3u8"));
        // A plain launch with no ad tag is followed by exactly these three toasts, in this order.
        assertEquals(Arrays.asList("Playing", "Ad is closed!", "Video ad is closed!"), toasts());
    }

    @Test
    public void localFileAsksForStorage() throws Exception {
        File file = File.createTempFile("local", ".m3u8");
        Files.write(file.toPath(), LIVE.getBytes());
        launch(intent(Uri.fromFile(file).toString()));
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // -1 and 0 are PackageManager.PERMISSION_DENIED and PERMISSION_GRANTED; a denial must show
        // a toast and finish the activity.
        activity.onRequestPermissionsResult(0, new String[0], new int[] {-1});
        assertTrue(toasts().contains(activity.getString(R.string.storage_permission_denied)) && activity.isFinishing());
        launch(intent(Uri.fromFile(file).toString()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(0, new String[0], new int[] {0});
        await(() -> player().b() == 3);
    }

    @Test
    public void debugTextShowsTheState() throws Exception {
        play(intent("/live.m3u8"));
        assertTrue(((TextView) view(R.id.debug_text_view)).getText().toString().contains("playWhenReady:true playbackState:READY"));
    }

    @Test
    public void playPauseKeyFlipsPlayWhenReady() throws Exception {
        play(intent("/live.m3u8"));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        assertFalse(player().d());
    }
}
