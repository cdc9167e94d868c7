/*
 * Holds typed references to the views of the backup restaurant list item: a rounded restaurant
 * image and texts for name, category, price range and time. Inflation passes through bind, which
 * resolves each child by ID, casts the root to LinearLayoutCompat and builds the instance through
 * the private constructor. Any absent ID stops binding with a NullPointerException that names the
 * resource.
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

public final class LayoutItemListRestaurantBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RoundedImageView ivRestaurant;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvPriceRange;

  @NonNull
  public final AppCompatTextView tvRestaurantName;

  @NonNull
  public final AppCompatTextView tvTime;

  private LayoutItemListRestaurantBackupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundedImageView ivRestaurant, @NonNull AppCompatTextView tvCategory,
      @NonNull AppCompatTextView tvPriceRange, @NonNull AppCompatTextView tvRestaurantName,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivRestaurant = ivRestaurant;
    this.tvCategory = tvCategory;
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
  public static LayoutItemListRestaurantBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemListRestaurantBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflated item as the return value and as bind's
    // search root; the parent only lends layout params here. addView runs only when asked, and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_list_restaurant_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemListRestaurantBackupBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the lookup in progress, so when a view is missing the code after the
    // block reports exactly that one; checks run in this order, so with tv_category and tv_time
    // both absent, tv_category is reported.
    missingId: {
      id = R.id.iv_restaurant;
      RoundedImageView ivRestaurant = rootView.findViewById(id);
      if (ivRestaurant == null) {
        break missingId;
      }

      id = R.id.tv_category;
      AppCompatTextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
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

      return new LayoutItemListRestaurantBackupBinding((LinearLayoutCompat) rootView, ivRestaurant,
          tvCategory, tvPriceRange, tvRestaurantName, tvTime);
    }
    // getResourceName turns the int ID back into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
