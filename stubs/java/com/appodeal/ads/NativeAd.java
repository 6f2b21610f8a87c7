// Stand-in for the Appodeal SDK (not served): it loads no ads.
package com.appodeal.ads;

public interface NativeAd {
    String getTitle();

    String getDescription();

    String getCallToAction();

    float getRating();

    String getAdProvider();

    boolean containsVideo();

    void destroy();
}
