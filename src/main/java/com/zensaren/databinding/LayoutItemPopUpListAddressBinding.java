/*
 * Wraps one inflated pop-up address row, exposing its three image views, two text views and the
 * row container through typed fields. inflate loads the layout and passes the root to bind, which
 * checks the five child views by ID before building the binding. llPopUpAddress is not looked up;
 * it is the root itself. A missing child ends in a NullPointerException naming the first absent ID
 * in lookup order.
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

public final class LayoutItemPopUpListAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivCurrentIcon;

  @NonNull
  public final AppCompatImageView ivRadioButton;

  @NonNull
  public final ImageView ivTagIcon;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayoutCompat llPopUpAddress;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutItemPopUpListAddressBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivCurrentIcon, @NonNull AppCompatImageView ivRadioButton,
      @NonNull ImageView ivTagIcon, @NonNull LinearLayoutCompat llPopUpAddress,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivCurrentIcon = ivCurrentIcon;
    this.ivRadioButton = ivRadioButton;
    this.ivTagIcon = ivTagIcon;
    this.llPopUpAddress = llPopUpAddress;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPopUpListAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the row is returned free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPopUpListAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for its layout params and never attached here; the explicit
    // addView below does that when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_pop_up_list_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPopUpListAddressBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by ID.
    int id;
    // id is set before each lookup so that, after a break, it names the view that was not found.
    // For example, a row lacking iv_tag_icon reports that ID even though iv_current_icon and
    // iv_radio_button were found.
    missingId: {
      id = R.id.iv_current_icon;
      ImageView ivCurrentIcon = rootView.findViewById(id);
      if (ivCurrentIcon == null) {
        break missingId;
      }

      id = R.id.iv_radio_button;
      AppCompatImageView ivRadioButton = rootView.findViewById(id);
      if (ivRadioButton == null) {
        break missingId;
      }

      id = R.id.iv_tag_icon;
      ImageView ivTagIcon = rootView.findViewById(id);
      if (ivTagIcon == null) {
        break missingId;
      }

      // The root doubles as the container field; this cast throws ClassCastException for a root of
      // another type, before tv_content or tv_title is checked.
      LinearLayoutCompat llPopUpAddress = (LinearLayoutCompat) rootView;

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutItemPopUpListAddressBinding((LinearLayoutCompat) rootView, ivCurrentIcon,
          ivRadioButton, ivTagIcon, llPopUpAddress, tvContent, tvTitle);
    }
    // Only reached through a break, with id holding the failed lookup's resource ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
