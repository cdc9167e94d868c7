/*
 * Binds the fragment_help_center layout, a LinearLayoutCompat root with a single required
 * RecyclerView, to typed references. Both inflate overloads build the tree and pass its root to
 * bind. bind finds rv_help_center_info_list, casts the root, and returns the binding. If the list
 * is absent, it throws a NullPointerException carrying that ID's resource name.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class FragmentHelpCenterBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView rvHelpCenterInfoList;

    private FragmentHelpCenterBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RecyclerView rvHelpCenterInfoList) {
        this.rootView = rootView;
        this.rvHelpCenterInfoList = rvHelpCenterInfoList;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root bind expects; attaching,
        // if requested, follows and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_help_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHelpCenterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rv_help_center_info_list;
            // A view with this ID that is not a RecyclerView throws ClassCastException rather than
            // reaching the null check.
            RecyclerView rvHelpCenterInfoList = rootView.findViewById(id);
            if (rvHelpCenterInfoList == null) {
                break missingId;
            }

            // Casting the root requires it to be a LinearLayoutCompat.
            return new FragmentHelpCenterBinding((LinearLayoutCompat) rootView, rvHelpCenterInfoList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
