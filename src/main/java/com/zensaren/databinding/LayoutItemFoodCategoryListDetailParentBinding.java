/*
 * Binds layout_item_food_category_list_detail_parent: a LinearLayoutCompat root holding a
 * RecyclerView and a text view, both exposed as public final fields. inflate feeds the inflated
 * root to bind, which needs both children to be found under it before it calls the private
 * constructor; otherwise it throws a NullPointerException naming the one that is missing.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class LayoutItemFoodCategoryListDetailParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvFoodCategoryListDetailChild;

  @NonNull
  public final AppCompatTextView tvFoodSubCategory;

  private LayoutItemFoodCategoryListDetailParentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvFoodCategoryListDetailChild,
      @NonNull AppCompatTextView tvFoodSubCategory) {
    this.rootView = rootView;
    this.rvFoodCategoryListDetailChild = rvFoodCategoryListDetailChild;
    this.tvFoodSubCategory = tvFoodSubCategory;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFoodCategoryListDetailParentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, layout attributes on the root are not turned into layout params, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFoodCategoryListDetailParentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done with addView rather than by the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_food_category_list_detail_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFoodCategoryListDetailParentBinding bind(@NonNull View rootView) {
    // id keeps the first view id that could not be found, for the error message.
    int id;
    // The RecyclerView is looked up first, so if both children are absent the message names
    // rv_food_category_list_detail_child.
    missingId: {
      id = R.id.rv_food_category_list_detail_child;
      RecyclerView rvFoodCategoryListDetailChild = (RecyclerView) rootView.findViewById(id);
      if (rvFoodCategoryListDetailChild == null) {
        break missingId;
      }

      id = R.id.tv_food_sub_category;
      AppCompatTextView tvFoodSubCategory = (AppCompatTextView) rootView.findViewById(id);
      if (tvFoodSubCategory == null) {
        break missingId;
      }

      // The field only refers to the RecyclerView; no adapter or layout manager is set on it here.
      return new LayoutItemFoodCategoryListDetailParentBinding((LinearLayoutCompat) rootView,
          rvFoodCategoryListDetailChild, tvFoodSubCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
