/*
 * Wraps the custom_simple_spinner_dropdown_item layout, whose root is itself a CheckedTextView, so
 * the root and text1 are the same object. Both inflate overloads end in bind, which only checks
 * the root for null and casts it, with no ID lookup.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class CustomSimpleSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private CustomSimpleSpinnerDropdownItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_simple_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSimpleSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is caught here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

     // Throws ClassCastException if the root is not a CheckedTextView; because text1 is the same
     // instance as the root, changing its text changes getRoot() too.
     final CheckedTextView checkedTextView = (CheckedTextView) rootView;
      return new CustomSimpleSpinnerDropdownItemBinding(checkedTextView, checkedTextView);
  }
}
