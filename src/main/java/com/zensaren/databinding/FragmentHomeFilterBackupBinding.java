/*
 * Inflates the fragment_home_filter_backup layout and keeps typed references to its
 * LinearLayoutCompat root and its two RecyclerViews. inflate builds the tree and passes it to
 * bind, and bind can also be called on its own for a tree inflated elsewhere. If any id is absent,
 * bind throws and names the first one it could not find, rather than returning a partial binding.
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

public final class FragmentHomeFilterBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvFilterCategory;

  @NonNull
  public final RecyclerView rvFilterSort;

  private FragmentHomeFilterBackupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvFilterCategory, @NonNull RecyclerView rvFilterSort) {
    this.rootView = rootView;
    this.rvFilterCategory = rvFilterCategory;
    this.rvFilterSort = rvFilterSort;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFilterBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeFilterBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Attaching happens only through the addView
    // below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_home_filter_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFilterBackupBinding bind(@NonNull View rootView) {
    int id;
    // All lookups share one failure exit: id holds the last id tried, so a break leaves it naming
    // the view that was not found.
    missingId: {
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

      // A root that is not a LinearLayoutCompat fails this cast with ClassCastException.
      return new FragmentHomeFilterBackupBinding((LinearLayoutCompat) rootView, rvFilterCategory,
          rvFilterSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
