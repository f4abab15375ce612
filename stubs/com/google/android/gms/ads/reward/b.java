// Stand-in for Google Mobile Ads' RewardItem (ad services are not rebuilt).
package com.google.android.gms.ads.reward;

public interface b {
}
