/*
 * Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding), which the
 * package registry here does not serve. The generated binding classes in com.zensaren.databinding
 * implement it; they only need the one method below.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    /** The outermost view of the binding's layout. */
    @NonNull
    View getRoot();
}
