/*
 * Holds typed references to the views of the address list item: a tag icon, title and content
 * texts, edit and delete labels, and a divider view. Both inflate overloads end in bind, which
 * finds each child by ID and builds the instance through the private constructor, so every field
 * is non-null once an instance exists. The root must be a LinearLayoutCompat, and bind throws if
 * any listed ID is absent.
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

public final class LayoutItemListAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivTagIcon;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewLine;

  private LayoutItemListAddressBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivTagIcon, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvEdit,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivTagIcon = ivTagIcon;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemListAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemListAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the item root rather than the
    // parent, while the parent still supplies layout params; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_item_list_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemListAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the first
    // missing view in this order; with tv_content absent, the message ends in its resource name,
    // of the form package:id/tv_content.
    missingId: {
      id = R.id.iv_tag_icon;
      ImageView ivTagIcon = rootView.findViewById(id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AppCompatTextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      AppCompatTextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new LayoutItemListAddressBinding((LinearLayoutCompat) rootView, ivTagIcon, tvContent,
          tvDelete, tvEdit, tvTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
