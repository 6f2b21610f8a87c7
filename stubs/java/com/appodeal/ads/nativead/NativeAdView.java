// Stand-in for the Appodeal SDK (not served): it loads no ads.
package com.appodeal.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.appodeal.ads.NativeAd;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // No ad is ever loaded, so no asset view is registered with one.
    public void setTitleView(View view) {
    }

    public void setDescriptionView(View view) {
    }

    public void setAdAttributionView(View view) {
    }

    public void setRatingView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    public void setIconView(NativeIconView view) {
    }

    public void setMediaView(NativeMediaView view) {
    }

    /**
     * Does nothing here, while Appodeal fills the registered asset views from the given ad.
     */
    public void registerView(NativeAd nativeAd) {
    }
}
