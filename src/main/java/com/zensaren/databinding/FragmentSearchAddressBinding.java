/*
 * Binds the address-search layout to typed view references. The inflate methods expand
 * R.layout.fragment_search_address and pass the root to bind. bind finds six child views by id,
 * including a FrameLayout and an address RecyclerView, and hands them to the private constructor.
 * Lookups run in a fixed order, and the first one that fails ends binding with a
 * NullPointerException naming that id.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class FragmentSearchAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnAddAddress;

  @NonNull
  public final AppCompatButton btnAlreadyHaveAccount;

  @NonNull
  public final FrameLayout flMap;

  @NonNull
  public final AppCompatImageView ivCenterFlag;

  @NonNull
  public final LinearLayoutCompat llSearchAddress;

  @NonNull
  public final RecyclerView rvAddressList;

  /**
   * Reached only from bind, after all six lookups returned non-null views.
   */
  private FragmentSearchAddressBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnAddAddress, @NonNull AppCompatButton btnAlreadyHaveAccount,
      @NonNull FrameLayout flMap, @NonNull AppCompatImageView ivCenterFlag,
      @NonNull LinearLayoutCompat llSearchAddress, @NonNull RecyclerView rvAddressList) {
    this.rootView = rootView;
    this.btnAddAddress = btnAddAddress;
    this.btnAlreadyHaveAccount = btnAlreadyHaveAccount;
    this.flMap = flMap;
    this.ivCenterFlag = ivCenterFlag;
    this.llSearchAddress = llSearchAddress;
    this.rvAddressList = rvAddressList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment off lets it supply layout parameters, while the choice to
    // attach stays with the check below.
    View root = inflater.inflate(R.layout.fragment_search_address, parent, false);
    // A true flag with a null parent throws on addView, so a caller that asks for attachment must
    // supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_add_address;
      AppCompatButton btnAddAddress = rootView.findViewById(id);
      if (btnAddAddress == null) {
        break missingId;
      }

      id = R.id.btn_already_have_account;
      AppCompatButton btnAlreadyHaveAccount = rootView.findViewById(id);
      if (btnAlreadyHaveAccount == null) {
        break missingId;
      }

      // findViewById returns the view cast to the local's type. A view under fl_map that is not a
      // FrameLayout therefore throws ClassCastException here instead of reaching the missing-id
      // report.
      id = R.id.fl_map;
      FrameLayout flMap = rootView.findViewById(id);
      if (flMap == null) {
        break missingId;
      }

      id = R.id.iv_center_flag;
      AppCompatImageView ivCenterFlag = rootView.findViewById(id);
      if (ivCenterFlag == null) {
        break missingId;
      }

      id = R.id.ll_search_address;
      LinearLayoutCompat llSearchAddress = rootView.findViewById(id);
      if (llSearchAddress == null) {
        break missingId;
      }

      id = R.id.rv_address_list;
      RecyclerView rvAddressList = rootView.findViewById(id);
      if (rvAddressList == null) {
        break missingId;
      }

      return new FragmentSearchAddressBinding((LinearLayoutCompat) rootView, btnAddAddress,
          btnAlreadyHaveAccount, flMap, ivCenterFlag, llSearchAddress, rvAddressList);
    }
    // id still holds the value that failed, because each step assigns id before its lookup. For
    // example, if only rv_address_list is absent, the five earlier lookups succeed and the name
    // reported is that of rv_address_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
