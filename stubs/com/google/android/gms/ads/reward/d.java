// Stand-in for Google Mobile Ads' RewardedVideoAdListener (ad services are not rebuilt): a() loaded, b() opened,
// c() started, d() closed, e() left the app, f() completed, a(b) rewarded, a(int) failed.
package com.google.android.gms.ads.reward;

public interface d {
    void a();

    void b();

    void c();

    void d();

    void e();

    void f();

    void a(b rewardItem);

    void a(int errorCode);
}
