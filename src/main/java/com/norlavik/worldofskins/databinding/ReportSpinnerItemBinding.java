/*
 * Binds the report_spinner_item layout, whose root is a single TextView with no children to look
 * up. Both inflate overloads read that layout and pass its root to bind. bind only checks for null
 * and casts, so getRoot returns the very TextView that was inflated.
 */
package com.norlavik.worldofskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norlavik.worldofskins.R;

public final class ReportSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ReportSpinnerItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportSpinnerItemBinding bind(@NonNull View rootView) {
    // Without this check, a null would pass the cast silently and produce a binding whose root is
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ReportSpinnerItemBinding((TextView) rootView);
  }
}
