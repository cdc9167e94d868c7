/*
 * Binds the fragment_help_center_detail layout, a ScrollView root with one required WebView, to
 * typed references. The inflate overloads create the tree and pass its root to bind. bind resolves
 * the webview ID, casts the root to ScrollView, and returns the binding. If the WebView is absent,
 * it throws a NullPointerException naming the ID.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class FragmentHelpCenterDetailBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final WebView webview;

    private FragmentHelpCenterDetailBinding(@NonNull ScrollView rootView,
            @NonNull WebView webview) {
        this.rootView = rootView;
        this.webview = webview;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHelpCenterDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHelpCenterDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind gets the layout root; attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_help_center_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHelpCenterDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.webview;
            // A view under this ID of a class that is not a WebView throws ClassCastException
            // here.
            WebView webview = rootView.findViewById(id);
            if (webview == null) {
                break missingId;
            }

            // The root must be a ScrollView, or this cast throws ClassCastException.
            return new FragmentHelpCenterDetailBinding((ScrollView) rootView, webview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
