/*
 * Binds a two-column summary row: a LinearLayoutCompat root holding tvLeftItem and tvRightItem.
 * Callers either inflate the row, optionally against a parent for layout params, or pass an
 * existing root to bind. bind looks up both ids and builds the binding only if both views exist,
 * and otherwise throws a NullPointerException naming the missing one.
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

public final class LayoutItemCheckoutOrderSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvLeftItem;

  @NonNull
  public final AppCompatTextView tvRightItem;

  private LayoutItemCheckoutOrderSummaryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvLeftItem, @NonNull AppCompatTextView tvRightItem) {
    this.rootView = rootView;
    this.tvLeftItem = tvLeftItem;
    this.tvRightItem = tvRightItem;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCheckoutOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCheckoutOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps attaching separate from
    // binding. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_checkout_order_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCheckoutOrderSummaryBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the first missing id. If
    // tv_left_item is absent, tv_right_item is never looked up.
    int id;
    missingId: {
      id = R.id.tv_left_item;
      AppCompatTextView tvLeftItem = rootView.findViewById(id);
      if (tvLeftItem == null) {
        break missingId;
      }

      id = R.id.tv_right_item;
      AppCompatTextView tvRightItem = rootView.findViewById(id);
      if (tvRightItem == null) {
        break missingId;
      }

      return new LayoutItemCheckoutOrderSummaryBinding((LinearLayoutCompat) rootView, tvLeftItem,
          tvRightItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
