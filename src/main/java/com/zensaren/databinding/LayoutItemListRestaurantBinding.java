/*
 * Holds typed references to the views of the restaurant list item: a rounded image, description,
 * price range, name and time texts, plus llRestaurantItem. bind looks up each child by ID in order
 * and builds the instance through the private constructor; the inflate overloads inflate the
 * layout and then delegate to bind. A missing ID ends binding with a NullPointerException naming
 * that ID.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutItemListRestaurantBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RoundedImageView ivRestaurant;

  /**
   * Refers to the same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayoutCompat llRestaurantItem;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvPriceRange;

  @NonNull
  public final AppCompatTextView tvRestaurantName;

  @NonNull
  public final AppCompatTextView tvTime;

  private LayoutItemListRestaurantBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundedImageView ivRestaurant, @NonNull LinearLayoutCompat llRestaurantItem,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvPriceRange,
      @NonNull AppCompatTextView tvRestaurantName, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivRestaurant = ivRestaurant;
    this.llRestaurantItem = llRestaurantItem;
    this.tvDesc = tvDesc;
    this.tvPriceRange = tvPriceRange;
    this.tvRestaurantName = tvRestaurantName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemListRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemListRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the item root, not the parent, is returned and bound; addView
    // then attaches it only on request, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_item_list_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemListRestaurantBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the first missing ID in this
    // order, which the code below turns into a resource name for the message.
    missingId: {
      id = R.id.iv_restaurant;
      RoundedImageView ivRestaurant = rootView.findViewById(id);
      if (ivRestaurant == null) {
        break missingId;
      }

      // No lookup here: the item container is the root itself, so this step can fail only with
      // ClassCastException, never with a missing ID.
      LinearLayoutCompat llRestaurantItem = (LinearLayoutCompat) rootView;

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_price_range;
      AppCompatTextView tvPriceRange = rootView.findViewById(id);
      if (tvPriceRange == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      AppCompatTextView tvRestaurantName = rootView.findViewById(id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutItemListRestaurantBinding((LinearLayoutCompat) rootView, ivRestaurant,
          llRestaurantItem, tvDesc, tvPriceRange, tvRestaurantName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
