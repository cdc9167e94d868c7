/*
 * Binds the dialog_select_language layout, whose root is a plain LinearLayout, to five typed
 * fields including an AppCompatSpinner. Inflating hands the root to bind. bind looks up each view
 * by ID, then either returns a fully populated binding or throws with the resource name of the
 * first view it could not find.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class DialogSelectLanguageBinding implements ViewBinding {
  /**
   * Typed as android.widget.LinearLayout, not the LinearLayoutCompat used by the other dialog
   * bindings here, so getRoot returns this type too.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llOptionOne;

  @NonNull
  public final AppCompatSpinner spLanguageSelect;

  @NonNull
  public final TextView tvPadOne;

  /**
   * Looked up through com.zensaren.prod.R. The other four IDs come from com.zensaren.R.
   */
  @NonNull
  public final TextView tvPadTwo;

  @NonNull
  public final AppCompatTextView tvRightText;

  private DialogSelectLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat llOptionOne, @NonNull AppCompatSpinner spLanguageSelect,
      @NonNull TextView tvPadOne, @NonNull TextView tvPadTwo,
      @NonNull AppCompatTextView tvRightText) {
    this.rootView = rootView;
    this.llOptionOne = llOptionOne;
    this.spLanguageSelect = spLanguageSelect;
    this.tvPadOne = tvPadOne;
    this.tvPadTwo = tvPadTwo;
    this.tvRightText = tvRightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached. To show it, the caller adds getRoot
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_language, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child only when attachToParent is true, so a non-null
      // parent is needed in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectLanguageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks to the throw with id naming that view.
    // For example, if both sp_language_select and tv_right_text are absent, only
    // sp_language_select is reported.
    missingId: {
      id = R.id.ll_option_one;
      LinearLayoutCompat llOptionOne = rootView.findViewById(id);
      if (llOptionOne == null) {
        break missingId;
      }

      id = R.id.sp_language_select;
      AppCompatSpinner spLanguageSelect = rootView.findViewById(id);
      if (spLanguageSelect == null) {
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

      id = R.id.tv_right_text;
      AppCompatTextView tvRightText = rootView.findViewById(id);
      if (tvRightText == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout or a subclass of it, otherwise this cast
      // throws ClassCastException.
      return new DialogSelectLanguageBinding((LinearLayout) rootView, llOptionOne, spLanguageSelect,
          tvPadOne, tvPadTwo, tvRightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
