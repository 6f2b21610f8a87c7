// Stand-in for the Yandex Mobile Ads SDK (not served): it loads no ads.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;

public interface RewardedAd {
    void setAdEventListener(RewardedAdEventListener listener);

    void show(Activity activity);
}
