/*
 * Binds the views of the rate_us layout, whose root must be a ConstraintLayout, to ten typed final
 * fields. inflate inflates R.layout.rate_us and passes its root to bind. bind looks up each view
 * by id, throws a NullPointerException naming the first one not found, and otherwise calls the
 * private constructor. Every lookup here is checked, so a binding returned by bind holds no null
 * view.
 */
package com.norlavik.worldofskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.worldofskins.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class RateUsBinding implements ViewBinding {
  /**
   * The root, cast to ConstraintLayout only at bind's final return; a root of another class passes
   * all lookups and then throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView buttonBoys;

  @NonNull
  public final TextView buttonRateOk;

  @NonNull
  public final TextView cancelTextRate;

  /**
   * Typed as plain View, so bind accepts any view class under this id, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View editAddSkinRebRate;

  @NonNull
  public final MaterialTextView openTopSkinTitle;

  @NonNull
  public final RelativeLayout rateBottomPanel;

  @NonNull
  public final AppCompatRatingBar rateRatingBar;

  @NonNull
  public final TextView rateTitle;

  @NonNull
  public final AppCompatImageView rateUsBoysInto1;

  @NonNull
  public final AppCompatImageView rateUsBoysInto2;

  /**
   * Only bind calls this, and it stores the references without checks.
   */
  private RateUsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView buttonBoys,
      @NonNull TextView buttonRateOk, @NonNull TextView cancelTextRate,
      @NonNull View editAddSkinRebRate, @NonNull MaterialTextView openTopSkinTitle,
      @NonNull RelativeLayout rateBottomPanel, @NonNull AppCompatRatingBar rateRatingBar,
      @NonNull TextView rateTitle, @NonNull AppCompatImageView rateUsBoysInto1,
      @NonNull AppCompatImageView rateUsBoysInto2) {
    this.rootView = rootView;
    this.buttonBoys = buttonBoys;
    this.buttonRateOk = buttonRateOk;
    this.cancelTextRate = cancelTextRate;
    this.editAddSkinRebRate = editAddSkinRebRate;
    this.openTopSkinTitle = openTopSkinTitle;
    this.rateBottomPanel = rateBottomPanel;
    this.rateRatingBar = rateRatingBar;
    this.rateTitle = rateTitle;
    this.rateUsBoysInto1 = rateUsBoysInto1;
    this.rateUsBoysInto2 = rateUsBoysInto2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes are not applied
   * against any container.
   */
  @NonNull
  public static RateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since parent.addView is then called on
   * it.
   */
  @NonNull
  public static RateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root that bind expects, not
    // parent.
    View root = inflater.inflate(R.layout.rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks and binds an existing tree; no inflation happens here.
   */
  @NonNull
  public static RateUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in field order; a break leaves id at the failing one and skips the return.
    missingId: {
      id = R.id.button_boys;
      MaterialCardView buttonBoys = ViewBindings.findChildViewById(rootView, id);
      if (buttonBoys == null) {
        break missingId;
      }

      id = R.id.button_rate_ok;
      TextView buttonRateOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonRateOk == null) {
        break missingId;
      }

      id = R.id.cancelText_rate;
      TextView cancelTextRate = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextRate == null) {
        break missingId;
      }

      id = R.id.edit_add_skin_reb_rate;
      // With View as the target type, no narrower cast applies, so only absence can fail this
      // lookup.
      View editAddSkinRebRate = ViewBindings.findChildViewById(rootView, id);
      if (editAddSkinRebRate == null) {
        break missingId;
      }

      id = R.id.open_top_skin_title;
      MaterialTextView openTopSkinTitle = ViewBindings.findChildViewById(rootView, id);
      if (openTopSkinTitle == null) {
        break missingId;
      }

      id = R.id.rate_bottom_panel;
      RelativeLayout rateBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (rateBottomPanel == null) {
        break missingId;
      }

      id = R.id.rate_rating_bar;
      AppCompatRatingBar rateRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (rateRatingBar == null) {
        break missingId;
      }

      id = R.id.rate_title;
      TextView rateTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateTitle == null) {
        break missingId;
      }

      id = R.id.rate_us_boys_into1;
      AppCompatImageView rateUsBoysInto1 = ViewBindings.findChildViewById(rootView, id);
      if (rateUsBoysInto1 == null) {
        break missingId;
      }

      id = R.id.rate_us_boys_into2;
      AppCompatImageView rateUsBoysInto2 = ViewBindings.findChildViewById(rootView, id);
      if (rateUsBoysInto2 == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new RateUsBinding((ConstraintLayout) rootView, buttonBoys, buttonRateOk, cancelTextRate,
          editAddSkinRebRate, openTopSkinTitle, rateBottomPanel, rateRatingBar, rateTitle,
          rateUsBoysInto1, rateUsBoysInto2);
    }
    // For example, "com.norlavik.worldofskins:id/button_boys" when the card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
