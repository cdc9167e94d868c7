/*
 * Binds the terms-and-conditions layout, whose top view is a ScrollView, to its single text view
 * tvDetail. inflate creates the layout and passes it to bind. bind finds tv_detail under the root
 * and throws a NullPointerException naming that id if it is absent.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class FragmentTermAndConditionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView tvDetail;

  private FragmentTermAndConditionsBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView tvDetail) {
    this.rootView = rootView;
    this.tvDetail = tvDetail;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens separately below. That
    // step requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_term_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermAndConditionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_detail;
      AppCompatTextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top element is not a ScrollView.
      return new FragmentTermAndConditionsBinding((ScrollView) rootView, tvDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
