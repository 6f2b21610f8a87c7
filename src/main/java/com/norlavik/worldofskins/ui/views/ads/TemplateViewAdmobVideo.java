/*
 * Shows a Google Mobile Ads native video ad inside a card: a headline, a MediaView playing the
 * ad's media content, and a text call to action. init inflates admob_native_video and colours the
 * ad badge, card stroke, headline and call to action with the theme's colorPreviewLight.
 * setNativeAd registers the asset views, gives the MediaView its content, fills the texts and
 * binds the ad last.
 */
package com.norlavik.worldofskins.ui.views.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;

import com.norlavik.worldofskins.R;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;

public class TemplateViewAdmobVideo extends FrameLayout {
    private TextView primaryView;
    private MaterialCardView frameView;
    private AppCompatTextView callToActionView;
    private MediaView mediaView;
    private NativeAdView nativeAdView;

    public TemplateViewAdmobVideo(@NonNull Context context) {
        super(context);
        init();
    }

    public TemplateViewAdmobVideo(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TemplateViewAdmobVideo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * True only for a non-empty store with an empty or null advertiser, for example store "Shop"
     * with advertiser null.
     */
    private boolean adHasOnlyStore(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    @SuppressLint("SetTextI18n")
    public void setNativeAd(NativeAd nativeAd) {

        String headline = nativeAd.getHeadline();
        String cta = nativeAd.getCallToAction();
        MediaContent mediaContent = nativeAd.getMediaContent();

        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setHeadlineView(primaryView);
        nativeAdView.setMediaView(mediaView);

        mediaView.setMediaContent(mediaContent);

        callToActionView.setText(cta);
        primaryView.setText(headline);

        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Colouring happens once here, from the theme attribute, so every instance uses the same
     * colour.
     */
    private void init() {
        inflate(getContext(), R.layout.admob_native_video, this);
        nativeAdView = findViewById(R.id.native_ad_view);
        primaryView = findViewById(R.id.primary);
        callToActionView = findViewById(R.id.cta_video);
        mediaView = findViewById(R.id.ad_media);
        frameView = findViewById(R.id.container_ads_frame);
        int color = resolveColor(R.attr.colorPreviewLight);
        Drawable background = DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.gnt_rounded_corners_shape));
        DrawableCompat.setTint(background, color);
        TextView adNotificationView = findViewById(R.id.ad_notification_view);
        adNotificationView.setBackground(background);
        adNotificationView.setTextColor(color);
        frameView.setStrokeColor(color);
        primaryView.setTextColor(color);
        callToActionView.setTextColor(color);
        // UNDERLINE_TEXT_FLAG is OR-ed into the existing flags, so flags such as antialiasing are
        // kept while the call to action is drawn underlined.
        callToActionView.setPaintFlags(callToActionView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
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
