/*
 * Wraps the splash_loading layout so callers get typed references to its views instead of repeated
 * id lookups. Both inflate overloads inflate the layout, optionally add it to a parent, and end in
 * bind, which also serves a tree inflated elsewhere. bind looks up six required views by id and
 * casts the root to ConstraintLayout, throwing a NullPointerException that names the first missing
 * id. All fields are final and set once by the private constructor.
 */
package com.norlavik.worldofskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.worldofskins.R;

public final class SplashLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addNewCommunityLoad1;

  @NonNull
  public final AppCompatImageView addNewCommunityLoad2;

  @NonNull
  public final AppCompatImageView addNewCommunityLoad3;

  @NonNull
  public final Guideline splashGuideline;

  @NonNull
  public final LinearLayoutCompat splashLoadingContainer;

  @NonNull
  public final AppCompatImageView splashLogo;

  @NonNull
  public final ConstraintLayout splashMainContainer;

  /**
   * Private, so instances only come from bind, which has already checked every reference for null.
   */
  private SplashLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addNewCommunityLoad1,
      @NonNull AppCompatImageView addNewCommunityLoad2,
      @NonNull AppCompatImageView addNewCommunityLoad3, @NonNull Guideline splashGuideline,
      @NonNull LinearLayoutCompat splashLoadingContainer, @NonNull AppCompatImageView splashLogo,
      @NonNull ConstraintLayout splashMainContainer) {
    this.rootView = rootView;
    this.addNewCommunityLoad1 = addNewCommunityLoad1;
    this.addNewCommunityLoad2 = addNewCommunityLoad2;
    this.addNewCommunityLoad3 = addNewCommunityLoad3;
    this.splashGuideline = splashGuideline;
    this.splashLoadingContainer = splashLoadingContainer;
    this.splashLogo = splashLogo;
    this.splashMainContainer = splashMainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching the view. The view is added on the next lines only when asked, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.splash_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break out of this block leaves id holding the one that
    // failed. The lookups run in a fixed order, so when several views are missing the first in
    // this order is reported.
    missingId: {
      id = R.id.add_new_community_load_1;
      AppCompatImageView addNewCommunityLoad1 = ViewBindings.findChildViewById(rootView, id);
      if (addNewCommunityLoad1 == null) {
        break missingId;
      }

      id = R.id.add_new_community_load_2;
      AppCompatImageView addNewCommunityLoad2 = ViewBindings.findChildViewById(rootView, id);
      if (addNewCommunityLoad2 == null) {
        break missingId;
      }

      id = R.id.add_new_community_load_3;
      AppCompatImageView addNewCommunityLoad3 = ViewBindings.findChildViewById(rootView, id);
      if (addNewCommunityLoad3 == null) {
        break missingId;
      }

      id = R.id.splash_guideline;
      Guideline splashGuideline = ViewBindings.findChildViewById(rootView, id);
      if (splashGuideline == null) {
        break missingId;
      }

      id = R.id.splash_loading_container;
      LinearLayoutCompat splashLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashLoadingContainer == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      AppCompatImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      // The root itself is the main container, so no lookup is made for it; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout splashMainContainer = (ConstraintLayout) rootView;

      return new SplashLoadingBinding((ConstraintLayout) rootView, addNewCommunityLoad1,
          addNewCommunityLoad2, addNewCommunityLoad3, splashGuideline, splashLoadingContainer,
          splashLogo, splashMainContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
