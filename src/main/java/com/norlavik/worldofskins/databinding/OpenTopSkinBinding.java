/*
 * Wraps the open_top_skin layout, a LinearLayout root holding an image, an info card and two
 * buttons from the Material components library, as a typed holder. Both inflate overloads end in
 * bind, which finds the four views by id in a fixed order, throws NullPointerException naming the
 * first one that is absent, and otherwise builds the instance through the private constructor.
 */
package com.norlavik.worldofskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.worldofskins.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class OpenTopSkinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView openTopSkinImage;

  @NonNull
  public final MaterialCardView openTopSkinInfoContainer;

  @NonNull
  public final MaterialButton openTopSkinNegative;

  @NonNull
  public final MaterialButton openTopSkinPositive;

  private OpenTopSkinBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView openTopSkinImage,
      @NonNull MaterialCardView openTopSkinInfoContainer,
      @NonNull MaterialButton openTopSkinNegative, @NonNull MaterialButton openTopSkinPositive) {
    this.rootView = rootView;
    this.openTopSkinImage = openTopSkinImage;
    this.openTopSkinInfoContainer = openTopSkinInfoContainer;
    this.openTopSkinNegative = openTopSkinNegative;
    this.openTopSkinPositive = openTopSkinPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenTopSkinBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent to supply LayoutParams; the caller adds getRoot()
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenTopSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand, so the return is the root rather than
    // the parent; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.open_top_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenTopSkinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves the id of the missing view: if only the
      // positive button is absent, the first three lookups pass and the message names
      // open_top_skin_positive.
      id = R.id.open_top_skin_image;
      ShapeableImageView openTopSkinImage = ViewBindings.findChildViewById(rootView, id);
      if (openTopSkinImage == null) {
        break missingId;
      }

      id = R.id.open_top_skin_info_container;
      MaterialCardView openTopSkinInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (openTopSkinInfoContainer == null) {
        break missingId;
      }

      id = R.id.open_top_skin_negative;
      MaterialButton openTopSkinNegative = ViewBindings.findChildViewById(rootView, id);
      if (openTopSkinNegative == null) {
        break missingId;
      }

      id = R.id.open_top_skin_positive;
      MaterialButton openTopSkinPositive = ViewBindings.findChildViewById(rootView, id);
      if (openTopSkinPositive == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all four views exist, so a missing view is
      // reported before a wrong root type.
      return new OpenTopSkinBinding((LinearLayout) rootView, openTopSkinImage,
          openTopSkinInfoContainer, openTopSkinNegative, openTopSkinPositive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
