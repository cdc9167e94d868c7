/*
 * Holds typed references to the views of the content_main layout: a header with a title and left
 * and right image buttons, a body FrameLayout, and a footer bar of five tabs, each with a frame, a
 * label and a number text. Callers either inflate the layout through one of the inflate overloads
 * or pass an already inflated tree to bind. Both paths end in bind, which looks up every view by
 * ID and throws as soon as one is absent. The private constructor only stores what bind found, so
 * every field of a returned instance is non-null.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the root ConstraintLayout
 * through getRoot.
 */
public final class ContentMainBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; unlike the other fields it is not looked up
   * by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBodyFragmentContenttttttt;

  @NonNull
  public final FrameLayout flHeaderView;

  @NonNull
  public final ImageView ivHeaderLeftBtn;

  @NonNull
  public final ImageView ivHeaderRightBtn;

  @NonNull
  public final LinearLayout llFooterTabBar;

  /**
   * Each footer tab uses three views: a FrameLayout whose name ends in Btn despite its tv prefix,
   * and two AppCompatTextViews for the label and the number.
   */
  @NonNull
  public final FrameLayout tvFooterTabFiveBtn;

  @NonNull
  public final AppCompatTextView tvFooterTabFiveNumberText;

  @NonNull
  public final AppCompatTextView tvFooterTabFiveText;

  @NonNull
  public final FrameLayout tvFooterTabFourBtn;

  @NonNull
  public final AppCompatTextView tvFooterTabFourNumberText;

  @NonNull
  public final AppCompatTextView tvFooterTabFourText;

  @NonNull
  public final FrameLayout tvFooterTabOneBtn;

  @NonNull
  public final AppCompatTextView tvFooterTabOneNumberText;

  @NonNull
  public final AppCompatTextView tvFooterTabOneText;

  @NonNull
  public final FrameLayout tvFooterTabThreeBtn;

  @NonNull
  public final AppCompatTextView tvFooterTabThreeNumberText;

  @NonNull
  public final AppCompatTextView tvFooterTabThreeText;

  @NonNull
  public final FrameLayout tvFooterTabTwoBtn;

  @NonNull
  public final AppCompatTextView tvFooterTabTwoNumberText;

  @NonNull
  public final AppCompatTextView tvFooterTabTwoText;

  @NonNull
  public final TextView tvHeaderTitle;

  private ContentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBodyFragmentContenttttttt, @NonNull FrameLayout flHeaderView,
      @NonNull ImageView ivHeaderLeftBtn, @NonNull ImageView ivHeaderRightBtn,
      @NonNull LinearLayout llFooterTabBar, @NonNull FrameLayout tvFooterTabFiveBtn,
      @NonNull AppCompatTextView tvFooterTabFiveNumberText,
      @NonNull AppCompatTextView tvFooterTabFiveText, @NonNull FrameLayout tvFooterTabFourBtn,
      @NonNull AppCompatTextView tvFooterTabFourNumberText,
      @NonNull AppCompatTextView tvFooterTabFourText, @NonNull FrameLayout tvFooterTabOneBtn,
      @NonNull AppCompatTextView tvFooterTabOneNumberText,
      @NonNull AppCompatTextView tvFooterTabOneText, @NonNull FrameLayout tvFooterTabThreeBtn,
      @NonNull AppCompatTextView tvFooterTabThreeNumberText,
      @NonNull AppCompatTextView tvFooterTabThreeText, @NonNull FrameLayout tvFooterTabTwoBtn,
      @NonNull AppCompatTextView tvFooterTabTwoNumberText,
      @NonNull AppCompatTextView tvFooterTabTwoText, @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.flBodyFragmentContenttttttt = flBodyFragmentContenttttttt;
    this.flHeaderView = flHeaderView;
    this.ivHeaderLeftBtn = ivHeaderLeftBtn;
    this.ivHeaderRightBtn = ivHeaderRightBtn;
    this.llFooterTabBar = llFooterTabBar;
    this.tvFooterTabFiveBtn = tvFooterTabFiveBtn;
    this.tvFooterTabFiveNumberText = tvFooterTabFiveNumberText;
    this.tvFooterTabFiveText = tvFooterTabFiveText;
    this.tvFooterTabFourBtn = tvFooterTabFourBtn;
    this.tvFooterTabFourNumberText = tvFooterTabFourNumberText;
    this.tvFooterTabFourText = tvFooterTabFourText;
    this.tvFooterTabOneBtn = tvFooterTabOneBtn;
    this.tvFooterTabOneNumberText = tvFooterTabOneNumberText;
    this.tvFooterTabOneText = tvFooterTabOneText;
    this.tvFooterTabThreeBtn = tvFooterTabThreeBtn;
    this.tvFooterTabThreeNumberText = tvFooterTabThreeNumberText;
    this.tvFooterTabThreeText = tvFooterTabThreeText;
    this.tvFooterTabTwoBtn = tvFooterTabTwoBtn;
    this.tvFooterTabTwoNumberText = tvFooterTabTwoNumberText;
    this.tvFooterTabTwoText = tvFooterTabTwoText;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  /**
   * Returns the same object bind received, so callers can place it in a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root view get no LayoutParams from a
   * container; callers adding it later must supply them.
   */
  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true: the parent still supplies the root's
    // LayoutParams, but inflate then returns the layout root rather than the parent, and that root
    // is what bind needs.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so after a break it names the view that was missing.
    int id;
    // Each null lookup breaks out of this labelled block to the error path; only when all 21
    // lookups succeed does control reach the return.
    missingId: {
      id = R.id.flBodyFragmentContenttttttt;
      FrameLayout flBodyFragmentContenttttttt = rootView.findViewById(id);
      if (flBodyFragmentContenttttttt == null) {
        break missingId;
      }

      id = R.id.flHeaderView;
      FrameLayout flHeaderView = rootView.findViewById(id);
      if (flHeaderView == null) {
        break missingId;
      }

      id = R.id.ivHeaderLeftBtn;
      ImageView ivHeaderLeftBtn = rootView.findViewById(id);
      if (ivHeaderLeftBtn == null) {
        break missingId;
      }

      id = R.id.ivHeaderRightBtn;
      ImageView ivHeaderRightBtn = rootView.findViewById(id);
      if (ivHeaderRightBtn == null) {
        break missingId;
      }

      id = R.id.llFooterTabBar;
      LinearLayout llFooterTabBar = rootView.findViewById(id);
      if (llFooterTabBar == null) {
        break missingId;
      }

      // Tabs are checked in the order Five, Four, One, Three, Two, so if two tabs are missing, the
      // error names the one that comes first in that order.
      id = R.id.tvFooterTabFiveBtn;
      FrameLayout tvFooterTabFiveBtn = rootView.findViewById(id);
      if (tvFooterTabFiveBtn == null) {
        break missingId;
      }

      id = R.id.tvFooterTabFiveNumberText;
      AppCompatTextView tvFooterTabFiveNumberText = rootView.findViewById(id);
      if (tvFooterTabFiveNumberText == null) {
        break missingId;
      }

      id = R.id.tvFooterTabFiveText;
      AppCompatTextView tvFooterTabFiveText = rootView.findViewById(id);
      if (tvFooterTabFiveText == null) {
        break missingId;
      }

      id = R.id.tvFooterTabFourBtn;
      FrameLayout tvFooterTabFourBtn = rootView.findViewById(id);
      if (tvFooterTabFourBtn == null) {
        break missingId;
      }

      id = R.id.tvFooterTabFourNumberText;
      AppCompatTextView tvFooterTabFourNumberText = rootView.findViewById(id);
      if (tvFooterTabFourNumberText == null) {
        break missingId;
      }

      id = R.id.tvFooterTabFourText;
      AppCompatTextView tvFooterTabFourText = rootView.findViewById(id);
      if (tvFooterTabFourText == null) {
        break missingId;
      }

      id = R.id.tvFooterTabOneBtn;
      FrameLayout tvFooterTabOneBtn = rootView.findViewById(id);
      if (tvFooterTabOneBtn == null) {
        break missingId;
      }

      id = R.id.tvFooterTabOneNumberText;
      AppCompatTextView tvFooterTabOneNumberText = rootView.findViewById(id);
      if (tvFooterTabOneNumberText == null) {
        break missingId;
      }

      id = R.id.tvFooterTabOneText;
      AppCompatTextView tvFooterTabOneText = rootView.findViewById(id);
      if (tvFooterTabOneText == null) {
        break missingId;
      }

      id = R.id.tvFooterTabThreeBtn;
      FrameLayout tvFooterTabThreeBtn = rootView.findViewById(id);
      if (tvFooterTabThreeBtn == null) {
        break missingId;
      }

      id = R.id.tvFooterTabThreeNumberText;
      AppCompatTextView tvFooterTabThreeNumberText = rootView.findViewById(id);
      if (tvFooterTabThreeNumberText == null) {
        break missingId;
      }

      id = R.id.tvFooterTabThreeText;
      AppCompatTextView tvFooterTabThreeText = rootView.findViewById(id);
      if (tvFooterTabThreeText == null) {
        break missingId;
      }

      id = R.id.tvFooterTabTwoBtn;
      FrameLayout tvFooterTabTwoBtn = rootView.findViewById(id);
      if (tvFooterTabTwoBtn == null) {
        break missingId;
      }

      id = R.id.tvFooterTabTwoNumberText;
      AppCompatTextView tvFooterTabTwoNumberText = rootView.findViewById(id);
      if (tvFooterTabTwoNumberText == null) {
        break missingId;
      }

      id = R.id.tvFooterTabTwoText;
      AppCompatTextView tvFooterTabTwoText = rootView.findViewById(id);
      if (tvFooterTabTwoText == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = rootView.findViewById(id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout; this cast runs
      // only after every child lookup has passed.
      return new ContentMainBinding((ConstraintLayout) rootView, flBodyFragmentContenttttttt,
          flHeaderView, ivHeaderLeftBtn, ivHeaderRightBtn, llFooterTabBar, tvFooterTabFiveBtn,
          tvFooterTabFiveNumberText, tvFooterTabFiveText, tvFooterTabFourBtn,
          tvFooterTabFourNumberText, tvFooterTabFourText, tvFooterTabOneBtn,
          tvFooterTabOneNumberText, tvFooterTabOneText, tvFooterTabThreeBtn,
          tvFooterTabThreeNumberText, tvFooterTabThreeText, tvFooterTabTwoBtn,
          tvFooterTabTwoNumberText, tvFooterTabTwoText, tvHeaderTitle);
    }
    // Example: if ivHeaderRightBtn is absent, the four lookups before it pass, id is
    // R.id.ivHeaderRightBtn, and getResourceName turns it into a package:id/ivHeaderRightBtn
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw integer, which makes the missing
    // view easy to find in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
