/*
 * Binds the suggested-address list item, holding its tag icon and address text. The inflate
 * overloads inflate the layout and pass the root to bind, which requires both IDs under a
 * LinearLayoutCompat root before constructing the instance.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class LayoutItemListSuggestedAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivTagIcon;

  @NonNull
  public final AppCompatTextView tvAddress;

  private LayoutItemListSuggestedAddressBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivTagIcon, @NonNull AppCompatTextView tvAddress) {
    this.rootView = rootView;
    this.ivTagIcon = ivTagIcon;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemListSuggestedAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemListSuggestedAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the item root is what bind searches; the parent, if any, only provides
    // layout params, and attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_item_list_suggested_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemListSuggestedAddressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tag icon first, so if both views are absent the error names iv_tag_icon; id
    // keeps the last attempted ID for that message.
    missingId: {
      id = R.id.iv_tag_icon;
      ImageView ivTagIcon = rootView.findViewById(id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is another view type.
      return new LayoutItemListSuggestedAddressBinding((LinearLayoutCompat) rootView, ivTagIcon,
          tvAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
