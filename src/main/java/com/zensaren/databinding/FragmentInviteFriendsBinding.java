/*
 * Inflates the fragment_invite_friends layout and holds its LinearLayoutCompat root plus two
 * required children, an AppCompatButton and a LinearLayoutCompat. inflate builds the tree and
 * delegates to bind, which looks up both ids in turn and throws with the resource name of the
 * first missing id.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class FragmentInviteFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnAddAddress;

  @NonNull
  public final LinearLayoutCompat llLine;

  private FragmentInviteFriendsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnAddAddress, @NonNull LinearLayoutCompat llLine) {
    this.rootView = rootView;
    this.btnAddAddress = btnAddAddress;
    this.llLine = llLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The explicit addView handles it and needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteFriendsBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup so the failure path below can report whichever view was
    // absent.
    missingId: {
      id = R.id.btn_add_address;
      AppCompatButton btnAddAddress = rootView.findViewById(id);
      if (btnAddAddress == null) {
        break missingId;
      }

      id = R.id.ll_line;
      LinearLayoutCompat llLine = rootView.findViewById(id);
      if (llLine == null) {
        break missingId;
      }

      // Both children were found; the root must be a LinearLayoutCompat for this cast to succeed.
      return new FragmentInviteFriendsBinding((LinearLayoutCompat) rootView, btnAddAddress, llLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
