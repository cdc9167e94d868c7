package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

/**
 * Binds the login activity layout under a NestedScrollView root. All four child views are
 * required, and binding fails with an exception rather than leaving any field null.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatEditText etMail;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatTextView tvSignUp;

  private ActivityLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnLogin, @NonNull AppCompatEditText etMail,
      @NonNull AppCompatEditText etPassword, @NonNull AppCompatTextView tvSignUp) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etMail = etMail;
    this.etPassword = etPassword;
    this.tvSignUp = tvSignUp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so parent only provides layout params. addView
    // below attaches on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Checks follow field order: the button, the two edit fields, then the sign-up label. The
    // first missing one stops the block, and its id, still held in id, is named in the exception.
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_mail;
      AppCompatEditText etMail = rootView.findViewById(id);
      if (etMail == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tv_sign_up;
      AppCompatTextView tvSignUp = rootView.findViewById(id);
      if (tvSignUp == null) {
        break missingId;
      }

      // The root cast is the last step, so a missing child is reported before a wrong root type.
      return new ActivityLoginBinding((NestedScrollView) rootView, btnLogin, etMail, etPassword,
          tvSignUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
