/*
 * Loading runs in two steps: onViewCreated fetches a Stripe ephemeral key, and whether that
 * succeeds or fails, getCheckoutDetail then loads the checkout and renders it. The last good
 * checkout reply is kept in responseModel. Confirming uses it to pick one of three paths: the
 * penalty ticket alone, a Stripe payment intent, or Google Pay. The intent's client secret then
 * goes to orderConfirm, and setOrderConfirmResponse ends the flow. Coupon, ticket and Google Pay
 * choices live in LoginedInfoModel, which this class both reads and resets. Other pages feed in
 * through fragment-result keys.
 */
package com.zensaren.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.stripe.android.CustomerSession
import com.stripe.android.PaymentSession
import com.zensaren.MainActivity
import com.zensaren.R
import com.zensaren.adapter.CheckoutOrderSummaryAdapter
import com.zensaren.api.ResponseModel.ResponseChangePasswordModel
import com.zensaren.api.ResponseModel.ResponseGetCheckoutDetailModel
import com.zensaren.api.ResponseModel.ResponseGetStripeEphemeralKeyDataModel
import com.zensaren.component.ProgressBarDialog
import com.zensaren.custom_widget.CustomAlertDialog
import com.zensaren.databinding.FragmentCheckoutBinding
import com.zensaren.model.LoginedInfoModel
import com.zensaren.repository.APIHelper
import com.zensaren.repository.Constant
import com.zensaren.repository.RemoteRepository
import com.zensaren.stripe.MyPaymentSessionListener
import com.zensaren.stripe.StoreActivity
import com.zensaren.stripe.StripeEphemeralKeyProvider
import com.zensaren.ui.address.AllListAddressFragment
import com.zensaren.ui.coupon.CouponFragment
import com.zensaren.utility.RetrofitUtils
import com.dorvavan.basecore.fragment.RYBaseFragment
import com.dorvavan.basecore.listener.RyObserverSingleStatusListener
import com.dorvavan.basecore.observer.RYEasyObserver
import java.math.BigDecimal

/**
 * Checkout screen. It shows the delivery address, the order summary, the coupon and penalty
 * ticket in use, the payment card and the total of api/shopping-cart/checkout, and places the
 * order: with the penalty ticket when it covers the whole total, else with a card (Stripe
 * PaymentSession) or Google Pay (MainActivity's launcher).
 */
