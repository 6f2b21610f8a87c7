/*
 * Binds the views of the full_screen_skin layout, whose root must be a ConstraintLayout, to final
 * fields: one SkinGLSurfaceView, four MaterialButtons and six MaterialCardViews. Both inflate
 * methods end in bind, which checks the eleven children in order and throws on the first absent
 * one, so every instance holds only non-null views.
 */
package com.norlavik.worldofskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.worldofskins.R;
import com.norlavik.worldofskins.ui.views.minecraftskinrender.SkinGLSurfaceView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FullScreenSkinBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the other fields it is not looked up but cast from the view handed
   * to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closeFull;

  @NonNull
  public final SkinGLSurfaceView fullSkin;

  @NonNull
  public final MaterialCardView mainBody;

  @NonNull
  public final MaterialCardView mainHead;

  @NonNull
  public final MaterialCardView mainLeftArm;

  @NonNull
  public final MaterialCardView mainLeftLeg;

  @NonNull
  public final MaterialCardView mainRightArm;

  @NonNull
  public final MaterialCardView mainRightLeg;

  @NonNull
  public final MaterialButton previewFullChangeType;

  @NonNull
  public final MaterialButton previewFullZoomIn;

  @NonNull
  public final MaterialButton previewFullZoomOut;

  /**
   * Called only from bind after every lookup has succeeded, so each stored field is non-null.
   */
  private FullScreenSkinBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton closeFull, @NonNull SkinGLSurfaceView fullSkin,
      @NonNull MaterialCardView mainBody, @NonNull MaterialCardView mainHead,
      @NonNull MaterialCardView mainLeftArm, @NonNull MaterialCardView mainLeftLeg,
      @NonNull MaterialCardView mainRightArm, @NonNull MaterialCardView mainRightLeg,
      @NonNull MaterialButton previewFullChangeType, @NonNull MaterialButton previewFullZoomIn,
      @NonNull MaterialButton previewFullZoomOut) {
    this.rootView = rootView;
    this.closeFull = closeFull;
    this.fullSkin = fullSkin;
    this.mainBody = mainBody;
    this.mainHead = mainHead;
    this.mainLeftArm = mainLeftArm;
    this.mainLeftLeg = mainLeftLeg;
    this.mainRightArm = mainRightArm;
    this.mainRightLeg = mainRightLeg;
    this.previewFullChangeType = previewFullChangeType;
    this.previewFullZoomIn = previewFullZoomIn;
    this.previewFullZoomOut = previewFullZoomOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, as the attach branch calls addView on
   * it.
   */
  @NonNull
  public static FullScreenSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded, so inflate returns the layout's own root for bind to
    // cast, while parent, if given, still supplies its layout params.
    View root = inflater.inflate(R.layout.full_screen_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eleven children in the order written and casts rootView to ConstraintLayout only
   * at construction, so a wrong root type surfaces only after all lookups succeed.
   */
  @NonNull
  public static FullScreenSkinBinding bind(@NonNull View rootView) {
    // Each lookup sets this before its null check, so after a break it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.close_full;
      MaterialButton closeFull = ViewBindings.findChildViewById(rootView, id);
      if (closeFull == null) {
        break missingId;
      }

      id = R.id.full_skin;
      // The search runs below rootView; a view with this id that is not a SkinGLSurfaceView fails
      // the inferred cast with ClassCastException instead of returning null.
      SkinGLSurfaceView fullSkin = ViewBindings.findChildViewById(rootView, id);
      if (fullSkin == null) {
        break missingId;
      }

      id = R.id.mainBody;
      MaterialCardView mainBody = ViewBindings.findChildViewById(rootView, id);
      if (mainBody == null) {
        break missingId;
      }

      id = R.id.mainHead;
      MaterialCardView mainHead = ViewBindings.findChildViewById(rootView, id);
      if (mainHead == null) {
        break missingId;
      }

      id = R.id.mainLeftArm;
      MaterialCardView mainLeftArm = ViewBindings.findChildViewById(rootView, id);
      if (mainLeftArm == null) {
        break missingId;
      }

      id = R.id.mainLeftLeg;
      MaterialCardView mainLeftLeg = ViewBindings.findChildViewById(rootView, id);
      if (mainLeftLeg == null) {
        break missingId;
      }

      id = R.id.mainRightArm;
      MaterialCardView mainRightArm = ViewBindings.findChildViewById(rootView, id);
      if (mainRightArm == null) {
        break missingId;
      }

      id = R.id.mainRightLeg;
      MaterialCardView mainRightLeg = ViewBindings.findChildViewById(rootView, id);
      if (mainRightLeg == null) {
        break missingId;
      }

      id = R.id.preview_full_change_type;
      MaterialButton previewFullChangeType = ViewBindings.findChildViewById(rootView, id);
      if (previewFullChangeType == null) {
        break missingId;
      }

      id = R.id.preview_full_zoom_in;
      MaterialButton previewFullZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (previewFullZoomIn == null) {
        break missingId;
      }

      id = R.id.preview_full_zoom_out;
      MaterialButton previewFullZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (previewFullZoomOut == null) {
        break missingId;
      }

      // The six MaterialCardView arguments and the four MaterialButton ones are interchangeable by
      // type, so their order must match the constructor's exactly or views land in the wrong
      // fields without a compile error.
      return new FullScreenSkinBinding((ConstraintLayout) rootView, closeFull, fullSkin, mainBody,
          mainHead, mainLeftArm, mainLeftLeg, mainRightArm, mainRightLeg, previewFullChangeType,
          previewFullZoomIn, previewFullZoomOut);
    }
    // Reached only after a break; for example, if mainLeftLeg is absent the message carries the
    // resource name ending in id/mainLeftLeg, and no later lookup has run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
