/*
 * Wraps the inflated notification-list layout and keeps typed references to its root linear layout
 * and its recycler view. Both inflate overloads build the view tree and pass it to bind. bind
 * resolves the list by ID and constructs the instance. bind also accepts a view that was inflated
 * elsewhere. rootView and llMain are the same object, because the layout's root is the main linear
 * layout.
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

// Generated for fragment_all_list_notification.xml
public final class FragmentAllListNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llMain;

  @NonNull
  public final RecyclerView rvNotificationList;

  private FragmentAllListNotificationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llMain, @NonNull RecyclerView rvNotificationList) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.rvNotificationList = rvNotificationList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllListNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllListNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with false and added afterwards, which lets parent supply its layout
    // params. Passing true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_all_list_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllListNotificationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root doubles as llMain, so it has no null check. The cast fails with
      // ClassCastException if the root is another view class.
      LinearLayoutCompat llMain = (LinearLayoutCompat) rootView;

      id = R.id.rv_notification_list;
      RecyclerView rvNotificationList = (RecyclerView) rootView.findViewById(id);
      if (rvNotificationList == null) {
        break missingId;
      }

      return new FragmentAllListNotificationBinding((LinearLayoutCompat) rootView, llMain,
          rvNotificationList);
    }
    // The only lookup that can break out is rv_notification_list, so id always holds
    // R.id.rv_notification_list here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
