/*
 * Wraps the inflated address-list layout and keeps typed references to its button, its two linear
 * layouts and its recycler view, so callers never repeat the lookups. Both inflate overloads build
 * the view tree and pass it to bind. bind finds each child by ID and constructs the instance. bind
 * can also be called directly on a view that was inflated elsewhere. The root is itself the main
 * linear layout, so rootView and llMain hold the same object.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

// Generated for fragment_all_list_address.xml
public final class FragmentAllListAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnAddAddress;

  @NonNull
  public final LinearLayoutCompat llLine;

  @NonNull
  public final LinearLayoutCompat llMain;

  @NonNull
  public final RecyclerView rvAddressList;

  private FragmentAllListAddressBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnAddAddress, @NonNull LinearLayoutCompat llLine,
      @NonNull LinearLayoutCompat llMain, @NonNull RecyclerView rvAddressList) {
    this.rootView = rootView;
    this.btnAddAddress = btnAddAddress;
    this.llLine = llLine;
    this.llMain = llMain;
    this.rvAddressList = rvAddressList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllListAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllListAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding the view by hand still gives the root layout params
    // from parent. If attachToParent is true while parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_all_list_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllListAddressBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_add_address;
      AppCompatButton btnAddAddress = (AppCompatButton) rootView.findViewById(id);
      if (btnAddAddress == null) {
        break missingId;
      }

      id = R.id.ll_line;
      LinearLayoutCompat llLine = (LinearLayoutCompat) rootView.findViewById(id);
      if (llLine == null) {
        break missingId;
      }

      // llMain needs no lookup because it is the root itself. The cast throws ClassCastException
      // if the layout's root is not a LinearLayoutCompat.
      LinearLayoutCompat llMain = (LinearLayoutCompat) rootView;

      id = R.id.rv_address_list;
      RecyclerView rvAddressList = (RecyclerView) rootView.findViewById(id);
      if (rvAddressList == null) {
        break missingId;
      }

      return new FragmentAllListAddressBinding((LinearLayoutCompat) rootView, btnAddAddress,
          llLine, llMain, rvAddressList);
    }
    // id still holds the ID whose lookup failed. For example, if ll_line is absent,
    // btn_add_address was already found and id equals R.id.ll_line, so the message names ll_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
