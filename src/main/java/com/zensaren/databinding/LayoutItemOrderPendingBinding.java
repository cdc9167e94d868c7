/*
 * Wraps one inflated pending-order row so callers reach its two image views and five text views
 * through typed fields instead of repeated lookups. Both inflate methods load the layout and hand
 * the root to bind. bind finds every child by ID and only then calls the private constructor, so
 * an instance never holds a null field. A row missing any child fails in bind with a
 * NullPointerException naming the first absent ID.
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

public final class LayoutItemOrderPendingBinding implements ViewBinding {
  /**
   * The layout's top view, cast to LinearLayoutCompat in bind and handed out unchanged by getRoot;
   * the child fields below are found under it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivCoupon;

  @NonNull
  public final AppCompatImageView ivPenaltyTicket;

  @NonNull
  public final AppCompatTextView tvDateString;

  @NonNull
  public final AppCompatTextView tvOrderStatus;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvRemainMinutes;

  @NonNull
  public final AppCompatTextView tvRestaurantName;

  /**
   * Private, so bind is the only caller, and it has already null-checked every argument.
   */
  private LayoutItemOrderPendingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivCoupon, @NonNull AppCompatImageView ivPenaltyTicket,
      @NonNull AppCompatTextView tvDateString, @NonNull AppCompatTextView tvOrderStatus,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvRemainMinutes,
      @NonNull AppCompatTextView tvRestaurantName) {
    this.rootView = rootView;
    this.ivCoupon = ivCoupon;
    this.ivPenaltyTicket = ivPenaltyTicket;
    this.tvDateString = tvDateString;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPrice = tvPrice;
    this.tvRemainMinutes = tvRemainMinutes;
    this.tvRestaurantName = tvRestaurantName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemOrderPendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the row gets no parent layout params and addView is never
    // reached with the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemOrderPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, so the parent only supplies layout
    // params for the root and adding is left to the next step; attachToParent true therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_order_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemOrderPendingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by ID.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was not found, and only the first missing view in this order is reported. For example, with
    // tv_price absent, the four views before it are found and the exception names tv_price.
    missingId: {
      id = R.id.iv_coupon;
      AppCompatImageView ivCoupon = rootView.findViewById(id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.iv_penalty_ticket;
      AppCompatImageView ivPenaltyTicket = rootView.findViewById(id);
      if (ivPenaltyTicket == null) {
        break missingId;
      }

      id = R.id.tv_date_string;
      AppCompatTextView tvDateString = rootView.findViewById(id);
      if (tvDateString == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      AppCompatTextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_remain_minutes;
      AppCompatTextView tvRemainMinutes = rootView.findViewById(id);
      if (tvRemainMinutes == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      AppCompatTextView tvRestaurantName = rootView.findViewById(id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new LayoutItemOrderPendingBinding((LinearLayoutCompat) rootView, ivCoupon,
          ivPenaltyTicket, tvDateString, tvOrderStatus, tvPrice, tvRemainMinutes, tvRestaurantName);
    }
    // Reached only through a break, so id holds the failed lookup's resource ID, which
    // getResourceName turns into its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
