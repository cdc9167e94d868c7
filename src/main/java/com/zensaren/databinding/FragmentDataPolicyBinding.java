/*
 * Binds the fragment_data_policy layout, a ScrollView root with one required text view, to typed
 * references. Both inflate overloads build the tree and pass its root to bind. bind looks up
 * tv_detail and throws a NullPointerException naming the ID if it is absent; otherwise it casts
 * the root to ScrollView for the private constructor.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class FragmentDataPolicyBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatTextView tvDetail;

    private FragmentDataPolicyBinding(@NonNull ScrollView rootView,
            @NonNull AppCompatTextView tvDetail) {
        this.rootView = rootView;
        this.tvDetail = tvDetail;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDataPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDataPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind receives the layout root itself; parent must be
        // non-null if attachToParent is true, since addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_data_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDataPolicyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_detail;
            AppCompatTextView tvDetail = rootView.findViewById(id);
            if (tvDetail == null) {
                break missingId;
            }

            // A root of any class other than ScrollView makes this cast throw ClassCastException.
            return new FragmentDataPolicyBinding((ScrollView) rootView, tvDetail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
