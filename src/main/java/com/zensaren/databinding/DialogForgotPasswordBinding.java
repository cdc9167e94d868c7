/*
 * Gives typed access to the seven child views of the dialog_forgot_password layout, among them an
 * AppCompatEditText. The inflate methods inflate the layout, attach it to a parent if asked, and
 * delegate to bind. bind finds each view by ID in field order, then either builds the immutable
 * binding or throws an exception naming the first ID that could not be found.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class DialogForgotPasswordBinding implements ViewBinding {
  /**
   * Outer LinearLayoutCompat of the layout, returned as-is by getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatImageView ivCloseDialog;

  @NonNull
  public final LinearLayoutCompat llOptionOne;

  @NonNull
  public final LinearLayoutCompat llOptionThree;

  @NonNull
  public final TextView tvPadOne;

  /**
   * Its ID comes from com.zensaren.prod.R, while the other six lookups use com.zensaren.R.
   */
  @NonNull
  public final TextView tvPadTwo;

  /**
   * Private: only bind calls it, and only after confirming that all seven views exist.
   */
  private DialogForgotPasswordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnApply, @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatImageView ivCloseDialog, @NonNull LinearLayoutCompat llOptionOne,
      @NonNull LinearLayoutCompat llOptionThree, @NonNull TextView tvPadOne,
      @NonNull TextView tvPadTwo) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.etEmail = etEmail;
    this.ivCloseDialog = ivCloseDialog;
    this.llOptionOne = llOptionOne;
    this.llOptionThree = llOptionThree;
    this.tvPadOne = tvPadOne;
    this.tvPadTwo = tvPadTwo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from its XML. Use the three-argument form
    // with a parent to get them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root view itself is returned. Attaching happens in the
    // following lines, and only when requested.
    View root = inflater.inflate(R.layout.dialog_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForgotPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out here with id set to that view's ID. For example, if et_email is
    // absent, btnApply has already been found and id holds R.id.et_email when the throw runs.
    missingId: {
      id = R.id.btn_apply;
      AppCompatButton btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      AppCompatImageView ivCloseDialog = rootView.findViewById(id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.ll_option_one;
      LinearLayoutCompat llOptionOne = rootView.findViewById(id);
      if (llOptionOne == null) {
        break missingId;
      }

      id = R.id.ll_option_three;
      LinearLayoutCompat llOptionThree = rootView.findViewById(id);
      if (llOptionThree == null) {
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

      // The cast requires the bound root to be a LinearLayoutCompat. Any other root type throws
      // ClassCastException here.
      return new DialogForgotPasswordBinding((LinearLayoutCompat) rootView, btnApply, etEmail,
          ivCloseDialog, llOptionOne, llOptionThree, tvPadOne, tvPadTwo);
    }
    // Resolves the numeric ID to its resource name, so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
