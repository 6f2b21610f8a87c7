/*
 * Displays a Yandex Mobile Ads native ad from the yandex_native_install layout. The constructors
 * only inflate the layout and cache no views. setNativeAd finds each asset view by id and passes
 * them through a NativeAdViewBinder to bindNativeAd, which fills them from the ad.
 */
package com.norlavik.worldofskins.ui.views.ads;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlavik.worldofskins.R;
import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdView;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

public class TemplateViewYandexInstall extends FrameLayout {

    public TemplateViewYandexInstall(@NonNull Context context) {
        super(context);
        init();
    }

    public TemplateViewYandexInstall(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TemplateViewYandexInstall(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Views are found again on each call. The call to action is cast only to TextView, so any
     * TextView subclass in the layout fits; every other cast must match its view type, or the bind
     * fails with a ClassCastException.
     */
    public void setNativeAd(NativeAd nativeAd) {
        TextView bodyTextView = findViewById(R.id.ter);
        // A long body scrolls inside its TextView instead of being cut off.
        bodyTextView.setMovementMethod(new ScrollingMovementMethod());
        nativeAd.bindNativeAd(new NativeAdViewBinder.Builder((NativeAdView) findViewById(R.id.native_ad_view))
                .setAgeView((TextView) findViewById(R.id.age))
                .setBodyView(bodyTextView)
                .setCallToActionView((TextView) findViewById(R.id.cta))
                .setIconView((ImageView) findViewById(R.id.icon_yandex))
                .setFeedbackView((ImageView) findViewById(R.id.feedback))
                .setWarningView((TextView) findViewById(R.id.warning))
                .setMediaView((MediaView) findViewById(R.id.media_yandex))
                .setSponsoredView((TextView) findViewById(R.id.ad_yandex))
                .setTitleView((TextView) findViewById(R.id.primary))
                .setDomainView((TextView) findViewById(R.id.domain))
                .build());
    }

    /**
     * Inflation is the only setup step; setNativeAd does all lookup and binding.
     */
    private void init() {
        inflate(getContext(), R.layout.yandex_native_install, this);
    }

    /**
     * Returns the colour data of a theme attribute; it stays 0 if the attribute is not found.
     */
    private int resolveColor(int resId) {
        final TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(resId, typedValue, true);
        return typedValue.data;
    }
}
