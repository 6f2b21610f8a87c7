// Stand-in for the Google Mobile Ads SDK (its API artifact is not served): it loads no ads.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * No load or show methods here, unlike the SDK's RewardedAd.
 */
public abstract class RewardedAd {
    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
}
