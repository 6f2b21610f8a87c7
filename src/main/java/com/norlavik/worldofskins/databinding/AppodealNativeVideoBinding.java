/*
 * Binds the six views of the appodeal_native_video layout, an Appodeal native ad with a media view
 * in place of an icon and rating bar, to typed public fields. inflate adds the layout's views into
 * the caller's parent and calls bind on that parent, so the parent is the root. bind checks each
 * required id in a fixed order and throws, naming the first one that is absent. The constructor is
 * reached only after every check passes, so a returned binding always holds all six views.
 */
package com.norlavik.worldofskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appodeal.ads.nativead.NativeAdView;
import com.appodeal.ads.nativead.NativeMediaView;
import com.norlavik.worldofskins.R;
import com.google.android.material.card.MaterialCardView;

public final class AppodealNativeVideoBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final NativeMediaView adMedia;

    @NonNull
    public final TextView adNotificationView;

    @NonNull
    public final MaterialCardView containerAdsFrame;

    @NonNull
    public final AppCompatTextView ctaVideo;

    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final TextView primary;

    private AppodealNativeVideoBinding(@NonNull View rootView, @NonNull NativeMediaView adMedia, @NonNull TextView adNotificationView, @NonNull MaterialCardView containerAdsFrame, @NonNull AppCompatTextView ctaVideo, @NonNull NativeAdView nativeAdView, @NonNull TextView primary) {
        this.rootView = rootView;
        this.adMedia = adMedia;
        this.adNotificationView = adNotificationView;
        this.containerAdsFrame = containerAdsFrame;
        this.ctaVideo = ctaVideo;
        this.nativeAdView = nativeAdView;
        this.primary = primary;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AppodealNativeVideoBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Null is rejected because the views are attached to parent, which then serves both as the
        // search root and as getRoot's result.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a non-null parent attaches the views at once; bind then finds them among
        // parent's children.
        inflater.inflate(R.layout.appodeal_native_video, parent);
        return bind(parent);
    }

    @NonNull
    public static AppodealNativeVideoBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run from ad_media to primary and stop at the first miss. For example, if
        // cta_video and primary are both absent, the message names cta_video.
        missingId: {
            id = R.id.ad_media;
            NativeMediaView adMedia = ViewBindings.findChildViewById(rootView, id);
            if (adMedia == null) {
                break missingId;
            }

            id = R.id.ad_notification_view;
            TextView adNotificationView = ViewBindings.findChildViewById(rootView, id);
            if (adNotificationView == null) {
                break missingId;
            }

            id = R.id.container_ads_frame;
            MaterialCardView containerAdsFrame = ViewBindings.findChildViewById(rootView, id);
            if (containerAdsFrame == null) {
                break missingId;
            }

            id = R.id.cta_video;
            // The call-to-action here is an AppCompatTextView, not a MaterialButton. A view with
            // this id of an incompatible class throws ClassCastException at this assignment.
            AppCompatTextView ctaVideo = ViewBindings.findChildViewById(rootView, id);
            if (ctaVideo == null) {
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

            return new AppodealNativeVideoBinding(rootView, adMedia, adNotificationView,
                    containerAdsFrame, ctaVideo, nativeAdView, primary);
        }
        // getResourceName gives the package-qualified name, so the message identifies which
        // required view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
