/*
 * Binds the dialog_add_address layout, whose root LinearLayoutCompat also serves as llMain. bind
 * casts the root, then looks up a nested LinearLayoutCompat, the address RecyclerView, a TextView
 * and a plain View by ID. It stops at the first one that is absent and reports its resource name
 * in a NullPointerException. Both inflate overloads feed the inflated root into the same bind.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class DialogAddAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llMain;

  @NonNull
  public final LinearLayoutCompat llMainSecond;

  @NonNull
  public final RecyclerView rvAddressList;

  @NonNull
  public final TextView tvPadTwo;

  /**
   * Declared as a plain View, so a view of any type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View viewPendingOrderShadow;

  private DialogAddAddressBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llMain, @NonNull LinearLayoutCompat llMainSecond,
      @NonNull RecyclerView rvAddressList, @NonNull TextView tvPadTwo,
      @NonNull View viewPendingOrderShadow) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.llMainSecond = llMainSecond;
    this.rvAddressList = rvAddressList;
    this.tvPadTwo = tvPadTwo;
    this.viewPendingOrderShadow = viewPendingOrderShadow;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately, so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llMain is the root itself, not a found child, so only the four lookups below can fail; a
      // root that is not a LinearLayoutCompat throws ClassCastException here, before any lookup.
      final LinearLayoutCompat llMain = (LinearLayoutCompat) rootView;
      // This ID and tv_pad_two are read from com.zensaren.prod.R, not from the imported
      // R. findViewById matches only when that integer equals the ID assigned in the inflated
      // layout.
      id = com.zensaren.prod.R.id.ll_main_second;
      LinearLayoutCompat llMainSecond = rootView.findViewById(id);
      if (llMainSecond == null) {
        break missingId;
      }

      id = R.id.rv_address_list;
      RecyclerView rvAddressList = rootView.findViewById(id);
      if (rvAddressList == null) {
        break missingId;
      }

      id = com.zensaren.prod.R.id.tv_pad_two;
      TextView tvPadTwo = rootView.findViewById(id);
      if (tvPadTwo == null) {
        break missingId;
      }

      id = R.id.view_pending_order_shadow;
      View viewPendingOrderShadow = rootView.findViewById(id);
      if (viewPendingOrderShadow == null) {
        break missingId;
      }

      // The root and llMain are passed as the same object.
      return new DialogAddAddressBinding((LinearLayoutCompat) rootView, llMain, llMainSecond,
          rvAddressList, tvPadTwo, viewPendingOrderShadow);
    }
    // Example: if rv_address_list is absent, ll_main_second was already found, id holds
    // R.id.rv_address_list, and the message ends with its resource name. An ID unknown to this
    // view's Resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
