/*
 * Binds the notification item layout: an order-status container and title, content and time texts
 * under a LinearLayoutCompat root. The inflate overloads inflate the layout and hand its root to
 * bind, which finds the four children by ID and only then builds the instance through the private
 * constructor, so a caller never gets a partly filled binding.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class LayoutItemNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llOrderStatus;

  @NonNull
  public final AppCompatTextView tvNotificationContent;

  @NonNull
  public final AppCompatTextView tvNotificationTime;

  @NonNull
  public final AppCompatTextView tvNotificationTitle;

  private LayoutItemNotificationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llOrderStatus, @NonNull AppCompatTextView tvNotificationContent,
      @NonNull AppCompatTextView tvNotificationTime,
      @NonNull AppCompatTextView tvNotificationTitle) {
    this.rootView = rootView;
    this.llOrderStatus = llOrderStatus;
    this.tvNotificationContent = tvNotificationContent;
    this.tvNotificationTime = tvNotificationTime;
    this.tvNotificationTitle = tvNotificationTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the item layout params without attaching
    // it, and keeps the item root as the value bound; addView attaches it only on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // The block exits at the first null lookup with id still set to that view's ID; for example, a
    // layout lacking tv_notification_time but having the others reports tv_notification_time, and
    // the title check is never reached.
    missingId: {
      id = R.id.ll_order_status;
      LinearLayoutCompat llOrderStatus = rootView.findViewById(id);
      if (llOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_notification_content;
      AppCompatTextView tvNotificationContent = rootView.findViewById(id);
      if (tvNotificationContent == null) {
        break missingId;
      }

      id = R.id.tv_notification_time;
      AppCompatTextView tvNotificationTime = rootView.findViewById(id);
      if (tvNotificationTime == null) {
        break missingId;
      }

      id = R.id.tv_notification_title;
      AppCompatTextView tvNotificationTitle = rootView.findViewById(id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      return new LayoutItemNotificationBinding((LinearLayoutCompat) rootView, llOrderStatus,
          tvNotificationContent, tvNotificationTime, tvNotificationTitle);
    }
    // Converts the failed int ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
