/*
 * Binds the order detail item layout, holding tvLeftItem and tvRightItem under a
 * LinearLayoutCompat root. inflate delegates to bind, which resolves both IDs before constructing
 * the instance and throws naming the first one absent.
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

public final class LayoutItemMyOrderOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvLeftItem;

  @NonNull
  public final AppCompatTextView tvRightItem;

  private LayoutItemMyOrderOrderDetailBinding(@NonNull LinearLayoutCompat rootView,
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
  public static LayoutItemMyOrderOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMyOrderOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the item root for bind; the optional parent
    // supplies layout params and is added to only when attachToParent is true, which needs it
    // non-null.
    View root = inflater.inflate(R.layout.layout_item_my_order_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMyOrderOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    // tv_left_item is checked first, so when both are absent the message names it; id carries
    // whichever lookup failed to the code after the block.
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

      return new LayoutItemMyOrderOrderDetailBinding((LinearLayoutCompat) rootView, tvLeftItem,
          tvRightItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
