/*
 * Inflates the fragment_more layout and binds one required RecyclerView under a LinearLayoutCompat
 * root. inflate delegates to bind, which resolves the RecyclerView by id and either returns the
 * binding or throws naming the missing id.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvHelpCenterInfoList;

  private FragmentMoreBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvHelpCenterInfoList) {
    this.rootView = rootView;
    this.rvHelpCenterInfoList = rvHelpCenterInfoList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The addView below attaches the root when asked
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so any break here means rv_help_center_info_list was not found
    // under the root.
    missingId: {
      id = R.id.rv_help_center_info_list;
      RecyclerView rvHelpCenterInfoList = rootView.findViewById(id);
      if (rvHelpCenterInfoList == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a root that is not a LinearLayoutCompat throws
      // ClassCastException.
      return new FragmentMoreBinding((LinearLayoutCompat) rootView, rvHelpCenterInfoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
