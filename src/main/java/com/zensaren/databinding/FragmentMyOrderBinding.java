/*
 * Holds typed references to the views of the fragment_my_order layout: a NestedScrollView root,
 * two RecyclerViews, four AppCompatTextViews and two plain Views. Both inflate overloads end in
 * bind. bind looks up all eight views by id and builds the binding only if every lookup succeeds;
 * otherwise it throws, so no field is ever null. The fields are final, so a binding stays tied to
 * the one view tree it was built from.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class FragmentMyOrderBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvHistoryList;

  @NonNull
  public final RecyclerView rvPendingList;

  @NonNull
  public final AppCompatTextView tvCompletedOrderCount;

  @NonNull
  public final AppCompatTextView tvNoCompletedOrder;

  @NonNull
  public final AppCompatTextView tvNoPendingOrder;

  @NonNull
  public final AppCompatTextView tvPendingOrderCount;

  @NonNull
  public final View viewCompletedOrderShadow;

  @NonNull
  public final View viewPendingOrderShadow;

  /**
   * The constructor is private, so bind is the only caller, and it calls it only after every
   * lookup has returned a non-null view.
   */
  private FragmentMyOrderBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvHistoryList, @NonNull RecyclerView rvPendingList,
      @NonNull AppCompatTextView tvCompletedOrderCount,
      @NonNull AppCompatTextView tvNoCompletedOrder, @NonNull AppCompatTextView tvNoPendingOrder,
      @NonNull AppCompatTextView tvPendingOrderCount, @NonNull View viewCompletedOrderShadow,
      @NonNull View viewPendingOrderShadow) {
    this.rootView = rootView;
    this.rvHistoryList = rvHistoryList;
    this.rvPendingList = rvPendingList;
    this.tvCompletedOrderCount = tvCompletedOrderCount;
    this.tvNoCompletedOrder = tvNoCompletedOrder;
    this.tvNoPendingOrder = tvNoPendingOrder;
    this.tvPendingOrderCount = tvPendingOrderCount;
    this.viewCompletedOrderShadow = viewCompletedOrderShadow;
    this.viewPendingOrderShadow = viewPendingOrderShadow;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. If it were true, LayoutInflater would return the parent
    // instead of the inflated view, and bind would search the wrong tree. A given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_my_order, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyOrderBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block past the return, and id still holds the id just
    // tried. The lookup order therefore decides what is reported: if rv_history_list and
    // rv_pending_list are both absent, the message names rv_history_list.
    missingId: {
      id = R.id.rv_history_list;
      RecyclerView rvHistoryList = rootView.findViewById(id);
      if (rvHistoryList == null) {
        break missingId;
      }

      id = R.id.rv_pending_list;
      RecyclerView rvPendingList = rootView.findViewById(id);
      if (rvPendingList == null) {
        break missingId;
      }

      id = R.id.tv_completed_order_count;
      AppCompatTextView tvCompletedOrderCount = rootView.findViewById(id);
      if (tvCompletedOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_no_completed_order;
      AppCompatTextView tvNoCompletedOrder = rootView.findViewById(id);
      if (tvNoCompletedOrder == null) {
        break missingId;
      }

      id = R.id.tv_no_pending_order;
      AppCompatTextView tvNoPendingOrder = rootView.findViewById(id);
      if (tvNoPendingOrder == null) {
        break missingId;
      }

      id = R.id.tv_pending_order_count;
      AppCompatTextView tvPendingOrderCount = rootView.findViewById(id);
      if (tvPendingOrderCount == null) {
        break missingId;
      }

      id = R.id.view_completed_order_shadow;
      View viewCompletedOrderShadow = rootView.findViewById(id);
      if (viewCompletedOrderShadow == null) {
        break missingId;
      }

      id = R.id.view_pending_order_shadow;
      View viewPendingOrderShadow = rootView.findViewById(id);
      if (viewPendingOrderShadow == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups pass. It throws ClassCastException if the
      // layout's root is not a NestedScrollView.
      return new FragmentMyOrderBinding((NestedScrollView) rootView, rvHistoryList, rvPendingList,
          tvCompletedOrderCount, tvNoCompletedOrder, tvNoPendingOrder, tvPendingOrderCount,
          viewCompletedOrderShadow, viewPendingOrderShadow);
    }
    // getResourceName gives the full package:id/name form, so the message names the view instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
