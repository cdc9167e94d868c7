/*
 * Wraps the inflated restaurant-list layout and keeps typed references to its root linear layout
 * and its recycler view. Both inflate overloads create the view tree and pass it to bind. bind
 * also works on a view that was inflated elsewhere, resolving the list by ID and constructing the
 * instance. rootView and llMain refer to the same root object.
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

// Generated for fragment_all_list_restaurant.xml
public final class FragmentAllListRestaurantBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llMain;

  @NonNull
  public final RecyclerView rvRestaurantList;

  private FragmentAllListRestaurantBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llMain, @NonNull RecyclerView rvRestaurantList) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.rvRestaurantList = rvRestaurantList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllListRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllListRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and then added, so parent still provides layout
    // params. With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_all_list_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllListRestaurantBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is reused as llMain instead of being looked up. A root of another class makes
      // this cast throw ClassCastException.
      LinearLayoutCompat llMain = (LinearLayoutCompat) rootView;

      id = R.id.rv_restaurant_list;
      RecyclerView rvRestaurantList = (RecyclerView) rootView.findViewById(id);
      if (rvRestaurantList == null) {
        break missingId;
      }

      return new FragmentAllListRestaurantBinding((LinearLayoutCompat) rootView, llMain,
          rvRestaurantList);
    }
    // rv_restaurant_list is the only lookup able to reach this point, so the error always names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
