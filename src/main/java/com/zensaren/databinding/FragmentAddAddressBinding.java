/*
 * Binds the fragment_add_address layout to twenty-five typed views: four edit fields, a button,
 * four FrameLayouts, eight ImageViews, a LinearLayoutCompat and seven text views. The two inflate
 * methods create the view tree and pass its root to bind. bind looks up every view by ID in field
 * order and passes them all to the private constructor. A single missing ID stops binding with an
 * exception that names it, so a returned instance never holds null views. Every ID here comes from
 * com.zensaren.R.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

/**
 * Every field is final and assigned once, so a binding keeps referring to the views of one
 * inflated tree for its whole life.
 */
public final class FragmentAddAddressBinding implements ViewBinding {
  /**
   * Outer LinearLayoutCompat of the inflated tree, exposed through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnAddAddress;

  @NonNull
  public final AppCompatEditText etCompany;

  @NonNull
  public final AppCompatEditText etFloorAndUnit;

  @NonNull
  public final AppCompatEditText etOtherTag;

  @NonNull
  public final AppCompatEditText etRemark;

  /**
   * The FrameLayout, ivBtn and ivTag fields each come in home, other, partner and work variants.
   * Each is bound by a matching ID, such as fl_home_button or iv_tag_home.
   */
  @NonNull
  public final FrameLayout flHomeButton;

  @NonNull
  public final FrameLayout flOtherButton;

  @NonNull
  public final FrameLayout flPartnerButton;

  @NonNull
  public final FrameLayout flWorkButton;

  @NonNull
  public final ImageView ivBtnHome;

  @NonNull
  public final ImageView ivBtnOther;

  @NonNull
  public final ImageView ivBtnPartner;

  @NonNull
  public final ImageView ivBtnWork;

  @NonNull
  public final ImageView ivTagHome;

  @NonNull
  public final ImageView ivTagOther;

  @NonNull
  public final ImageView ivTagPartner;

  @NonNull
  public final ImageView ivTagWork;

  @NonNull
  public final LinearLayoutCompat llLine;

  @NonNull
  public final AppCompatTextView tvAddressFirstLine;

  @NonNull
  public final AppCompatTextView tvAddressSecondLine;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvTagHome;

  @NonNull
  public final AppCompatTextView tvTagOther;

  @NonNull
  public final AppCompatTextView tvTagPartner;

  @NonNull
  public final AppCompatTextView tvTagWork;

