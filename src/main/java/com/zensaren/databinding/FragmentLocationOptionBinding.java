/*
 * Inflates the fragment_location_option layout, whose root is a FlexboxLayout from the flexbox
 * library, and binds one required RecyclerView inside it. inflate delegates to bind, which
 * resolves the RecyclerView by id and throws with that id's resource name if it is absent.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;
import com.google.android.flexbox.FlexboxLayout;

public final class FragmentLocationOptionBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final RecyclerView rvLocationDistrictList;

  private FragmentLocationOptionBinding(@NonNull FlexboxLayout rootView,
      @NonNull RecyclerView rvLocationDistrictList) {
    this.rootView = rootView;
    this.rvLocationDistrictList = rvLocationDistrictList;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so inflate returns the inflated root rather than the parent.
    // The addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.fragment_location_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationOptionBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here can only mean rv_location_district_list is missing.
    missingId: {
      id = R.id.rv_location_district_list;
      RecyclerView rvLocationDistrictList = rootView.findViewById(id);
      if (rvLocationDistrictList == null) {
        break missingId;
      }

      // The cast ties this binding to a FlexboxLayout root; any other root type throws
      // ClassCastException.
      return new FragmentLocationOptionBinding((FlexboxLayout) rootView, rvLocationDistrictList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
