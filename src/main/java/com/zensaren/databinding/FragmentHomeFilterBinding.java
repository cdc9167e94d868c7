/*
 * Inflates the fragment_home_filter layout, whose root is a RelativeLayout, and exposes five
 * required children: a bottom LinearLayoutCompat, two RecyclerViews and two AppCompatTextViews.
 * Both inflate overloads lead into bind, which resolves each child by id in a fixed order and
 * builds the binding only once all five are found. The fields are final and set once in the
 * private constructor, so a binding's references never change.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class FragmentHomeFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final RecyclerView rvFilterCategory;

  @NonNull
  public final RecyclerView rvFilterSort;

  @NonNull
  public final AppCompatTextView tvFilterFilter;

  @NonNull
  public final AppCompatTextView tvFilterSort;

  private FragmentHomeFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat llBottom, @NonNull RecyclerView rvFilterCategory,
      @NonNull RecyclerView rvFilterSort, @NonNull AppCompatTextView tvFilterFilter,
      @NonNull AppCompatTextView tvFilterSort) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.rvFilterCategory = rvFilterCategory;
    this.rvFilterSort = rvFilterSort;
    this.tvFilterFilter = tvFilterFilter;
    this.tvFilterSort = tvFilterSort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflated root itself is the return value, and the parent only
    // supplies layout parameters. Any attaching is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_home_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if several views are missing the exception names ll_bottom
      // first, then the next absent id down the list.
      id = R.id.ll_bottom;
      LinearLayoutCompat llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rv_filter_category;
      RecyclerView rvFilterCategory = rootView.findViewById(id);
      if (rvFilterCategory == null) {
        break missingId;
      }

      id = R.id.rv_filter_sort;
      RecyclerView rvFilterSort = rootView.findViewById(id);
      if (rvFilterSort == null) {
        break missingId;
      }

      id = R.id.tv_filter_filter;
      AppCompatTextView tvFilterFilter = rootView.findViewById(id);
      if (tvFilterFilter == null) {
        break missingId;
      }

      id = R.id.tv_filter_sort;
      AppCompatTextView tvFilterSort = rootView.findViewById(id);
      if (tvFilterSort == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the layout root to be a
      // RelativeLayout.
      return new FragmentHomeFilterBinding((RelativeLayout) rootView, llBottom, rvFilterCategory,
          rvFilterSort, tvFilterFilter, tvFilterSort);
    }
    // getResourceName turns the integer id left by the failing step into its readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
