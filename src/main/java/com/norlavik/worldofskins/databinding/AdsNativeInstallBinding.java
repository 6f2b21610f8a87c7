/*
 * Gives typed access to the views of the ads_native_install layout: a NativeAdView, a
 * ConstraintLayout, an ImageView and title, description and mark text views. inflate adds the
 * layout's views directly into the caller's parent and then binds against that parent, so getRoot
 * returns the parent. bind constructs the binding only when all six lookups succeed and throws
 * otherwise.
 */
package com.norlavik.worldofskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.worldofskins.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdsNativeInstallBinding implements ViewBinding {
  /**
   * Typed only as View because it is the caller's own view, either the parent given to inflate or
   * the view passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final ConstraintLayout nativeAdsConstraintMain;

  @NonNull
  public final TextView nativeAdsDesc;

  @NonNull
  public final ImageView nativeAdsImage;

  @NonNull
  public final TextView nativeAdsMark;

  @NonNull
  public final TextView nativeAdsTitle;

  /**
   * Private; bind is the only caller and passes only views it has already checked for null.
   */
  private AdsNativeInstallBinding(@NonNull View rootView, @NonNull NativeAdView nativeAdView,
      @NonNull ConstraintLayout nativeAdsConstraintMain, @NonNull TextView nativeAdsDesc,
      @NonNull ImageView nativeAdsImage, @NonNull TextView nativeAdsMark,
      @NonNull TextView nativeAdsTitle) {
    this.rootView = rootView;
    this.nativeAdView = nativeAdView;
    this.nativeAdsConstraintMain = nativeAdsConstraintMain;
    this.nativeAdsDesc = nativeAdsDesc;
    this.nativeAdsImage = nativeAdsImage;
    this.nativeAdsMark = nativeAdsMark;
    this.nativeAdsTitle = nativeAdsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsNativeInstallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced at runtime, and the layout's views
    // cannot be added without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate attaches the views to it; calling it again on the same
    // parent adds a second copy.
    inflater.inflate(R.layout.ads_native_install, parent);
    // Binding the parent rather than the inflated result is what lets the lookups find the views
    // just added to it.
    return bind(parent);
  }

  @NonNull
  public static AdsNativeInstallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores id before its lookup, so a break reports the first missing view in this
    // order; with native_ad_view found but native_ads_constraint_main absent, the exception names
    // native_ads_constraint_main.
    missingId: {
      id = R.id.native_ad_view;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.native_ads_constraint_main;
      ConstraintLayout nativeAdsConstraintMain = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsConstraintMain == null) {
        break missingId;
      }

      id = R.id.native_ads_desc;
      TextView nativeAdsDesc = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsDesc == null) {
        break missingId;
      }

      id = R.id.native_ads_image;
      ImageView nativeAdsImage = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsImage == null) {
        break missingId;
      }

      id = R.id.native_ads_mark;
      TextView nativeAdsMark = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsMark == null) {
        break missingId;
      }

      id = R.id.native_ads_title;
      TextView nativeAdsTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsTitle == null) {
        break missingId;
      }

      // The root is passed through uncast, so bind accepts any View that contains the six required
      // ids.
      return new AdsNativeInstallBinding(rootView, nativeAdView, nativeAdsConstraintMain,
          nativeAdsDesc, nativeAdsImage, nativeAdsMark, nativeAdsTitle);
    }
    // Reached only through a break; getResourceName turns the failing id into package:type/name
    // text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
