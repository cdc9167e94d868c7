/*
 * Binds an explore-category item: a LinearLayoutCompat root with an image view, an inner
 * LinearLayoutCompat and two text views. inflate creates the layout and calls bind. bind looks up
 * iv_food, ll_explore_category, tv_category and tv_no_of_place in that order and builds the
 * binding only if all four exist. A missing id stops binding with a NullPointerException that
 * names it.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class LayoutItemExploreCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivFood;

  /**
   * This container is found by id under the root rather than taken from the root itself, so the
   * layout must give some view the id ll_explore_category.
   */
  @NonNull
  public final LinearLayoutCompat llExploreCategory;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvNoOfPlace;

  private LayoutItemExploreCategoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivFood, @NonNull LinearLayoutCompat llExploreCategory,
      @NonNull AppCompatTextView tvCategory, @NonNull AppCompatTextView tvNoOfPlace) {
    this.rootView = rootView;
    this.ivFood = ivFood;
    this.llExploreCategory = llExploreCategory;
    this.tvCategory = tvCategory;
    this.tvNoOfPlace = tvNoOfPlace;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemExploreCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemExploreCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView separates attaching from inflating. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_explore_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemExploreCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_food;
      // If the view with id iv_food is not an AppCompatImageView, the assignment throws
      // ClassCastException instead of the missing-id exception.
      AppCompatImageView ivFood = rootView.findViewById(id);
      if (ivFood == null) {
        break missingId;
      }

      id = R.id.ll_explore_category;
      LinearLayoutCompat llExploreCategory = rootView.findViewById(id);
      if (llExploreCategory == null) {
        break missingId;
      }

      id = R.id.tv_category;
      AppCompatTextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_no_of_place;
      AppCompatTextView tvNoOfPlace = rootView.findViewById(id);
      if (tvNoOfPlace == null) {
        break missingId;
      }

      return new LayoutItemExploreCategoryBinding((LinearLayoutCompat) rootView, ivFood,
          llExploreCategory, tvCategory, tvNoOfPlace);
    }
    // Reached only after a break. For example, if tv_category is missing, the first two lookups
    // succeeded and the message names tv_category; tv_no_of_place is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
