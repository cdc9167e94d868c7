/*
 * Binds the layout_item_food_category_list_detail_child layout, whose root is a
 * LinearLayoutCompat, to fields for a RelativeLayout and three text views. The inflate overloads
 * inflate the layout and pass its root to bind; bind can also be called on a root inflated
 * elsewhere, as long as that tree holds all four ids. The constructor is private, so every
 * instance comes from bind with non-null fields.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class LayoutItemFoodCategoryListDetailChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout rlSetName;

  @NonNull
  public final AppCompatTextView tvCurrentCount;

  @NonNull
  public final AppCompatTextView tvPriceRange;

  @NonNull
  public final AppCompatTextView tvSetName;

  private LayoutItemFoodCategoryListDetailChildBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout rlSetName, @NonNull AppCompatTextView tvCurrentCount,
      @NonNull AppCompatTextView tvPriceRange, @NonNull AppCompatTextView tvSetName) {
    this.rootView = rootView;
    this.rlSetName = rlSetName;
    this.tvCurrentCount = tvCurrentCount;
    this.tvPriceRange = tvPriceRange;
    this.tvSetName = tvSetName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFoodCategoryListDetailChildBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFoodCategoryListDetailChildBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for parent
    // without adding the view; attachToParent then adds it, and needs parent non-null to do so.
    View root = inflater.inflate(R.layout.layout_item_food_category_list_detail_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFoodCategoryListDetailChildBinding bind(@NonNull View rootView) {
    // id keeps the first view id that could not be found, for the error message.
    int id;
    // With four lookups, a tree missing both tv_price_range and tv_set_name breaks at the third
    // check, so the error names tv_price_range only.
    missingId: {
      id = R.id.rl_set_name;
      RelativeLayout rlSetName = (RelativeLayout) rootView.findViewById(id);
      if (rlSetName == null) {
        break missingId;
      }

      id = R.id.tv_current_count;
      AppCompatTextView tvCurrentCount = (AppCompatTextView) rootView.findViewById(id);
      if (tvCurrentCount == null) {
        break missingId;
      }

      id = R.id.tv_price_range;
      AppCompatTextView tvPriceRange = (AppCompatTextView) rootView.findViewById(id);
      if (tvPriceRange == null) {
        break missingId;
      }

      id = R.id.tv_set_name;
      AppCompatTextView tvSetName = (AppCompatTextView) rootView.findViewById(id);
      if (tvSetName == null) {
        break missingId;
      }

      return new LayoutItemFoodCategoryListDetailChildBinding((LinearLayoutCompat) rootView,
          rlSetName, tvCurrentCount, tvPriceRange, tvSetName);
    }
    // getResourceName returns the name in package:type/entry form, so the message shows the view's
    // id name with its package rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