class CheckoutFragment : RYBaseFragment(), RYBaseFragment.RYBaseHeader, RYBaseFragment.RYHeaderMenuBtn,
    CheckoutOrderSummaryAdapter.ItemClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView. setGetCheckoutDetailResponse and
     * setGetStripeEphemeralKeyResponse check it because their network replies may come after the
     * view is gone.
     */
    private var _binding: FragmentCheckoutBinding? = null
    private val binding get() = _binding!!
    private var alertDialog: AlertDialog? = null
    /**
     * Only a successful reply is stored. confirmOrder does nothing while this is null, and the
     * sets sent with orderConfirm come from it.
     */
    private var responseModel: ResponseGetCheckoutDetailModel? = null

    // Order summary rows: name and price, index by index.
    var setName = arrayListOf<String>()
    /**
     * Filled in step with setName and cleared with it on each reply, so both lists always have the
     * same size.
     */
    var price = arrayListOf<String>()

    /**
     * Sent only to the address page. The payment and order calls read
     * LoginedInfoModel.selectedDeliveryMethodId directly instead.
     */
    private var deliveryMethodType: Int = LoginedInfoModel.selectedDeliveryMethodId
    /**
     * -1 until an address comes, from the address pages or as the checkout's delivery_address.
     */
    private var addressId: Int = -1

    /**
     * Created only when the ephemeral key call succeeds; otherwise it stays null and no card can
     * come from the session.
     */
    private var paymentSession: PaymentSession? = null
    /**
     * Its paymentMethodId is compared with "-1", which this class treats as no card chosen in the
     * session.
     */
    private val myPaymentSessionListener = MyPaymentSessionListener()

    override fun getFragmentType(): Int {
        return Constant.FRAGMENT_TYPE_CHECKOUT_FRAGMENT
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached here because the fragment manager adds the returned root
        // itself.
        _binding = FragmentCheckoutBinding.inflate(inflater, container, false)

        // These listeners are registered on every onCreateView. Each result is delivered once this
        // fragment is at least started.
        setFragmentResultListener("checkoutFragmentRequestKeyFromShoppingCart") { _, bundle ->
            deliveryMethodType = bundle.get("deliveryMethodType") as Int
        }
        // A new address added from here: it is shown at once, and it is the primary address that
        // the checkout call answers with.
        setFragmentResultListener("checkoutFragmentRequestKeyFromAllListAddress") { _, bundle ->
            binding.tvAddress.text = bundle.get("addressName") as String
            // A missing id leaves -1, and a later checkout reply with a delivery address
            // overwrites it either way.
            addressId = (bundle.get("addressId") as Int?) ?: -1
            deliveryMethodType = bundle.get("deliveryMethodInt") as Int
            // Also stored globally, because the payment and order calls take the delivery method
            // from LoginedInfoModel.
            LoginedInfoModel.updateSelectedDeliveryMethodId(deliveryMethodType)
        }
        // MainActivity's Google Pay result has been stored in LoginedInfoModel.
        setFragmentResultListener("checkoutFragmentRequestKeyFromGooglePay") { _, bundle ->
            if (bundle.get("isUsingGooglePay") as Boolean) {
                // Google Pay's payment method id follows the same intent path that a card id does.
                getStripePaymentIntent(LoginedInfoModel.googlePayPaymentMethodId)
            } else {
                showNotPaidDialog()
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()

        // Listeners are attached before any data loads, but confirmOrder returns early until a
        // checkout reply is in.
        setListener()

        // The card session is set up first, so its report is in before the totals are shown.
        getStripeEphemeralKey()
    }

    /**
     * Repeats the header setup from onViewCreated each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
    }

    /**
     * Shown again after the coupon page closed: the coupon or penalty ticket may have changed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        // A fragment switched by hide and show gets this call rather than onResume, so the refresh
        // happens here.
        super.onHiddenChanged(hidden)
        if (!hidden) {
            getCheckoutDetail()
        }
    }

    private fun setListener() {
        binding.tvEditAddress.setOnClickListener {
            // The result is posted before the switch, so the address page can read it when it
            // starts.
            setFragmentResult("allListAddressFragmentRequestKey",
                bundleOf("comeFrom" to "checkout", "deliveryMethodInt" to deliveryMethodType))
            switchToDetailPage(AllListAddressFragment())
        }

        // The coupon page chooses a coupon or the penalty ticket and goes back here.
        binding.tvSelectCoupon.setOnClickListener {
            setFragmentResult("couponFragmentRequestKey", bundleOf("isComeFromMenu" to false))
            switchToAddDetailPage(CouponFragment())
        }

        binding.tvCancelCoupon.setOnClickListener {
            // -1 means no coupon. Clearing the first-use flag moves a remaining penalty ticket
            // back to its own row.
            LoginedInfoModel.setUseCouponIdInt(-1)
            LoginedInfoModel.setFirstUseCouponBool(false)
            getCheckoutDetail()
        }

        // One handler serves both penalty-ticket rows, because the ticket shows in only one of
        // them at a time.
        val cancelPenaltyTicket = View.OnClickListener {
            LoginedInfoModel.setIsUsingPenaltyTicket(0)
            LoginedInfoModel.setFirstUseCouponBool(false)
            getCheckoutDetail()
        }
        binding.tvCancelPenaltyTicket.setOnClickListener(cancelPenaltyTicket)
        binding.tvCancelPenaltyTicketExtra.setOnClickListener(cancelPenaltyTicket)

        binding.btnConfirm.setOnClickListener {
            confirmOrder()
        }
    }

    /**
     * Both callbacks go on to getCheckoutDetail, so the checkout loads even without a card
     * session.
     */
    private fun getStripeEphemeralKey() {
        RemoteRepository(APIHelper).callMultipleAPI(
            arrayOf(RemoteRepository(APIHelper).getStripeEphemeralKey()),
            RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                override fun onNext(t: List<List<Any>>) {
                    // t[0] is the first call's raw result. It is written back to JSON and parsed
                    // into a model, the pattern every call here follows.
                    // ResponseChangePasswordModel serves as a success, message and data envelope,
                    // and its data is parsed again as needed.
                    setGetStripeEphemeralKeyResponse(
                        RetrofitUtils.gson?.fromJson(
                            RetrofitUtils.gson?.toJson(t[0]),
                            ResponseChangePasswordModel::class.java
                        )!!
                    )
                    getCheckoutDetail()
                }

                override fun onError(e: Throwable) {
                    getCheckoutDetail()
                }
            }, true)
        )
    }

    /**
     * The key object goes to Stripe as JSON. The payment session then reports the customer's
     * payment method to myPaymentSessionListener.
     */
    fun setGetStripeEphemeralKeyResponse(response: ResponseChangePasswordModel) {
        // A live view is needed, since requireContext and the session below are tied to this
        // fragment.
        if (response.success.toBoolean() && _binding != null) {
            val keyModel = RetrofitUtils.gson?.fromJson(
                RetrofitUtils.gson?.toJson(response.data),
                ResponseGetStripeEphemeralKeyDataModel::class.java
            )!!
            // The ephemeral_key object is written back to JSON because the provider takes it as a
            // string.
            CustomerSession.initCustomerSession(requireContext(),
                StripeEphemeralKeyProvider(RetrofitUtils.gson?.toJson(keyModel.ephemeral_key)!!))
            CustomerSession.getInstance().retrieveCurrentCustomer(CheckoutCustomerRetrievalListener())

            // StoreActivity is created only to supply the session config; the session itself
            // belongs to this fragment.
            paymentSession = PaymentSession(this, StoreActivity().createPaymentSessionConfig())
            paymentSession?.init(myPaymentSessionListener)
        }
    }

    /**
     * Reads the delivery method, coupon and penalty ticket from LoginedInfoModel.
     */
    private fun getCheckoutDetail() {
        // Each call shows its own progress dialog in alertDialog, and both callbacks dismiss it.
        // Without a context no dialog is shown.
        alertDialog = this.context?.let { ProgressBarDialog().showDialog(it) }
        RemoteRepository(APIHelper).callMultipleAPI(
            arrayOf(RemoteRepository(APIHelper).getCheckoutDetail()),
            RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                override fun onNext(t: List<List<Any>>) {
                    alertDialog?.dismiss()
                    setGetCheckoutDetailResponse(
                        RetrofitUtils.gson?.fromJson(
                            RetrofitUtils.gson?.toJson(t[0]),
                            ResponseGetCheckoutDetailModel::class.java
                        )!!
                    )
                }

                override fun onError(e: Throwable) {
                    alertDialog?.dismiss()
                }
            }, true)
        )
    }

    fun setGetCheckoutDetailResponse(response: ResponseGetCheckoutDetailModel) {
        // A reply that comes after onDestroyView is dropped.
        if (_binding == null) return
        if (!response.success.toBoolean()) {
            CustomAlertDialog.createSimpleDialog(response.message.toString(), activity!!)
            return
        }
        // Stored only on success, so a failed refresh leaves confirmOrder using the last good
        // reply.
        responseModel = response
        val data = response.data!!
        val summary = data.order_summary!!

        if (data.delivery_address != null) {
            binding.tvAddress.text = data.delivery_address?.full_address
            // Overrides an address that came from the address page with the server's delivery
            // address.
            addressId = data.delivery_address?.id!!
        }

        setName.clear()
        price.clear()
        for (sets in summary.sets) {
            // For a set named Bento with quantity 2 and total_price_per_set 150.00, the row reads
            // "Bento x 2" and the price is the currency string followed by 150.00.
            setName.add(sets.name + " x " + sets.quantity)
            price.add(getString(R.string.common_hk_dolloar) + sets.total_price_per_set)
        }
        // The delivery fee is added as the last row, so the adapter shows it like a set.
        if (summary.delivery_detail != null) {
            setName.add(summary.delivery_detail?.delivery_name.toString())
            price.add(getString(R.string.common_hk_dolloar) + summary.delivery_detail?.delivery_fee)
        }
        // A new layout manager and adapter are set on each reply.
        binding.rvOrderSummary.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val checkoutOrderSummaryAdapter = CheckoutOrderSummaryAdapter(activity, setName, price)
        checkoutOrderSummaryAdapter.setClickListener(this)
        binding.rvOrderSummary.adapter = checkoutOrderSummaryAdapter

        // Coupon
        if (data.coupon_info != null) {
            binding.llCouponDetail.visibility = View.VISIBLE
            binding.tvCouponCode.text = data.coupon_info?.coupon_code
            binding.tvCouponDiscount.text = "-" + getString(R.string.common_hk_dolloar) +
                    summary.coupon_discount_detail?.discount_amount
        } else {
            binding.llCouponDetail.visibility = View.GONE
        }

        // Penalty ticket: under the coupon's own row when the coupon was chosen first.
        binding.llPenaltyTicketDetail.visibility = View.GONE
        // Both ticket rows are hidden first, so at most one ends up visible.
        binding.llPenaltyTicketDetailExtra.visibility = View.GONE
        if (data.penalty_ticket_info != null) {
            val penaltyTicketText = data.penalty_ticket_info?.penalty_ticket_name + "  -" +
                    getString(R.string.common_hk_dolloar) + summary.penalty_ticket_detail?.penalty_ticket_amount
            // For a coupon chosen first and a ticket after it, firstUseCoupon is true and
            // coupon_info is present, so the ticket shows under the coupon. Cancelling the coupon
            // clears the flag, and the ticket moves to its own row.
            if (LoginedInfoModel.firstUseCoupon && data.coupon_info != null) {
                binding.llPenaltyTicketDetailExtra.visibility = View.VISIBLE
                binding.tvPenaltyTicketExtra.text = penaltyTicketText
            } else {
                binding.llPenaltyTicketDetail.visibility = View.VISIBLE
                binding.tvPenaltyTicket.text = penaltyTicketText
            }
        }

        // Both chosen: nothing is left to select.
        if (data.coupon_info != null && data.penalty_ticket_info != null) {
            binding.tvSelectCoupon.visibility = View.GONE
        } else {
            binding.tvSelectCoupon.visibility = View.VISIBLE
        }

        // Card: the one the payment session reported, else the customer's default card.
        if (myPaymentSessionListener.paymentMethodId != "-1") {
            binding.tvNoCard.visibility = View.GONE
            binding.llCurrentCard.visibility = View.VISIBLE
            binding.tvCardType.text = getString(R.string.checkout_card)
            binding.tvCurrentCard.text = ""
            binding.tvCurrentCardNo.text = myPaymentSessionListener.paymentMethodId
        } else if (data.default_payment_info != null) {
            binding.tvNoCard.visibility = View.GONE
            binding.llCurrentCard.visibility = View.VISIBLE
            binding.tvCardType.text = data.default_payment_info?.brand
            binding.tvCurrentCard.text = getString(R.string.checkout_card)
            binding.tvCurrentCardNo.text = "**** " + data.default_payment_info?.last4
        } else {
            binding.tvNoCard.visibility = View.VISIBLE
            binding.llCurrentCard.visibility = View.GONE
        }

        // total_price is shown as the server sends it; confirmOrder parses the same text.
        binding.tvTotal.text = getString(R.string.common_hk_dolloar) + summary.total_price
    }

    /**
     * The penalty ticket pays alone only when nothing is left to pay. Otherwise a payment method
     * is needed: the session's card, the default card, or Google Pay when it is ready. Without
     * one the order is not placed.
     */
    private fun confirmOrder() {
        // The button does nothing before the first successful checkout reply.
        val response = responseModel ?: return
        // Parsed as BigDecimal for an exact zero test and the cents amount, with a missing total
        // read as "0". For example, "0.00" has signum 0, so a used ticket pays alone.
        val total = BigDecimal(response.data?.order_summary?.total_price ?: "0")
        // The card id comes from the session card, else the default card, else "-1".
        val cardId = if (myPaymentSessionListener.paymentMethodId != "-1") {
            myPaymentSessionListener.paymentMethodId
        } else {
            response.data?.default_payment_info?.id ?: "-1"
        }

        // The ticket path needs the flag at 1 and a total of exactly zero; any amount left falls
        // through to a payment method.
        if (LoginedInfoModel.isUsingPenaltyTicket == 1 && total.signum() == 0) {
            getOrderConfirmPenaltyTicket()
        } else if (cardId != "-1") {
            // Cleared so that a card payment is not recorded as Google Pay.
            LoginedInfoModel.setIsUsingGooglePay(false)
            getStripePaymentIntent(cardId)
        } else if ((activity as MainActivity).isGooglePayReady) {
            // The amount is in cents; the answer comes as checkoutFragmentRequestKeyFromGooglePay.
            (activity as MainActivity).presentGooglePay("HKD", total.movePointRight(2).toInt())
        } else {
            // No ticket cover, no card and no ready Google Pay leave the order unplaced.
            showNotPaidDialog()
        }
    }

    private fun showNotPaidDialog() {
        CustomAlertDialog.createSimpleDialog(getString(R.string.checkout_not_paid), activity!!)
    }

    /**
     * Sends 1 when the cutlery switch is on and 0 otherwise; both order calls use it.
     */
    private fun needCutlery(): Int = if (binding.swIsNeedCutlery.isChecked) 1 else 0

    /**
     * Places the order with the penalty ticket alone, so no payment method id is sent.
     */
    private fun getOrderConfirmPenaltyTicket() {
        alertDialog = this.context?.let { ProgressBarDialog().showDialog(it) }
        RemoteRepository(APIHelper).callMultipleAPI(
            arrayOf(
                RemoteRepository(APIHelper).getOrderConfirmPenaltyTicketAPISync(
                    needCutlery(),
                    binding.etRemark.text.toString(),
                    LoginedInfoModel.selectedDeliveryMethodId,
                    addressId
                )
            ),
            RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                override fun onNext(t: List<List<Any>>) {
                    alertDialog?.dismiss()
                    setOrderConfirmResponse(
                        RetrofitUtils.gson?.fromJson(
                            RetrofitUtils.gson?.toJson(t[0]),
                            ResponseChangePasswordModel::class.java
                        )!!
                    )
                }

                override fun onError(e: Throwable) {
                    alertDialog?.dismiss()
                }
            }, true)
        )
    }

    /**
     * Asks for a payment intent with the same order fields as the ticket path plus the payment
     * method id. The reply's client secret then places the order.
     */
    private fun getStripePaymentIntent(paymentMethodId: String) {
        alertDialog = this.context?.let { ProgressBarDialog().showDialog(it) }
        RemoteRepository(APIHelper).callMultipleAPI(
            arrayOf(
                RemoteRepository(APIHelper).getStripePaymentIntent(
                    needCutlery(),
                    binding.etRemark.text.toString(),
                    LoginedInfoModel.selectedDeliveryMethodId,
                    addressId,
                    paymentMethodId
                )
            ),
            RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                override fun onNext(t: List<List<Any>>) {
                    alertDialog?.dismiss()
                    setStripePaymentIntentResponse(
                        RetrofitUtils.gson?.fromJson(
                            RetrofitUtils.gson?.toJson(t[0]),
                            ResponseChangePasswordModel::class.java
                        )!!
                    )
                }

                override fun onError(e: Throwable) {
                    alertDialog?.dismiss()
                }
            }, true)
        )
    }

    /**
     * The payment intent's client secret places the order, with the summary's sets as JSON.
     */
    fun setStripePaymentIntentResponse(response: ResponseChangePasswordModel) {
        if (response.success.toBoolean()) {
            // data is untyped in this envelope, so it is read as a map to get the secret.
            val clientSecret = (response.data as Map<*, *>)["stripe_client_secret"].toString()
            // The sets come from the last checkout reply held in responseModel.
            orderConfirm(clientSecret, RetrofitUtils.gson?.toJson(responseModel?.data?.order_summary?.sets)!!)
        } else {
            CustomAlertDialog.createSimpleDialog(response.message.toString(), activity!!)
        }
    }

    private fun orderConfirm(stripeClientSecret: String, set: String) {
        alertDialog = this.context?.let { ProgressBarDialog().showDialog(it) }
        RemoteRepository(APIHelper).callMultipleAPI(
            arrayOf(RemoteRepository(APIHelper).orderConfirm(stripeClientSecret, set)),
            RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                override fun onNext(t: List<List<Any>>) {
                    alertDialog?.dismiss()
                    setOrderConfirmResponse(
                        RetrofitUtils.gson?.fromJson(
                            RetrofitUtils.gson?.toJson(t[0]),
                            ResponseChangePasswordModel::class.java
                        )!!
                    )
                }

                override fun onError(e: Throwable) {
                    alertDialog?.dismiss()
                }
            }, true)
        )
    }

    /**
     * Placed: the server's message is shown over My orders.
     */
    fun setOrderConfirmResponse(response: ResponseChangePasswordModel) {
        val mainActivity = activity as MainActivity
        // The server's message is shown whether or not the order went through.
        CustomAlertDialog.createSimpleDialog(response.message.toString(), mainActivity)
        if (response.success.toBoolean()) {
            // The coupon, ticket, first-use and Google Pay choices are reset so the next checkout
            // starts clean.
            LoginedInfoModel.setUseCouponIdInt(-1)
            LoginedInfoModel.setIsUsingPenaltyTicket(0)
            LoginedInfoModel.setFirstUseCouponBool(false)
            LoginedInfoModel.setIsUsingGooglePay(false)
            switchRootFragment(Constant.FRAGMENT_TYPE_MY_ORDER_FRAGMENT)
            mainActivity.checkMenuItem(1)
        }
    }

    override fun onItemCheckoutOrderSummaryClick(view: View?, position: Int) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Network callbacks that run after this point see a null _binding.
        _binding = null
    }

    override fun isShowHeaderView(): Boolean = true

    override fun setHeaderTitle(): String = getString(R.string.shopping_cart_check_out)

    override fun isShowLeftBtn(): Boolean = true

    override fun setLeftBtnImage(): Int? = null

    override fun isShowRightBtn(): Boolean = false

    override fun setRightBtnImage(): Int? = null

    override fun setRightBtnOnClick(): View.OnClickListener = CheckoutRightButtonClickListener

    override fun setRightTextViewTitle(): View.OnClickListener = CheckoutRightTitleClickListener

    override fun isSetBackBtn(): Boolean = true

    override fun isShowCenterSearchEditText(): Boolean = false

    override fun isShowCenterMainDownImage(): View.OnClickListener = CheckoutCenterImageClickListener

    override fun isShowCenterDropDownFrame(): Boolean = false

    override fun isShowMenuBtn(): Boolean = false
}
