/*
 * Wraps an inflated layout_item_filter_sort view tree in an object whose public fields point at
 * its checkbox, inner LinearLayoutCompat and text view. Inflation always flows into bind, which
 * resolves all three by id and either builds the instance or throws a NullPointerException naming
 * the first absent view.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class LayoutItemFilterSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatCheckBox cbSelectOne;

  @NonNull
  public final LinearLayoutCompat llMain;

  @NonNull
  public final AppCompatTextView tvSortName;

  private LayoutItemFilterSortBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox cbSelectOne, @NonNull LinearLayoutCompat llMain,
      @NonNull AppCompatTextView tvSortName) {
    this.rootView = rootView;
    this.cbSelectOne = cbSelectOne;
    this.llMain = llMain;
    this.tvSortName = tvSortName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFilterSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root unattached and without layout params from a
    // container, so the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFilterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_filter_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFilterSortBinding bind(@NonNull View rootView) {
    // id keeps the first view id that could not be found, for the error message.
    int id;
    // Checks run in the order cb_select_one, ll_main, tv_sort_name, and the first null result ends
    // the search; later ids are then never looked up.
    missingId: {
      id = R.id.cb_select_one;
      AppCompatCheckBox cbSelectOne = (AppCompatCheckBox) rootView.findViewById(id);
      if (cbSelectOne == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayoutCompat llMain = (LinearLayoutCompat) rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.tv_sort_name;
      AppCompatTextView tvSortName = (AppCompatTextView) rootView.findViewById(id);
      if (tvSortName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayoutCompat; a root of another type fails
      // here with ClassCastException even though every lookup succeeded.
      return new LayoutItemFilterSortBinding((LinearLayoutCompat) rootView, cbSelectOne, llMain,
          tvSortName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
