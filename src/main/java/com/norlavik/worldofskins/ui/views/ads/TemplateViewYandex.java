/*
 * Displays a Yandex Mobile Ads native ad from the ya_native layout. The constructors only inflate
 * the layout and cache nothing. setNativeAd finds each asset view by id and passes them through a
 * NativeAdViewBinder to bindNativeAd, so the Yandex ad fills in its own assets.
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
import com.google.android.material.button.MaterialButton;
import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdView;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

public class TemplateViewYandex extends FrameLayout {

    public TemplateViewYandex(@NonNull Context context) {
        super(context);
        init();
    }

    public TemplateViewYandex(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TemplateViewYandex(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Views are found again on each call. Each cast must match the view type in the layout, or a
     * ClassCastException is thrown before binding; here the call to action is a MaterialButton.
     */
    public void setNativeAd(NativeAd nativeAd) {
        TextView bodyTextView = findViewById(R.id.ter);
        // ScrollingMovementMethod lets a long body scroll inside its TextView instead of being cut
        // off.
        bodyTextView.setMovementMethod(new ScrollingMovementMethod());
        nativeAd.bindNativeAd(new NativeAdViewBinder.Builder((NativeAdView) findViewById(R.id.native_ad_view))
                .setAgeView((TextView) findViewById(R.id.age))
                .setBodyView(bodyTextView)
                .setCallToActionView((MaterialButton) findViewById(R.id.cta))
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
     * Inflates into this view itself, so the findViewById calls in setNativeAd find the ad's
     * children.
     */
    private void init() {
        inflate(getContext(), R.layout.ya_native, this);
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
