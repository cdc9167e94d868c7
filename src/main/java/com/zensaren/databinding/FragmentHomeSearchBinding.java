/*
 * Inflates the fragment_home_search layout and binds nine required views under its
 * LinearLayoutCompat root: two LinearLayoutCompat containers, two RecyclerViews and five
 * AppCompatTextViews. Callers get an instance only through inflate or bind. bind walks the ids one
 * by one and either returns a fully populated binding or throws.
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

public final class FragmentHomeSearchBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to LinearLayoutCompat; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llNoSearchResultFound;

  @NonNull
  public final LinearLayoutCompat llSearchResult;

  @NonNull
  public final RecyclerView rvFilterSearch;

  @NonNull
  public final RecyclerView rvFilterSearchRestaurant;

  @NonNull
  public final AppCompatTextView tvFilterSearch;

  @NonNull
  public final AppCompatTextView tvFilterSearchRestaurant;

  @NonNull
  public final AppCompatTextView tvNoResultSearchText;

  @NonNull
  public final AppCompatTextView tvNumberOfRestaurant;

  @NonNull
  public final AppCompatTextView tvSearchText;

  private FragmentHomeSearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llNoSearchResultFound,
      @NonNull LinearLayoutCompat llSearchResult, @NonNull RecyclerView rvFilterSearch,
      @NonNull RecyclerView rvFilterSearchRestaurant,
      @NonNull AppCompatTextView tvFilterSearch,
      @NonNull AppCompatTextView tvFilterSearchRestaurant,
      @NonNull AppCompatTextView tvNoResultSearchText,
      @NonNull AppCompatTextView tvNumberOfRestaurant, @NonNull AppCompatTextView tvSearchText) {
    this.rootView = rootView;
    this.llNoSearchResultFound = llNoSearchResultFound;
    this.llSearchResult = llSearchResult;
    this.rvFilterSearch = rvFilterSearch;
    this.rvFilterSearchRestaurant = rvFilterSearchRestaurant;
    this.tvFilterSearch = tvFilterSearch;
    this.tvFilterSearchRestaurant = tvFilterSearchRestaurant;
    this.tvNoResultSearchText = tvNoResultSearchText;
    this.tvNumberOfRestaurant = tvNumberOfRestaurant;
    this.tvSearchText = tvSearchText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation. Attaching is left
    // to the addView call that follows, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_home_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup and breaks out on null, so the code after the
    // block always reports the id of the missing view.
    missingId: {
      // For example, if ll_search_result is absent, the first lookup succeeds, id then becomes
      // ll_search_result's id, and the null check breaks out. The message names ll_search_result,
      // and the remaining seven lookups are skipped.
      id = R.id.ll_no_search_result_found;
      LinearLayoutCompat llNoSearchResultFound = rootView.findViewById(id);
      if (llNoSearchResultFound == null) {
        break missingId;
      }

      id = R.id.ll_search_result;
      LinearLayoutCompat llSearchResult = rootView.findViewById(id);
      if (llSearchResult == null) {
        break missingId;
      }

      id = R.id.rv_filter_search;
      RecyclerView rvFilterSearch = rootView.findViewById(id);
      if (rvFilterSearch == null) {
        break missingId;
      }

      id = R.id.rv_filter_search_restaurant;
      RecyclerView rvFilterSearchRestaurant = rootView.findViewById(id);
      if (rvFilterSearchRestaurant == null) {
        break missingId;
      }

      id = R.id.tv_filter_search;
      AppCompatTextView tvFilterSearch = rootView.findViewById(id);
      if (tvFilterSearch == null) {
        break missingId;
      }

      id = R.id.tv_filter_search_restaurant;
      AppCompatTextView tvFilterSearchRestaurant = rootView.findViewById(id);
      if (tvFilterSearchRestaurant == null) {
        break missingId;
      }

      id = R.id.tv_no_result_search_text;
      AppCompatTextView tvNoResultSearchText = rootView.findViewById(id);
      if (tvNoResultSearchText == null) {
        break missingId;
      }

      id = R.id.tv_number_of_restaurant;
      AppCompatTextView tvNumberOfRestaurant = rootView.findViewById(id);
      if (tvNumberOfRestaurant == null) {
        break missingId;
      }

      id = R.id.tv_search_text;
      AppCompatTextView tvSearchText = rootView.findViewById(id);
      if (tvSearchText == null) {
        break missingId;
      }

      // Every local is non-null at this point, matching the @NonNull fields. The root cast fails
      // with ClassCastException if the layout root is not a LinearLayoutCompat.
      return new FragmentHomeSearchBinding((LinearLayoutCompat) rootView, llNoSearchResultFound,
          llSearchResult, rvFilterSearch, rvFilterSearchRestaurant, tvFilterSearch,
          tvFilterSearchRestaurant, tvNoResultSearchText, tvNumberOfRestaurant, tvSearchText);
    }
    // getResourceName returns a name in package:type/entry form, and throws
    // Resources.NotFoundException if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
