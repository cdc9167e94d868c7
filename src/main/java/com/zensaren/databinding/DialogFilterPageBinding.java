/*
 * Holds typed references to the views of the dialog_filter_page layout, so callers can reach them
 * without doing their own lookups. Either inflate method inflates the layout, adds it to a parent
 * if asked, and passes the root to bind. bind finds fifteen child views by ID in a fixed order and
 * hands them, with the root, to the private constructor. If any lookup returns null, bind throws
 * instead of building a partial object, so every public field of a returned instance is non-null.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zensaren.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Meets the ViewBinding contract by returning the layout's outer LinearLayoutCompat. Every field
 * is final and set only in the constructor, so one instance always refers to the views of a single
 * inflated tree.
 */
public final class DialogFilterPageBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot. bind casts the view it
   * receives to LinearLayoutCompat, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final AppCompatImageView ivCloseDialog;

  /**
   * This field's ID comes from com.zensaren.prod.R rather than com.zensaren.R, as do the IDs for
   * rvCuisinesList, tabTablayout, tabViewpager and tvPadTwo. Whichever ID is used must match the
   * one the layout declares, or bind throws.
   */
  @NonNull
  public final AppCompatImageView ivExpandOrDiminishCuisines;

  @NonNull
  public final AppCompatImageView ivExpandOrDiminishLocations;

  @NonNull
  public final LinearLayoutCompat llCuisines;

  @NonNull
  public final LinearLayoutCompat llLocation;

  @NonNull
  public final LinearLayoutCompat llOptionOne;

  @NonNull
  public final LinearLayoutCompat llOptionThree;

  @NonNull
  public final RecyclerView rvCuisinesList;

  @NonNull
  public final SmartTabLayout tabTablayout;

  @NonNull
  public final ViewPager tabViewpager;

  @NonNull
  public final TextView tvPadOne;

  @NonNull
  public final TextView tvPadTwo;

  @NonNull
  public final AppCompatTextView tvShowAllCuisines;

  @NonNull
  public final AppCompatTextView tvShowAllLocations;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The constructor only stores the references.
   */
  private DialogFilterPageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnApply, @NonNull AppCompatImageView ivCloseDialog,
      @NonNull AppCompatImageView ivExpandOrDiminishCuisines,
      @NonNull AppCompatImageView ivExpandOrDiminishLocations,
      @NonNull LinearLayoutCompat llCuisines, @NonNull LinearLayoutCompat llLocation,
      @NonNull LinearLayoutCompat llOptionOne, @NonNull LinearLayoutCompat llOptionThree,
      @NonNull RecyclerView rvCuisinesList, @NonNull SmartTabLayout tabTablayout,
      @NonNull ViewPager tabViewpager, @NonNull TextView tvPadOne, @NonNull TextView tvPadTwo,
      @NonNull AppCompatTextView tvShowAllCuisines,
      @NonNull AppCompatTextView tvShowAllLocations) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.ivCloseDialog = ivCloseDialog;
    this.ivExpandOrDiminishCuisines = ivExpandOrDiminishCuisines;
    this.ivExpandOrDiminishLocations = ivExpandOrDiminishLocations;
    this.llCuisines = llCuisines;
    this.llLocation = llLocation;
    this.llOptionOne = llOptionOne;
    this.llOptionThree = llOptionThree;
    this.rvCuisinesList = rvCuisinesList;
    this.tabTablayout = tabTablayout;
    this.tabViewpager = tabViewpager;
    this.tvPadOne = tvPadOne;
    this.tvPadTwo = tvPadTwo;
    this.tvShowAllCuisines = tvShowAllCuisines;
    this.tvShowAllLocations = tvShowAllLocations;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayoutCompat, so callers get the concrete root
   * type without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so LayoutInflater cannot build LayoutParams for the root from its
    // layout_ attributes. The caller supplies them when adding the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself rather than the
    // parent. A non-null parent is still used to create the root's LayoutParams, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.dialog_filter_page, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. The root is then added as the parent's last child
      // before any view is looked up.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterPageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Labeled block: a break skips the return and goes to the throw below, with id still holding
    // the ID of the view that was not found. Lookups run in field order, so if btn_apply exists
    // but iv_close_dialog does not, the block stops at the second lookup and the message names
    // iv_close_dialog.
    missingId: {
      id = R.id.btn_apply;
      // findViewById searches rootView and all its descendants. If an ID appears more than once,
      // whichever match it finds first is the one bound.
      AppCompatButton btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      AppCompatImageView ivCloseDialog = rootView.findViewById(id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = com.zensaren.prod.R.id.iv_expand_or_diminish_cuisines;
      AppCompatImageView ivExpandOrDiminishCuisines = rootView.findViewById(id);
      if (ivExpandOrDiminishCuisines == null) {
        break missingId;
      }

      id = com.zensaren.prod.R.id.iv_expand_or_diminish_locations;
      AppCompatImageView ivExpandOrDiminishLocations = rootView.findViewById(id);
      if (ivExpandOrDiminishLocations == null) {
        break missingId;
      }

      id = R.id.ll_cuisines;
      LinearLayoutCompat llCuisines = rootView.findViewById(id);
      if (llCuisines == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayoutCompat llLocation = rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_option_one;
      LinearLayoutCompat llOptionOne = rootView.findViewById(id);
      if (llOptionOne == null) {
        break missingId;
      }

      id = R.id.ll_option_three;
      LinearLayoutCompat llOptionThree = rootView.findViewById(id);
      if (llOptionThree == null) {
        break missingId;
      }

      id = com.zensaren.prod.R.id.rv_cuisines_list;
      RecyclerView rvCuisinesList = rootView.findViewById(id);
      if (rvCuisinesList == null) {
        break missingId;
      }

      id = com.zensaren.prod.R.id.tab_tablayout;
      SmartTabLayout tabTablayout = rootView.findViewById(id);
      if (tabTablayout == null) {
        break missingId;
      }

      id = com.zensaren.prod.R.id.tab_viewpager;
      ViewPager tabViewpager = rootView.findViewById(id);
      if (tabViewpager == null) {
        break missingId;
      }

      id = R.id.tv_pad_one;
      TextView tvPadOne = rootView.findViewById(id);
      if (tvPadOne == null) {
        break missingId;
      }

      id = com.zensaren.prod.R.id.tv_pad_two;
      TextView tvPadTwo = rootView.findViewById(id);
      if (tvPadTwo == null) {
        break missingId;
      }

      id = R.id.tv_show_all_cuisines;
      AppCompatTextView tvShowAllCuisines = rootView.findViewById(id);
      if (tvShowAllCuisines == null) {
        break missingId;
      }

      id = R.id.tv_show_all_locations;
      AppCompatTextView tvShowAllLocations = rootView.findViewById(id);
      if (tvShowAllLocations == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views.
      return new DialogFilterPageBinding((LinearLayoutCompat) rootView, btnApply, ivCloseDialog,
          ivExpandOrDiminishCuisines, ivExpandOrDiminishLocations, llCuisines, llLocation,
          llOptionOne, llOptionThree, rvCuisinesList, tabTablayout, tabViewpager, tvPadOne,
          tvPadTwo, tvShowAllCuisines, tvShowAllLocations);
    }
    // getResourceName turns the numeric ID into its full name in the form package:id/entry, so the
    // message ends with, for example, package:id/iv_close_dialog.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes the failure happen at binding time instead of leaving a null field to
    // fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
