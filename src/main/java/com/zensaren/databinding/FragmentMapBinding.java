/*
 * Inflates the fragment_map layout and wraps only its LinearLayoutCompat root; no child views are
 * looked up or exposed.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private FragmentMapBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching, if requested, is done by the addView
    // that follows.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // bind performs no lookups, so this check is what stops a null root from producing a binding
    // with a null root field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMapBinding((LinearLayoutCompat) rootView);
  }
}
