/*
 * Wraps one inflated shopping-cart row so code can reach its minus and plus icons, product image
 * and six text views through typed fields. inflate loads the layout and passes the root to bind,
 * which finds all nine children by ID before calling the private constructor, so an instance never
 * holds a null field. If a child is missing, bind stops there and throws a NullPointerException
 * naming that ID; later children are not looked up.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class LayoutItemShoppingCartBinding implements ViewBinding {
  /**
   * The row's root, handed out unchanged by getRoot; the child fields below are descendants found
   * under it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivIconMinus;

  @NonNull
  public final AppCompatImageView ivIconPlus;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final AppCompatTextView tvChange;

  @NonNull
  public final AppCompatTextView tvMainTitle;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvQty;

  @NonNull
  public final AppCompatTextView tvSubRemark;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  /**
   * Private: bind is the only caller, after every argument has passed its null check.
   */
  private LayoutItemShoppingCartBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivIconMinus, @NonNull AppCompatImageView ivIconPlus,
      @NonNull ImageView ivProductImage, @NonNull AppCompatTextView tvChange,
      @NonNull AppCompatTextView tvMainTitle, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvQty, @NonNull AppCompatTextView tvSubRemark,
      @NonNull AppCompatTextView tvSubTitle) {
    this.rootView = rootView;
    this.ivIconMinus = ivIconMinus;
    this.ivIconPlus = ivIconPlus;
    this.ivProductImage = ivProductImage;
    this.tvChange = tvChange;
    this.tvMainTitle = tvMainTitle;
    this.tvPrice = tvPrice;
    this.tvQty = tvQty;
    this.tvSubRemark = tvSubRemark;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and false, so addView is never reached and the row is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here means inflate only borrows the parent's layout params; attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemShoppingCartBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by ID.
    int id;
    // The checks run in field order and record each ID in id first. Tracing a layout without
    // tv_qty: the first six lookups succeed, id is set to tv_qty, the lookup returns null, and the
    // break carries that ID to the message, while tv_sub_remark and tv_sub_title are never
    // searched.
    missingId: {
      id = R.id.iv_icon_minus;
      AppCompatImageView ivIconMinus = rootView.findViewById(id);
      if (ivIconMinus == null) {
        break missingId;
      }

      id = R.id.iv_icon_plus;
      AppCompatImageView ivIconPlus = rootView.findViewById(id);
      if (ivIconPlus == null) {
        break missingId;
      }

      id = R.id.iv_product_image;
      ImageView ivProductImage = rootView.findViewById(id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.tv_change;
      AppCompatTextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      AppCompatTextView tvMainTitle = rootView.findViewById(id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      AppCompatTextView tvQty = rootView.findViewById(id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_sub_remark;
      AppCompatTextView tvSubRemark = rootView.findViewById(id);
      if (tvSubRemark == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppCompatTextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root of another type, and only after all
      // nine children were found.
      return new LayoutItemShoppingCartBinding((LinearLayoutCompat) rootView, ivIconMinus,
          ivIconPlus, ivProductImage, tvChange, tvMainTitle, tvPrice, tvQty, tvSubRemark,
          tvSubTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
