/*
 * Binds a layout made of a single AppCompatTextView, which is exposed both as the root and as
 * tvCuisinesOption. inflate creates the view and calls bind. bind has no child ids to look up, so
 * it only checks for a null root and casts it.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class LayoutItemCuisinesOptionBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvCuisinesOption;

  private LayoutItemCuisinesOptionBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvCuisinesOption) {
    this.rootView = rootView;
    this.tvCuisinesOption = tvCuisinesOption;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCuisinesOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCuisinesOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_cuisines_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCuisinesOptionBinding bind(@NonNull View rootView) {
    // With no lookups, a null root is the only absent view this method can meet. This check
    // therefore replaces the missing-id exception, which this bind never throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an AppCompatTextView. After it
    // succeeds, the field and getRoot() share one object.
    AppCompatTextView tvCuisinesOption = (AppCompatTextView) rootView;

    return new LayoutItemCuisinesOptionBinding((AppCompatTextView) rootView, tvCuisinesOption);
  }
}
