/*
 * Gives typed access to the views of the activity_main layout, whose root is a DrawerLayout, so
 * callers reach the toolbar, title text, drawer slider, ad frame and fragment container without
 * searching by id. Either inflate method builds the view tree and hands it to bind. bind looks up
 * all five required views under that root and returns a binding only when every one was found;
 * otherwise it throws, naming the first id it could not find.
 */
package com.norlavik.worldofskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.worldofskins.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot typed as DrawerLayout, so callers can use drawer
   * methods without a cast.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final MaterialDrawerSliderView slider;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final FrameLayout topAdview;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no public field is ever null.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull MaterialDrawerSliderView slider,
      @NonNull MaterialToolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull FrameLayout topAdview) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.slider = slider;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.topAdview = topAdview;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent, when given, supplies layout parameters while the call
    // still returns the inflated root that bind expects.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores id before its lookup, so a break leaves id naming the first missing view;
    // with fragment_container found but slider absent, the exception names slider.
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.slider;
      MaterialDrawerSliderView slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.top_adview;
      FrameLayout topAdview = ViewBindings.findChildViewById(rootView, id);
      if (topAdview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a view that is not a DrawerLayout,
      // and only after all child views were found.
      return new ActivityMainBinding((DrawerLayout) rootView, fragmentContainer, slider, toolbar,
          toolbarTitle, topAdview);
    }
    // getResourceName turns the numeric id into package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
