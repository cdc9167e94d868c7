/*
 * Shows the details of one restaurant set meal and lets the user pick options, set a quantity and
 * a remark, and add the set to the cart. Nothing loads until another fragment posts a result under
 * the key registered in initListener. That result stores the ids and the restaurant model, then
 * calls getRestaurantSetDetail. The set-detail response fills the views, builds itemList through
 * setAdapter and, only when the restaurant is shown, wires the buttons through setListener.
 * addToCart reads the selected flags in itemList and posts the payload. When a cart response
 * reports status 2 or 3, the user may clear the cart through callDeleteCart. The global
 * LoginedInfoModel.isRestaurantShowInt flag is set by the detail response and is read on every
 * view refresh to dim or undim the content.
 */
package com.zensaren.ui.home

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager

import com.zensaren.LoginFragment
import com.zensaren.R
import com.zensaren.adapter.RestaurantSetMealDetailChildAdapter
import com.zensaren.adapter.RestaurantSetMealDetailParentAdapter
import com.zensaren.api.RequestModel.AddToCartModel
import com.zensaren.api.RequestModel.AddToCartSetInfoModel
import com.zensaren.api.RequestModel.AddToCartSubSetModel
import com.zensaren.api.ResponseModel.ResponseAddToCartModel
import com.zensaren.api.ResponseModel.ResponseDeleteCartModel
import com.zensaren.api.ResponseModel.ResponseGetRestaurantDetailRestaurantInfoModel
import com.zensaren.api.ResponseModel.ResponseGetRestaurantSetDetailModel
import com.zensaren.api.ResponseModel.ResponseRestaurantSetDetailModel
import com.zensaren.api.ResponseModel.ResponseRestaurantSetDetailSubsetModel
import com.zensaren.component.ProgressBarDialog
import com.zensaren.custom_widget.CustomAlertDialog
import com.zensaren.databinding.FragmentRestaurantSetMealDetailBinding
import com.zensaren.model.LoginedInfoModel
import com.zensaren.model.RestaurantSetMealDetailChildItemModel
import com.zensaren.model.RestaurantSetMealDetailParentItemModel
import com.zensaren.repository.APIHelper
import com.zensaren.repository.Constant
import com.zensaren.repository.RemoteRepository
import com.zensaren.utility.RetrofitUtils
import com.dorvavan.basecore.fragment.RYBaseFragment
import com.dorvavan.basecore.listener.RyObserverSingleStatusListener
import com.dorvavan.basecore.observer.RYEasyObserver
import com.squareup.picasso.Picasso

/**
 * Acts as the click listener and child callback for the set-meal adapters, and answers the base
 * fragment's header questions through the overrides at the end of the class.
 */
