/*
 * Gives typed access to the views of the super_skins_item layout, whose root is a RelativeLayout.
 * Both inflate overloads inflate the layout and hand the result to bind, which is also the entry
 * point for a view tree inflated elsewhere. bind resolves nine required child views by id in a
 * fixed order and builds the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first id not found. Instances hold only final references, set
 * once by the private constructor.
 */
package com.norlavik.worldofskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.worldofskins.R;
import com.google.android.material.card.MaterialCardView;

public final class SuperSkinsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageButton favoriteButton;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final RelativeLayout newR;

  @NonNull
  public final LinearLayoutCompat skinItemImageShimmer;

  @NonNull
  public final LinearLayoutCompat skinItemNameShimmer;

  @NonNull
  public final TextView skinName;

  @NonNull
  public final ImageView skinPreview;

  @NonNull
  public final TextView skinsItemsDateText;

  /**
   * Only bind calls this, after checking each child for null, which is what makes the NonNull
   * annotations hold.
   */
  private SuperSkinsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardView,
      @NonNull AppCompatImageButton favoriteButton,
      @NonNull ConstraintLayout mainContent,
      @NonNull RelativeLayout newR,
      @NonNull LinearLayoutCompat skinItemImageShimmer,
      @NonNull LinearLayoutCompat skinItemNameShimmer,
      @NonNull TextView skinName,
      @NonNull ImageView skinPreview,
      @NonNull TextView skinsItemsDateText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.favoriteButton = favoriteButton;
    this.mainContent = mainContent;
    this.newR = newR;
    this.skinItemImageShimmer = skinItemImageShimmer;
    this.skinItemNameShimmer = skinItemNameShimmer;
    this.skinName = skinName;
    this.skinPreview = skinPreview;
    this.skinsItemsDateText = skinsItemsDateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperSkinsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperSkinsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. Attaching is done separately, so bind
    // receives the same root whichever way attachToParent is set. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.super_skins_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperSkinsItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a shared failure exit: each null result breaks out with id still set to
    // the id just tried, so one error path serves all nine lookups.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      AppCompatImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.mainContent;
      ConstraintLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.new_r;
      RelativeLayout newR = ViewBindings.findChildViewById(rootView, id);
      if (newR == null) {
        break missingId;
      }

      id = R.id.skin_item_image_shimmer;
      LinearLayoutCompat skinItemImageShimmer = ViewBindings.findChildViewById(rootView, id);
      if (skinItemImageShimmer == null) {
        break missingId;
      }

      id = R.id.skin_item_name_shimmer;
      LinearLayoutCompat skinItemNameShimmer = ViewBindings.findChildViewById(rootView, id);
      if (skinItemNameShimmer == null) {
        break missingId;
      }

      id = R.id.skinName;
      TextView skinName = ViewBindings.findChildViewById(rootView, id);
      if (skinName == null) {
        break missingId;
      }

      id = R.id.skinPreview;
      ImageView skinPreview = ViewBindings.findChildViewById(rootView, id);
      if (skinPreview == null) {
        break missingId;
      }

      id = R.id.skins_items_date_text;
      TextView skinsItemsDateText = ViewBindings.findChildViewById(rootView, id);
      if (skinsItemsDateText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new SuperSkinsItemBinding((RelativeLayout) rootView, cardView, favoriteButton,
          mainContent, newR, skinItemImageShimmer, skinItemNameShimmer, skinName, skinPreview,
          skinsItemsDateText);
    }
    // Resolves the failed id to its resource name, for example
    // com.norlavik.worldofskins:id/skinName, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
