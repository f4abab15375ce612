/*
 * Runs heatherplayer under Robolectric as a launcher, takes its settings from system properties
 * and prints what it shows instead of asserting. play builds the intent and lets time pass, then
 * opens every track button's dialog and may pick one item. It prints each list with its checked
 * item, along with the toasts, the buffering state, the debug text and whether the activity is
 * finishing. post sends one form POST through HsCookieHelper and prints the answer.
 */
package com.norlefen.news;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.exoplayer2.af;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** How a user runs the app here (README): starts heatherplayer as Android would and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class PlayerLauncher {

    @Test
    public void play() throws Exception {
        // stream must be set; ua defaults to heatherplayer, and drm_multi_session is true only
        // when that property is "true".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), heatherplayer.class)
                .setData(Uri.parse(System.getProperty("stream")))
                .putExtra("heatherplayerua", System.getProperty("ua", "heatherplayer"))
                .putExtra("drm_multi_session", Boolean.getBoolean("drm_multi_session"));
        for (String name : new String[] {"drm_scheme", "drm_scheme_uuid", "drm_license_url", "ad_tag_uri"}) {
            if (System.getProperty(name) != null) {
                intent.putExtra(name, System.getProperty(name));
            }
        }
        if (System.getProperty("drm_key_request_properties") != null) {
            // Comma-separated, giving the flat name, value array that the DRM test sends as
            // license request headers, such as X-Token,secret.
            intent.putExtra("drm_key_request_properties", System.getProperty("drm_key_request_properties").split(","));
        }
        heatherplayer activity = Robolectric.buildActivity(heatherplayer.class, intent).setup().get();
        // Ten 100 ms steps of real sleep and looper time per second; seconds=5 gives 50 steps, so
        // loads on other threads can post back.
        for (int i = 0; i < 10 * Integer.getInteger("seconds", 5); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        HeatherPlayerTest.toasts().forEach(toast -> System.out.println("toast: " + toast));
        System.out.println("buffering bar shown: " + activity.findViewById(R.id.jbuffering).isShown());
        af player = ReflectionHelpers.getField(activity, "player");
        ViewGroup buttons = activity.findViewById(R.id.controls_root);
        // The format is button:item. The default -1 matches no button; 0:3, for example, picks
        // item 3 on the first button.
        String[] choice = System.getProperty("choose", "-1:0").split(":");
        for (int b = 0; b < buttons.getChildCount(); b++) {
            buttons.getChildAt(b).performClick();
            if (b == Integer.parseInt(choice[0])) {
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Integer.parseInt(choice[1]));
                // The pick dismissed that dialog, so the button is clicked again to open a fresh
                // one that shows the new check.
                buttons.getChildAt(b).performClick();
            }
            ListView tracks = ShadowAlertDialog.getLatestAlertDialog().getListView();
            // Renderer types 1, 2 and 3 are audio, video and text, and button b is labelled by the
            // type of renderer b.
            System.out.print(new String[] {"", "audio", "video", "text"}[player.c(b)] + " button:");
            for (int i = 0; i < tracks.getCount(); i++) {
                System.out.print((i == tracks.getCheckedItemPosition() ? " [x] " : " [ ] ") + tracks.getItemAtPosition(i));
            }
            System.out.println();
        }
        System.out.println("debug text: " + ((TextView) activity.findViewById(R.id.debug_text_view)).getText());
        System.out.println("finished: " + activity.isFinishing());
    }

    @Test
    public void post() {
        System.out.println(HsCookieHelper.postWithCookie(System.getProperty("url"), System.getProperty("text", "")));
    }
}
