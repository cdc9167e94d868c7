/*
 * Binds layout_item_invalid_coupon_list, exposing five text views found under its
 * LinearLayoutCompat root, with the root also exposed as llCoupon. Either inflate overload sends
 * the inflated root to bind, which casts it, looks up the five children in turn and builds the
 * instance only when all are present, so no field is null. The first missing child ends bind with
 * a NullPointerException that names its id.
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

public final class LayoutItemInvalidCouponListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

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

  private LayoutItemInvalidCouponListBinding(@NonNull LinearLayoutCompat rootView,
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
  public static LayoutItemInvalidCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is unattached, and without a parent its root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemInvalidCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_invalid_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup, so a root of another type throws ClassCastException before
   * any id is checked; since llCoupon is not looked up by id, the error message can never name it.
   */
  @NonNull
  public static LayoutItemInvalidCouponListBinding bind(@NonNull View rootView) {
    // The root view itself is llCoupon.
    LinearLayoutCompat llCoupon = (LinearLayoutCompat) rootView;

    // id keeps the first view id that could not be found, for the error message.
    int id;
    // For example, if tv_coupon_expiry_date is absent, the first three lookups succeed, the fourth
    // breaks with that id stored, tv_coupon_title is never searched, and the message names
    // tv_coupon_expiry_date.
    missingId: {
      id = R.id.tv_coupon_amount;
      AppCompatTextView tvCouponAmount = (AppCompatTextView) rootView.findViewById(id);
      if (tvCouponAmount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_code;
      AppCompatTextView tvCouponCode = (AppCompatTextView) rootView.findViewById(id);
      if (tvCouponCode == null) {
        break missingId;
      }

      id = R.id.tv_coupon_content;
      AppCompatTextView tvCouponContent = (AppCompatTextView) rootView.findViewById(id);
      if (tvCouponContent == null) {
        break missingId;
      }

      id = R.id.tv_coupon_expiry_date;
      AppCompatTextView tvCouponExpiryDate = (AppCompatTextView) rootView.findViewById(id);
      if (tvCouponExpiryDate == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      AppCompatTextView tvCouponTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      // rootView and llCoupon are the same object here, so the private root field and the public
      // llCoupon field both refer to it.
      return new LayoutItemInvalidCouponListBinding((LinearLayoutCompat) rootView, llCoupon,
          tvCouponAmount, tvCouponCode, tvCouponContent, tvCouponExpiryDate, tvCouponTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
