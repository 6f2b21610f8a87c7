// Stand-in for the Yandex Mobile Ads SDK (not served): it loads no ads.
package com.yandex.mobile.ads.common;

public class AdError {
}
