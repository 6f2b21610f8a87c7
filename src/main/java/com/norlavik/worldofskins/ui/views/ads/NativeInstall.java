/*
 * Shows a Google Mobile Ads native ad as a compact row built from the ads_native_install layout.
 * Every constructor calls initView, which inflates the layout and caches the child views.
 * setNativeAd then fills the title, picture and description from the ad and binds the ad to the
 * inner NativeAdView. The whole ConstraintLayout, not just the title text, is registered as the
 * ad's headline view.
 */
package com.norlavik.worldofskins.ui.views.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norlavik.worldofskins.R;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeInstall extends FrameLayout {
    private ImageView icon;
    private TextView title;
    private TextView desc;
    private NativeAdView nativeAdView;
    private ConstraintLayout constraintLayout;

    public NativeInstall(@NonNull Context context) {
        super(context);
        initView();
    }

    public NativeInstall(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NativeInstall(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Returns the NativeAdView that initView found; it is null only if the inflated layout has no
     * native_ad_view.
     */
    public NativeAdView getNativeAdView() {
        return nativeAdView;
    }

    /**
     * True only for a non-empty store with an empty or null advertiser, since TextUtils.isEmpty
     * treats null and "" alike: store "Shop" with advertiser null gives true, and both set gives
     * false.
     */
    private boolean adHasOnlyStore(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    @SuppressLint("SetTextI18n")
    public void setNativeAd(NativeAd nativeAd) {
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        NativeAd.Image icon = nativeAd.getIcon();
        MediaContent mediaContent = nativeAd.getMediaContent();

        title.setText(headline);

        // Picture order: the icon's drawable, else the media's main image, cropped to fill the
        // view. If the ad has an icon whose drawable is null and there is no main image, the view
        // keeps whatever it showed before.
        if (icon != null) {
            if (icon.getDrawable() != null) {
                this.icon.setImageDrawable(icon.getDrawable());
            } else if (mediaContent != null && mediaContent.getMainImage() != null) {
                this.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                this.icon.setImageDrawable(mediaContent.getMainImage());
            }
        } else if (mediaContent != null && mediaContent.getMainImage() != null) {
            this.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.icon.setImageDrawable(mediaContent.getMainImage());
        }

        // The description view may be absent from the layout; the body text is then dropped.
        if (desc != null)
            desc.setText(body);

        // The headline view is registered before setNativeAd, so it is in place when the ad is
        // bound to this view.
        nativeAdView.setHeadlineView(constraintLayout);
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Inflates with this FrameLayout as root, so the following findViewById calls search the new
     * children.
     */
    private void initView() {
        inflate(getContext(), R.layout.ads_native_install, this);
        nativeAdView = findViewById(R.id.native_ad_view);
        title = findViewById(R.id.native_ads_title);
        desc = findViewById(R.id.native_ads_desc);
        icon = findViewById(R.id.native_ads_image);
        constraintLayout = findViewById(R.id.native_ads_constraint_main);
    }

    @SuppressLint("NewApi")
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }
}
