/*
 * Shows an Appodeal native video ad from the appodeal_native_video layout: a title, an attribution
 * badge, a text call to action and a NativeMediaView for the media. init caches the views and
 * tints the badge background with the theme's colorPreviewLight. setNativeAd registers the views
 * with Appodeal's NativeAdView, fills the title and call to action, and binds the ad through
 * registerView.
 */
package com.norlavik.worldofskins.ui.views.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import com.appodeal.ads.nativead.NativeAdView;
import com.appodeal.ads.nativead.NativeMediaView;
import com.norlavik.worldofskins.R;
import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateViewAppodealVideo extends FrameLayout {
    private TextView primaryView;
    private TextView callToActionView;
    private TextView adAttribut;
    private NativeMediaView mediaView;
    private NativeAdView nativeAdView;

    public TemplateViewAppodealVideo(@NonNull Context context) {
        super(context);
        init();
    }

    public TemplateViewAppodealVideo(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TemplateViewAppodealVideo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Takes the Google Mobile Ads NativeAd type; it is true only for a non-empty store with an
     * empty or null advertiser.
     */
    private boolean adHasOnlyStore(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    /**
     * Accepts an Appodeal ad. The media view is only registered here and is never filled directly;
     * registerView comes last, after all views and texts are set.
     */
    public void setNativeAd(com.appodeal.ads.NativeAd nativeAd) {
        nativeAdView.setTitleView(primaryView);
        nativeAdView.setAdAttributionView(adAttribut);
        callToActionView.setText(nativeAd.getCallToAction());
        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setMediaView(mediaView);
        primaryView.setText(nativeAd.getTitle());
        nativeAdView.registerView(nativeAd);
    }

    /**
     * Caches the views that setNativeAd needs, so setNativeAd must come after construction, which
     * every constructor ensures.
     */
    private void init() {
        inflate(getContext(), R.layout.appodeal_native_video, this);
        nativeAdView = findViewById(R.id.native_ad_view);
        primaryView = findViewById(R.id.primary);
        callToActionView = findViewById(R.id.cta_video);
        mediaView = findViewById(R.id.ad_media);
        adAttribut = findViewById(R.id.ad_notification_view);
        int color = resolveColor(R.attr.colorPreviewLight);
        Drawable background = DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.gnt_rounded_corners_shape));
        DrawableCompat.setTint(background, color);
        adAttribut.setBackground(background);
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
