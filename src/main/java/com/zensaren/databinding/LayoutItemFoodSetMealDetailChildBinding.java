/*
 * Binds layout_item_food_set_meal_detail_child, exposing a checkbox, an inner LinearLayoutCompat
 * and two text views found under its LinearLayoutCompat root. Control runs from either inflate
 * overload into bind, which checks the four children in turn and only then builds the instance, so
 * no field is ever null. The first child that cannot be found ends bind with a
 * NullPointerException that names its id.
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

public final class LayoutItemFoodSetMealDetailChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatCheckBox cbSelectMany;

  @NonNull
  public final LinearLayoutCompat llMain;

  @NonNull
  public final AppCompatTextView tvExtraPrice;

  @NonNull
  public final AppCompatTextView tvSetMealName;

  private LayoutItemFoodSetMealDetailChildBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox cbSelectMany, @NonNull LinearLayoutCompat llMain,
      @NonNull AppCompatTextView tvExtraPrice, @NonNull AppCompatTextView tvSetMealName) {
    this.rootView = rootView;
    this.cbSelectMany = cbSelectMany;
    this.llMain = llMain;
    this.tvExtraPrice = tvExtraPrice;
    this.tvSetMealName = tvSetMealName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFoodSetMealDetailChildBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The result is detached, and its root has no layout params from a container until the caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFoodSetMealDetailChildBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; attaching is done by the check below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_food_set_meal_detail_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFoodSetMealDetailChildBinding bind(@NonNull View rootView) {
    // id keeps the first view id that could not be found, for the error message.
    int id;
    // Order matters only for the error: if cb_select_many and tv_set_meal_name are both missing,
    // the first check breaks and the message names cb_select_many.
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

      id = R.id.tv_extra_price;
      AppCompatTextView tvExtraPrice = (AppCompatTextView) rootView.findViewById(id);
      if (tvExtraPrice == null) {
        break missingId;
      }

      id = R.id.tv_set_meal_name;
      AppCompatTextView tvSetMealName = (AppCompatTextView) rootView.findViewById(id);
      if (tvSetMealName == null) {
        break missingId;
      }

      return new LayoutItemFoodSetMealDetailChildBinding((LinearLayoutCompat) rootView, cbSelectMany,
          llMain, tvExtraPrice, tvSetMealName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
