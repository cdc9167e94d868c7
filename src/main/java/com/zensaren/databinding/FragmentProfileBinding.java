/*
 * Binds the fragment_profile layout: a LinearLayoutCompat root holding four AppCompatEditTexts and
 * one AppCompatTextView. The inflate overloads inflate and then call bind. bind finds the five
 * children by id in a fixed order and either builds the binding or throws, naming the first
 * missing id.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText etMail;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etPhoneNumber;

  @NonNull
  public final AppCompatEditText etUserName;

  @NonNull
  public final AppCompatTextView tvPasswordEdit;

  private FragmentProfileBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText etMail, @NonNull AppCompatEditText etPassword,
      @NonNull AppCompatEditText etPhoneNumber, @NonNull AppCompatEditText etUserName,
      @NonNull AppCompatTextView tvPasswordEdit) {
    this.rootView = rootView;
    this.etMail = etMail;
    this.etPassword = etPassword;
    this.etPhoneNumber = etPhoneNumber;
    this.etUserName = etUserName;
    this.tvPasswordEdit = tvPasswordEdit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so it returns the inflated view rather than the
    // parent. Attachment, when requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves the block with id set to the id that failed. For example, if et_mail is
    // present but et_password is not, id ends as R.id.et_password and that name appears in the
    // message.
    missingId: {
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

      id = R.id.et_phone_number;
      AppCompatEditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      AppCompatEditText etUserName = rootView.findViewById(id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.tv_password_edit;
      AppCompatTextView tvPasswordEdit = rootView.findViewById(id);
      if (tvPasswordEdit == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after all five lookups succeed. Any other root
      // type causes a ClassCastException.
      return new FragmentProfileBinding((LinearLayoutCompat) rootView, etMail, etPassword,
          etPhoneNumber, etUserName, tvPasswordEdit);
    }
    // getResourceName expands the integer id into its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
