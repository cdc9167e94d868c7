/*
 * Wraps the inflated navigation header, whose root is exposed both by getRoot and as
 * llLeftBarHeaderMain, plus one welcome text view. bind casts the root and then looks up
 * tv_welcome, throwing a NullPointerException with its name if it is absent.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llLeftBarHeaderMain;

  @NonNull
  public final TextView tvWelcome;

  private NavHeaderMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llLeftBarHeaderMain, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.llLeftBarHeaderMain = llLeftBarHeaderMain;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached header, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of another type throws ClassCastException before
    // tv_welcome is searched.
    LinearLayoutCompat llLeftBarHeaderMain = (LinearLayoutCompat) rootView;

    int id;
    missingId: {
      id = R.id.tv_welcome;
      TextView tvWelcome = rootView.findViewById(id);
      if (tvWelcome == null) {
        break missingId;
      }

      return new NavHeaderMainBinding((LinearLayoutCompat) rootView, llLeftBarHeaderMain,
          tvWelcome);
    }
    // Only tv_welcome can be missing here, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
