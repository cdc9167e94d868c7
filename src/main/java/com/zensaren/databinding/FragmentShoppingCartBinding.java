/*
 * Holds typed references to the views the shopping-cart fragment layout needs, so callers read
 * fields instead of calling findViewById. A caller either inflates the layout through an inflate
 * overload, which ends in bind, or passes an already inflated root to bind directly. bind looks up
 * each required id under the root and calls the private constructor only when every one is found,
 * so a returned instance never holds a null view. The first id that cannot be found stops binding
 * with a NullPointerException that names that id.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentShoppingCartBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts the root it receives to LinearLayoutCompat, so a
   * layout whose top element is another type fails with ClassCastException before any instance
   * exists.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public field below matches one id that bind looks up, so btn_check_out becomes
   * btnCheckOut. Each field is assigned once in the constructor and keeps pointing at the views
   * under whichever root bind was given.
   */
  @NonNull
  public final AppCompatButton btnCheckOut;

  @NonNull
  public final ShapeableImageView ivDeliveryMethodOptionOne;

  @NonNull
  public final ShapeableImageView ivDeliveryMethodOptionTwo;

  @NonNull
  public final LinearLayoutCompat llDeliveryMethod;

  @NonNull
  public final LinearLayoutCompat llDeliveryMethodOptionOne;

  @NonNull
  public final LinearLayoutCompat llDeliveryMethodOptionTwo;

  @NonNull
  public final LinearLayoutCompat llDeliveryMethodSelect;

  @NonNull
  public final LinearLayoutCompat llLine;

  @NonNull
  public final LinearLayoutCompat llTotal;

  @NonNull
  public final LinearLayoutCompat llTotalG;

  /**
   * This class attaches no adapter or layout manager to the list; it only stores the reference.
   */
  @NonNull
  public final RecyclerView rvShoppingCart;

  @NonNull
  public final AppCompatTextView tvChangeReal;

  @NonNull
  public final AppCompatTextView tvDeliveryMethodOptionOne;

  @NonNull
  public final AppCompatTextView tvDeliveryMethodOptionTwo;

  @NonNull
  public final AppCompatTextView tvNoItem;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceG;

  @NonNull
  public final AppCompatTextView tvRestaurantName;

  @NonNull
  public final AppCompatTextView tvTotal;

  @NonNull
  public final AppCompatTextView tvTotalG;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewDeliveryMethodSeparateLine;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineThree;

  @NonNull
  public final View viewLineThreeG;

  @NonNull
  public final View viewLineTwo;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * no argument is null. Parameters are matched by position, so when a view is added, this
   * parameter list and the argument order in bind must change together. Two views of the same type
   * in swapped order would compile and bind silently to the wrong fields.
   */
  private FragmentShoppingCartBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnCheckOut, @NonNull ShapeableImageView ivDeliveryMethodOptionOne,
      @NonNull ShapeableImageView ivDeliveryMethodOptionTwo,
      @NonNull LinearLayoutCompat llDeliveryMethod,
      @NonNull LinearLayoutCompat llDeliveryMethodOptionOne,
      @NonNull LinearLayoutCompat llDeliveryMethodOptionTwo,
      @NonNull LinearLayoutCompat llDeliveryMethodSelect, @NonNull LinearLayoutCompat llLine,
      @NonNull LinearLayoutCompat llTotal, @NonNull LinearLayoutCompat llTotalG,
      @NonNull RecyclerView rvShoppingCart, @NonNull AppCompatTextView tvChangeReal,
      @NonNull AppCompatTextView tvDeliveryMethodOptionOne,
      @NonNull AppCompatTextView tvDeliveryMethodOptionTwo, @NonNull AppCompatTextView tvNoItem,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvPriceG,
      @NonNull AppCompatTextView tvRestaurantName, @NonNull AppCompatTextView tvTotal,
      @NonNull AppCompatTextView tvTotalG, @NonNull View viewBottomLine,
      @NonNull View viewDeliveryMethodSeparateLine, @NonNull View viewLine,
      @NonNull View viewLineThree, @NonNull View viewLineThreeG, @NonNull View viewLineTwo) {
    this.rootView = rootView;
    this.btnCheckOut = btnCheckOut;
    this.ivDeliveryMethodOptionOne = ivDeliveryMethodOptionOne;
    this.ivDeliveryMethodOptionTwo = ivDeliveryMethodOptionTwo;
    this.llDeliveryMethod = llDeliveryMethod;
    this.llDeliveryMethodOptionOne = llDeliveryMethodOptionOne;
    this.llDeliveryMethodOptionTwo = llDeliveryMethodOptionTwo;
    this.llDeliveryMethodSelect = llDeliveryMethodSelect;
    this.llLine = llLine;
    this.llTotal = llTotal;
    this.llTotalG = llTotalG;
    this.rvShoppingCart = rvShoppingCart;
    this.tvChangeReal = tvChangeReal;
    this.tvDeliveryMethodOptionOne = tvDeliveryMethodOptionOne;
    this.tvDeliveryMethodOptionTwo = tvDeliveryMethodOptionTwo;
    this.tvNoItem = tvNoItem;
    this.tvPrice = tvPrice;
    this.tvPriceG = tvPriceG;
    this.tvRestaurantName = tvRestaurantName;
    this.tvTotal = tvTotal;
    this.tvTotalG = tvTotalG;
    this.viewBottomLine = viewBottomLine;
    this.viewDeliveryMethodSeparateLine = viewDeliveryMethodSeparateLine;
    this.viewLine = viewLine;
    this.viewLineThree = viewLineThree;
    this.viewLineThreeG = viewLineThreeG;
    this.viewLineTwo = viewLineTwo;
  }

  /**
   * Returns the root that bind received, typed as LinearLayoutCompat so callers need no cast. For
   * inflate callers, this is the view the inflater created.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes then have no parent to build layout
   * params from until the view is added somewhere.
   */
  @NonNull
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout params are built for it;
   * attaching is always false there. When attachToParent is true, the root is added afterwards
   * with addView. That call dereferences parent, so parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout that is missing an id throws here while its root
    // may already sit inside parent.
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants. Lookups run in a fixed order and stop at
   * the first miss. For example, if only tv_price were absent, the fifteen lookups before it
   * succeed and the break leaves id equal to R.id.tv_price. The exception then names tv_price, and
   * the ids after it are never checked.
   */
  @NonNull
  public static FragmentShoppingCartBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it stays in scope after a break. Each step overwrites
    // it just before its lookup, so it always holds the id that was tried last.
    int id;
    missingId: {
      id = R.id.btn_check_out;
      // The generic result of findViewById is cast on assignment. If the view with this id exists
      // but has another class, a ClassCastException is thrown here instead of the missing-id
      // exception.
      AppCompatButton btnCheckOut = rootView.findViewById(id);
      if (btnCheckOut == null) {
        break missingId;
      }

      id = R.id.iv_delivery_method_option_one;
      ShapeableImageView ivDeliveryMethodOptionOne = rootView.findViewById(id);
      if (ivDeliveryMethodOptionOne == null) {
        break missingId;
      }

      id = R.id.iv_delivery_method_option_two;
      ShapeableImageView ivDeliveryMethodOptionTwo = rootView.findViewById(id);
      if (ivDeliveryMethodOptionTwo == null) {
        break missingId;
      }

      id = R.id.ll_delivery_method;
      LinearLayoutCompat llDeliveryMethod = rootView.findViewById(id);
      if (llDeliveryMethod == null) {
        break missingId;
      }

      id = R.id.ll_delivery_method_option_one;
      LinearLayoutCompat llDeliveryMethodOptionOne = rootView.findViewById(id);
      if (llDeliveryMethodOptionOne == null) {
        break missingId;
      }

      id = R.id.ll_delivery_method_option_two;
      LinearLayoutCompat llDeliveryMethodOptionTwo = rootView.findViewById(id);
      if (llDeliveryMethodOptionTwo == null) {
        break missingId;
      }

      id = R.id.ll_delivery_method_select;
      LinearLayoutCompat llDeliveryMethodSelect = rootView.findViewById(id);
      if (llDeliveryMethodSelect == null) {
        break missingId;
      }

      id = R.id.ll_line;
      LinearLayoutCompat llLine = rootView.findViewById(id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.ll_total;
      LinearLayoutCompat llTotal = rootView.findViewById(id);
      if (llTotal == null) {
        break missingId;
      }

      id = R.id.ll_total_g;
      LinearLayoutCompat llTotalG = rootView.findViewById(id);
      if (llTotalG == null) {
        break missingId;
      }

      id = R.id.rv_shopping_cart;
      RecyclerView rvShoppingCart = rootView.findViewById(id);
      if (rvShoppingCart == null) {
        break missingId;
      }

      id = R.id.tv_change_real;
      AppCompatTextView tvChangeReal = rootView.findViewById(id);
      if (tvChangeReal == null) {
        break missingId;
      }

      id = R.id.tv_delivery_method_option_one;
      AppCompatTextView tvDeliveryMethodOptionOne = rootView.findViewById(id);
      if (tvDeliveryMethodOptionOne == null) {
        break missingId;
      }

      id = R.id.tv_delivery_method_option_two;
      AppCompatTextView tvDeliveryMethodOptionTwo = rootView.findViewById(id);
      if (tvDeliveryMethodOptionTwo == null) {
        break missingId;
      }

      id = R.id.tv_no_item;
      AppCompatTextView tvNoItem = rootView.findViewById(id);
      if (tvNoItem == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_g;
      AppCompatTextView tvPriceG = rootView.findViewById(id);
      if (tvPriceG == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      AppCompatTextView tvRestaurantName = rootView.findViewById(id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppCompatTextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_g;
      AppCompatTextView tvTotalG = rootView.findViewById(id);
      if (tvTotalG == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = rootView.findViewById(id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.view_delivery_method_separate_line;
      View viewDeliveryMethodSeparateLine = rootView.findViewById(id);
      if (viewDeliveryMethodSeparateLine == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_three;
      View viewLineThree = rootView.findViewById(id);
      if (viewLineThree == null) {
        break missingId;
      }

      id = R.id.view_line_three_g;
      View viewLineThreeG = rootView.findViewById(id);
      if (viewLineThreeG == null) {
        break missingId;
      }

      id = R.id.view_line_two;
      View viewLineTwo = rootView.findViewById(id);
      if (viewLineTwo == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded. The cast of rootView throws
      // ClassCastException if the layout's top element is not a LinearLayoutCompat.
      return new FragmentShoppingCartBinding((LinearLayoutCompat) rootView, btnCheckOut,
          ivDeliveryMethodOptionOne, ivDeliveryMethodOptionTwo, llDeliveryMethod,
          llDeliveryMethodOptionOne, llDeliveryMethodOptionTwo, llDeliveryMethodSelect, llLine,
          llTotal, llTotalG, rvShoppingCart, tvChangeReal, tvDeliveryMethodOptionOne,
          tvDeliveryMethodOptionTwo, tvNoItem, tvPrice, tvPriceG, tvRestaurantName, tvTotal,
          tvTotalG, viewBottomLine, viewDeliveryMethodSeparateLine, viewLine, viewLineThree,
          viewLineThreeG, viewLineTwo);
    }
    // getResourceName turns the int id into "package:type/entry" form for the message, e.g.
    // "com.zensaren:id/btn_check_out".
    String missingId = rootView.getResources().getResourceName(id);
    // Execution only gets here through a break, because the successful path returns inside the
    // block. Only the first missing id is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
