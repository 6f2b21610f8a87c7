/*
 * Binds the top_item layout, whose whole content is one ShapeableImageView that is also the root,
 * so no child lookup is needed.
 */
package com.norlavik.worldofskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norlavik.worldofskins.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class TopItemBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView topSkinImageItems;

  private TopItemBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView topSkinImageItems) {
    this.rootView = rootView;
    this.topSkinImageItems = topSkinImageItems;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopItemBinding bind(@NonNull View rootView) {
    // The explicit null check is needed because the cast below would let null through and build a
    // binding holding null references.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so rootView and topSkinImageItems end up as the same object; a
    // root of any other type throws ClassCastException.
    ShapeableImageView topSkinImageItems = (ShapeableImageView) rootView;

    return new TopItemBinding(topSkinImageItems, topSkinImageItems);
  }
}