  /**
   * Takes the twenty-five views in the same order bind finds them. Many arguments share a type, so
   * a swapped pair would still compile; when adding a view, keep this list and the call in bind in
   * step.
   */
  private FragmentAddAddressBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnAddAddress, @NonNull AppCompatEditText etCompany,
      @NonNull AppCompatEditText etFloorAndUnit, @NonNull AppCompatEditText etOtherTag,
      @NonNull AppCompatEditText etRemark, @NonNull FrameLayout flHomeButton,
      @NonNull FrameLayout flOtherButton, @NonNull FrameLayout flPartnerButton,
      @NonNull FrameLayout flWorkButton, @NonNull ImageView ivBtnHome,
      @NonNull ImageView ivBtnOther, @NonNull ImageView ivBtnPartner,
      @NonNull ImageView ivBtnWork, @NonNull ImageView ivTagHome, @NonNull ImageView ivTagOther,
      @NonNull ImageView ivTagPartner, @NonNull ImageView ivTagWork,
      @NonNull LinearLayoutCompat llLine, @NonNull AppCompatTextView tvAddressFirstLine,
      @NonNull AppCompatTextView tvAddressSecondLine, @NonNull AppCompatTextView tvEdit,
      @NonNull AppCompatTextView tvTagHome, @NonNull AppCompatTextView tvTagOther,
      @NonNull AppCompatTextView tvTagPartner, @NonNull AppCompatTextView tvTagWork) {
    this.rootView = rootView;
    this.btnAddAddress = btnAddAddress;
    this.etCompany = etCompany;
    this.etFloorAndUnit = etFloorAndUnit;
    this.etOtherTag = etOtherTag;
    this.etRemark = etRemark;
    this.flHomeButton = flHomeButton;
    this.flOtherButton = flOtherButton;
    this.flPartnerButton = flPartnerButton;
    this.flWorkButton = flWorkButton;
    this.ivBtnHome = ivBtnHome;
    this.ivBtnOther = ivBtnOther;
    this.ivBtnPartner = ivBtnPartner;
    this.ivBtnWork = ivBtnWork;
    this.ivTagHome = ivTagHome;
    this.ivTagOther = ivTagOther;
    this.ivTagPartner = ivTagPartner;
    this.ivTagWork = ivTagWork;
    this.llLine = llLine;
    this.tvAddressFirstLine = tvAddressFirstLine;
    this.tvAddressSecondLine = tvAddressSecondLine;
    this.tvEdit = tvEdit;
    this.tvTagHome = tvTagHome;
    this.tvTagOther = tvTagOther;
    this.tvTagPartner = tvTagPartner;
    this.tvTagWork = tvTagWork;
  }

  /**
   * Returns the same root object that bind received, typed as LinearLayoutCompat.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root has no LayoutParams from its XML until a
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from the parent
    // while still returning the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_add_address, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the throw. For
    // example, if the layout lacked tv_edit, the twenty lookups before it succeed, id becomes
    // R.id.tv_edit, and the exception names tv_edit. Views after it are never searched.
    missingId: {
      id = R.id.btn_add_address;
      // findViewById searches the whole subtree under rootView, so views may sit at any depth. If
      // an ID is duplicated, the first match found is the one bound.
      AppCompatButton btnAddAddress = rootView.findViewById(id);
      if (btnAddAddress == null) {
        break missingId;
      }

      id = R.id.et_company;
      AppCompatEditText etCompany = rootView.findViewById(id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.et_floor_and_unit;
      AppCompatEditText etFloorAndUnit = rootView.findViewById(id);
      if (etFloorAndUnit == null) {
        break missingId;
      }

      id = R.id.et_other_tag;
      AppCompatEditText etOtherTag = rootView.findViewById(id);
      if (etOtherTag == null) {
        break missingId;
      }

      id = R.id.et_remark;
      AppCompatEditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.fl_home_button;
      FrameLayout flHomeButton = rootView.findViewById(id);
      if (flHomeButton == null) {
        break missingId;
      }

      id = R.id.fl_other_button;
      FrameLayout flOtherButton = rootView.findViewById(id);
      if (flOtherButton == null) {
        break missingId;
      }

      id = R.id.fl_partner_button;
      FrameLayout flPartnerButton = rootView.findViewById(id);
      if (flPartnerButton == null) {
        break missingId;
      }

      id = R.id.fl_work_button;
      FrameLayout flWorkButton = rootView.findViewById(id);
      if (flWorkButton == null) {
        break missingId;
      }

      id = R.id.iv_btn_home;
      ImageView ivBtnHome = rootView.findViewById(id);
      if (ivBtnHome == null) {
        break missingId;
      }

      id = R.id.iv_btn_other;
      ImageView ivBtnOther = rootView.findViewById(id);
      if (ivBtnOther == null) {
        break missingId;
      }

      id = R.id.iv_btn_partner;
      ImageView ivBtnPartner = rootView.findViewById(id);
      if (ivBtnPartner == null) {
        break missingId;
      }

      id = R.id.iv_btn_work;
      ImageView ivBtnWork = rootView.findViewById(id);
      if (ivBtnWork == null) {
        break missingId;
      }

      id = R.id.iv_tag_home;
      ImageView ivTagHome = rootView.findViewById(id);
      if (ivTagHome == null) {
        break missingId;
      }

      id = R.id.iv_tag_other;
      ImageView ivTagOther = rootView.findViewById(id);
      if (ivTagOther == null) {
        break missingId;
      }

      id = R.id.iv_tag_partner;
      ImageView ivTagPartner = rootView.findViewById(id);
      if (ivTagPartner == null) {
        break missingId;
      }

      id = R.id.iv_tag_work;
      ImageView ivTagWork = rootView.findViewById(id);
      if (ivTagWork == null) {
        break missingId;
      }

      id = R.id.ll_line;
      LinearLayoutCompat llLine = rootView.findViewById(id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.tv_address_first_line;
      AppCompatTextView tvAddressFirstLine = rootView.findViewById(id);
      if (tvAddressFirstLine == null) {
        break missingId;
      }

      id = R.id.tv_address_second_line;
      AppCompatTextView tvAddressSecondLine = rootView.findViewById(id);
      if (tvAddressSecondLine == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      AppCompatTextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_tag_home;
      AppCompatTextView tvTagHome = rootView.findViewById(id);
      if (tvTagHome == null) {
        break missingId;
      }

      id = R.id.tv_tag_other;
      AppCompatTextView tvTagOther = rootView.findViewById(id);
      if (tvTagOther == null) {
        break missingId;
      }

      id = R.id.tv_tag_partner;
      AppCompatTextView tvTagPartner = rootView.findViewById(id);
      if (tvTagPartner == null) {
        break missingId;
      }

      id = R.id.tv_tag_work;
      AppCompatTextView tvTagWork = rootView.findViewById(id);
      if (tvTagWork == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups returned non-null. The cast needs rootView to
      // be a LinearLayoutCompat or a subclass, otherwise it throws ClassCastException.
      return new FragmentAddAddressBinding((LinearLayoutCompat) rootView, btnAddAddress, etCompany,
          etFloorAndUnit, etOtherTag, etRemark, flHomeButton, flOtherButton, flPartnerButton,
          flWorkButton, ivBtnHome, ivBtnOther, ivBtnPartner, ivBtnWork, ivTagHome, ivTagOther,
          ivTagPartner, ivTagWork, llLine, tvAddressFirstLine, tvAddressSecondLine, tvEdit,
          tvTagHome, tvTagOther, tvTagPartner, tvTagWork);
    }
    // getResourceName gives the full name in the form package:id/entry. It throws
    // Resources.NotFoundException if the ID is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with that name, so the report reads, for example, Missing
    // required view with ID: package:id/tv_edit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
