/*
 * Binds the layout_item_filter_category layout to typed view fields, with its LinearLayoutCompat
 * root returned by getRoot. Either inflate overload ends in bind, which looks up each child by id
 * under the root and passes the results to the private constructor, so an instance exists only
 * when every field is non-null. A view that cannot be found stops bind with a NullPointerException
 * naming that view instead.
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

public final class LayoutItemFilterCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatCheckBox cbSelectMany;

  @NonNull
  public final LinearLayoutCompat llMain;

  @NonNull
  public final AppCompatTextView tvCategoryName;

  private LayoutItemFilterCategoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox cbSelectMany, @NonNull LinearLayoutCompat llMain,
      @NonNull AppCompatTextView tvCategoryName) {
    this.rootView = rootView;
    this.cbSelectMany = cbSelectMany;
    this.llMain = llMain;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFilterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params are built for it. Attaching is done
    // just below instead, which makes a non-null parent a precondition when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_item_filter_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFilterCategoryBinding bind(@NonNull View rootView) {
    // id keeps the first view id that could not be found, for the error message.
    int id;
    // Every lookup writes its id before the null check, so a break leaves that id behind; if only
    // tv_category_name is absent, the first two checks pass and the message names
    // tv_category_name.
    missingId: {
      id = R.id.cb_select_many;
      AppCompatCheckBox cbSelectMany = (AppCompatCheckBox) rootView.findViewById(id);
      if (cbSelectMany == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayoutCompat llMain = (LinearLayoutCompat) rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      AppCompatTextView tvCategoryName = (AppCompatTextView) rootView.findViewById(id);
      if (tvCategoryName == null) {
        break missingId;
      }

      return new LayoutItemFilterCategoryBinding((LinearLayoutCompat) rootView, cbSelectMany,
          llMain, tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
