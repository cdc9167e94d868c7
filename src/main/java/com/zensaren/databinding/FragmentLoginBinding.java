/*
 * Inflates the fragment_login layout, rooted in a NestedScrollView, and binds seven required
 * views: a login button, two AppCompatEditText inputs and four AppCompatTextViews. Both inflate
 * overloads end in bind, which checks the ids in a fixed order and builds the binding only when
 * every one resolves. The fields are final and assigned once, so a binding stays tied to the tree
 * it was created from.
 */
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

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatEditText etMail;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvForgetPassword;

  @NonNull
  public final AppCompatTextView tvPassword;

  @NonNull
  public final AppCompatTextView tvSignUp;

  private FragmentLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnLogin, @NonNull AppCompatEditText etMail,
      @NonNull AppCompatEditText etPassword, @NonNull AppCompatTextView tvEmail,
      @NonNull AppCompatTextView tvForgetPassword, @NonNull AppCompatTextView tvPassword,
      @NonNull AppCompatTextView tvSignUp) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etMail = etMail;
    this.etPassword = etPassword;
    this.tvEmail = tvEmail;
    this.tvForgetPassword = tvForgetPassword;
    this.tvPassword = tvPassword;
    this.tvSignUp = tvSignUp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new root itself, which is what bind needs. The
    // explicit addView then attaches it when asked, and throws on a null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all seven lookups one exit: a null result breaks out with id still
    // holding the id that failed.
    missingId: {
      // Order matters for error reports: if both et_mail and tv_sign_up are absent, the sequence
      // stops at et_mail and only et_mail is named in the message.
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

      id = R.id.tv_email;
      AppCompatTextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      AppCompatTextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_password;
      AppCompatTextView tvPassword = rootView.findViewById(id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_sign_up;
      AppCompatTextView tvSignUp = rootView.findViewById(id);
      if (tvSignUp == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root; a different root type throws ClassCastException
      // instead of the missing-view exception.
      return new FragmentLoginBinding((NestedScrollView) rootView, btnLogin, etMail, etPassword,
          tvEmail, tvForgetPassword, tvPassword, tvSignUp);
    }
    // The integer id is converted to its resource name so the message identifies the missing view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
