/*
 * Shows the restaurants that match a filter passed in as a fragment result, and loads them a page
 * at a time as the user scrolls. The result listener stores the chosen ids and names, then
 * getRestaurantFilterListWithFilterId requests the page at offsetNumber. Each reply goes through
 * setGetRestaurantListResponse, which merges the rows into restaurantModelObject, writes the
 * summary text, moves the offset on and rebuilds the adapter. The scroll listener added there asks
 * for the next page when the list rests at its bottom; isRunningAPI, isFirstTimeCall and
 * stopRefresh gate that call. Tapping a row stores that restaurant and opens its detail page.
 */
package com.zensaren.ui.home

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensaren.R
import com.zensaren.adapter.RestaurantAllListForFilterAdapter
import com.zensaren.api.ResponseModel.ResponseGetRestaurantListModel
import com.zensaren.api.ResponseModel.ResponseGetRestaurantListRestaurantsModel
import com.zensaren.custom_widget.CustomAlertDialog
import com.zensaren.databinding.FragmentFilterBinding
import com.zensaren.model.LoginedInfoModel
import com.zensaren.repository.APIHelper
import com.zensaren.repository.Constant
import com.zensaren.repository.RemoteRepository
import com.zensaren.utility.RetrofitUtils
import com.dorvavan.basecore.fragment.RYBaseFragment
import com.dorvavan.basecore.listener.RyObserverSingleStatusListener
import com.dorvavan.basecore.observer.RYEasyObserver
import kotlin.properties.Delegates

