/*
 * Binds the fragment_restaurant_detail layout: a LinearLayoutCompat root with fifteen children,
 * including layouts, an ImageView, a RecyclerView, a TabLayout, two project-specific widget types
 * and seven AppCompatTextViews. The inflate overloads inflate the layout and hand the root to
 * bind. bind checks all fifteen ids in a fixed order and builds the binding only when each is
 * found; otherwise it throws, naming the first missing id. The fields are final, so the binding
 * always refers to the view tree it was built from.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;
import com.zensaren.custom_widget.MyScrollView;
import com.zensaren.custom_widget.VerticalViewPager;
import com.google.android.material.tabs.TabLayout;

public final class FragmentRestaurantDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final ImageView ivRestaurant;

  @NonNull
  public final LinearLayout llContentMain;

  @NonNull
  public final LinearLayoutCompat llRestaurantDetail;

  @NonNull
  public final RecyclerView rvFoodCategoryListDetailParent;

  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final VerticalViewPager tabViewpager;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvFoodCategory;

  @NonNull
  public final AppCompatTextView tvPriceRange;

  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final AppCompatTextView tvRestaurantName;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTimeRange;

  /**
   * The constructor is private and called only from bind, after all fifteen lookups have returned
   * non-null views.
   */
  private FragmentRestaurantDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flMain, @NonNull ImageView ivRestaurant,
      @NonNull LinearLayout llContentMain, @NonNull LinearLayoutCompat llRestaurantDetail,
      @NonNull RecyclerView rvFoodCategoryListDetailParent, @NonNull MyScrollView scrollView,
      @NonNull TabLayout tabLayout, @NonNull VerticalViewPager tabViewpager,
      @NonNull AppCompatTextView tvAddress, @NonNull AppCompatTextView tvFoodCategory,
      @NonNull AppCompatTextView tvPriceRange, @NonNull AppCompatTextView tvRating,
      @NonNull AppCompatTextView tvRestaurantName, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTimeRange) {
    this.rootView = rootView;
    this.flMain = flMain;
    this.ivRestaurant = ivRestaurant;
    this.llContentMain = llContentMain;
    this.llRestaurantDetail = llRestaurantDetail;
    this.rvFoodCategoryListDetailParent = rvFoodCategoryListDetailParent;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.tabViewpager = tabViewpager;
    this.tvAddress = tvAddress;
    this.tvFoodCategory = tvFoodCategory;
    this.tvPriceRange = tvPriceRange;
    this.tvRating = tvRating;
    this.tvRestaurantName = tvRestaurantName;
    this.tvTime = tvTime;
    this.tvTimeRange = tvTimeRange;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is neither attached nor given layout params by a container, so the caller must add
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new view, not the parent. bind then
    // searches this layout's tree.
    View root = inflater.inflate(R.layout.fragment_restaurant_detail, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantDetailBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here, and id keeps the id that failed. Since checks run top to
    // bottom, if fl_main and iv_restaurant are both absent, the message names fl_main.
    missingId: {
      id = R.id.fl_main;
      FrameLayout flMain = rootView.findViewById(id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.iv_restaurant;
      ImageView ivRestaurant = rootView.findViewById(id);
      if (ivRestaurant == null) {
        break missingId;
      }

      id = R.id.ll_content_main;
      LinearLayout llContentMain = rootView.findViewById(id);
      if (llContentMain == null) {
        break missingId;
      }

      id = R.id.ll_restaurant_detail;
      LinearLayoutCompat llRestaurantDetail = rootView.findViewById(id);
      if (llRestaurantDetail == null) {
        break missingId;
      }

      id = R.id.rv_food_category_list_detail_parent;
      RecyclerView rvFoodCategoryListDetailParent = rootView.findViewById(id);
      if (rvFoodCategoryListDetailParent == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The type of a found view must match the variable: if the view with id scrollView is not a
      // MyScrollView, the assignment throws ClassCastException before the null check.
      MyScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // This id and tab_viewpager's come from com.zensaren.prod.R, not from the R class
      // used for the others. The layout's views must carry the id values that class holds, or the
      // lookup returns null and bind throws.
      id = com.zensaren.prod.R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.zensaren.prod.R.id.tab_viewpager;
      // The same rule holds for VerticalViewPager. A view with this id of another class throws
      // ClassCastException here, not the missing-view error.
      VerticalViewPager tabViewpager = rootView.findViewById(id);
      if (tabViewpager == null) {
        break missingId;
      }

      // From here the ids come from the com.zensaren.R class again.
      id = R.id.tv_address;
      AppCompatTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_food_category;
      AppCompatTextView tvFoodCategory = rootView.findViewById(id);
      if (tvFoodCategory == null) {
        break missingId;
      }

      id = R.id.tv_price_range;
      AppCompatTextView tvPriceRange = rootView.findViewById(id);
      if (tvPriceRange == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      AppCompatTextView tvRating = rootView.findViewById(id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      AppCompatTextView tvRestaurantName = rootView.findViewById(id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_range;
      AppCompatTextView tvTimeRange = rootView.findViewById(id);
      if (tvTimeRange == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after all fifteen lookups succeed. Any other
      // root type throws ClassCastException.
      return new FragmentRestaurantDetailBinding((LinearLayoutCompat) rootView, flMain, ivRestaurant,
          llContentMain, llRestaurantDetail, rvFoodCategoryListDetailParent, scrollView, tabLayout,
          tabViewpager, tvAddress, tvFoodCategory, tvPriceRange, tvRating, tvRestaurantName, tvTime,
          tvTimeRange);
    }
    // getResourceName resolves whichever id failed, including the two from com.zensaren.prod.R,
    // into its package:id/name form. This works only if that id exists in the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
