/*
 * Binds the dialog_add_coupon_code layout: a LinearLayout root holding a coupon-code edit field,
 * an option LinearLayoutCompat, the TextViews tvPadOne and tvPadTwo, and the AppCompatTextView
 * tvRightText. bind looks up the five children by ID in a fixed order inside a labelled block. The
 * first null breaks out, and the ID still held in id becomes a resource name in the
 * NullPointerException message. Both inflate overloads inflate the layout and hand its root to
 * bind.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class DialogAddCouponCodeBinding implements ViewBinding {
  /**
   * Unlike the children, the root is not a public field; callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etCouponCode;

  @NonNull
  public final LinearLayoutCompat llOptionOne;

  @NonNull
  public final TextView tvPadOne;

  @NonNull
  public final TextView tvPadTwo;

  @NonNull
  public final AppCompatTextView tvRightText;

  private DialogAddCouponCodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etCouponCode, @NonNull LinearLayoutCompat llOptionOne,
      @NonNull TextView tvPadOne, @NonNull TextView tvPadTwo,
      @NonNull AppCompatTextView tvRightText) {
    this.rootView = rootView;
    this.etCouponCode = etCouponCode;
    this.llOptionOne = llOptionOne;
    this.tvPadOne = tvPadOne;
    this.tvPadTwo = tvPadTwo;
    this.tvRightText = tvRightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCouponCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root view are not turned into LayoutParams at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCouponCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_coupon_code, parent, false);
    // A null parent with attachToParent set to true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCouponCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides the error: if et_coupon_code and tv_right_text are both missing, the
      // message names et_coupon_code.
      id = R.id.et_coupon_code;
      AppCompatEditText etCouponCode = rootView.findViewById(id);
      if (etCouponCode == null) {
        break missingId;
      }

      id = R.id.ll_option_one;
      LinearLayoutCompat llOptionOne = rootView.findViewById(id);
      if (llOptionOne == null) {
        break missingId;
      }

      id = R.id.tv_pad_one;
      TextView tvPadOne = rootView.findViewById(id);
      if (tvPadOne == null) {
        break missingId;
      }

      // Unlike the other four IDs, this one comes from com.zensaren.prod.R. The lookup
      // succeeds only if that integer matches the ID in the inflated layout.
      id = com.zensaren.prod.R.id.tv_pad_two;
      TextView tvPadTwo = rootView.findViewById(id);
      if (tvPadTwo == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      AppCompatTextView tvRightText = rootView.findViewById(id);
      if (tvRightText == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout; the cast runs only
      // after all five lookups succeed.
      return new DialogAddCouponCodeBinding((LinearLayout) rootView, etCouponCode, llOptionOne,
          tvPadOne, tvPadTwo, tvRightText);
    }
    // Example: if only tv_pad_two is absent, id holds the prod.R value and getResourceName
    // resolves it against this view's resources; if that ID is unknown there, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
