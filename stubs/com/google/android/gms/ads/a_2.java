// Stand-in for Google Mobile Ads' AdListener (ad services are not rebuilt): a() loaded, a(int) failed, c() closed.
package com.google.android.gms.ads;

public abstract class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }
}
