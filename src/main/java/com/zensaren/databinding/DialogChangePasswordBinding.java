/*
 * Binds the dialog_change_password layout: a LinearLayout root containing edit fields for the
 * current and new password, a close image, an inner LinearLayoutCompat, the tvBtnChangePw text
 * view, and the TextViews tvPadOne and tvPadTwo. bind finds the seven children by ID in a fixed
 * sequence and leaves the labelled block at the first null. The ID left in id then names the
 * missing view in the thrown NullPointerException. The private constructor only stores the found
 * references, so every field of a returned instance is non-null.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class DialogChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etCurrentPassword;

  @NonNull
  public final AppCompatEditText etNewPassword;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Here llMain is a child found by ID, not the root; in DialogAddAddressBinding the root itself
   * is used as llMain.
   */
  @NonNull
  public final LinearLayoutCompat llMain;

  @NonNull
  public final AppCompatTextView tvBtnChangePw;

  @NonNull
  public final TextView tvPadOne;

  @NonNull
  public final TextView tvPadTwo;

  /**
   * Called only from bind, after all seven lookups have returned non-null views.
   */
  private DialogChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etCurrentPassword, @NonNull AppCompatEditText etNewPassword,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayoutCompat llMain,
      @NonNull AppCompatTextView tvBtnChangePw, @NonNull TextView tvPadOne,
      @NonNull TextView tvPadTwo) {
    this.rootView = rootView;
    this.etCurrentPassword = etCurrentPassword;
    this.etNewPassword = etNewPassword;
    this.ivClose = ivClose;
    this.llMain = llMain;
    this.tvBtnChangePw = tvBtnChangePw;
    this.tvPadOne = tvPadOne;
    this.tvPadTwo = tvPadTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so inflate returns the layout root even when a parent is given; the parent
    // only supplies its LayoutParams.
    View root = inflater.inflate(R.layout.dialog_change_password, parent, false);
    // attachToParent set to true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both password fields are missing, the error names et_current_password because it is
      // checked first.
      id = R.id.et_current_password;
      AppCompatEditText etCurrentPassword = rootView.findViewById(id);
      if (etCurrentPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      AppCompatEditText etNewPassword = rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayoutCompat llMain = rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.tv_btn_change_pw;
      AppCompatTextView tvBtnChangePw = rootView.findViewById(id);
      if (tvBtnChangePw == null) {
        break missingId;
      }

      id = R.id.tv_pad_one;
      TextView tvPadOne = rootView.findViewById(id);
      if (tvPadOne == null) {
        break missingId;
      }

      // This ID alone is read from com.zensaren.prod.R instead of the imported R. It
      // must equal the ID in the inflated layout for the lookup to succeed.
      id = com.zensaren.prod.R.id.tv_pad_two;
      TextView tvPadTwo = rootView.findViewById(id);
      if (tvPadTwo == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new DialogChangePasswordBinding((LinearLayout) rootView, etCurrentPassword,
          etNewPassword, ivClose, llMain, tvBtnChangePw, tvPadOne, tvPadTwo);
    }
    // Example: if iv_close is absent, id is R.id.iv_close and the message is the prefix followed
    // by the package:id/iv_close resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
