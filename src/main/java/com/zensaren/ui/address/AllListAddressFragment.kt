/*
 * Shows the user's saved addresses as a list that loads from the server one page at a time,
 * fetching the next page when the user scrolls to the bottom. The page that opens this screen can
 * send a fragment result. When it says the screen comes from checkout, tapping a row makes that
 * address primary and returns to checkout. Otherwise a tap opens the edit page with the row's
 * fields. A delete request removes the row from both the adapter and addressModelObject, which
 * must stay in the same order because click positions index into both. onCreateView resets the
 * paging fields and requests the first page. Each successful page advances offsetNumber by the
 * server's limit and rebuilds the adapter from every row loaded so far.
 */
package com.zensaren.ui.address

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensaren.R
import com.zensaren.adapter.AddressAllListAdapter
import com.zensaren.api.RequestModel.RequestDeleteAddressModel
import com.zensaren.api.ResponseModel.ResponseDeleteAddressModel
import com.zensaren.api.ResponseModel.ResponseGetAddressListDataAddressesModel
import com.zensaren.api.ResponseModel.ResponseGetAddressListModel
import com.zensaren.api.ResponseModel.ResponseUpdateAddressPrimaryModel
import com.zensaren.component.ProgressBarDialog
import com.zensaren.custom_widget.CustomAlertDialog
import com.zensaren.databinding.FragmentAllListAddressBinding
import com.zensaren.model.LoginedInfoModel
import com.zensaren.repository.APIHelper
import com.zensaren.repository.Constant
import com.zensaren.repository.RemoteRepository
import com.zensaren.ui.home.CheckoutFragment
import com.zensaren.utility.RetrofitUtils
import com.dorvavan.basecore.fragment.RYBaseFragment
import com.dorvavan.basecore.listener.RyObserverSingleStatusListener
import com.dorvavan.basecore.observer.RYEasyObserver
import kotlin.properties.Delegates

class AllListAddressFragment : RYBaseFragment(), RYBaseFragment.RYBaseHeader, AddressAllListAdapter.ItemClickListener, RYBaseFragment.RYHeaderMenuBtn{
    // TODO: binding
    private var _binding: FragmentAllListAddressBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws, so
     * callbacks that can arrive late check _binding first.
     */
    private val binding get() = _binding!!

    // TODO: 網頁返回值設定
    private var alertDialog: AlertDialog? = null
    lateinit var responseModel: ResponseGetAddressListModel
    /**
     * Every row loaded so far, in adapter order; click and delete positions index into it.
     */
    private lateinit var addressModelObject: Array<ResponseGetAddressListDataAddressesModel>
    /**
     * Replaced by setAdapter on each page, so the delete handler can only run after a page has
     * been shown.
     */
    private lateinit var addressAllListAdapter: AddressAllListAdapter

    // TODO: Trigger API Parameter
    var isRunningAPI = false
    /**
     * Delegates.notNull throws if these three are read before being set; onCreateView sets them
     * before the first request.
     */
    private var stopRefresh by Delegates.notNull<Boolean>()
    private var offsetNumber by Delegates.notNull<Int>()
    /**
     * Page size taken from the server's query_limit. For example, with limit 10 a first page of 10
     * rows moves the offset to 10, and a later page of 4 rows sets stopRefresh.
     */
    private var limit by Delegates.notNull<Int>()
    var isFirstTimeCall = true

    // TODO: 判斷畫面來自哪
    private var comeFrom: String = ""
    /**
     * Stays -1 unless checkout supplies it; it is only passed on to the search and edit pages.
     */
    private var deliveryMethodInt: Int = -1

    // TODO: OnCreateView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAllListAddressBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Reset on every new view because the fragment instance can outlive its view. Offset 0
        // makes the next answer replace the stored rows instead of appending to them.
        limit = 0
        offsetNumber = 0
        stopRefresh = false
        isRunningAPI = false

        //TODO: Get Address List
        getAddressFullList()

