/*
 * Binds the fragment_home layout to typed references for its FrameLayout root and eleven views
 * found inside it. The inflate overloads build the tree, optionally add it to a parent, and then
 * call bind. bind takes flAll straight from the root and resolves the other IDs in order. It then
 * builds the binding, or throws a NullPointerException naming the first missing ID, so flAll and
 * getRoot return one and the same view.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot; the same object is also exposed as flAll.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatEditText etSearchRestaurantHome;

    /**
     * Not looked up by ID: bind assigns the root itself here, so it can never be null when the
     * root is non-null.
     */
    @NonNull
    public final FrameLayout flAll;

    /**
     * A NestedScrollView found by the fragment_home ID inside the tree; it is a child, not the
     * FrameLayout root.
     */
    @NonNull
    public final NestedScrollView fragmentHome;

    @NonNull
    public final RelativeLayout rlAll;

    @NonNull
    public final RecyclerView rvCategoryList;

    @NonNull
    public final RecyclerView rvRestaurantList;

    @NonNull
    public final AppCompatTextView tvCheckCartItem;

    @NonNull
    public final AppCompatTextView tvExploreCategory;

    @NonNull
    public final AppCompatTextView tvExploreCategoryShowAll;

    @NonNull
    public final AppCompatTextView tvListOfRestaurants;

    @NonNull
    public final AppCompatTextView tvShoppingCartTotal;

    @NonNull
    public final AppCompatTextView tvShowAllRestaurantList;

    /**
     * Private, so only bind creates instances, after checking every looked-up view for null.
     */
    private FragmentHomeBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatEditText etSearchRestaurantHome, @NonNull FrameLayout flAll,
            @NonNull NestedScrollView fragmentHome, @NonNull RelativeLayout rlAll,
            @NonNull RecyclerView rvCategoryList, @NonNull RecyclerView rvRestaurantList,
            @NonNull AppCompatTextView tvCheckCartItem,
            @NonNull AppCompatTextView tvExploreCategory,
            @NonNull AppCompatTextView tvExploreCategoryShowAll,
            @NonNull AppCompatTextView tvListOfRestaurants,
            @NonNull AppCompatTextView tvShoppingCartTotal,
            @NonNull AppCompatTextView tvShowAllRestaurantList) {
        this.rootView = rootView;
        this.etSearchRestaurantHome = etSearchRestaurantHome;
        this.flAll = flAll;
        this.fragmentHome = fragmentHome;
        this.rlAll = rlAll;
        this.rvCategoryList = rvCategoryList;
        this.rvRestaurantList = rvRestaurantList;
        this.tvCheckCartItem = tvCheckCartItem;
        this.tvExploreCategory = tvExploreCategory;
        this.tvExploreCategoryShowAll = tvExploreCategoryShowAll;
        this.tvListOfRestaurants = tvListOfRestaurants;
        this.tvShoppingCartTotal = tvShoppingCartTotal;
        this.tvShowAllRestaurantList = tvShowAllRestaurantList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so root layout params from the layout file are dropped and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the returned view is the layout root, which bind casts
        // to FrameLayout; any requested attach happens next.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so the failing one can be named after a break.
        int id;
        missingId: {
            // Lookups stop at the first null; with et_search_restaurant_home missing, none of the
            // later IDs are searched.
            id = R.id.et_search_restaurant_home;
            AppCompatEditText etSearchRestaurantHome = rootView.findViewById(id);
            if (etSearchRestaurantHome == null) {
                break missingId;
            }

            // The root is cast here, before the remaining lookups, so a root that is not a
            // FrameLayout throws ClassCastException ahead of any missing-view error for later IDs.
            FrameLayout flAll = (FrameLayout) rootView;

            id = R.id.fragment_home;
            NestedScrollView fragmentHome = rootView.findViewById(id);
            if (fragmentHome == null) {
                break missingId;
            }

            id = R.id.rl_all;
            RelativeLayout rlAll = rootView.findViewById(id);
            if (rlAll == null) {
                break missingId;
            }

            id = R.id.rv_category_list;
            RecyclerView rvCategoryList = rootView.findViewById(id);
            if (rvCategoryList == null) {
                break missingId;
            }

            id = R.id.rv_restaurant_list;
            // A view with this ID that is not a RecyclerView throws ClassCastException here
            // instead of being reported as missing.
            RecyclerView rvRestaurantList = rootView.findViewById(id);
            if (rvRestaurantList == null) {
                break missingId;
            }

            id = R.id.tv_check_cart_item;
            AppCompatTextView tvCheckCartItem = rootView.findViewById(id);
            if (tvCheckCartItem == null) {
                break missingId;
            }

            id = R.id.tv_explore_category;
            AppCompatTextView tvExploreCategory = rootView.findViewById(id);
            if (tvExploreCategory == null) {
                break missingId;
            }

            id = R.id.tv_explore_category_show_all;
            AppCompatTextView tvExploreCategoryShowAll = rootView.findViewById(id);
            if (tvExploreCategoryShowAll == null) {
                break missingId;
            }

            id = R.id.tv_list_of_restaurants;
            AppCompatTextView tvListOfRestaurants = rootView.findViewById(id);
            if (tvListOfRestaurants == null) {
                break missingId;
            }

            id = R.id.tv_shopping_cart_total;
            AppCompatTextView tvShoppingCartTotal = rootView.findViewById(id);
            if (tvShoppingCartTotal == null) {
                break missingId;
            }

            id = R.id.tv_show_all_restaurant_list;
            AppCompatTextView tvShowAllRestaurantList = rootView.findViewById(id);
            if (tvShowAllRestaurantList == null) {
                break missingId;
            }

            // rootView and flAll are the same object, so both the root field and flAll refer to
            // one view.
            return new FragmentHomeBinding((FrameLayout) rootView, etSearchRestaurantHome, flAll,
                    fragmentHome, rlAll, rvCategoryList, rvRestaurantList, tvCheckCartItem,
                    tvExploreCategory, tvExploreCategoryShowAll, tvListOfRestaurants,
                    tvShoppingCartTotal, tvShowAllRestaurantList);
        }
        // Builds the package:type/entry name of the first ID that was not found; an ID unknown to
        // the resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
