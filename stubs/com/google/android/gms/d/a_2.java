// Stand-in for Google Play services' ProviderInstaller: the stand-in has no security provider to update.
package com.google.android.gms.d;

import android.content.Context;

import com.google.android.gms.common.g;
import com.google.android.gms.common.h;

public final class a_2 {
    public static void a(Context context) throws h, g {
    }
}
