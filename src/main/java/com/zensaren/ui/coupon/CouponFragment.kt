/*
 * Shows the user's valid and invalid coupons plus a penalty ticket, and in selection mode lets the
 * user pick one of them and go back. The flag isComeFromMenu starts true and is replaced by each
 * fragment result, which then rebuilds the header and either loads the list or redeems a code. A
 * redeem ends in a message dialog whose OK button reloads the list. Both requests pass one call to
 * callMultipleAPI, turn its first result into a typed model with Gson, and close the shared
 * progress dialog on success or error. setDetail fills the views from the list response and uses
 * the penalty ticket background's alpha as its enabled state; the click handlers store the choice
 * in LoginedInfoModel before navigating back.
 */
package com.zensaren.ui.coupon

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager

import com.zensaren.MainActivity
import com.zensaren.R
import com.zensaren.adapter.CouponListAdapter
import com.zensaren.adapter.InvalidCouponListAdapter
import com.zensaren.api.RequestModel.RequestRedeemCouponModel
import com.zensaren.api.ResponseModel.ResponseChangePasswordModel
import com.zensaren.api.ResponseModel.ResponseGetCouponListModel
import com.zensaren.component.ProgressBarDialog
import com.zensaren.databinding.FragmentCouponBinding
import com.zensaren.model.LoginedInfoModel
import com.zensaren.repository.APIHelper
import com.zensaren.repository.Constant
import com.zensaren.repository.RemoteRepository
import com.zensaren.utility.RetrofitUtils
import com.dorvavan.basecore.fragment.RYBaseFragment
import com.dorvavan.basecore.listener.RyObserverSingleStatusListener
import com.dorvavan.basecore.observer.RYEasyObserver

/**
 * Acts as its own header source through both header interfaces and as the click listener for both
 * coupon adapters. The header answers read isComeFromMenu, so the header must be rebuilt whenever
 * that flag changes.
 */
