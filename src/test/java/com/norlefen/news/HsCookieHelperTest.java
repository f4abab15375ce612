/*
 * Checks the token HsCookieHelper makes and the form POST it sends, unwrapping each token with
 * decode.
 */
package com.norlefen.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.net.URLDecoder;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HsCookieHelperTest {

    /** Undoes letters + base64(letters + base64(text) + ":" + letters + base64(seconds)): {text, seconds}. */
    private static String[] decode(String token) {
        // Each layer skips its first two characters before Base64 flag 0, which is DEFAULT. Base64
        // output never contains ':', so splitting the outer text on ':' yields exactly the two
        // inner tokens.
        String[] inner = new String(Base64.decode(token.substring(2), 0)).split(":");
        return new String[] {new String(Base64.decode(inner[0].substring(2), 0)),
                new String(Base64.decode(inner[1].substring(2), 0))};
    }

    @Test
    public void tokenHoldsTheTextAndTheTimeNow() {
        String[] layers = decode(HsCookieHelper.createToken("hello news"));
        assertEquals("hello news", layers[0]);
        // The seconds part is Unix time and must be within 2 s of now.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(layers[1])) <= 2);
    }

    @Test
    public void postSendsTheTokenAndGivesTheAnswer() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("welcome"));
        String url = server.url("/cookie").toString();
        assertEquals("welcome", HsCookieHelper.postWithCookie(url, "reader"));
        RecordedRequest request = server.takeRequest();
        String form = request.getBody().readUtf8();
        // The first 9 characters of the form are exactly hscookie=, and the rest is the
        // URL-encoded token.
        assertEquals("POST hscookie=", request.getMethod() + " " + form.substring(0, 9));
        assertEquals("reader", decode(URLDecoder.decode(form.substring(9), "UTF-8"))[0]);
        server.shutdown();
        // Once the server is shut down the call cannot connect, and an empty string is expected
        // rather than an exception.
        assertEquals("", HsCookieHelper.postWithCookie(url, "reader"));
    }
}
