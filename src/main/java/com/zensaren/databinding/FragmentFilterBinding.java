/*
 * Binds the fragment_filter layout to seven typed child views under a LinearLayoutCompat root. The
 * inflate overloads create the tree, optionally add it to a parent, and then call bind. bind
 * resolves each required ID in declaration order. It either builds the immutable binding or throws
 * a NullPointerException naming the first ID it could not find.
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

public final class FragmentFilterBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot; it is the view given to bind after a cast to
     * LinearLayoutCompat.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat llSearchResult;

    @NonNull
    public final RecyclerView rvRestaurantList;

    @NonNull
    public final AppCompatTextView tvFilterSearchRestaurant;

    @NonNull
    public final AppCompatTextView tvNumberOfRestaurant;

    @NonNull
    public final AppCompatTextView tvQuoteEnd;

    @NonNull
    public final AppCompatTextView tvQuoteStart;

    @NonNull
    public final AppCompatTextView tvSearchText;

    /**
     * Private and reached only through bind, so all seven child references arrive already checked
     * to be non-null.
     */
    private FragmentFilterBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat llSearchResult, @NonNull RecyclerView rvRestaurantList,
            @NonNull AppCompatTextView tvFilterSearchRestaurant,
            @NonNull AppCompatTextView tvNumberOfRestaurant, @NonNull AppCompatTextView tvQuoteEnd,
            @NonNull AppCompatTextView tvQuoteStart, @NonNull AppCompatTextView tvSearchText) {
        this.rootView = rootView;
        this.llSearchResult = llSearchResult;
        this.rvRestaurantList = rvRestaurantList;
        this.tvFilterSearchRestaurant = tvFilterSearchRestaurant;
        this.tvNumberOfRestaurant = tvNumberOfRestaurant;
        this.tvQuoteEnd = tvQuoteEnd;
        this.tvQuoteStart = tvQuoteStart;
        this.tvSearchText = tvSearchText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so layout params on the layout's root element are dropped
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout root rather than the
        // parent, which bind requires; attaching happens separately below.
        View root = inflater.inflate(R.layout.fragment_filter, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFilterBinding bind(@NonNull View rootView) {
        // Records the ID of the current lookup so the failing ID is still known after a break.
        int id;
        missingId: {
            // Each step assigns id before searching, and a null result breaks out of missingId and
            // skips the rest; if tv_quote_end is absent, tv_quote_start and tv_search_text are
            // never looked up.
            id = R.id.ll_search_result;
            LinearLayoutCompat llSearchResult = rootView.findViewById(id);
            if (llSearchResult == null) {
                break missingId;
            }

            id = R.id.rv_restaurant_list;
            // A view with this ID that is not a RecyclerView throws ClassCastException here rather
            // than being treated as missing.
            RecyclerView rvRestaurantList = rootView.findViewById(id);
            if (rvRestaurantList == null) {
                break missingId;
            }

            id = R.id.tv_filter_search_restaurant;
            AppCompatTextView tvFilterSearchRestaurant = rootView.findViewById(id);
            if (tvFilterSearchRestaurant == null) {
                break missingId;
            }

            id = R.id.tv_number_of_restaurant;
            AppCompatTextView tvNumberOfRestaurant = rootView.findViewById(id);
            if (tvNumberOfRestaurant == null) {
                break missingId;
            }

            id = R.id.tv_quote_end;
            AppCompatTextView tvQuoteEnd = rootView.findViewById(id);
            if (tvQuoteEnd == null) {
                break missingId;
            }

            id = R.id.tv_quote_start;
            AppCompatTextView tvQuoteStart = rootView.findViewById(id);
            if (tvQuoteStart == null) {
                break missingId;
            }

            id = R.id.tv_search_text;
            AppCompatTextView tvSearchText = rootView.findViewById(id);
            if (tvSearchText == null) {
                break missingId;
            }

            // The layout root must be a LinearLayoutCompat, or this cast throws
            // ClassCastException.
            return new FragmentFilterBinding((LinearLayoutCompat) rootView, llSearchResult,
                    rvRestaurantList, tvFilterSearchRestaurant, tvNumberOfRestaurant, tvQuoteEnd,
                    tvQuoteStart, tvSearchText);
        }
        // Converts the failing ID into its package:type/entry name for the exception message; an
        // ID unknown to the resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
