/*
 * Builds a time-stamped token by encoding a caller string in layers of Base64 with random letters
 * mixed in. It either returns the token or posts it as the form field "hscookie" to a URL and
 * returns the response body. createToken and postWithCookie build the token in exactly the same
 * way, and generateRandomLetters supplies the two-letter padding used at three places. Calls share
 * no state.
 */
package com.norlefen.news;

import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Random;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HsCookieHelper {

    /**
     * Returns two letters drawn from a to z. A new Random is made on every call, so the letters
     * differ from call to call and cannot be reproduced.
     */
    public static String generateRandomLetters(){
        String value = "";
        String characters = "abcdefghijklmnopqrstuvwxyz";
        Random random = new Random();
        for (int i = 0; i < 2; i++){
            int index = random.nextInt(characters.length());
            value += characters.charAt(index);
        }
        return value;
    }

    public static String createToken(String strToToken){
        String token = "";
        long currentMills = System.currentTimeMillis();
        // Whole seconds since the epoch, with the milliseconds dropped by integer division; for
        // example 1500000000999 ms becomes "1500000000".
        String strTime = Long.toString(currentMills / 1000);

        try {
            // Base64.DEFAULT ends its output with a line break, so each encoded part carries a
            // trailing newline into the string that is encoded again below.
            String base64Time = Base64.encodeToString(strTime.getBytes("UTF-8"), Base64.DEFAULT);
            String base64StrToToken = Base64.encodeToString(strToToken.getBytes("UTF-8"), Base64.DEFAULT);
            // Inner layout before the outer encoding is: two letters, encoded input, ":", two
            // letters, encoded time.
            String newStrToToken = generateRandomLetters() + base64StrToToken + ":" +  generateRandomLetters() + base64Time;
            String base64Token = Base64.encodeToString(newStrToToken.getBytes("UTF-8"), Base64.DEFAULT);
            // Final token is two more random letters in front of the outer Base64. If the encoding
            // throws, the token stays the empty string.
            token=  generateRandomLetters() + base64Token;
        } catch (UnsupportedEncodingException e) { }

        return token;
    }

    public static String postWithCookie(String url, String strToToken){

        // A new client is made for each call, and execute() blocks the calling thread, so this
        // must not run on the Android main thread.
        OkHttpClient client = new OkHttpClient();
        String token = "";
        long currentMills = System.currentTimeMillis();
        // Token below is built with the same steps as createToken.
        String strTime = Long.toString(currentMills / 1000);

        try {
            String base64Time = Base64.encodeToString(strTime.getBytes("UTF-8"), Base64.DEFAULT);
            String base64StrToToken = Base64.encodeToString(strToToken.getBytes("UTF-8"), Base64.DEFAULT);
            String newStrToToken = generateRandomLetters() + base64StrToToken + ":" +  generateRandomLetters() + base64Time;
            String base64Token = Base64.encodeToString(newStrToToken.getBytes("UTF-8"), Base64.DEFAULT);
            token=  generateRandomLetters() + base64Token;
        } catch (UnsupportedEncodingException e) { }

        RequestBody body = new FormBody.Builder()
                .add("hscookie", token)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        try {
            Response response = client.newCall(request).execute();
            // The body text is returned whatever the HTTP status is. An IOException is printed and
            // the method returns "".
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }

}
