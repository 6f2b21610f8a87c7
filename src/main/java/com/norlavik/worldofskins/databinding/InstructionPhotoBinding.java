/*
 * Wraps the instruction_photo layout so callers reach its views through typed final fields instead
 * of repeated lookups. Both inflate overloads end in bind, which finds each required child by id,
 * stops at the first one that is absent and throws NullPointerException, and otherwise builds the
 * instance through the private constructor. The close button, toolbar container, pager, counter
 * row and title are found by id under the root, while mainDrag is the root view itself, so one
 * object holds the whole view tree.
 */
package com.norlavik.worldofskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.norlavik.worldofskins.R;

public final class InstructionPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton closePreview;

  @NonNull
  public final RelativeLayout containerToolbarInstr;

  @NonNull
  public final ViewPager2 instructionPager;

  /**
   * Not a looked-up child: bind stores the root here, so this field and getRoot() return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout mainDrag;

  @NonNull
  public final LinearLayoutCompat photoItemsBackCount;

  @NonNull
  public final TextView titleInstruction;

  private InstructionPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton closePreview,
      @NonNull RelativeLayout containerToolbarInstr, @NonNull ViewPager2 instructionPager,
      @NonNull RelativeLayout mainDrag, @NonNull LinearLayoutCompat photoItemsBackCount,
      @NonNull TextView titleInstruction) {
    this.rootView = rootView;
    this.closePreview = closePreview;
    this.containerToolbarInstr = containerToolbarInstr;
    this.instructionPager = instructionPager;
    this.mainDrag = mainDrag;
    this.photoItemsBackCount = photoItemsBackCount;
    this.titleInstruction = titleInstruction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstructionPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing supplies LayoutParams for the root, and it stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstructionPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and is done by hand below, so the method gets back the
    // inflated root, not the parent; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.instruction_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructionPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves the id of the first missing view, in this
      // order, for the message below.
      id = R.id.close_preview;
      AppCompatImageButton closePreview = ViewBindings.findChildViewById(rootView, id);
      if (closePreview == null) {
        break missingId;
      }

      id = R.id.container_toolbar_instr;
      RelativeLayout containerToolbarInstr = ViewBindings.findChildViewById(rootView, id);
      if (containerToolbarInstr == null) {
        break missingId;
      }

      id = R.id.instruction_pager;
      ViewPager2 instructionPager = ViewBindings.findChildViewById(rootView, id);
      if (instructionPager == null) {
        break missingId;
      }

      // This cast comes after three lookups, so a missing close button, toolbar or pager is
      // reported before a root that is not a RelativeLayout fails the cast.
      RelativeLayout mainDrag = (RelativeLayout) rootView;

      id = R.id.photo_items_back_count;
      LinearLayoutCompat photoItemsBackCount = ViewBindings.findChildViewById(rootView, id);
      if (photoItemsBackCount == null) {
        break missingId;
      }

      id = R.id.title_instruction;
      TextView titleInstruction = ViewBindings.findChildViewById(rootView, id);
      if (titleInstruction == null) {
        break missingId;
      }

      return new InstructionPhotoBinding((RelativeLayout) rootView, closePreview,
          containerToolbarInstr, instructionPager, mainDrag, photoItemsBackCount, titleInstruction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
