/*
 * Gives typed access to the views of the skins_item layout: a card, an image button, a
 * ConstraintLayout, an inner RelativeLayout, two text views and an image view under a
 * RelativeLayout root. Each inflate overload reads the layout and hands its root to bind. bind
 * looks up all seven children by id and constructs the binding only if every one is found. A
 * missing id ends bind with an exception, so a returned binding never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.worldofskins.R;
import com.google.android.material.card.MaterialCardView;

public final class SkinsItemBinding implements ViewBinding {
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
  public final TextView skinName;

  @NonNull
  public final ImageView skinPreview;

  @NonNull
  public final TextView skinsItemsDateText;

  /**
   * Stores the views exactly as bind found them; nothing is checked again here.
   */
  private SkinsItemBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull AppCompatImageButton favoriteButton, @NonNull ConstraintLayout mainContent,
      @NonNull RelativeLayout newR, @NonNull TextView skinName, @NonNull ImageView skinPreview,
      @NonNull TextView skinsItemsDateText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.favoriteButton = favoriteButton;
    this.mainContent = mainContent;
    this.newR = newR;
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
  public static SkinsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives this layout's RelativeLayout root and not the parent;
    // attaching follows through addView when requested.
    View root = inflater.inflate(R.layout.skins_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinsItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then named in the exception.
    int id;
    missingId: {
      // Resource names here mix snake_case and camelCase, and each must match the layout exactly.
      // The first absent id in this order is the only one reported.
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

      // Runs only after all seven checks pass, and the cast requires the layout root to be a
      // RelativeLayout.
      return new SkinsItemBinding((RelativeLayout) rootView, cardView, favoriteButton, mainContent,
          newR, skinName, skinPreview, skinsItemsDateText);
    }
    // getResourceName gives a package-qualified name. For example, if the skinName lookup failed,
    // the message ends with a name ending in id/skinName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
