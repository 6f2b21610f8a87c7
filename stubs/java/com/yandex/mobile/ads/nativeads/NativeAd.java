// Stand-in for the Yandex Mobile Ads SDK (not served): it loads no ads.
package com.yandex.mobile.ads.nativeads;

public interface NativeAd {
    void bindNativeAd(NativeAdViewBinder binder);
}
