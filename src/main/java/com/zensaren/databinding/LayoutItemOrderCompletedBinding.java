/*
 * Binds the completed-order item layout: coupon, order-status and penalty-ticket images plus date,
 * status, price and restaurant-name texts under a LinearLayoutCompat root. Both inflate overloads
 * end in bind, which checks the seven child IDs one after another and builds the instance through
 * the private constructor only when all are found. A missing ID raises a NullPointerException
 * naming that ID, and a child of the wrong class fails its implicit cast with ClassCastException.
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

public final class LayoutItemOrderCompletedBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivCoupon;

  @NonNull
  public final AppCompatImageView ivMyOrderStatus;

  @NonNull
  public final AppCompatImageView ivPenaltyTicket;

  @NonNull
  public final AppCompatTextView tvDateString;

  @NonNull
  public final AppCompatTextView tvOrderStatus;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvRestaurantName;

  /**
   * Private so that only bind, after all seven lookups succeed, can create an instance.
   */
  private LayoutItemOrderCompletedBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivCoupon, @NonNull AppCompatImageView ivMyOrderStatus,
      @NonNull AppCompatImageView ivPenaltyTicket, @NonNull AppCompatTextView tvDateString,
      @NonNull AppCompatTextView tvOrderStatus, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvRestaurantName) {
    this.rootView = rootView;
    this.ivCoupon = ivCoupon;
    this.ivMyOrderStatus = ivMyOrderStatus;
    this.ivPenaltyTicket = ivPenaltyTicket;
    this.tvDateString = tvDateString;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPrice = tvPrice;
    this.tvRestaurantName = tvRestaurantName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemOrderCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemOrderCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the item root that bind searches, not
    // the parent; the parent only lends layout params until addView runs on request, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_order_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemOrderCompletedBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup and read after the block, so the message names the first
    // absent view in this order; with iv_penalty_ticket and tv_price both missing, only
    // iv_penalty_ticket is reported.
    missingId: {
      id = R.id.iv_coupon;
      AppCompatImageView ivCoupon = rootView.findViewById(id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.iv_my_order_status;
      AppCompatImageView ivMyOrderStatus = rootView.findViewById(id);
      if (ivMyOrderStatus == null) {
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

      id = R.id.tv_restaurant_name;
      AppCompatTextView tvRestaurantName = rootView.findViewById(id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new LayoutItemOrderCompletedBinding((LinearLayoutCompat) rootView, ivCoupon,
          ivMyOrderStatus, ivPenaltyTicket, tvDateString, tvOrderStatus, tvPrice, tvRestaurantName);
    }
    // getResourceName maps the int back to a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
