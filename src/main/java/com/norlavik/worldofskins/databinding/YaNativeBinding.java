/*
 * Binds the ya_native layout, which holds the views of a native ad: text fields, images, a
 * MediaView, a MaterialButton and a NativeAdView. inflate takes a required parent and inflates the
 * layout straight into it, then binds the parent itself. As a result, getRoot returns the caller's
 * container rather than a view from the layout. bind looks up fourteen required children by id in
 * a fixed order and throws a NullPointerException naming the first one absent. cta is typed as
 * MaterialButton, so the view with that id must be one.
 */
package com.norlavik.worldofskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.worldofskins.R;
import com.google.android.material.button.MaterialButton;
import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdView;

public final class YaNativeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView adYandex;

  @NonNull
  public final TextView age;

  @NonNull
  public final CardView cardIconAds;

  @NonNull
  public final LinearLayoutCompat containerForProvider;

  @NonNull
  public final LinearLayoutCompat containerForTextview;

  @NonNull
  public final MaterialButton cta;

  @NonNull
  public final TextView domain;

  @NonNull
  public final ImageView feedback;

  @NonNull
  public final ImageView iconYandex;

  @NonNull
  public final MediaView mediaYandex;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView primary;

  @NonNull
  public final TextView ter;

  @NonNull
  public final TextView warning;

  /**
   * Only bind reaches this, once all fourteen views are found.
   */
  private YaNativeBinding(@NonNull View rootView, @NonNull TextView adYandex, @NonNull TextView age,
      @NonNull CardView cardIconAds, @NonNull LinearLayoutCompat containerForProvider,
      @NonNull LinearLayoutCompat containerForTextview, @NonNull MaterialButton cta,
      @NonNull TextView domain, @NonNull ImageView feedback, @NonNull ImageView iconYandex,
      @NonNull MediaView mediaYandex, @NonNull NativeAdView nativeAdView,
      @NonNull TextView primary, @NonNull TextView ter, @NonNull TextView warning) {
    this.rootView = rootView;
    this.adYandex = adYandex;
    this.age = age;
    this.cardIconAds = cardIconAds;
    this.containerForProvider = containerForProvider;
    this.containerForTextview = containerForTextview;
    this.cta = cta;
    this.domain = domain;
    this.feedback = feedback;
    this.iconYandex = iconYandex;
    this.mediaYandex = mediaYandex;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
    this.ter = ter;
    this.warning = warning;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YaNativeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is inflated directly into it; null is rejected
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate call attaches the new views to it. bind then searches
    // parent, so any other views under parent with the same ids take part in the lookups too.
    inflater.inflate(R.layout.ya_native, parent);
    return bind(parent);
  }

  @NonNull
  public static YaNativeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the failing id. The order decides
    // which id is named when several are missing: a layout lacking both age and warning reports
    // age.
    missingId: {
      id = R.id.ad_yandex;
      TextView adYandex = ViewBindings.findChildViewById(rootView, id);
      if (adYandex == null) {
        break missingId;
      }

      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.card_icon_ads;
      CardView cardIconAds = ViewBindings.findChildViewById(rootView, id);
      if (cardIconAds == null) {
        break missingId;
      }

      id = R.id.container_for_provider;
      LinearLayoutCompat containerForProvider = ViewBindings.findChildViewById(rootView, id);
      if (containerForProvider == null) {
        break missingId;
      }

      id = R.id.container_for_textview;
      LinearLayoutCompat containerForTextview = ViewBindings.findChildViewById(rootView, id);
      if (containerForTextview == null) {
        break missingId;
      }

      id = R.id.cta;
      // The generic lookup casts to the declared type, so cta must be a MaterialButton in the
      // layout or this line throws ClassCastException.
      MaterialButton cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.domain;
      TextView domain = ViewBindings.findChildViewById(rootView, id);
      if (domain == null) {
        break missingId;
      }

      id = R.id.feedback;
      ImageView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.icon_yandex;
      ImageView iconYandex = ViewBindings.findChildViewById(rootView, id);
      if (iconYandex == null) {
        break missingId;
      }

      id = R.id.media_yandex;
      MediaView mediaYandex = ViewBindings.findChildViewById(rootView, id);
      if (mediaYandex == null) {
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

      id = R.id.ter;
      TextView ter = ViewBindings.findChildViewById(rootView, id);
      if (ter == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, since the root may be any View.
      return new YaNativeBinding(rootView, adYandex, age, cardIconAds, containerForProvider,
          containerForTextview, cta, domain, feedback, iconYandex, mediaYandex, nativeAdView,
          primary, ter, warning);
    }
    // Turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
