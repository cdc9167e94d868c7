/*
 * Binds a coupon list row: the LinearLayoutCompat root plus five text views for amount, code,
 * content, expiry date and title. inflate creates the row and calls bind. bind reuses the root as
 * llCoupon and looks up the five text ids in order, throwing a NullPointerException that names the
 * first missing one. The private constructor stores every view in a final field, so a returned
 * binding holds no null view.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class LayoutItemCouponListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This is the same object as rootView and getRoot(), so a listener or padding set through either
   * reference applies to both.
   */
  @NonNull
  public final LinearLayoutCompat llCoupon;

  @NonNull
  public final AppCompatTextView tvCouponAmount;

  @NonNull
  public final AppCompatTextView tvCouponCode;

  @NonNull
  public final AppCompatTextView tvCouponContent;

  @NonNull
  public final AppCompatTextView tvCouponExpiryDate;

  @NonNull
  public final AppCompatTextView tvCouponTitle;

  private LayoutItemCouponListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llCoupon, @NonNull AppCompatTextView tvCouponAmount,
      @NonNull AppCompatTextView tvCouponCode, @NonNull AppCompatTextView tvCouponContent,
      @NonNull AppCompatTextView tvCouponExpiryDate, @NonNull AppCompatTextView tvCouponTitle) {
    this.rootView = rootView;
    this.llCoupon = llCoupon;
    this.tvCouponAmount = tvCouponAmount;
    this.tvCouponCode = tvCouponCode;
    this.tvCouponContent = tvCouponContent;
    this.tvCouponExpiryDate = tvCouponExpiryDate;
    this.tvCouponTitle = tvCouponTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCouponListBinding bind(@NonNull View rootView) {
    int id;
    // llCoupon needs no lookup and no missing-id check. The cast on the next statement throws
    // ClassCastException before any lookup if the root is not a LinearLayoutCompat.
    missingId: {
      // The root layout itself is the coupon container.
      LinearLayoutCompat llCoupon = (LinearLayoutCompat) rootView;

      id = R.id.tv_coupon_amount;
      AppCompatTextView tvCouponAmount = rootView.findViewById(id);
      if (tvCouponAmount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_code;
      AppCompatTextView tvCouponCode = rootView.findViewById(id);
      if (tvCouponCode == null) {
        break missingId;
      }

      id = R.id.tv_coupon_content;
      AppCompatTextView tvCouponContent = rootView.findViewById(id);
      if (tvCouponContent == null) {
        break missingId;
      }

      id = R.id.tv_coupon_expiry_date;
      AppCompatTextView tvCouponExpiryDate = rootView.findViewById(id);
      if (tvCouponExpiryDate == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      AppCompatTextView tvCouponTitle = rootView.findViewById(id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as llCoupon, so those two constructor
      // arguments are the same view.
      return new LayoutItemCouponListBinding((LinearLayoutCompat) rootView, llCoupon, tvCouponAmount,
          tvCouponCode, tvCouponContent, tvCouponExpiryDate, tvCouponTitle);
    }
    // For example, if tv_coupon_content is missing, amount and code were found and id equals
    // R.id.tv_coupon_content at the break. The message names that id, and expiry date and title
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
