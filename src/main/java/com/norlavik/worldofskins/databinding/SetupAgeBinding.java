/*
 * Holds typed references to the views of the setup_age layout: a check box, a seek bar, a button,
 * an image and four text views under a ConstraintLayout root. Inflation reads the layout and
 * passes its root to bind. bind finds each of the eight children by id and constructs the binding
 * only when all of them are present. A missing child ends bind with an exception that names its
 * id, and a root that is not a ConstraintLayout fails on the cast.
 */
package com.norlavik.worldofskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.worldofskins.R;
import com.google.android.material.button.MaterialButton;

public final class SetupAgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox setAgeCheckboxAgree;

  @NonNull
  public final AppCompatTextView setAgeCurrentText;

  @NonNull
  public final MaterialButton setAgeDoneButton;

  @NonNull
  public final AppCompatImageView setAgeImageEmoji;

  @NonNull
  public final AppCompatTextView setAgePrivacyPolicyClick;

  @NonNull
  public final AppCompatTextView setAgePrivacyPolicyDesc;

  @NonNull
  public final AppCompatSeekBar setAgeSeekBar;

  @NonNull
  public final AppCompatTextView setAgeTitleText;

  /**
   * Only bind calls this, after every lookup has returned a non-null view, so no field of a built
   * binding is ever null.
   */
  private SetupAgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox setAgeCheckboxAgree, @NonNull AppCompatTextView setAgeCurrentText,
      @NonNull MaterialButton setAgeDoneButton, @NonNull AppCompatImageView setAgeImageEmoji,
      @NonNull AppCompatTextView setAgePrivacyPolicyClick,
      @NonNull AppCompatTextView setAgePrivacyPolicyDesc, @NonNull AppCompatSeekBar setAgeSeekBar,
      @NonNull AppCompatTextView setAgeTitleText) {
    this.rootView = rootView;
    this.setAgeCheckboxAgree = setAgeCheckboxAgree;
    this.setAgeCurrentText = setAgeCurrentText;
    this.setAgeDoneButton = setAgeDoneButton;
    this.setAgeImageEmoji = setAgeImageEmoji;
    this.setAgePrivacyPolicyClick = setAgePrivacyPolicyClick;
    this.setAgePrivacyPolicyDesc = setAgePrivacyPolicyDesc;
    this.setAgeSeekBar = setAgeSeekBar;
    this.setAgeTitleText = setAgeTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root; parent, if given, only supplies
    // layout params before the optional addView.
    View root = inflater.inflate(R.layout.setup_age, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that has already been inflated, as long as all eight ids appear among
   * rootView's descendants.
   */
  @NonNull
  public static SetupAgeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then named in the exception.
    int id;
    missingId: {
      // Checks run in this order. If set_age_checkbox_agree and set_age_seek_bar were both absent,
      // only set_age_checkbox_agree would be reported.
      id = R.id.set_age_checkbox_agree;
      AppCompatCheckBox setAgeCheckboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (setAgeCheckboxAgree == null) {
        break missingId;
      }

      id = R.id.set_age_current_text;
      AppCompatTextView setAgeCurrentText = ViewBindings.findChildViewById(rootView, id);
      if (setAgeCurrentText == null) {
        break missingId;
      }

      id = R.id.set_age_done_button;
      MaterialButton setAgeDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (setAgeDoneButton == null) {
        break missingId;
      }

      id = R.id.set_age_image_emoji;
      AppCompatImageView setAgeImageEmoji = ViewBindings.findChildViewById(rootView, id);
      if (setAgeImageEmoji == null) {
        break missingId;
      }

      id = R.id.set_age_privacy_policy_click;
      AppCompatTextView setAgePrivacyPolicyClick = ViewBindings.findChildViewById(rootView, id);
      if (setAgePrivacyPolicyClick == null) {
        break missingId;
      }

      id = R.id.set_age_privacy_policy_desc;
      AppCompatTextView setAgePrivacyPolicyDesc = ViewBindings.findChildViewById(rootView, id);
      if (setAgePrivacyPolicyDesc == null) {
        break missingId;
      }

      id = R.id.set_age_seek_bar;
      // Each lookup's declared type must match the view in the layout. This id must belong to an
      // AppCompatSeekBar, or the assignment throws a ClassCastException instead of breaking out.
      AppCompatSeekBar setAgeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (setAgeSeekBar == null) {
        break missingId;
      }

      id = R.id.set_age_title_text;
      AppCompatTextView setAgeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (setAgeTitleText == null) {
        break missingId;
      }

      return new SetupAgeBinding((ConstraintLayout) rootView, setAgeCheckboxAgree, setAgeCurrentText,
          setAgeDoneButton, setAgeImageEmoji, setAgePrivacyPolicyClick, setAgePrivacyPolicyDesc,
          setAgeSeekBar, setAgeTitleText);
    }
    // id is left at the failed lookup's value, because the break skips all later assignments.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
