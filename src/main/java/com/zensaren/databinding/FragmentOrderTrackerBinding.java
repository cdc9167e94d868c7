/*
 * Binds the fragment_order_tracker layout: a LinearLayoutCompat root, one RecyclerView, six
 * AppCompatTextViews and four plain Views. Both inflate overloads delegate to bind, which checks
 * the eleven child ids one after another. bind constructs the binding only when all eleven are
 * found; otherwise it throws a NullPointerException naming the first id that was absent. Callers
 * get the root through getRoot, and the children through the public final fields.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class FragmentOrderTrackerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvOrderSummary;

  @NonNull
  public final AppCompatTextView tvCall;

  @NonNull
  public final AppCompatTextView tvEstimatedTime;

  @NonNull
  public final AppCompatTextView tvOrderStatusMessage;

  @NonNull
  public final AppCompatTextView tvRestaurantAddress;

  @NonNull
  public final AppCompatTextView tvRestaurantName;

  @NonNull
  public final AppCompatTextView tvRiderName;

  @NonNull
  public final View viewOptionFour;

  @NonNull
  public final View viewOptionOne;

  @NonNull
  public final View viewOptionThree;

  @NonNull
  public final View viewOptionTwo;

  /**
   * The constructor is private and reached only from bind, so every argument has already been
   * checked for null.
   */
  private FragmentOrderTrackerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvOrderSummary, @NonNull AppCompatTextView tvCall,
      @NonNull AppCompatTextView tvEstimatedTime, @NonNull AppCompatTextView tvOrderStatusMessage,
      @NonNull AppCompatTextView tvRestaurantAddress, @NonNull AppCompatTextView tvRestaurantName,
      @NonNull AppCompatTextView tvRiderName, @NonNull View viewOptionFour,
      @NonNull View viewOptionOne, @NonNull View viewOptionThree, @NonNull View viewOptionTwo) {
    this.rootView = rootView;
    this.rvOrderSummary = rvOrderSummary;
    this.tvCall = tvCall;
    this.tvEstimatedTime = tvEstimatedTime;
    this.tvOrderStatusMessage = tvOrderStatusMessage;
    this.tvRestaurantAddress = tvRestaurantAddress;
    this.tvRestaurantName = tvRestaurantName;
    this.tvRiderName = tvRiderName;
    this.viewOptionFour = viewOptionFour;
    this.viewOptionOne = viewOptionOne;
    this.viewOptionThree = viewOptionThree;
    this.viewOptionTwo = viewOptionTwo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither given layout params by a container nor attached, so the caller must
    // place getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new view itself, not the parent, and
    // bind searches the layout's own tree.
    View root = inflater.inflate(R.layout.fragment_order_tracker, parent, false);
    // When attachToParent is true, parent cannot be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderTrackerBinding bind(@NonNull View rootView) {
    int id;
    // Each null result jumps past the return to the error path, and id keeps the id that failed.
    // Checks run top to bottom, so when several views are absent only the first in this order is
    // reported.
    missingId: {
      id = R.id.rv_order_summary;
      RecyclerView rvOrderSummary = rootView.findViewById(id);
      if (rvOrderSummary == null) {
        break missingId;
      }

      id = R.id.tv_call;
      AppCompatTextView tvCall = rootView.findViewById(id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_estimated_time;
      AppCompatTextView tvEstimatedTime = rootView.findViewById(id);
      if (tvEstimatedTime == null) {
        break missingId;
      }

      id = R.id.tv_order_status_message;
      AppCompatTextView tvOrderStatusMessage = rootView.findViewById(id);
      if (tvOrderStatusMessage == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_address;
      AppCompatTextView tvRestaurantAddress = rootView.findViewById(id);
      if (tvRestaurantAddress == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      AppCompatTextView tvRestaurantName = rootView.findViewById(id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tv_rider_name;
      AppCompatTextView tvRiderName = rootView.findViewById(id);
      if (tvRiderName == null) {
        break missingId;
      }

      // The option views are looked up in the order four, one, three, two. If view_option_four and
      // view_option_one are both absent, the message names view_option_four.
      id = R.id.view_option_four;
      View viewOptionFour = rootView.findViewById(id);
      if (viewOptionFour == null) {
        break missingId;
      }

      id = R.id.view_option_one;
      View viewOptionOne = rootView.findViewById(id);
      if (viewOptionOne == null) {
        break missingId;
      }

      id = R.id.view_option_three;
      View viewOptionThree = rootView.findViewById(id);
      if (viewOptionThree == null) {
        break missingId;
      }

      id = R.id.view_option_two;
      View viewOptionTwo = rootView.findViewById(id);
      if (viewOptionTwo == null) {
        break missingId;
      }

      // rootView is cast only once all eleven children are found. A layout whose root is not a
      // LinearLayoutCompat fails here with ClassCastException.
      return new FragmentOrderTrackerBinding((LinearLayoutCompat) rootView, rvOrderSummary, tvCall,
          tvEstimatedTime, tvOrderStatusMessage, tvRestaurantAddress, tvRestaurantName, tvRiderName,
          viewOptionFour, viewOptionOne, viewOptionThree, viewOptionTwo);
    }
    // getResourceName turns the failing integer id back into its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
