/*
 * Binds layout_item_help_center_info_list, exposing an inner LinearLayoutCompat and a text view
 * found under its LinearLayoutCompat root. inflate passes the inflated root to bind, which finds
 * both children by id and then builds the instance through the private constructor; if either is
 * missing it throws a NullPointerException naming that view instead.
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

public final class LayoutItemHelpCenterInfoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llProfile;

  @NonNull
  public final AppCompatTextView tvHelpCenterInfo;

  private LayoutItemHelpCenterInfoListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llProfile, @NonNull AppCompatTextView tvHelpCenterInfo) {
    this.rootView = rootView;
    this.llProfile = llProfile;
    this.tvHelpCenterInfo = tvHelpCenterInfo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemHelpCenterInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view tree with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemHelpCenterInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; attachment is done below with addView and requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.layout_item_help_center_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemHelpCenterInfoListBinding bind(@NonNull View rootView) {
    // id keeps the first view id that could not be found, for the error message.
    int id;
    // ll_profile is checked first, so when both ids are absent the message names ll_profile.
    missingId: {
      id = R.id.ll_profile;
      LinearLayoutCompat llProfile = (LinearLayoutCompat) rootView.findViewById(id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.tv_help_center_info;
      AppCompatTextView tvHelpCenterInfo = (AppCompatTextView) rootView.findViewById(id);
      if (tvHelpCenterInfo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new LayoutItemHelpCenterInfoListBinding((LinearLayoutCompat) rootView, llProfile,
          tvHelpCenterInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