class RestaurantSetMealDetailFragment : RYBaseFragment(),
    RestaurantSetMealDetailParentAdapter.ItemClickListener,
    RestaurantSetMealDetailChildAdapter.ItemClickListener,
    RestaurantSetMealDetailParentAdapter.RestaurantSetMealDetailChildCallBack,
    RYBaseFragment.RYBaseHeader, RYBaseFragment.RYHeaderMenuBtn {
    // This property is only valid between onCreateView and onDestroyView
    private var _binding: FragmentRestaurantSetMealDetailBinding? = null
    /**
     * The !! throws when this is read outside the onCreateView to onDestroyView window, so
     * asynchronous handlers that touch views must check _binding first, as
     * setGetRestaurantSetDetailResponse does.
     */
    private val binding get() = _binding!!

    /**
     * Assigned only in setAdapter, after a successful detail response.
     */
    private lateinit var restaurantSetMealDetailParentAdapter: RestaurantSetMealDetailParentAdapter
    /**
     * Holds "-1" until the fragment result supplies the real id; it is sent both in the set-detail
     * request and as the set id in the add-to-cart payload.
     */
    private var selectSetItemId = "-1"
    private var selectSetItemName = ""
    /**
     * Sent as restaurantId in AddToCartModel.
     */
    private var selectRestaurantInfoId = -1
    /**
     * Stored from the fragment result; addToCart sends it as a string inside
     * AddToCartSetInfoModel.
     */
    private var menuId = -1
    /**
     * Assigned only by the fragment result listener, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mResponseRestaurantModel: ResponseGetRestaurantDetailRestaurantInfoModel
    /**
     * Assigned only on a successful detail response; setAdapter and getSelectText both index into
     * its sub_set.
     */
    private lateinit var mResponseRestaurantSetDetailModel: ResponseRestaurantSetDetailModel
    /**
     * Holds the progress dialog of the most recent request, and each new request overwrites it. It
     * stays null when there is no context, so every ?.dismiss() becomes a no-op.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Holds one parent entry per sub_set, in server order, so index j in addToCart matches the
     * sub-set order. setAdapter only appends to this list and never clears it.
     */
    val itemList: MutableList<RestaurantSetMealDetailParentItemModel> = ArrayList()


    companion object {
        // Takes no arguments because the data arrives later as a fragment result, not through
        // fragment arguments.
        fun newInstance() = RestaurantSetMealDetailFragment()
    }

    override fun getFragmentType(): Int {
        return Constant.FRAGMENT_TYPE_RESTAURANT_SET_MEAL_DETAIL_FRAGMENT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentRestaurantSetMealDetailBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registers the result listener before anything else so that a result posted by the
        // opening fragment can start the detail request.
        initListener()

        // Dims the content to half opacity when the restaurant is flagged as not shown. A flag
        // value other than 0 or 1 leaves the alpha unchanged.
        if (LoginedInfoModel.isRestaurantShowInt == 0)
            binding.llRestaurantSetMealDetail.alpha = 0.5f
        if (LoginedInfoModel.isRestaurantShowInt == 1)
            binding.llRestaurantSetMealDetail.alpha = 1f


    }

    override fun onResume() {
        super.onResume()
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        // Re-registers the header callbacks on every resume, then re-applies the alpha because the
        // flag is global and a detail response may have changed it.
        initRyBaseHeader()


        if (LoginedInfoModel.isRestaurantShowInt == 0)
            binding.llRestaurantSetMealDetail.alpha = 0.5f
        if (LoginedInfoModel.isRestaurantShowInt == 1)
            binding.llRestaurantSetMealDetail.alpha = 1f

    }

    /**
     * The dummy parameter is ignored. This repeats the header and alpha steps of onResume without
     * the lifecycle call.
     */
    fun refreshHeader(dummy : String){
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
        if (LoginedInfoModel.isRestaurantShowInt == 0)
            binding.llRestaurantSetMealDetail.alpha = 0.5f
        if (LoginedInfoModel.isRestaurantShowInt == 1)
            binding.llRestaurantSetMealDetail.alpha = 1f
    }



    /**
     * Returns the model from the last fragment result, and the dummy parameter is ignored. Calling
     * it before any result arrives throws because the property is lateinit.
     */
    fun getCurrentRestaurantModel(dummy: String): ResponseGetRestaurantDetailRestaurantInfoModel {
        return mResponseRestaurantModel
    }

    fun initListener() {
        // The key must match the one the sender uses. A missing bundle entry or one of another
        // type makes its cast throw.
        this.setFragmentResultListener("restaurantSetMealDetailRequestKey") { _, bundle ->
            val selectItemId = bundle.get("child_restaurant_detail_item_id") as String
            val selectItemName = bundle.get("child_restaurant_detail_item_meal_name") as String
            val restaurantInfoId = bundle.get("restaurant_info_id") as Int
            val model = bundle.get("model") as ResponseGetRestaurantDetailRestaurantInfoModel
            val menuId = bundle.get("menu_id") as Int
            // The values are stored before the request starts, because getRestaurantSetDetail
            // reads selectSetItemId, and addToCart later reads menuId and selectRestaurantInfoId.
            mResponseRestaurantModel = model
            selectSetItemId = selectItemId
            selectSetItemName = selectItemName
            selectRestaurantInfoId = restaurantInfoId
            this.menuId = menuId
            getRestaurantSetDetail(menuId)
            // The header is rebuilt after the name is stored, so setHeaderTitle now returns the
            // chosen set's name instead of the empty default.
            setRYBaseHeader(this)
            setRYHeaderMenuBtn(this)
            initRyBaseHeader()
        }

    }



    private fun getRestaurantSetDetail(menuId:Int) {
        // Shows a progress dialog only when the fragment still has a context.
        alertDialog = context?.let {
            ProgressBarDialog().showDialog(
                it
            )
        }
        // Sends a one-element request array, so t[0] in onNext is the result of this single
        // set-detail call.
        RemoteRepository(APIHelper).callMultipleAPI(
            arrayOf(
                RemoteRepository(APIHelper).getRestaurantSetDetail(
                    selectSetItemId,menuId
                )
            ),
            RYEasyObserver(
                object : RyObserverSingleStatusListener<List<Any>> {
                    override fun onNext(t: List<List<Any>>) {
                        // Converts the untyped result back to JSON and parses it into the typed
                        // model. The !! below throws if either Gson step yields null.
                        val response = RetrofitUtils.getGson()?.fromJson(
                            RetrofitUtils.getGson()?.toJson(t[0]),
                            ResponseGetRestaurantSetDetailModel::class.java
                        )
                        setGetRestaurantSetDetailResponse(response!!)
                        alertDialog?.dismiss()
                    }

                    // A failed request only closes the dialog, and the user sees no message.
                    override fun onError(e: Throwable) {
                        alertDialog?.dismiss()
                    }

                },
                true
            )
        )
    }

    fun setGetRestaurantSetDetailResponse(response: ResponseGetRestaurantSetDetailModel) {
        // An answer that arrives after the view is gone is dropped.
        if (_binding == null) return
        // On success, data.set must be present, because the !! throws otherwise.
        if (response.success.toBoolean()) {
            mResponseRestaurantSetDetailModel = response.data?.set!!
            // restaurant_show decides three things: whether the adapter rows are clickable,
            // whether the buttons get listeners, and the global flag that onResume and
            // refreshHeader read later.
            if (response.data?.restaurant_show!!) {
                LoginedInfoModel.isRestaurantShowInt = 1
                binding.llRestaurantSetMealDetail.alpha = 1f
                // setListener runs only in this branch. When the restaurant is not shown, the
                // quantity and add-to-cart buttons get no handlers and the remark field is
                // disabled.
                setListener()
                setAdapter(true)
            } else {
                LoginedInfoModel.isRestaurantShowInt = 0
                binding.llRestaurantSetMealDetail.alpha = 0.5f
                binding.etRemark.isEnabled = false
                setAdapter(false)
            }
            binding.tvMealName.setText(mResponseRestaurantSetDetailModel.name)
            // Builds the price line by placing the price between two string resources, with a
            // space before the second.
            binding.tvMealPriceFrom.setText(
                getString(R.string.set_meal_detail_from_price_part_one) + mResponseRestaurantSetDetailModel.price + " " + getString(
                    R.string.set_meal_detail_from_price_part_two
                )
            )
            binding.tvMealDescription.setText(mResponseRestaurantSetDetailModel.desc)
            // Any exception thrown while starting the image load is swallowed, and the image view
            // is left unchanged.
            try {
                Picasso.get().load(mResponseRestaurantSetDetailModel.image)
                    .into(binding.ivRestaurant)
            } catch (e: Exception) {

            }
        } else {
            // Status 5 shows a dialog that cannot be cancelled, and its OK button leaves this
            // screen. Every other failure gets a simple dialog with the server message.
            if (response.data?.status == 5) {
                AlertDialog.Builder(activity as Activity).setMessage(response.message.toString())
                    .setPositiveButton(
                        getString(R.string.common_ok)
                    ) { dialog: DialogInterface?, which: Int ->
                        activity?.onBackPressed()
                    }.setCancelable(false).show()
            } else {
                CustomAlertDialog.createSimpleDialog(response.message.toString(), activity as Activity)
            }

        }
    }

    /**
     * Turns each sub_set into a parent row. Its position i is passed to getSelectText so the hint
     * reads the same sub_set's min_options and max_options.
     */
    private fun setAdapter(isClickable: Boolean) {
        if (mResponseRestaurantSetDetailModel.sub_set.isNotEmpty()) {

            var i: Int = 0
            for (setChild in mResponseRestaurantSetDetailModel.sub_set) {
                val model = RestaurantSetMealDetailParentItemModel(
                    setChild.id.toString(),
                    setChild.name.toString(),
                    getSelectText(i),
                    setChild.min_options.toString(),
                    setChild.max_options.toString(),
                    0,
                    getChildItemList(setChild)
                )
                itemList.add(model)
                i++
            }


        }
        val layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL,
            false
        )
        layoutManager.isAutoMeasureEnabled = false
        binding.rvFoodVariationDetailParent.layoutManager = layoutManager
        // The fragment is passed both as the child callback and, through setClickListener, as the
        // parent click listener. isClickable carries the restaurant_show decision into the
        // adapter.
        restaurantSetMealDetailParentAdapter =
            RestaurantSetMealDetailParentAdapter(
                activity,
                itemList,
                this,
                isClickable
            )
        restaurantSetMealDetailParentAdapter.setClickListener(this)
        binding.rvFoodVariationDetailParent.adapter = restaurantSetMealDetailParentAdapter


    }

    /**
     * Every option starts unselected, and its price is shown with the "HK$ " prefix.
     */
    private fun getChildItemList(setChild: ResponseRestaurantSetDetailSubsetModel): List<RestaurantSetMealDetailChildItemModel> {
        val childItemList: MutableList<RestaurantSetMealDetailChildItemModel> = mutableListOf()

        for (subSet in setChild.options) {
            val model = RestaurantSetMealDetailChildItemModel(
                subSet.id.toString(),
                subSet.name.toString(),
                "HK$ " + subSet.price,
                false
            )
            childItemList.add(model)

        }

        return childItemList
    }

    /**
     * Builds the selection hint. With min 0 and max 0 it returns "". With min 2 and max 2 it
     * returns the exact-count text around "2". With min 1 and max 0 it returns "". With min 1 and
     * max 3 it returns the range text built from "1" and "3".
     */
    private fun getSelectText(index: Int): String {
        if ((mResponseRestaurantSetDetailModel.sub_set[index].min_options
                == 0) && (mResponseRestaurantSetDetailModel.sub_set[index].max_options
                    == 0)
        ) return ""
        else if (mResponseRestaurantSetDetailModel.sub_set[index].min_options == mResponseRestaurantSetDetailModel.sub_set[index].max_options) {

            return getString(R.string.set_meal_detail_select_part_one) +
                    mResponseRestaurantSetDetailModel.sub_set[index].max_options.toString() +
                    getString(R.string.set_meal_detail_select_part_two)
        } else if ((mResponseRestaurantSetDetailModel.sub_set[index].min_options != 0 &&
                    mResponseRestaurantSetDetailModel.sub_set[index].max_options == 0)
            || (mResponseRestaurantSetDetailModel.sub_set[index].min_options == 0 &&
                    mResponseRestaurantSetDetailModel.sub_set[index].max_options == 0)
        ) return ""
        else
            return getString(R.string.set_meal_detail_select_to_part_one) +
                    mResponseRestaurantSetDetailModel.sub_set[index].min_options.toString() +
                    getString(R.string.set_meal_detail_select_to_part_two) +
                    mResponseRestaurantSetDetailModel.sub_set[index].max_options.toString() +
                    getString(R.string.set_meal_detail_select_to_part_three)
    }


    override fun onItemRestaurantSetMealDetailParentClick(view: View?, position: Int) {

    }

    override fun onItemRestaurantSetMealDetailChildClick(view: View?, position: Int) {

    }

    override fun onChildClick(linkId: Int) {

    }

    private fun setListener() {
        // Each tap parses tvQty, so a non-numeric text throws NumberFormatException. The quantity
        // never drops below 1: for example, 3 becomes 2, and 1 stays 1.
        binding.ivMinus.setOnClickListener {
            val original = binding.tvQty.text.toString().toInt()
            val result = if (original > 1) original - 1 else original
            binding.tvQty.text = "" + result
        }

        // The quantity has no upper bound here.
        binding.ivPlus.setOnClickListener {
            val original = binding.tvQty.text.toString().toInt()
            val result = original + 1
            binding.tvQty.text = "" + result
        }

        binding.btnAddToCart.setOnClickListener {
            // Users who are logged in post the cart request. Everyone else is sent to
            // LoginFragment instead.
            if (LoginedInfoModel.isAutoLogined){
                addToCart()
            }

            else
                switchToAddDetailPage(LoginFragment())
        }
    }

    private fun addToCart(){
        alertDialog = context?.let {
            ProgressBarDialog().showDialog(
                it
            )
        }

        // For each parent row j, this collects the ids of the selected options in list order, into
        // an array sized by the number of selected options. For example, with options A
        // (selected), B and C (selected), it yields [A id, C id], and with no selection it yields
        // an empty array.
        var subset = Array<AddToCartSubSetModel>(itemList.size, { j ->
            var i:Int = 0
            val id = itemList[j].parentRestaurantSetMealDetailSubSetId
            val option = Array<String>(itemList[j].childItemList.filter { it.childRestaurantSetMealDetailItemIsSelected }.size,{""})
            for (subs in itemList[j].childItemList){
                if (subs.childRestaurantSetMealDetailItemIsSelected)
                {
                    option[i] = subs.childRestaurantSetMealDetailItemOptionId
                    i++
                }
            }
            AddToCartSubSetModel(option,id)
        })


        val setModel = AddToCartSetInfoModel(subset,selectSetItemId,menuId.toString())
        // The quantity is read from the text view as set by the plus and minus handlers.
        val qty = binding.tvQty.text.toString().toInt()
        val restaurantId = selectRestaurantInfoId
        val remark = binding.etRemark.text.toString()

        val model = AddToCartModel(setModel,qty,restaurantId,remark)
        // The model is serialized to a JSON string with Gson and sent as the add-to-cart body. The
        // !! throws if Gson is unavailable.
        RemoteRepository(APIHelper).callMultipleAPI(
            arrayOf(
                RemoteRepository(APIHelper).addToCart(
                    RetrofitUtils.getGson()?.toJson(model)!!
                )
            ),
            RYEasyObserver(
                object : RyObserverSingleStatusListener<List<Any>> {
                    override fun onNext(t: List<List<Any>>) {
                        val response = RetrofitUtils.getGson()?.fromJson(
                            RetrofitUtils.getGson()?.toJson(t[0]),
                            ResponseAddToCartModel::class.java
                        )
                        setAddToCartResponse(response!!)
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
     * On success, the server message is shown and the fragment steps back. Failures branch on
     * data.status, where status 2 and status 3 both let the user clear the cart with OK.
     */
    fun setAddToCartResponse(response:ResponseAddToCartModel){

        if (response.success.toBoolean()){
            CustomAlertDialog.createSimpleDialog(response.message.toString(), activity as Activity)
            activity?.onBackPressed()
        }else{

            when(response.data?.status){
                2 -> {
                    // Status 2 shows a fixed string resource, and OK deletes the cart. Cancel only
                    // closes the dialog.
                    AlertDialog.Builder(activity as Activity).setMessage(getString(R.string.shopping_cart_select_other))
                        .setPositiveButton(
                            getString(R.string.common_ok)
                        ) { dialog: DialogInterface?, which: Int ->
                            callDeleteCart()
                        }
                        .setNegativeButton(
                            getString(R.string.common_cancel),
                            null
                        )
                        .setCancelable(false).show()
                }
                3 -> {
                    // Status 3 shows the server's debug_msg instead of a resource string, and OK
                    // also deletes the cart.
                    AlertDialog.Builder(activity as Activity).setMessage(response.debug_msg)
                        .setPositiveButton(
                            getString(R.string.common_ok)
                        ) { dialog: DialogInterface?, which: Int ->
                            callDeleteCart()
                        }
                        .setNegativeButton(
                            getString(R.string.common_cancel),
                            null
                        )
                        .setCancelable(false).show()
                }

                5 ->{
                    // Status 5 shows debug_msg, and OK leaves this screen.
                    AlertDialog.Builder(activity as Activity).setMessage(response.debug_msg)
                        .setPositiveButton(
                            getString(R.string.common_ok)
                        ) { dialog: DialogInterface?, which: Int ->
                            activity?.onBackPressed()
                        }.setCancelable(false).show()
                }
                else -> CustomAlertDialog.createSimpleDialog(response.message.toString(), activity as Activity)
            }

        }
    }

    fun callDeleteCart(){
        // When bearerToken equals the empty string, no request is sent and no dialog is shown.
        if (LoginedInfoModel.bearerToken == "")
            return
        alertDialog = context?.let {
            ProgressBarDialog().showDialog(
                it
            )
        }
        RemoteRepository(APIHelper).callMultipleAPI(
            arrayOf(
                RemoteRepository(APIHelper).deleteCart()
            ),
            RYEasyObserver(
                object : RyObserverSingleStatusListener<List<Any>> {
                    override fun onNext(t: List<List<Any>>) {
                        val response = RetrofitUtils.getGson()?.fromJson(
                            RetrofitUtils.getGson()?.toJson(t[0]),
                            ResponseDeleteCartModel::class.java
                        )
                        // After the cart is deleted, the add-to-cart request is not repeated. The
                        // user must press the button again.
                        setDeleteCartResponse(response!!)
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

    fun setDeleteCartResponse(response: ResponseDeleteCartModel){
        // Only failures are reported. A successful deletion shows nothing.
        if (!response.success.toBoolean()){
            CustomAlertDialog.createSimpleDialog(response.message.toString(), activity as Activity)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets setGetRestaurantSetDetailResponse detect a destroyed view
        // and ignore late answers.
        _binding = null
    }

    /**
     * The header overrides below show the header with a close icon on the left and no right
     * button, search field, drop-down or menu button.
     */
    override fun isShowHeaderView(): Boolean {
        return true
    }

    override fun isShowLeftBtn(): Boolean {
        return true
    }

    override fun setLeftBtnImage(): Int? {
        return R.drawable.icon_close
    }

    override fun isShowRightBtn(): Boolean {
        return false
    }

    override fun setRightBtnImage(): Int? {
        return null
    }

    override fun isSetBackBtn(): Boolean {
        return false
    }

    override fun isShowCenterSearchEditText(): Boolean {
        return false
    }

    override fun isShowCenterDropDownFrame(): Boolean {
        return false
    }

    override fun setHeaderTitle(): String? {
        // Stays empty until the fragment result sets the name, and then initRyBaseHeader picks it
        // up.
        return selectSetItemName
    }

    /**
     * Returns listeners that do nothing.
     */
    override fun isShowCenterMainDownImage(): View.OnClickListener? {
        return View.OnClickListener {

        }
    }

    override fun setRightBtnOnClick(): View.OnClickListener? {
        return View.OnClickListener {

        }
    }

    override fun setRightTextViewTitle(): View.OnClickListener? {
        return View.OnClickListener {

        }
    }

    override fun isShowMenuBtn(): Boolean {
        return false
    }
}