class FilterFragment : RYBaseFragment(), RestaurantAllListForFilterAdapter.ItemClickListener,RYBaseFragment.RYBaseHeader, RYBaseFragment.RYHeaderMenuBtn {
    private lateinit var restaurantAllListAdapter : RestaurantAllListForFilterAdapter
    /**
     * All rows loaded so far, in page order. Item clicks index into it by adapter position, so it
     * must hold the same array that was handed to the adapter.
     */
    private lateinit var restaurantModelObject: Array<ResponseGetRestaurantListRestaurantsModel>
    /**
     * Offset of the next page to request. It grows by limit after each successful reply, so with
     * limit 10 it runs 0, 10, 20.
     */
    private var offsetNumber: Int by Delegates.notNull()
    private var limit: Int by Delegates.notNull()
    /**
     * Becomes true once a page comes back shorter than limit; after that, reaching the bottom no
     * longer requests more.
     */
    private var stopRefresh: Boolean by Delegates.notNull()
    private var alertDialog: AlertDialog? = null
    /**
     * Set only by the fragment result listener. Reading it in a request before a result has
     * arrived throws UninitializedPropertyAccessException.
     */
    private lateinit var filterIdList: ArrayList<Int>
    private lateinit var filterName: ArrayList<String>
    private var filterLocationName: ArrayList<String>? = null
    private lateinit var filterLocationIdList: ArrayList<Int>
    /**
     * True while a request is in flight; further calls are ignored until the reply or the error
     * clears it.
     */
    var isRunningAPI = false
    /**
     * Allows one load-more per drag: reaching the bottom uses it up, and starting a new drag sets
     * it again.
     */
    var isFirstTimeCall = true
    private var _binding: FragmentFilterBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, while _binding is non-null.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): FilterFragment {
            return FilterFragment()
        }
    }

    /**
     * Re-registers this fragment as the header and menu provider, so the shared header shows this
     * screen again when it resumes.
     */
    override fun onResume() {
        super.onResume()
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
    }
    override fun getFragmentType(): Int {
        return Constant.FRAGMENT_TYPE_FILTER_FRAGMENT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFilterBinding.inflate(inflater, container, false)
        val view = binding.root
        // The paging state is reset whenever the view is created, so a recreated view starts again
        // from the first page.
        limit = 10
        offsetNumber = 0
        isRunningAPI = false
        stopRefresh = false

        setAdapter()

        // Runs when another fragment posts a result under this key. Each result starts a request
        // with the new filters at the current offsetNumber.
        setFragmentResultListener("filterFragmentFromHomeCategory") { key, bundle ->
            filterIdList = bundle.get("filteredIdList") as ArrayList<Int>
            filterName = bundle.get("filteredNameList") as ArrayList<String>
            // Fall back to an empty list when no location ids were passed
            try{
                filterLocationIdList = (bundle.get("filteredLocationIdList") as? ArrayList<Int>)!!
            }catch (e : Exception){
                filterLocationIdList = ArrayList<Int>()
            }

            // Uses a nullable cast, so the list may be null; the summary then leaves out
            // locations.
            filterLocationName = bundle.get("filteredLocationNameList") as ArrayList<String>?
            getRestaurantFilterListWithFilterId()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
    }

    private fun setAdapter() {
    }

    /**
     * Sends the offset, the user's coordinates and both id lists in their toString form, so ids 3
     * and 7 go as "[3, 7]".
     */
    fun getRestaurantFilterListWithFilterId() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
        }, 300L)

        if (!isRunningAPI) {
            isRunningAPI = true
            RemoteRepository(APIHelper).callMultipleAPI(
                arrayOf(
                    RemoteRepository(APIHelper).getRestaurantListWithFilterId(
                        offsetNumber, LoginedInfoModel.userCurrentLat.toDouble(),
                        LoginedInfoModel.userCurrentLong.toDouble(), filterIdList.toString(), filterLocationIdList.toString()
                    )
                ),
                RYEasyObserver(object : RyObserverSingleStatusListener<Any?> {
                    override fun onNext(t: List<Any?>) {
                        // The untyped result t[0] is turned back into JSON and parsed into the
                        // typed response model.
                        var response: ResponseGetRestaurantListModel? =
                            RetrofitUtils.gson?.fromJson(
                                RetrofitUtils.gson?.toJson(t[0]),
                                ResponseGetRestaurantListModel::class.java
                            )
                        // This is still the offset the request used, because offsetNumber only
                        // advances inside setGetRestaurantListResponse.
                        setGetRestaurantListResponse(response!!, offsetNumber)
                        alertDialog?.dismiss()
                    }

                    // Clearing the flag lets a later scroll retry. The offset is unchanged, so the
                    // retry asks for the same page.
                    override fun onError(e: Throwable) {
                        isRunningAPI = false
                        alertDialog?.dismiss()
                    }
                }, true)
            )
        }
    }

    private fun setGetRestaurantListResponse(response: ResponseGetRestaurantListModel, offset: Int) {
        // An answer that arrives after the view is gone is dropped.
        if (_binding == null) return

        // The first page (offset 0) replaces the array and later pages append to it. A page
        // shorter than limit (say 7 < 10) marks the end, and loading more stops. A reply without
        // data (a failure) adds nothing.
        if (offset != 0 && this::restaurantModelObject.isInitialized) {
            restaurantModelObject = restaurantModelObject + (response.data?.restaurants ?: emptyArray())
            if ((response.data?.restaurants?.size ?: limit) < limit) {
                stopRefresh = true
            }
        } else {
            restaurantModelObject = response.data?.restaurants ?: emptyArray()
            stopRefresh = (response.data?.restaurants?.size ?: limit) < limit
        }

        // The trailing space is kept; with no data the label shows "null ".
        binding.tvNumberOfRestaurant.text = "${response.data?.result_count} "

        var sentenceLocations = ""

        // Names are joined with ", ", so ["A", "B"] becomes "A, B" after the filter_locations
        // label.
        filterLocationName?.forEach {
            if (sentenceLocations == "") {
                sentenceLocations += "$it"
            } else {
                sentenceLocations += ", $it"
            }
        }
        if (sentenceLocations != "") {
            binding.tvSearchText.text = "${getString(R.string.filter_locations)}: $sentenceLocations"
        }

        var sentenceNames = ""

        filterName.forEach {
            if (sentenceNames == "") {
                sentenceNames += "$it"
            }
            else {
                sentenceNames += ", $it"
            }
        }
        isRunningAPI = false

        // There are three cases. With cuisines only, they replace the text. With both, cuisines
        // are appended after "; ". With neither, the quotes are hidden and a no-filter sentence is
        // shown.
        if(sentenceLocations=="" && sentenceNames != ""){
            binding.tvSearchText.text = "${getString(R.string.filter_cuisines)}: $sentenceNames"
        }

        if(sentenceLocations != "" && sentenceNames != ""){
            binding.tvSearchText.text = "${binding.tvSearchText.text.toString()}; ${getString(R.string.filter_cuisines)}: $sentenceNames"
        }

        if(sentenceLocations == "" && sentenceNames == ""){
            binding.tvQuoteStart.visibility = View.GONE
            binding.tvQuoteEnd.visibility = View.GONE
            binding.tvFilterSearchRestaurant.text = getString(R.string.search_restaurant_no_with)
        }
        // The offset advances only on success, so a failed page is requested again; on failure the
        // server's message is shown in a dialog.
        if (response.success.toBoolean()) {
            offsetNumber += limit
            setAllListRestaurantAdapter(restaurantModelObject)
        } else {
            CustomAlertDialog.createSimpleDialog(response.message.toString(), activity as Activity)
        }

    }

    /**
     * Builds a new layout manager and adapter over the whole array on every reply instead of
     * updating the old adapter.
     */
    private fun setAllListRestaurantAdapter(restaurantArray: Array<ResponseGetRestaurantListRestaurantsModel>?) {
        val restaurantContext = activity
        // The list stays where it was scrolled to; the new manager takes over the old one's place.
        val scrolledTo = binding.rvRestaurantList.layoutManager?.onSaveInstanceState()
        val layoutManager = LinearLayoutManager(restaurantContext, LinearLayoutManager.VERTICAL, false)
        binding.rvRestaurantList.layoutManager = layoutManager
        restaurantAllListAdapter = RestaurantAllListForFilterAdapter(restaurantContext, restaurantArray!!)

        restaurantAllListAdapter.setClickListener(this)
        binding.rvRestaurantList.adapter = restaurantAllListAdapter
        scrolledTo?.let { layoutManager.onRestoreInstanceState(it) }
        binding.rvRestaurantList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false when no content remains below.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //bottom of scroll view
                    if (isFirstTimeCall) {
                        isFirstTimeCall = false
                        //prevent recall request load more again.
                        if (!stopRefresh) {
                            getRestaurantFilterListWithFilterId()
                        }
                    }
                }
                // A new drag sets the flag again, so the next rest at the bottom may load once
                // more.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isFirstTimeCall = true
                }
            }

        })
    }

    /**
     * The position indexes restaurantModelObject directly. The id and name must be non-null, and
     * they are stored in LoginedInfoModel before RestaurantDetailFragment opens.
     */
    override fun onItemRestaurantAllListClick(view: View?, position: Int) {
        LoginedInfoModel.setRestaurantIdAndName(
            restaurantModelObject[position].id!!,
            restaurantModelObject[position].name!!
        )
        switchToAddDetailPage(RestaurantDetailFragment())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding; replies that arrive later see null and return early.
        _binding = null
    }

    /**
     * The header shows a title and a left close button. The right button, menu button and centre
     * widgets are hidden, and the returned click listeners do nothing.
     */
    override fun isShowHeaderView(): Boolean {
        return true
    }

    override fun isSetBackBtn(): Boolean {
        return false
    }

    override fun isShowLeftBtn(): Boolean {
        return true
    }

    override fun isShowRightBtn(): Boolean {
        return false
    }

    override fun isShowMenuBtn(): Boolean {
        return false
    }

    override fun isShowCenterDropDownFrame(): Boolean {
        return false
    }

    override fun isShowCenterSearchEditText(): Boolean {
        return false
    }

    override fun isShowCenterMainDownImage(): View.OnClickListener {
        return View.OnClickListener {
        }
    }

    override fun setHeaderTitle(): String? {
        return resources.getString(R.string.filter_title)
    }

    override fun setLeftBtnImage(): Int? {
        return R.drawable.icon_close
    }

    override fun setRightBtnImage(): Int? {
        return null
    }
    override fun setRightBtnOnClick(): View.OnClickListener {
        return View.OnClickListener {
        }
    }

    override fun setRightTextViewTitle(): View.OnClickListener? {
        return View.OnClickListener {
        }
    }

    /**
     * Ignores its argument and repeats the header registration done in onResume.
     */
    fun refreshHeader(dummy: String) {
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
    }
}
