/*
 * Wraps the inflated checkout layout and keeps typed references to its confirm button, remark
 * field, card logo, cutlery switch, order-summary list, several linear layouts, many text views
 * and a divider view. Both inflate overloads build the view tree and pass it to bind. bind
 * resolves every child by ID in a fixed order, and the instance is created only after all of them
 * are found. Callers then read the public final fields directly, and getRoot supplies the view to
 * hand to the fragment's container.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

// Generated for fragment_checkout.xml
public final class FragmentCheckoutBinding implements ViewBinding {
  /**
   * This is the root LinearLayoutCompat that bind receives. Unlike the list bindings, this class
   * has no separate field aliasing it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatEditText etRemark;

  @NonNull
  public final AppCompatImageView ivCardLogo;

  @NonNull
  public final LinearLayoutCompat llCouponDetail;

  @NonNull
  public final LinearLayoutCompat llCurrentCard;

  @NonNull
  public final LinearLayoutCompat llPaymentMethod;

  @NonNull
  public final LinearLayoutCompat llPenaltyTicketDetail;

  @NonNull
  public final LinearLayoutCompat llPenaltyTicketDetailExtra;

  @NonNull
  public final RecyclerView rvOrderSummary;

  @NonNull
  public final SwitchCompat swIsNeedCutlery;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvCancelCoupon;

  @NonNull
  public final AppCompatTextView tvCancelPenaltyTicket;

  @NonNull
  public final AppCompatTextView tvCancelPenaltyTicketExtra;

  @NonNull
  public final AppCompatTextView tvCardType;

  @NonNull
  public final AppCompatTextView tvCouponCode;

  @NonNull
  public final AppCompatTextView tvCouponDiscount;

  @NonNull
  public final AppCompatTextView tvCurrentCard;

  @NonNull
  public final AppCompatTextView tvCurrentCardNo;

  @NonNull
  public final AppCompatTextView tvEditAddress;

  @NonNull
  public final AppCompatTextView tvNoCard;

  @NonNull
  public final AppCompatTextView tvPayment;

  @NonNull
  public final AppCompatTextView tvPenaltyTicket;

  @NonNull
  public final AppCompatTextView tvPenaltyTicketExtra;

  @NonNull
  public final AppCompatTextView tvSelectCoupon;

  @NonNull
  public final AppCompatTextView tvTotal;

  /**
   * This field is declared as plain View, so any widget class placed at that ID is accepted
   * without a cast.
   */
  @NonNull
  public final View viewPaymentMethodLine;

  /**
   * The constructor is private, so bind is the only place that creates an instance. bind calls it
   * only after every lookup has returned non-null, which keeps all the NonNull fields true to
   * their annotation.
   */
  private FragmentCheckoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatEditText etRemark,
      @NonNull AppCompatImageView ivCardLogo, @NonNull LinearLayoutCompat llCouponDetail,
      @NonNull LinearLayoutCompat llCurrentCard, @NonNull LinearLayoutCompat llPaymentMethod,
      @NonNull LinearLayoutCompat llPenaltyTicketDetail,
      @NonNull LinearLayoutCompat llPenaltyTicketDetailExtra, @NonNull RecyclerView rvOrderSummary,
      @NonNull SwitchCompat swIsNeedCutlery, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvCancelCoupon, @NonNull AppCompatTextView tvCancelPenaltyTicket,
      @NonNull AppCompatTextView tvCancelPenaltyTicketExtra, @NonNull AppCompatTextView tvCardType,
      @NonNull AppCompatTextView tvCouponCode, @NonNull AppCompatTextView tvCouponDiscount,
      @NonNull AppCompatTextView tvCurrentCard, @NonNull AppCompatTextView tvCurrentCardNo,
      @NonNull AppCompatTextView tvEditAddress, @NonNull AppCompatTextView tvNoCard,
      @NonNull AppCompatTextView tvPayment, @NonNull AppCompatTextView tvPenaltyTicket,
      @NonNull AppCompatTextView tvPenaltyTicketExtra, @NonNull AppCompatTextView tvSelectCoupon,
      @NonNull AppCompatTextView tvTotal, @NonNull View viewPaymentMethodLine) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etRemark = etRemark;
    this.ivCardLogo = ivCardLogo;
    this.llCouponDetail = llCouponDetail;
    this.llCurrentCard = llCurrentCard;
    this.llPaymentMethod = llPaymentMethod;
    this.llPenaltyTicketDetail = llPenaltyTicketDetail;
    this.llPenaltyTicketDetailExtra = llPenaltyTicketDetailExtra;
    this.rvOrderSummary = rvOrderSummary;
    this.swIsNeedCutlery = swIsNeedCutlery;
    this.tvAddress = tvAddress;
    this.tvCancelCoupon = tvCancelCoupon;
    this.tvCancelPenaltyTicket = tvCancelPenaltyTicket;
    this.tvCancelPenaltyTicketExtra = tvCancelPenaltyTicketExtra;
    this.tvCardType = tvCardType;
    this.tvCouponCode = tvCouponCode;
    this.tvCouponDiscount = tvCouponDiscount;
    this.tvCurrentCard = tvCurrentCard;
    this.tvCurrentCardNo = tvCurrentCardNo;
    this.tvEditAddress = tvEditAddress;
    this.tvNoCard = tvNoCard;
    this.tvPayment = tvPayment;
    this.tvPenaltyTicket = tvPenaltyTicket;
    this.tvPenaltyTicketExtra = tvPenaltyTicketExtra;
    this.tvSelectCoupon = tvSelectCoupon;
    this.tvTotal = tvTotal;
    this.viewPaymentMethodLine = viewPaymentMethodLine;
  }

  /**
   * The return type is narrowed to LinearLayoutCompat, so callers get the concrete root without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false. The root therefore gets no layout params from
    // a parent, and the caller is responsible for adding it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with false and attached manually, so parent can provide layout params
    // without the inflater attaching the view itself. Calling with true and a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from this labelled block skips the return and falls through to the throw. At that
    // point id names the view whose lookup returned null.
    missingId: {
      // findViewById searches the root and all its descendants, so views nested inside the linear
      // layouts are found from the root. The lookups run in constructor-parameter order.
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = (AppCompatButton) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_remark;
      AppCompatEditText etRemark = (AppCompatEditText) rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_card_logo;
      AppCompatImageView ivCardLogo = (AppCompatImageView) rootView.findViewById(id);
      if (ivCardLogo == null) {
        break missingId;
      }

      id = R.id.ll_coupon_detail;
      LinearLayoutCompat llCouponDetail = (LinearLayoutCompat) rootView.findViewById(id);
      if (llCouponDetail == null) {
        break missingId;
      }

      id = R.id.ll_current_card;
      LinearLayoutCompat llCurrentCard = (LinearLayoutCompat) rootView.findViewById(id);
      if (llCurrentCard == null) {
        break missingId;
      }

      id = R.id.ll_payment_method;
      LinearLayoutCompat llPaymentMethod = (LinearLayoutCompat) rootView.findViewById(id);
      if (llPaymentMethod == null) {
        break missingId;
      }

      id = R.id.ll_penalty_ticket_detail;
      LinearLayoutCompat llPenaltyTicketDetail = (LinearLayoutCompat) rootView.findViewById(id);
      if (llPenaltyTicketDetail == null) {
        break missingId;
      }

      id = R.id.ll_penalty_ticket_detail_extra;
      // findViewById returns View, so each cast throws ClassCastException if the view at that ID
      // has a different class. That failure is separate from the null check below.
      LinearLayoutCompat llPenaltyTicketDetailExtra =
          (LinearLayoutCompat) rootView.findViewById(id);
      if (llPenaltyTicketDetailExtra == null) {
        break missingId;
      }

      id = R.id.rv_order_summary;
      RecyclerView rvOrderSummary = (RecyclerView) rootView.findViewById(id);
      if (rvOrderSummary == null) {
        break missingId;
      }

      id = R.id.sw_is_need_cutlery;
      SwitchCompat swIsNeedCutlery = (SwitchCompat) rootView.findViewById(id);
      if (swIsNeedCutlery == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = (AppCompatTextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_cancel_coupon;
      AppCompatTextView tvCancelCoupon = (AppCompatTextView) rootView.findViewById(id);
      if (tvCancelCoupon == null) {
        break missingId;
      }

      id = R.id.tv_cancel_penalty_ticket;
      AppCompatTextView tvCancelPenaltyTicket = (AppCompatTextView) rootView.findViewById(id);
      if (tvCancelPenaltyTicket == null) {
        break missingId;
      }

      id = R.id.tv_cancel_penalty_ticket_extra;
      AppCompatTextView tvCancelPenaltyTicketExtra =
          (AppCompatTextView) rootView.findViewById(id);
      if (tvCancelPenaltyTicketExtra == null) {
        break missingId;
      }

      // This ID, like tvCurrentCard, tvCurrentCardNo, tvNoCard and tvPayment, is written in
      // camelCase, while its neighbours use snake_case. The R.id name must match the layout
      // exactly.
      id = R.id.tvCardType;
      AppCompatTextView tvCardType = (AppCompatTextView) rootView.findViewById(id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tv_coupon_code;
      AppCompatTextView tvCouponCode = (AppCompatTextView) rootView.findViewById(id);
      if (tvCouponCode == null) {
        break missingId;
      }

      id = R.id.tv_coupon_discount;
      AppCompatTextView tvCouponDiscount = (AppCompatTextView) rootView.findViewById(id);
      if (tvCouponDiscount == null) {
        break missingId;
      }

      id = R.id.tvCurrentCard;
      AppCompatTextView tvCurrentCard = (AppCompatTextView) rootView.findViewById(id);
      if (tvCurrentCard == null) {
        break missingId;
      }

      id = R.id.tvCurrentCardNo;
      AppCompatTextView tvCurrentCardNo = (AppCompatTextView) rootView.findViewById(id);
      if (tvCurrentCardNo == null) {
        break missingId;
      }

      id = R.id.tv_edit_address;
      AppCompatTextView tvEditAddress = (AppCompatTextView) rootView.findViewById(id);
      if (tvEditAddress == null) {
        break missingId;
      }

      id = R.id.tvNoCard;
      AppCompatTextView tvNoCard = (AppCompatTextView) rootView.findViewById(id);
      if (tvNoCard == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      AppCompatTextView tvPayment = (AppCompatTextView) rootView.findViewById(id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_penalty_ticket;
      AppCompatTextView tvPenaltyTicket = (AppCompatTextView) rootView.findViewById(id);
      if (tvPenaltyTicket == null) {
        break missingId;
      }

      id = R.id.tv_penalty_ticket_extra;
      AppCompatTextView tvPenaltyTicketExtra = (AppCompatTextView) rootView.findViewById(id);
      if (tvPenaltyTicketExtra == null) {
        break missingId;
      }

      id = R.id.tv_select_coupon;
      AppCompatTextView tvSelectCoupon = (AppCompatTextView) rootView.findViewById(id);
      if (tvSelectCoupon == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppCompatTextView tvTotal = (AppCompatTextView) rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.view_payment_method_line;
      // No cast is needed because the field type is View.
      View viewPaymentMethodLine = rootView.findViewById(id);
      if (viewPaymentMethodLine == null) {
        break missingId;
      }

      // This point is reached only after all 27 lookups succeed. For example, if only tv_total
      // were absent, the 25 lookups before it pass, the break fires with id equal to
      // R.id.tv_total, and this constructor never runs.
      return new FragmentCheckoutBinding((LinearLayoutCompat) rootView, btnConfirm, etRemark,
          ivCardLogo, llCouponDetail, llCurrentCard, llPaymentMethod, llPenaltyTicketDetail,
          llPenaltyTicketDetailExtra, rvOrderSummary, swIsNeedCutlery, tvAddress, tvCancelCoupon,
          tvCancelPenaltyTicket, tvCancelPenaltyTicketExtra, tvCardType, tvCouponCode,
          tvCouponDiscount, tvCurrentCard, tvCurrentCardNo, tvEditAddress, tvNoCard, tvPayment,
          tvPenaltyTicket, tvPenaltyTicketExtra, tvSelectCoupon, tvTotal, viewPaymentMethodLine);
    }
    // getResourceName returns the package-qualified name in the form package:id/entry, so the
    // message shows, for example, id/tv_total after the package. getResourceName itself throws
    // Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so any code that catches it must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
