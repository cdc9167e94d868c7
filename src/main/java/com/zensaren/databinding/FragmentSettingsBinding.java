/*
 * Binds the settings layout to typed view references. The inflate methods expand
 * R.layout.fragment_settings and pass its root to bind. bind finds eleven child views by id and
 * gives them to the private constructor. For each of receive_agree, receive_email_note and
 * receive_push_note there is a plain View, a LinearLayoutCompat and a SwitchCompat, plus a
 * language row and its text view. The first id not found stops binding with a NullPointerException
 * naming it.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Declared as plain View, like the two fields after it, so bind accepts any view class under
   * these ids and callers needing a specific type must cast the field themselves.
   */
  @NonNull
  public final View lReceiveAgree;

  @NonNull
  public final View lReceiveEmailNote;

  @NonNull
  public final View lReceivePushNote;

  @NonNull
  public final LinearLayoutCompat llLanguage;

  @NonNull
  public final LinearLayoutCompat llReceiveAgree;

  @NonNull
  public final LinearLayoutCompat llReceiveEmailNote;

  @NonNull
  public final LinearLayoutCompat llReceivePushNote;

  /**
   * The view under each sw_ id must be a SwitchCompat or a subclass of it, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat swReceiveAgree;

  @NonNull
  public final SwitchCompat swReceiveEmailNote;

  @NonNull
  public final SwitchCompat swReceivePushNote;

  @NonNull
  public final AppCompatTextView tvLanguage;

  /**
   * Only bind calls this, after all eleven lookups succeeded.
   */
  private FragmentSettingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View lReceiveAgree, @NonNull View lReceiveEmailNote, @NonNull View lReceivePushNote,
      @NonNull LinearLayoutCompat llLanguage, @NonNull LinearLayoutCompat llReceiveAgree,
      @NonNull LinearLayoutCompat llReceiveEmailNote,
      @NonNull LinearLayoutCompat llReceivePushNote, @NonNull SwitchCompat swReceiveAgree,
      @NonNull SwitchCompat swReceiveEmailNote, @NonNull SwitchCompat swReceivePushNote,
      @NonNull AppCompatTextView tvLanguage) {
    this.rootView = rootView;
    this.lReceiveAgree = lReceiveAgree;
    this.lReceiveEmailNote = lReceiveEmailNote;
    this.lReceivePushNote = lReceivePushNote;
    this.llLanguage = llLanguage;
    this.llReceiveAgree = llReceiveAgree;
    this.llReceiveEmailNote = llReceiveEmailNote;
    this.llReceivePushNote = llReceivePushNote;
    this.swReceiveAgree = swReceiveAgree;
    this.swReceiveEmailNote = swReceiveEmailNote;
    this.swReceivePushNote = swReceivePushNote;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is unattached and its XML layout_ attributes have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves the block with id set to the lookup that failed, so the code after the block
    // runs only on failure and always has an id to name.
    missingId: {
      // For the plain View fields a lookup can fail only because the id is absent, never because
      // of its type, since every view is a View.
      id = R.id.l_receive_agree;
      View lReceiveAgree = rootView.findViewById(id);
      if (lReceiveAgree == null) {
        break missingId;
      }

      id = R.id.l_receive_email_note;
      View lReceiveEmailNote = rootView.findViewById(id);
      if (lReceiveEmailNote == null) {
        break missingId;
      }

      id = R.id.l_receive_push_note;
      View lReceivePushNote = rootView.findViewById(id);
      if (lReceivePushNote == null) {
        break missingId;
      }

      id = R.id.ll_language;
      LinearLayoutCompat llLanguage = rootView.findViewById(id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.ll_receive_agree;
      LinearLayoutCompat llReceiveAgree = rootView.findViewById(id);
      if (llReceiveAgree == null) {
        break missingId;
      }

      id = R.id.ll_receive_email_note;
      LinearLayoutCompat llReceiveEmailNote = rootView.findViewById(id);
      if (llReceiveEmailNote == null) {
        break missingId;
      }

      id = R.id.ll_receive_push_note;
      LinearLayoutCompat llReceivePushNote = rootView.findViewById(id);
      if (llReceivePushNote == null) {
        break missingId;
      }

      id = R.id.sw_receive_agree;
      SwitchCompat swReceiveAgree = rootView.findViewById(id);
      if (swReceiveAgree == null) {
        break missingId;
      }

      id = R.id.sw_receive_email_note;
      SwitchCompat swReceiveEmailNote = rootView.findViewById(id);
      if (swReceiveEmailNote == null) {
        break missingId;
      }

      id = R.id.sw_receive_push_note;
      SwitchCompat swReceivePushNote = rootView.findViewById(id);
      if (swReceivePushNote == null) {
        break missingId;
      }

      id = R.id.tv_language;
      AppCompatTextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      // The root itself must be a LinearLayoutCompat; this is checked last, after all eleven
      // children were found.
      return new FragmentSettingsBinding((LinearLayoutCompat) rootView, lReceiveAgree,
          lReceiveEmailNote, lReceivePushNote, llLanguage, llReceiveAgree, llReceiveEmailNote,
          llReceivePushNote, swReceiveAgree, swReceiveEmailNote, swReceivePushNote, tvLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException, so callers that handle it must catch that type.
    // For example, a layout lacking tv_language passes ten lookups and then reports tv_language.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
