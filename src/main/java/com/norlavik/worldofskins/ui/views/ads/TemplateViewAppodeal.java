/*
 * Renders an Appodeal native ad from the appodeal_native layout: title, description, attribution
 * badge, rating bar, icon and call-to-action button. init caches the children and tints the badge
 * background with the theme's colorPreviewLight. setNativeAd registers each view with Appodeal's
 * NativeAdView, fills the texts and then calls registerView to bind the ad.
 */
package com.norlavik.worldofskins.ui.views.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import com.appodeal.ads.nativead.NativeAdView;
import com.appodeal.ads.nativead.NativeIconView;
import com.norlavik.worldofskins.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.button.MaterialButton;

public class TemplateViewAppodeal extends FrameLayout {
    private TextView primaryView;
    private TextView tertiaryView;
    private TextView adAttribut;
    private MaterialButton callToActionView;
    private NativeIconView iconView;
    private RatingBar ratingBar;
    private NativeAdView nativeAdView;

    public TemplateViewAppodeal(@NonNull Context context) {
        super(context);
        init();
    }

    public TemplateViewAppodeal(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TemplateViewAppodeal(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
     * Expects an Appodeal ad. The views are registered and filled before registerView, which binds
     * the ad to them.
     */
    public void setNativeAd(com.appodeal.ads.NativeAd nativeAd) {
        nativeAdView.setTitleView(primaryView);
        nativeAdView.setDescriptionView(tertiaryView);
        nativeAdView.setAdAttributionView(adAttribut);
        // A rating of exactly 0 counts as no rating; INVISIBLE hides the bar but keeps its space,
        // so the layout does not shift. Any other value, for example 4.3, is shown on the bar, and
        // the step size is then set to 0.1.
        if (nativeAd.getRating() == 0) {
            ratingBar.setVisibility(View.INVISIBLE);
        } else {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(nativeAd.getRating());
            ratingBar.setStepSize(0.1F);
        }
        // The rating bar is registered even when it is hidden.
        nativeAdView.setRatingView(ratingBar);
        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setIconView(iconView);

        primaryView.setText(nativeAd.getTitle());
        tertiaryView.setText(nativeAd.getDescription());
        callToActionView.setText(nativeAd.getCallToAction());

        nativeAdView.registerView(nativeAd);
    }

    /**
     * Only the badge background is tinted here; the text colours come from the layout.
     */
    private void init() {
        inflate(getContext(), R.layout.appodeal_native, this);
        nativeAdView = findViewById(R.id.native_ad_view);
        primaryView = findViewById(R.id.primary);
        tertiaryView = findViewById(R.id.ter);
        adAttribut = findViewById(R.id.ad_notification_view);
        ratingBar = findViewById(R.id.rating_bar);
        callToActionView = findViewById(R.id.cta);
        iconView = findViewById(R.id.icon);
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
