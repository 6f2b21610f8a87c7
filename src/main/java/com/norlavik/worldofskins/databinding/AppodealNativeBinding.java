/*
 * Binds the nine views of the appodeal_native layout, a native ad card whose ad view and icon view
 * come from the Appodeal native ad package, to typed public fields. inflate places the layout's
 * views directly inside the caller's parent and passes that parent to bind, which makes the parent
 * the binding's root. bind looks up each required id in a fixed order. It either returns a binding
 * holding every view or throws, naming the first missing id.
 */
package com.norlavik.worldofskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appodeal.ads.nativead.NativeAdView;
import com.appodeal.ads.nativead.NativeIconView;
import com.norlavik.worldofskins.R;
import com.google.android.material.button.MaterialButton;

public final class AppodealNativeBinding implements ViewBinding {
    /**
     * Set to whatever view bind received; after inflate that is the caller's parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView adNotificationView;

    @NonNull
    public final CardView cardIconAds;

    @NonNull
    public final MaterialButton cta;

    @NonNull
    public final NativeIconView icon;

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

    private AppodealNativeBinding(@NonNull View rootView, @NonNull TextView adNotificationView, @NonNull CardView cardIconAds, @NonNull MaterialButton cta, @NonNull NativeIconView icon, @NonNull NativeAdView nativeAdView, @NonNull TextView primary, @NonNull RatingBar ratingBar, @NonNull TextView secondary, @NonNull TextView ter) {
        this.rootView = rootView;
        this.adNotificationView = adNotificationView;
        this.cardIconAds = cardIconAds;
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
    public static AppodealNativeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A parent is mandatory because the layout's views are added to it instead of to a new
        // root. A null parent fails here, before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated views to parent immediately, so the return value is not needed and
        // bind works on parent itself.
        inflater.inflate(R.layout.appodeal_native, parent);
        return bind(parent);
    }

    @NonNull
    public static AppodealNativeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups happen in the listed order and stop at the first absent view, so with both icon
        // and ter missing only icon is reported. The search covers rootView's descendants, not
        // rootView itself.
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

            id = R.id.cta;
            MaterialButton cta = ViewBindings.findChildViewById(rootView, id);
            if (cta == null) {
                break missingId;
            }

            id = R.id.icon;
            // findChildViewById is generic, so its result is cast to NativeIconView at this
            // assignment. A view with this id of another class throws ClassCastException here
            // rather than breaking out.
            NativeIconView icon = ViewBindings.findChildViewById(rootView, id);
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

            return new AppodealNativeBinding(rootView, adNotificationView, cardIconAds, cta, icon,
                    nativeAdView, primary, ratingBar, secondary, ter);
        }
        // Converts the recorded id to its full resource name for the exception message, which is
        // what a maintainer sees when the layout and this class disagree.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
