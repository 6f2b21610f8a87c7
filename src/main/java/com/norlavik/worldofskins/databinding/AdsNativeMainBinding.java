/*
 * Binds the views of the ads_native_main layout, a native ad card built around the Google Mobile
 * Ads NativeAdView, to typed public fields. inflate adds the layout's views straight into a
 * caller-supplied parent and then hands that parent to bind, so the parent itself becomes the
 * binding's root. bind resolves each required id below the root in a fixed order. It either builds
 * a binding holding all ten views or throws, naming the first id it could not find. The fields are
 * final and set once, so a binding does not change after bind returns.
 */
package com.norlavik.worldofskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.worldofskins.R;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class AdsNativeMainBinding implements ViewBinding {
    /**
     * Holds the view passed to bind. After inflate this is the caller's parent, not a view created
     * from the layout, so getRoot returns that parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView adNotificationView;

    @NonNull
    public final CardView cardIconAds;

    @NonNull
    public final MaterialCardView containerAdsFrame;

    @NonNull
    public final MaterialButton cta;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final TextView primary;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView secondary;

    @NonNull
    public final TextView ter;

    /**
     * Private, so bind is the only path in, and every argument has already passed its null check
     * by the time it gets here.
     */
    private AdsNativeMainBinding(@NonNull View rootView, @NonNull TextView adNotificationView, @NonNull CardView cardIconAds, @NonNull MaterialCardView containerAdsFrame, @NonNull MaterialButton cta, @NonNull AppCompatImageView icon, @NonNull NativeAdView nativeAdView, @NonNull TextView primary, @NonNull RatingBar ratingBar, @NonNull TextView secondary, @NonNull TextView ter) {
        this.rootView = rootView;
        this.adNotificationView = adNotificationView;
        this.cardIconAds = cardIconAds;
        this.containerAdsFrame = containerAdsFrame;
        this.cta = cta;
        this.icon = icon;
        this.nativeAdView = nativeAdView;
        this.primary = primary;
        this.ratingBar = ratingBar;
        this.secondary = secondary;
        this.ter = ter;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdsNativeMainBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The layout's views are added to the parent rather than to a new root of their own, so a
        // parent is required. A null one is rejected here, before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent as it creates them and returns
        // parent, so the result is not kept; bind then searches parent's children. If parent
        // already holds a view with one of these ids, for instance after a second call, the first
        // match in child order is the one bound.
        inflater.inflate(R.layout.ads_native_main, parent);
        return bind(parent);
    }

    @NonNull
    public static AdsNativeMainBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup runs in the order written, and the first miss breaks out without checking
        // later ids. ViewBindings.findChildViewById searches only below rootView, so a rootView
        // that is not a ViewGroup fails at ad_notification_view.
        missingId: {
            id = R.id.ad_notification_view;
            TextView adNotificationView = ViewBindings.findChildViewById(rootView, id);
            if (adNotificationView == null) {
                break missingId;
            }

            id = R.id.card_icon_ads;
            CardView cardIconAds = ViewBindings.findChildViewById(rootView, id);
            if (cardIconAds == null) {
                break missingId;
            }

            id = R.id.container_ads_frame;
            MaterialCardView containerAdsFrame = ViewBindings.findChildViewById(rootView, id);
            if (containerAdsFrame == null) {
                break missingId;
            }

            id = R.id.cta;
            MaterialButton cta = ViewBindings.findChildViewById(rootView, id);
            if (cta == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.native_ad_view;
            NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdView == null) {
                break missingId;
            }

            id = R.id.primary;
            TextView primary = ViewBindings.findChildViewById(rootView, id);
            if (primary == null) {
                break missingId;
            }

            id = R.id.rating_bar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.secondary;
            TextView secondary = ViewBindings.findChildViewById(rootView, id);
            if (secondary == null) {
                break missingId;
            }

            id = R.id.ter;
            TextView ter = ViewBindings.findChildViewById(rootView, id);
            if (ter == null) {
                break missingId;
            }

            return new AdsNativeMainBinding(rootView, adNotificationView, cardIconAds,
                    containerAdsFrame, cta, icon, nativeAdView, primary, ratingBar, secondary, ter);
        }
        // Turns the recorded numeric id into its package-qualified resource name so the message
        // identifies the view. For example, with only cta and ter absent the name ends in id/cta,
        // because cta is looked up first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
