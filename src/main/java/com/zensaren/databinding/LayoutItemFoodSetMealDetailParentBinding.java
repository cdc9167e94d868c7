/*
 * Binds layout_item_food_set_meal_detail_parent, whose LinearLayoutCompat root holds a
 * RecyclerView and two text views. Both inflate overloads hand the inflated root to bind, and bind
 * reaches the private constructor only when all three children are found; the first absent one is
 * reported in a NullPointerException. The RecyclerView is looked up under
 * rv_food_category_list_detail_child, an id also used by the food category detail parent binding,
 * but each lookup searches only the given root and its descendants.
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

public final class LayoutItemFoodSetMealDetailParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvFoodCategoryListDetailChild;

  @NonNull
  public final AppCompatTextView tvFoodSetMealCategory;

  @NonNull
  public final AppCompatTextView tvSelectNo;

  private LayoutItemFoodSetMealDetailParentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvFoodCategoryListDetailChild,
      @NonNull AppCompatTextView tvFoodSetMealCategory, @NonNull AppCompatTextView tvSelectNo) {
    this.rootView = rootView;
    this.rvFoodCategoryListDetailChild = rvFoodCategoryListDetailChild;
    this.tvFoodSetMealCategory = tvFoodSetMealCategory;
    this.tvSelectNo = tvSelectNo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFoodSetMealDetailParentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFoodSetMealDetailParentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params for parent; the
    // separate addView below then needs parent non-null.
    View root = inflater.inflate(R.layout.layout_item_food_set_meal_detail_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFoodSetMealDetailParentBinding bind(@NonNull View rootView) {
    // id keeps the first view id that could not be found, for the error message.
    int id;
    // With three lookups, a tree lacking only tv_select_no passes the first two checks and the
    // message names tv_select_no.
    missingId: {
      id = R.id.rv_food_category_list_detail_child;
      RecyclerView rvFoodCategoryListDetailChild = (RecyclerView) rootView.findViewById(id);
      if (rvFoodCategoryListDetailChild == null) {
        break missingId;
      }

      id = R.id.tv_food_set_meal_category;
      AppCompatTextView tvFoodSetMealCategory = (AppCompatTextView) rootView.findViewById(id);
      if (tvFoodSetMealCategory == null) {
        break missingId;
      }

      id = R.id.tv_select_no;
      AppCompatTextView tvSelectNo = (AppCompatTextView) rootView.findViewById(id);
      if (tvSelectNo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new LayoutItemFoodSetMealDetailParentBinding((LinearLayoutCompat) rootView,
          rvFoodCategoryListDetailChild, tvFoodSetMealCategory, tvSelectNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
