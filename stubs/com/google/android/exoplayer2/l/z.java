// Stand-in for ExoPlayer's Util: a = SDK_INT; b(uri), k(".ext") content type (0 DASH, 1 SmoothStreaming,
// 2 HLS, 3 other); j(name) a DRM scheme's UUID, or null; a(activity, uris) asks for storage where a file: uri needs it.
package com.google.android.exoplayer2.l;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.util.UUID;

public final class z {
    public static final int a = Build.VERSION.SDK_INT;

    public static int b(Uri uri) {
        return k(String.valueOf(uri.getPath()));
    }

    public static int k(String fileName) {
        String name = fileName.toLowerCase();
        // Any name containing .ism counts; ExoPlayer only matches names ending .ism, .isml or
        // .ism/manifest.
        return name.endsWith(".mpd") ? 0 : name.contains(".ism") ? 1 : name.endsWith(".m3u8") ? 2 : 3;
    }

    public static UUID j(String drmScheme) {
        switch (drmScheme.toLowerCase()) {
            case "widevine":
                return UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");
            case "playready":
                return UUID.fromString("9a04f079-9840-4286-ab92-e65be0885f95");
            case "clearkey":
                return UUID.fromString("e2719d58-a985-b3c9-781a-b030af78d30e");
            default:
                try {
                    return UUID.fromString(drmScheme);
                } catch (RuntimeException e) {
                    return null;
                }
        }
    }

    public static boolean a(Activity activity, Uri[] uris) {
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        for (Uri uri : uris) {
            // Uris with no scheme are skipped here; ExoPlayer treats them as local.
            if ("file".equals(uri.getScheme())
                    && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[] {permission}, 0);
                return true;
            }
        }
        return false;
    }
}
