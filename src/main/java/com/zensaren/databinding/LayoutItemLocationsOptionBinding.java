/*
 * Binds the location option item, whose layout root is itself a single AppCompatTextView, so
 * getRoot and tvLocationsOption return the same object. Both inflate overloads reach bind, which
 * needs no ID lookups.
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

public final class LayoutItemLocationsOptionBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvLocationsOption;

  private LayoutItemLocationsOptionBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvLocationsOption) {
    this.rootView = rootView;
    this.tvLocationsOption = tvLocationsOption;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemLocationsOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemLocationsOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_locations_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated text view, not the parent, because inflate ran with attachToRoot
    // false.
    return bind(root);
  }

  @NonNull
  public static LayoutItemLocationsOptionBinding bind(@NonNull View rootView) {
    // With no children to find, the only check is for a null root, reported as a
    // NullPointerException with message rootView; a root of another type fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView tvLocationsOption = (AppCompatTextView) rootView;

    return new LayoutItemLocationsOptionBinding((AppCompatTextView) rootView, tvLocationsOption);
  }
}
