/*
 * Gives typed access to the views of the admob_native_video layout: a NativeAdView, its MediaView,
 * a card, a call-to-action text and two other text views. inflate adds the layout's views straight
 * into the caller's parent and binds against that parent, so the parent is the root this binding
 * reports. bind finds all six views or throws, naming the first missing id.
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

import com.norlavik.worldofskins.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;

public final class AdmobNativeVideoBinding implements ViewBinding {
  /**
   * Typed only as View, since it is whatever view the caller supplied, either the parent passed to
   * inflate or the view passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MediaView adMedia;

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

  private AdmobNativeVideoBinding(@NonNull View rootView, @NonNull MediaView adMedia,
      @NonNull TextView adNotificationView, @NonNull MaterialCardView containerAdsFrame,
      @NonNull AppCompatTextView ctaVideo, @NonNull NativeAdView nativeAdView,
      @NonNull TextView primary) {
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
  public static AdmobNativeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime because @NonNull is not enforced; the layout's views need a parent to be
    // added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to it, so a
    // second call on the same parent adds another copy.
    inflater.inflate(R.layout.admob_native_video, parent);
    // Binding against parent, not the inflated result, makes the lookups search the parent, where
    // the layout's views now sit.
    return bind(parent);
  }

  @NonNull
  public static AdmobNativeVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id at the first view not found; with ad_media present but
    // ad_notification_view absent, the exception names ad_notification_view.
    missingId: {
      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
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

      // No cast is needed, since the root is kept as a plain View.
      return new AdmobNativeVideoBinding(rootView, adMedia, adNotificationView,
          containerAdsFrame, ctaVideo, nativeAdView, primary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