class CouponFragment : RYBaseFragment(), RYBaseFragment.RYBaseHeader, RYBaseFragment.RYHeaderMenuBtn,
    CouponListAdapter.ItemClickListener {

    private var _binding: FragmentCouponBinding? = null
    /**
     * Holds the progress dialog of the latest request; each request callback dismisses it through
     * a null-safe call.
     */
    private var alertDialog : AlertDialog? = null
    /**
     * Assigned only in setDetail; the item click handler reads it, and that handler can only fire
     * once a list has been shown.
     */
    private lateinit var couponListAdapter : CouponListAdapter
    private lateinit var invalidCouponListAdapter : InvalidCouponListAdapter
    /**
     * When true, the header shows the menu button and item clicks select nothing. When false, the
     * left button shows and coupon or penalty ticket clicks store a choice. It stays true until a
     * fragment result sets it.
     */
    private var isComeFromMenu = true

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!


    override fun getFragmentType(): Int {
        return Constant.FRAGMENT_TYPE_COUPON_FRAGMENT
    }

    companion object {
        fun newInstance() = CouponFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentCouponBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    /**
     * Repeats the header setup from onViewCreated, so that isShowLeftBtn and isShowMenuBtn are
     * asked again after a result has changed isComeFromMenu.
     */
    fun refreshHeader(){
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()

        // The unchecked casts throw if the bundle lacks a Boolean under isComeFromMenu. The flag
        // is set before refreshHeader and before the load, because both read it.
        setFragmentResultListener("couponFragmentRequestKey"){ key, bundle ->
            isComeFromMenu = bundle.get("isComeFromMenu") as Boolean
            refreshHeader()
            getCouponList()
        }
        // The sender must put a String couponCode and a Boolean isComeFromMenu; either cast throws
        // otherwise.
        setFragmentResultListener("redeemCouponCodeRequestKey"){ key, bundle ->
            val couponCode = bundle.get("couponCode") as String
            isComeFromMenu = bundle.get("isComeFromMenu") as Boolean
            refreshHeader()
            redeemCoupon(couponCode)
        }
    }

    /**
     * The argument is ignored; this overload only makes the private loader callable from outside
     * the fragment.
     */
    fun getCouponList(dummy: String){
        getCouponList()
    }

    fun redeemCoupon(couponCode : String){

        // The cast throws if the fragment has no activity, whereas getCouponList skips the dialog
        // when context is null.
        alertDialog = ProgressBarDialog().showDialog(activity as Activity)

        val param = RequestRedeemCouponModel(couponCode)

        // Only one call is passed, so t[0] in onNext is the redeem result.
        RemoteRepository(APIHelper)
            .callMultipleAPI(
                arrayOf(
                    RemoteRepository(APIHelper).redeemCouponCode(param)
                ),
                RYEasyObserver(
                    object : RyObserverSingleStatusListener<List<Any>> {

                        override fun onNext(t: List<List<Any>>) {

                            // Serialising t[0] back to JSON and parsing it again turns the untyped
                            // result into the model. The !! throws if RetrofitUtils.gson is null.
                            setRedeemCouponResponse(
                                RetrofitUtils.gson?.fromJson(
                                    RetrofitUtils.gson?.toJson(t[0]),
                                    ResponseChangePasswordModel::class.java
                                )!!
                            )

                            alertDialog?.dismiss()
                        }

                        override fun onError(e: Throwable) {

                            alertDialog?.dismiss()

                        }
                    },
                    true
                )
            )
    }

    /**
     * The dialog cannot be cancelled, so it only closes through OK, and OK always triggers a fresh
     * list load.
     */
    fun setRedeemCouponResponse(response : ResponseChangePasswordModel){
        // An answer that comes after the fragment has left its activity is dropped.
        AlertDialog.Builder(activity ?: return)
            .setMessage(response.message)
            .setPositiveButton(getString(R.string.common_ok)) { _, _ ->
                getCouponList()
            }
            .setCancelable(false)
            .show()
    }
    /**
     * Runs the same three header calls as refreshHeader on every resume.
     */
    override fun onResume() {
        super.onResume()
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
    }

    private fun getCouponList(){

        // With no context, no dialog is shown, and alertDialog becomes null so the callbacks have
        // nothing to dismiss.
        alertDialog = context?.let { ProgressBarDialog().showDialog(it) }

        // The loader receives !isComeFromMenu, which is true in selection mode and false when the
        // screen is opened from the menu.
        RemoteRepository(APIHelper)
            .callMultipleAPI(
                arrayOf(
                    RemoteRepository(APIHelper).getCouponList(!isComeFromMenu)
                ),
                RYEasyObserver(
                    object : RyObserverSingleStatusListener<List<Any>> {

                        override fun onNext(t: List<List<Any>>) {

                            setGetCouponListResponse(
                                RetrofitUtils.gson?.fromJson(
                                    RetrofitUtils.gson?.toJson(t[0]),
                                    ResponseGetCouponListModel::class.java
                                )!!
                            )

                            alertDialog?.dismiss()
                        }

                        override fun onError(e: Throwable) {

                            alertDialog?.dismiss()
                        }
                    },
                    true
                )
            )
    }

    val mockResponse: String = "\n" +
                                "    {\n" +
                                "      \"success\": true,\n" +
                                "      \"data\": {\n" +
                                "         \"penalty_ticket_amount\": \"5000\",\n" +
                                "         \"penalty_ticket_title\": \"懲罰券\",\n" +
                                "         \"penalty_ticket_content\": \"*支援所有合作商戶\",\n" +
                                "         \"coupon_detail\": [{\n" +
                                "            \"id\": \"1\",\n" +
                                "            \"coupon_title\": \"Sky Set\",\n" +
                                "            \"coupon_content\": \"*HKD$ 50 at least\",\n" +
                                "            \"coupon_discount\": \"30%\",\n" +
                                "            \"coupon_code\": \"sd3sfsf713ds38\",\n" +
                                "            \"coupon_expiry\": \"有效期至: 02.02.2022\"\n" +
                                "         },\n" +
                                "         {\n" +
                                "           \"id\": \"2\",\n" +
                                "            \"coupon_title\": \"Sky Set\",\n" +
                                "            \"coupon_content\": \"*HKD$ 50 at least\",\n" +
                                "            \"coupon_discount\": \"30%\",\n" +
                                "            \"coupon_code\": \"sd3sfsf713ds38\",\n" +
                                "            \"coupon_expiry\": \"有效期至: 02.02.2022\"\n" +
                                "         }]\n" +
                                "      },\n" +
                                "      \"message\": \"Get coupon list successfully.\"\n" +
                                "    }\n" +
                                "    "

    fun setGetCouponListResponse(responseGetCouponListModel : ResponseGetCouponListModel){
        // An answer that comes after onDestroyView finds no view to fill.
        if (_binding == null) return

        setDetail(responseGetCouponListModel)
    }

    /**
     * The response must carry data, allow_use_penalty_ticket and both coupon lists; the !!
     * operators throw on any null among them.
     */
    private fun setDetail(responseGetCouponListModel: ResponseGetCouponListModel){

        // Only selection mode sets the alpha, and opening from the menu leaves it as the layout
        // has it. For example, if the response disallows the penalty ticket, useCouponId is 7 and
        // valid coupon 7 has allow_use_penalty_ticket true, the alpha ends at 1. If no valid
        // coupon has id 7, it stays 0.5.
        if(!isComeFromMenu){
            if(!responseGetCouponListModel.data?.allow_use_penalty_ticket!!){
                // Inside this branch the response flag is already false, so only useCouponId
                // decides; the code treats -1 as no coupon chosen.
                if(responseGetCouponListModel.data?.allow_use_penalty_ticket!! == false && LoginedInfoModel.useCouponId == -1){
                    binding.llPenaltyTicketBackground.alpha = 0.5f
                }else if(responseGetCouponListModel.data?.allow_use_penalty_ticket!! == false &&
                    LoginedInfoModel.useCouponId != -1){

                    binding.llPenaltyTicketBackground.alpha = 0.5f

                    // The selected coupon decides whether the penalty ticket can still be used
                    for (detail in responseGetCouponListModel.data?.valid_coupon_detail!!) {
                        if(detail.id == LoginedInfoModel.useCouponId ){
                            if(detail.allow_use_penalty_ticket!!){
                                binding.llPenaltyTicketBackground.alpha = 1f
                            }
                            // Stops at the first coupon whose id matches, so a later coupon with
                            // the same id is never checked.
                            break
                        }
                    }
                }
            }else{
                binding.llPenaltyTicketBackground.alpha = 1f
            }
        }

        // These three views are hidden again on every load, whatever the response holds.
        binding.ivCoupon.visibility = View.GONE
        binding.tvCouponTitle.visibility = View.GONE
        binding.tvCouponContent.visibility = View.GONE

        binding.tvPenaltyTicketTitle.text = responseGetCouponListModel.data?.penalty_ticket_title
        binding.tvPenaltyTicketContent.text = responseGetCouponListModel.data?.penalty_ticket_content
        // The amount is shown after a dollar sign and a space, e.g. 120 shows as "$ 120".
        binding.tvAmount.text = "$ ${responseGetCouponListModel.data?.penalty_ticket_amount}"

        if(!isComeFromMenu){
            // An alpha of exactly 1f is the only signal that the ticket is usable, so a click
            // listener is attached only then.
            if( binding.llPenaltyTicketBackground.alpha == 1f){
                binding.llPenaltyTicketBackground.setOnClickListener {
                    // The flag becomes true when a coupon was already chosen. Together with the
                    // coupon click handler, it ends true when a coupon selection came before the
                    // penalty ticket.
                    LoginedInfoModel.setIsUsingPenaltyTicket(1)
                    if(LoginedInfoModel.useCouponId != -1){
                        LoginedInfoModel.setFirstUseCouponBool(true)
                    }else{
                        LoginedInfoModel.setFirstUseCouponBool(false)
                    }
                    (activity as MainActivity).onBackPressed("dummy")
                }
            }
        }

        // A new layout manager and adapter are built on each load, which replaces the previous
        // list. The last adapter argument is true only in selection mode.
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.rvCouponList.layoutManager = layoutManager
        if(isComeFromMenu){
            couponListAdapter = CouponListAdapter(
                activity,
                responseGetCouponListModel.data?.valid_coupon_detail!!
            , false)
        }else{
            couponListAdapter = CouponListAdapter(
                activity,
                responseGetCouponListModel.data?.valid_coupon_detail!!
            , true)
        }

        couponListAdapter.setClickListener(this)
        binding.rvCouponList.adapter = couponListAdapter
        couponListAdapter.notifyDataSetChanged()

        val layoutManagerInvalidCoupon = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.rvInvalidCouponList.layoutManager = layoutManagerInvalidCoupon
        invalidCouponListAdapter = InvalidCouponListAdapter(
            activity,
            responseGetCouponListModel.data?.invalid_coupon_detail!!
        )
        // The invalid list also uses this fragment as its click listener.
        invalidCouponListAdapter.setClickListener(this)
        binding.rvInvalidCouponList.adapter = invalidCouponListAdapter
        invalidCouponListAdapter.notifyDataSetChanged()

        // Each section heading is hidden when its list is empty and shown otherwise.
        if(responseGetCouponListModel.data?.valid_coupon_detail!!.size == 0){
            binding.tvValidCoupon.visibility = View.GONE
        }else{
            binding.tvValidCoupon.visibility = View.VISIBLE
        }

        if(responseGetCouponListModel.data?.invalid_coupon_detail!!.size == 0){
            binding.tvNotValidCoupon.visibility = View.GONE
        }else{
            binding.tvNotValidCoupon.visibility = View.VISIBLE
        }

    }

    /**
     * Any later binding access throws; a list answer handled after this point is dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Always the opposite of isShowMenuBtn, so the header shows exactly one of the left button and
     * the menu button.
     */
    override fun isShowLeftBtn(): Boolean = if(isComeFromMenu == true){
        false
    }else{
        true
    }

    /**
     * Both listeners do nothing when clicked.
     */
    override fun isShowCenterMainDownImage(): View.OnClickListener = View.OnClickListener {

    }

    override fun setRightBtnOnClick(): View.OnClickListener = View.OnClickListener {

    }

    override fun setHeaderTitle(): String = getString(R.string.coupon_title)

    override fun setRightTextViewTitle(): View.OnClickListener = View.OnClickListener {
        // Inside apply, this is the dialog, so the qualified this is needed to read the fragment's
        // flag. The dialog gets the current mode through its arguments.
        AddCouponCodeDialogFragment().apply {
            var bundle = Bundle()
            bundle.putBoolean("isComeFromMenu", this@CouponFragment.isComeFromMenu)
            arguments = bundle
        }.show(
            this@CouponFragment.fragmentManager!!, "testing"
        )
    }

    override fun isShowMenuBtn(): Boolean = if(isComeFromMenu == true){
        true
    }else{
        false
    }

    /**
     * The position indexes couponListAdapter's valid coupons. Clicks opened from the menu are
     * ignored, and the flag is true only when isUsingPenaltyTicket is 0 at the moment of the
     * click.
     */
    override fun onItemCouponListCouponAdapterClick(view: View?, position: Int) {

        if(!isComeFromMenu) {
            LoginedInfoModel.setUseCouponIdInt(couponListAdapter.getCouponId(position))
            if (LoginedInfoModel.isUsingPenaltyTicket == 0) {
                LoginedInfoModel.setFirstUseCouponBool(true)
            } else {
                LoginedInfoModel.setFirstUseCouponBool(false)
            }
            (activity as MainActivity).onBackPressed("dummy")
        }
    }

    /**
     * The remaining header answers are fixed and do not depend on isComeFromMenu.
     */
    override fun isSetBackBtn(): Boolean = false

    override fun setLeftBtnImage(): Int? = null

    override fun setRightBtnImage(): Int? = null

    override fun isShowCenterDropDownFrame(): Boolean = false

    override fun isShowCenterSearchEditText(): Boolean = false

    override fun isShowHeaderView(): Boolean = true

    override fun isShowRightBtn(): Boolean = false
}