        return root
    }

    // TODO: onViewCreated
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // TODO: header
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        // initRyBaseHeader reads the overrides below. Before any result arrives comeFrom is empty,
        // so the menu button shows and the left button does not.
        initRyBaseHeader()

        // The casts throw if comeFrom is missing or not a String. In checkout mode,
        // deliveryMethodInt must also be present as an Int.
        setFragmentResultListener("allListAddressFragmentRequestKey") { requestKey, bundle ->
            comeFrom = bundle.get("comeFrom") as String

            if (comeFrom == "checkout") {
                deliveryMethodInt = bundle.get("deliveryMethodInt") as Int

                // Built again because isShowLeftBtn, setLeftBtnImage and isShowMenuBtn now give
                // the checkout answers: a close icon on the left and no menu.
                setRYBaseHeader(this)
                setRYHeaderMenuBtn(this)
                initRyBaseHeader()
            }

            setListener()
        }
        // Called at once so the add button works even if no result ever arrives.
        setListener()
    }

    override fun onResume() {
        super.onResume()

        // Set again on each resume so that, on return from another page, the header reflects this
        // fragment and its current comeFrom.
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
    }

    // TODO: setListener
    fun setListener() {
        // TODO: Add Address Button
        binding.btnAddAddress.setOnClickListener{
            // The result is sent before the switch so the search page receives comeFrom and
            // deliveryMethodInt under its own request key. Both are read at tap time.
            setFragmentResult("searchAddressFragmentRequestKeyFromAny", bundleOf("comeFrom" to comeFrom, "deliveryMethodInt" to deliveryMethodInt))
            switchToAddDetailPage(SearchAddressFragment())
        }
    }

    // TODO: Get Address List
    private fun getAddressFullList() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable {
        }, 300)

        // While a request is in flight, further calls do nothing, so a second bottom-of-list
        // scroll cannot request the same offset twice.
        if (!isRunningAPI) {
            isRunningAPI = true

            //TODO: Dialog
            alertDialog = context?.let { ProgressBarDialog().showDialog(it) }

            // 創建 API
            val getAddressListApi = RemoteRepository(APIHelper).getAddressList(offsetNumber)
            // callMultipleAPI takes an array; with a single request, the result list holds its
            // answer at t[0].
            val apiArray = arrayOf(getAddressListApi)
            RemoteRepository(APIHelper).callMultipleAPI(
                apiArray,
                RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                    // The raw result is turned into the model by writing t[0] back to JSON with
                    // gson and parsing it as ResponseGetAddressListModel.
                    override fun onNext(t: List<List<Any>>) {
                        setGetAddressListResponse(
                            (RetrofitUtils.gson?.fromJson(
                                RetrofitUtils.gson?.toJson(t[0]),
                                ResponseGetAddressListModel::class.java
                            ))!!
                        )
                        alertDialog?.dismiss()
                    }

                    override fun onError(e: Throwable) {
                        // Allow a later retry after a failed request
                        isRunningAPI = false
                        alertDialog?.dismiss()
                    }
                }, true))
        }
    }

    /**
     * Receives each page from getAddressFullList, merges it into addressModelObject, updates the
     * paging state and redraws the list.
     */
    private fun setGetAddressListResponse(responseGetAddressListModel: ResponseGetAddressListModel) {
        // An answer that comes after onDestroyView finds no view to fill; the next view asks again.
        if (_binding == null) return

        // A refused answer may carry no rows; only its message is shown below.
        if (responseGetAddressListModel.data?.addresses != null) {
            // The isInitialized check covers the first answer, which has nothing to append to.
            if (::addressModelObject.isInitialized && offsetNumber > 0) {
                // Each later page is appended to the rows already loaded, so adapter positions
                // index into the whole accumulated list. The first page (offset 0, as when the
                // view is made again) replaces them.
                addressModelObject = addressModelObject + responseGetAddressListModel.data?.addresses!!
            } else {
                addressModelObject = responseGetAddressListModel.data?.addresses!!
            }

            // If addresses are present, query_limit must be too, or this line throws.
            limit = responseGetAddressListModel.data?.query_limit!!

            // A page shorter than the limit means no rows remain, so the scroll listener stops
            // asking. For example, 4 rows against a limit of 10 sets stopRefresh.
            if (responseGetAddressListModel.data?.addresses!!.size < limit) {
                stopRefresh = true
            }
        }

        // Cleared whether or not the server accepted the request, so a later scroll can ask again.
        isRunningAPI = false

        if (responseGetAddressListModel.success.toBoolean()) {
            // The offset only moves on success. For example, offset 0 plus limit 10 gives 10, and
            // the next request starts there. If addresses were absent, the previous limit is
            // reused.
            offsetNumber += limit
            setAdapter()
        } else {
            CustomAlertDialog.createSimpleDialog(responseGetAddressListModel.message.toString(), activity as Activity)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    // TODO: set Adapter
    private fun setAdapter() {
        // The scroll position is carried over to the new layout manager, so a new page keeps the
        // rows in view where they were.
        val scrollState = binding.rvAddressList.layoutManager?.onSaveInstanceState()
        // A fresh layout manager and adapter are built for each page from the whole accumulated
        // list.
        val addressManager = LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false)
        binding.rvAddressList.layoutManager = addressManager
        // The adapter receives its own ArrayList copy, which is why deletes update both it and
        // addressModelObject.
        val arrayList = ArrayList(addressModelObject.toList())
        addressAllListAdapter = AddressAllListAdapter(activity,arrayList, comeFrom)
        addressAllListAdapter.setClickListener(this@AllListAddressFragment)
        binding.rvAddressList.adapter = addressAllListAdapter
        addressManager.onRestoreInstanceState(scrollState)

        // TODO: Detect Scroll to the bottom
        // The listener of the page before is replaced, not joined by another.
        binding.rvAddressList.clearOnScrollListeners()
        binding.rvAddressList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false at the bottom of the list. The fetch fires only
                // once the scroll has come to rest there and more pages may remain.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && !stopRefresh) {
                    getAddressFullList()
                }
            }
        })
    }

    /**
     * position indexes addressModelObject, which setDeleteAddressResponse keeps aligned with the
     * adapter.
     */
    override fun onItemAddressAllListClick(view: View?, position: Int) {
        if (comeFrom == "checkout") {
            // The row's id must be present and convertible to Int, or this throws before any
            // request is sent.
            updateAddressToPrimary(addressModelObject[position].id!!.toInt(),position)
        } else {
            // TODO: setFragmentResult
            setFragmentResult(
                "addAddressFragmentRequestKeyFromSearchAddress",
                bundleOf(
                    "first_line" to addressModelObject[position].first_line,
                    "second_line" to addressModelObject[position].second_line,
                    "comeFrom" to comeFrom + "_edit",
                    "latitude" to addressModelObject[position].latitude,
                    "longitude" to addressModelObject[position].longitude,
                    "address_id" to addressModelObject[position].id,
                    "type_id" to addressModelObject[position].icon_tag,
                    "floor" to addressModelObject[position].floor,
                    "company" to addressModelObject[position].company,
                    "note" to addressModelObject[position].note,
                    "other_tag" to addressModelObject[position].other_tag,
                    "is_selected" to addressModelObject[position].is_selected,
                    "deliveryMethodInt" to deliveryMethodInt
                )
            )

            // The bundle goes to the edit page's request key before the switch. comeFrom gains
            // "_edit", so an empty comeFrom arrives there as "_edit".
            switchToAddDetailPage(AddAddressFragment())
        }
    }

    /**
     * Sends the chosen address with the value 1 to updateAddressPrimary. position is carried
     * through so the handler reads the same row afterwards.
     */
    fun updateAddressToPrimary(addressId: Int, position: Int) {
        // TODO: Call the API
        val updateAddressPrimaryApi = RemoteRepository(APIHelper).updateAddressPrimary(
            addressId,
            1
        )
        val apiArray = arrayOf(updateAddressPrimaryApi)

        RemoteRepository(APIHelper).callMultipleAPI(
            apiArray,
            RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                // The same gson round trip as in the list request, parsed as
                // ResponseUpdateAddressPrimaryModel.
                override fun onNext(t: List<List<Any>>) {
                    setUpdateAddressPrimaryResponse(
                        (RetrofitUtils.gson?.fromJson(
                            RetrofitUtils.gson?.toJson(t[0]),
                            ResponseUpdateAddressPrimaryModel::class.java
                        ))!!,position)

                    alertDialog?.dismiss()
                }

                override fun onError(e: Throwable) {
                    alertDialog?.dismiss()
                }
            }, true))
    }

    fun setUpdateAddressPrimaryResponse(responseUpdateAddressPrimaryModel: ResponseUpdateAddressPrimaryModel, position: Int) {
        // On success the chosen row's full_address is stored for checkout before switching to
        // CheckoutFragment. A refusal shows the server message and the list stays.
        if (responseUpdateAddressPrimaryModel.success.toBoolean()) {
            // full_address must not be null here, or the switch to checkout never happens.
            LoginedInfoModel.address = addressModelObject[position].full_address!!
            switchToDetailPage(CheckoutFragment())
        } else {
            CustomAlertDialog.createSimpleDialog(responseUpdateAddressPrimaryModel.message.toString(), activity as Activity)
        }
    }

    /**
     * The progress dialog is shown before the request. The id comes from the adapter's copy, which
     * relies on it matching addressModelObject position for position.
     */
    override fun onItemAddressAllListClickDelete(view: View?, position: Int) {
        alertDialog = ProgressBarDialog().showDialog(activity as Activity)

        val jsonObject = RequestDeleteAddressModel(
            address_id = addressAllListAdapter.getRemovedItemId(position)
        )

        // TODO: Call the API
        RemoteRepository(APIHelper).callMultipleAPI(
            arrayOf(
                RemoteRepository(APIHelper).deleteAddress(jsonObject)
            ),
            RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                // position is the one captured at tap time and is passed to the handler with the
                // parsed answer.
                override fun onNext(t: List<List<Any>>) {
                    setDeleteAddressResponse(
                        (RetrofitUtils.gson?.fromJson(
                            RetrofitUtils.gson?.toJson(t[0]),
                            ResponseDeleteAddressModel::class.java
                        ))!!, position)

                    alertDialog?.dismiss()
                }

                override fun onError(e: Throwable) {
                    alertDialog?.dismiss()
                }
            }, true))
    }

    /**
     * The server message is shown in both cases; only success removes the row.
     */
    fun setDeleteAddressResponse(responseDeleteAddressModel: ResponseDeleteAddressModel, pos: Int) {
        if (responseDeleteAddressModel.success.toBoolean()) {
            CustomAlertDialog.createSimpleDialog(responseDeleteAddressModel.message.toString(), activity as Activity)

            // The adapter and the array drop the same index, so later taps stay aligned. For
            // example, deleting position 1 of three rows moves the old row 2 to index 1 in both.
            addressAllListAdapter.removeItem(pos)
            addressModelObject = addressModelObject.filterIndexed { i, _ -> i != pos }.toTypedArray()
        } else {
            CustomAlertDialog.createSimpleDialog(responseDeleteAddressModel.message.toString(), activity as Activity)
        }

    }

    // TODO: onDestroyView
    override fun onDestroyView() {
        super.onDestroyView()
        // Released here; late list answers see null and return without touching the view.
        _binding = null
    }

    // TODO: Override Functions
    override fun getFragmentType(): Int {
        // The constant by which the base fragment identifies this screen.
        return Constant.FRAGMENT_TYPE_ALL_LIST_ADDRESS_FRAGMENT
    }

    override fun isSetBackBtn(): Boolean {
        return false
    }

    override fun isShowHeaderView(): Boolean {
        return true
    }

    override fun isShowLeftBtn(): Boolean {
        // The left button appears only in checkout mode, where it shows the close icon from
        // setLeftBtnImage.
        if (comeFrom == "checkout") {
            return true
        }
        return false
    }

    override fun setLeftBtnImage(): Int? {
        if (comeFrom == "checkout") {
            return R.drawable.icon_close
        }
        return null
    }

    override fun isShowRightBtn(): Boolean {
        return false
    }

    override fun setRightBtnImage(): Int? {
        return null
    }

    override fun isShowCenterSearchEditText(): Boolean {
        return false
    }

    /**
     * Returns an empty listener, so a tap on this header element does nothing.
     */
    override fun isShowCenterMainDownImage(): View.OnClickListener? {
        return View.OnClickListener { }
    }

    override fun setHeaderTitle(): String? {
        return resources.getString(R.string.all_list_address_title)
    }

    override fun isShowCenterDropDownFrame(): Boolean {
        return false
    }

    override fun setRightTextViewTitle(): View.OnClickListener? {
        return View.OnClickListener { }
    }

    override fun setRightBtnOnClick(): View.OnClickListener? {
        return View.OnClickListener { }
    }

    override fun isShowMenuBtn(): Boolean {
        // The menu button is hidden in checkout mode, where the close button takes its place.
        if (comeFrom == "checkout") {
            return false
        }
        return true
    }

    companion object {
        /**
         * Takes no arguments; comeFrom and deliveryMethodInt arrive later through the fragment
         * result listener.
         */
        fun newInstance() =
            AllListAddressFragment()
    }

    // TODO: Mock Data
    val mockResponse: String = "\n" +
            "    {\n" +
            "        \"success\": true,\n" +
            "        \"data\": {\n" +
            "           \"addresses\": [{\n" +
            "              \"id\": \"1\",\n" +
            "              \"icon_tag\": \"1\",\n" +
            "              \"title\": \"Home\",\n" +
            "              \"content\": \"12/F, Sample Tower, 8Example 12/F, Sample Tower, 8Example 11111\"\n" +
            "           },{\n" +
            "            \"id\": \"2\",\n" +
            "            \"icon_tag\": \"2\",\n" +
            "            \"title\": \"Company\",\n" +
            "            \"content\": \"12/F, Sample Tower, 8Example 12/F, Sample Tower, 8Example 222222\"\n" +
            "         }]\n" +
            "        },\n" +
            "        \"message\": \"Address search successfully.\"\n" +
            "    }\n" +
            "    "

}
