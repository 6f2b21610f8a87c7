/*
 * Renders a Google Mobile Ads native ad as a card with a headline, a second line, body text, icon
 * and call-to-action button. The second line shows the store, the advertiser or a star rating,
 * depending on what the ad carries. init inflates ads_native_main, caches the children and tints
 * the ad badge with the theme's colorPreviewLight. setNativeAd fills the views and registers them
 * with the NativeAdView before binding the ad. setColorTemplate can be called afterwards to
 * recolour the text, badge, button and stars with one colour.
 */
package com.norlavik.worldofskins.ui.views.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.DrawableCompat;

import com.norlavik.worldofskins.R;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

public class TemplateView extends FrameLayout {
    private TextView primaryView;
    private TextView secondaryView;
    private TextView tertiaryView;
    private MaterialButton callToActionView;
    private AppCompatImageView iconView;
    private RatingBar ratingBar;
    private NativeAdView nativeAdView;

    public TemplateView(@NonNull Context context) {
        super(context);
        init();
    }

    public TemplateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TemplateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Chooses the label source for the second line: true only for a non-empty store with an empty
     * or null advertiser.
     */
    private boolean adHasOnlyStore(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    @SuppressLint("SetTextI18n")
    public void setNativeAd(NativeAd nativeAd) {

        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String cta = nativeAd.getCallToAction();
        Double starRating = nativeAd.getStarRating();
        NativeAd.Image icon = nativeAd.getIcon();
        MediaContent mediaContent = nativeAd.getMediaContent();

        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setHeadlineView(primaryView);
        // The secondary view is made visible first, so one hidden by an earlier rated ad starts
        // visible again; the rating branch below may hide it once more.
        secondaryView.setVisibility(View.VISIBLE);
        // Trace: store "S" with advertiser null keeps "S" and registers the store view. Advertiser
        // "A" replaces the label with "A" whatever the store is. Both empty gives an empty label
        // and registers neither view.
        if (adHasOnlyStore(nativeAd)) {
            nativeAdView.setStoreView(secondaryView);
        } else if (!TextUtils.isEmpty(advertiser)) {
            store = advertiser;
            nativeAdView.setAdvertiserView(secondaryView);
        } else {
            store = "";
        }

        primaryView.setText(headline);
        callToActionView.setText(cta);

        //  Set the secondary view to be the star rating if available.
        if (starRating != null && starRating > 0) {
            // A positive rating, for example 4.5, hides the text label entirely and shows the bar
            // instead. A null or zero rating shows the store or advertiser text and hides the bar.
            secondaryView.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setMax(5);
            ratingBar.setEnabled(true);
            ratingBar.setRating(starRating.floatValue());
            nativeAdView.setStarRatingView(ratingBar);
        } else {
            secondaryView.setText(store);
            secondaryView.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);
        }

        // Any non-null icon is used, even one whose drawable is null. The main image is used only
        // when the ad has no icon at all, and it is cropped to fill the view.
        if (icon != null) {
            iconView.setImageDrawable(icon.getDrawable());
        } else if (mediaContent != null && mediaContent.getMainImage() != null) {
            iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iconView.setImageDrawable(mediaContent.getMainImage());
        }

        // The body view may be missing from the layout; in that case the body is neither shown nor
        // registered.
        if (tertiaryView != null) {
            tertiaryView.setText(body);
            nativeAdView.setBodyView(tertiaryView);
        }

        // Binding happens last so that all asset views set above apply to this ad.
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * The rating bar starts disabled; setNativeAd enables it only for ads with a positive rating.
     */
    private void init() {
        inflate(getContext(), R.layout.ads_native_main, this);
        nativeAdView = findViewById(R.id.native_ad_view);
        primaryView = findViewById(R.id.primary);
        secondaryView = findViewById(R.id.secondary);
        tertiaryView = findViewById(R.id.ter);
        ratingBar = findViewById(R.id.rating_bar);
        ratingBar.setEnabled(false);
        int color = resolveColor(R.attr.colorPreviewLight);
        // The drawable is wrapped so that DrawableCompat.setTint works on older API levels too.
        Drawable background = DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.gnt_rounded_corners_shape));
        DrawableCompat.setTint(background, color);
        TextView adNotificationView = findViewById(R.id.ad_notification_view);
        adNotificationView.setBackground(background);
        callToActionView = findViewById(R.id.cta);
        iconView = findViewById(R.id.icon);
    }

    /**
     * Resolves a theme attribute, following references. typedValue.data holds the colour int when
     * the attribute is a colour; if the attribute is not found, the new TypedValue's data stays 0.
     */
    private int resolveColor(int resId) {
        final TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(resId, typedValue, true);
        return typedValue.data;
    }

    /**
     * Builds a fresh badge drawable each time, so it can be called repeatedly with different
     * colours. It relies on the views that init cached.
     */
    public void setColorTemplate(int color) {
        Drawable background = DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.gnt_rounded_corners_shape));
        DrawableCompat.setTint(background, color);
        TextView adNotificationView = findViewById(R.id.ad_notification_view);
        adNotificationView.setTextColor(color);
        adNotificationView.setBackground(background);
        primaryView.setTextColor(color);
        secondaryView.setTextColor(color);
        tertiaryView.setTextColor(color);
        callToActionView.setBackgroundTintList(ColorStateList.valueOf(color));
        // Tints the rating stars through the bar's progress drawable.
        DrawableCompat.setTint(ratingBar.getProgressDrawable(), color);
    }
}
