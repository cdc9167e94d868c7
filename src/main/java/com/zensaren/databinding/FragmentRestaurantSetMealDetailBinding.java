/*
 * Binds the set-meal detail layout to typed view references. The inflate methods expand
 * R.layout.fragment_restaurant_set_meal_detail and pass the root to bind. bind looks up eleven
 * child views by id and hands them, with the root, to the private constructor. Every reference is
 * final and set once, so a binding always reflects the tree it was built from. A missing id stops
 * binding with a NullPointerException naming that id, and a root that is not a LinearLayoutCompat
 * fails at the cast.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class FragmentRestaurantSetMealDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayoutCompat
   * rather than as a plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnAddToCart;

  @NonNull
  public final AppCompatEditText etRemark;

  @NonNull
  public final AppCompatImageView ivMinus;

  @NonNull
  public final AppCompatImageView ivPlus;

  @NonNull
  public final ImageView ivRestaurant;

  @NonNull
  public final LinearLayoutCompat llRestaurantSetMealDetail;

  @NonNull
  public final RecyclerView rvFoodVariationDetailParent;

  @NonNull
  public final AppCompatTextView tvMealDescription;

  @NonNull
  public final AppCompatTextView tvMealName;

  @NonNull
  public final AppCompatTextView tvMealPriceFrom;

  @NonNull
  public final AppCompatTextView tvQty;

  /**
   * Private, so bind is the only way in, and bind calls it only after every lookup returned a
   * non-null view.
   */
  private FragmentRestaurantSetMealDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnAddToCart, @NonNull AppCompatEditText etRemark,
      @NonNull AppCompatImageView ivMinus, @NonNull AppCompatImageView ivPlus,
      @NonNull ImageView ivRestaurant, @NonNull LinearLayoutCompat llRestaurantSetMealDetail,
      @NonNull RecyclerView rvFoodVariationDetailParent,
      @NonNull AppCompatTextView tvMealDescription, @NonNull AppCompatTextView tvMealName,
      @NonNull AppCompatTextView tvMealPriceFrom, @NonNull AppCompatTextView tvQty) {
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.etRemark = etRemark;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.ivRestaurant = ivRestaurant;
    this.llRestaurantSetMealDetail = llRestaurantSetMealDetail;
    this.rvFoodVariationDetailParent = rvFoodVariationDetailParent;
    this.tvMealDescription = tvMealDescription;
    this.tvMealName = tvMealName;
    this.tvMealPriceFrom = tvMealPriceFrom;
    this.tvQty = tvQty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentRestaurantSetMealDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantSetMealDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attachment always waits for the addView below, so the value inflated here is the layout's
    // own root and never the parent.
    View root = inflater.inflate(R.layout.fragment_restaurant_set_meal_detail, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantSetMealDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path after it. The
    // block's last statement returns, so that path is reached only through a break.
    missingId: {
      id = R.id.btn_add_to_cart;
      AppCompatButton btnAddToCart = rootView.findViewById(id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.et_remark;
      AppCompatEditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      // The order of checks decides what gets reported. If iv_minus is absent but btn_add_to_cart
      // and et_remark exist, the break happens here with id holding R.id.iv_minus. Only that name
      // is reported, even if later views are also missing.
      id = R.id.iv_minus;
      AppCompatImageView ivMinus = rootView.findViewById(id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      AppCompatImageView ivPlus = rootView.findViewById(id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.iv_restaurant;
      ImageView ivRestaurant = rootView.findViewById(id);
      if (ivRestaurant == null) {
        break missingId;
      }

      id = R.id.ll_restaurant_set_meal_detail;
      LinearLayoutCompat llRestaurantSetMealDetail = rootView.findViewById(id);
      if (llRestaurantSetMealDetail == null) {
        break missingId;
      }

      id = R.id.rv_food_variation_detail_parent;
      RecyclerView rvFoodVariationDetailParent = rootView.findViewById(id);
      if (rvFoodVariationDetailParent == null) {
        break missingId;
      }

      id = R.id.tv_meal_description;
      AppCompatTextView tvMealDescription = rootView.findViewById(id);
      if (tvMealDescription == null) {
        break missingId;
      }

      id = R.id.tv_meal_name;
      AppCompatTextView tvMealName = rootView.findViewById(id);
      if (tvMealName == null) {
        break missingId;
      }

      id = R.id.tv_meal_price_from;
      AppCompatTextView tvMealPriceFrom = rootView.findViewById(id);
      if (tvMealPriceFrom == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      AppCompatTextView tvQty = rootView.findViewById(id);
      if (tvQty == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here, after all child lookups have succeeded.
      return new FragmentRestaurantSetMealDetailBinding((LinearLayoutCompat) rootView, btnAddToCart,
          etRemark, ivMinus, ivPlus, ivRestaurant, llRestaurantSetMealDetail,
          rvFoodVariationDetailParent, tvMealDescription, tvMealName, tvMealPriceFrom, tvQty);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message
    // carries a readable name such as one ending in id/iv_minus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
