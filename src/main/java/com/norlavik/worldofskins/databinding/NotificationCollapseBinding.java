/*
 * Wraps the notification_collapse layout, a LinearLayout root holding fourteen ImageViews, as a
 * typed holder. Both inflate overloads end in bind, which looks each image up by id under the
 * root, stops at the first absent one and throws NullPointerException naming it, or else hands all
 * fourteen to the private constructor. Fields and lookups follow the text order of the names (1,
 * then 10 to 14, then 2 to 9) rather than numeric order, and the constructor arguments keep that
 * same order.
 */
package com.norlavik.worldofskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.worldofskins.R;

public final class NotificationCollapseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fourteen image fields are final and set once in the constructor; bind only builds an
   * instance after every one was found, so none is null on a returned binding.
   */
  @NonNull
  public final ImageView skinNotification1;

  @NonNull
  public final ImageView skinNotification10;

  @NonNull
  public final ImageView skinNotification11;

  @NonNull
  public final ImageView skinNotification12;

  @NonNull
  public final ImageView skinNotification13;

  @NonNull
  public final ImageView skinNotification14;

  @NonNull
  public final ImageView skinNotification2;

  @NonNull
  public final ImageView skinNotification3;

  @NonNull
  public final ImageView skinNotification4;

  @NonNull
  public final ImageView skinNotification5;

  @NonNull
  public final ImageView skinNotification6;

  @NonNull
  public final ImageView skinNotification7;

  @NonNull
  public final ImageView skinNotification8;

  @NonNull
  public final ImageView skinNotification9;

  /**
   * Parameter order must match the argument order in bind's return; since all the images share one
   * type, swapping two would still compile and tie the wrong image to a field.
   */
  private NotificationCollapseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView skinNotification1, @NonNull ImageView skinNotification10,
      @NonNull ImageView skinNotification11, @NonNull ImageView skinNotification12,
      @NonNull ImageView skinNotification13, @NonNull ImageView skinNotification14,
      @NonNull ImageView skinNotification2, @NonNull ImageView skinNotification3,
      @NonNull ImageView skinNotification4, @NonNull ImageView skinNotification5,
      @NonNull ImageView skinNotification6, @NonNull ImageView skinNotification7,
      @NonNull ImageView skinNotification8, @NonNull ImageView skinNotification9) {
    this.rootView = rootView;
    this.skinNotification1 = skinNotification1;
    this.skinNotification10 = skinNotification10;
    this.skinNotification11 = skinNotification11;
    this.skinNotification12 = skinNotification12;
    this.skinNotification13 = skinNotification13;
    this.skinNotification14 = skinNotification14;
    this.skinNotification2 = skinNotification2;
    this.skinNotification3 = skinNotification3;
    this.skinNotification4 = skinNotification4;
    this.skinNotification5 = skinNotification5;
    this.skinNotification6 = skinNotification6;
    this.skinNotification7 = skinNotification7;
    this.skinNotification8 = skinNotification8;
    this.skinNotification9 = skinNotification9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCollapseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCollapseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends LayoutParams to the root because attaching is always
    // false here; the manual addView below keeps the return value the inflated root rather than
    // the parent, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_collapse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCollapseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the text order of the names, so when several images are absent the reported
      // one is the first in this order: with _2 and _10 both gone, the message names _10, which is
      // checked second.
      id = R.id.skin_notification_1;
      ImageView skinNotification1 = ViewBindings.findChildViewById(rootView, id);
      // A null result sends control past the return to the throw below, with id still holding this
      // lookup's id.
      if (skinNotification1 == null) {
        break missingId;
      }

      id = R.id.skin_notification_10;
      ImageView skinNotification10 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification10 == null) {
        break missingId;
      }

      id = R.id.skin_notification_11;
      ImageView skinNotification11 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification11 == null) {
        break missingId;
      }

      id = R.id.skin_notification_12;
      ImageView skinNotification12 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification12 == null) {
        break missingId;
      }

      id = R.id.skin_notification_13;
      ImageView skinNotification13 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification13 == null) {
        break missingId;
      }

      id = R.id.skin_notification_14;
      ImageView skinNotification14 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification14 == null) {
        break missingId;
      }

      id = R.id.skin_notification_2;
      ImageView skinNotification2 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification2 == null) {
        break missingId;
      }

      id = R.id.skin_notification_3;
      ImageView skinNotification3 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification3 == null) {
        break missingId;
      }

      id = R.id.skin_notification_4;
      ImageView skinNotification4 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification4 == null) {
        break missingId;
      }

      id = R.id.skin_notification_5;
      ImageView skinNotification5 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification5 == null) {
        break missingId;
      }

      id = R.id.skin_notification_6;
      ImageView skinNotification6 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification6 == null) {
        break missingId;
      }

      id = R.id.skin_notification_7;
      ImageView skinNotification7 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification7 == null) {
        break missingId;
      }

      id = R.id.skin_notification_8;
      ImageView skinNotification8 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification8 == null) {
        break missingId;
      }

      id = R.id.skin_notification_9;
      ImageView skinNotification9 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification9 == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all fourteen lookups have succeeded; a root of
      // another type then throws ClassCastException instead of the missing-view error.
      return new NotificationCollapseBinding((LinearLayout) rootView, skinNotification1,
          skinNotification10, skinNotification11, skinNotification12, skinNotification13,
          skinNotification14, skinNotification2, skinNotification3, skinNotification4,
          skinNotification5, skinNotification6, skinNotification7, skinNotification8,
          skinNotification9);
    }
    // Reached only through a break; getResourceName gives the full package:id/entry name, so the
    // message points at the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
