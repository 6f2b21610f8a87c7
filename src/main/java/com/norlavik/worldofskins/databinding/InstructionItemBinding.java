/*
 * Binds the instruction_item layout, exposing its ConstraintLayout root also as fragmentMainView,
 * plus one required AppCompatImageView found below it; both inflate methods end in bind, which
 * throws if that image view is missing.
 */
package com.norlavik.worldofskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.worldofskins.R;

public final class InstructionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout fragmentMainView;

  @NonNull
  public final AppCompatImageView instructionImageview;

  private InstructionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentMainView, @NonNull AppCompatImageView instructionImageview) {
    this.rootView = rootView;
    this.fragmentMainView = fragmentMainView;
    this.instructionImageview = instructionImageview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstructionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstructionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root; attaching, which needs a
    // non-null parent, happens in the next step.
    View root = inflater.inflate(R.layout.instruction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast with no lookup, so it can never be the missing view; a root
      // that is not a ConstraintLayout throws ClassCastException here, before the image lookup.
      ConstraintLayout fragmentMainView = (ConstraintLayout) rootView;

      id = R.id.instruction_imageview;
      AppCompatImageView instructionImageview = ViewBindings.findChildViewById(rootView, id);
      if (instructionImageview == null) {
        break missingId;
      }

      return new InstructionItemBinding((ConstraintLayout) rootView, fragmentMainView,
          instructionImageview);
    }
    // Only the instruction_imageview lookup can break out, so id always holds that id here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
