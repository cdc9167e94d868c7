/*
 * Shows a paged, scrollable list of nearby restaurants and opens a detail page for the one tapped.
 * Creating the view resets the paging state and requests the first page with the user's current
 * coordinates. Each reply is turned into a typed model and added to the collected array, and the
 * adapter is then rebuilt over that array. A scroll listener asks for the next page when the list
 * comes to rest at its end. isRunningAPI keeps requests from overlapping, and stopRefresh ends
 * paging once a short page arrives.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensaren.R
import com.zensaren.adapter.RestaurantAllListAdapter
import com.zensaren.api.ResponseModel.ResponseGetRestaurantListModel
import com.zensaren.api.ResponseModel.ResponseGetRestaurantListRestaurantsModel
import com.zensaren.component.ProgressBarDialog
import com.zensaren.custom_widget.CustomAlertDialog
import com.zensaren.databinding.FragmentAllListRestaurantBinding
import com.zensaren.model.LoginedInfoModel
import com.zensaren.repository.APIHelper
import com.zensaren.repository.Constant
import com.zensaren.repository.RemoteRepository
import com.zensaren.utility.RetrofitUtils
import com.dorvavan.basecore.fragment.RYBaseFragment
import com.dorvavan.basecore.listener.RyObserverSingleStatusListener
import com.dorvavan.basecore.observer.RYEasyObserver
import kotlin.properties.Delegates

class AllListRestaurantFragment : RYBaseFragment(),
    RYBaseFragment.RYBaseHeader,
    RestaurantAllListAdapter.ItemClickListener,
    RYBaseFragment.RYHeaderMenuBtn {

    private var _binding: FragmentAllListRestaurantBinding? = null
    /**
     * Set before a request starts and cleared in onError or when a reply is handled, so
     * getRestaurantFullList makes no second call while one is pending.
     */
    var isRunningAPI = false
    private lateinit var restaurantAllListAdapter: RestaurantAllListAdapter
    private var alertDialog: AlertDialog? = null
    /**
     * Throws once _binding is null after onDestroyView, which is why the response handler checks
     * _binding before it touches the view.
     */
    private val binding get() = _binding!!
    private lateinit var restaurantModelObject: Array<ResponseGetRestaurantListRestaurantsModel>
    /**
     * These notNull delegates throw if read before they are assigned, so onCreateView sets them
     * before the first request reads offsetNumber.
     */
    private var limit by Delegates.notNull<Int>()
    private var offsetNumber by Delegates.notNull<Int>()
    private var stopRefresh by Delegates.notNull<Boolean>()
    /**
     * Lets the scroll listener ask for only one page each time the list settles at its end, until
     * the next drag re-arms it.
     */
    var isFirstTimeCall = true
    override fun getFragmentType(): Int {
        return Constant.FRAGMENT_TYPE_ALL_LIST_RESTAURANT_FRAGMENT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAllListRestaurantBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // Paging starts again from offset 0 each time the view is created, to match the array
        // being emptied in onDestroyView.
        limit = 0
        offsetNumber = 0
        stopRefresh = false
        isRunningAPI = false
        getRestaurantFullList()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.setRYBaseHeader(this)
        this.setRYHeaderMenuBtn(this)
        this.initRyBaseHeader()
    }

    override fun onResume() {
        super.onResume()
        this.setRYBaseHeader(this)
        this.setRYHeaderMenuBtn(this)
        this.initRyBaseHeader()
    }

    fun refreshHeader(dummy: String) {
        this.setRYBaseHeader(this)
        this.setRYHeaderMenuBtn(this)
        this.initRyBaseHeader()
    }

    private fun getRestaurantFullList() {
        Handler(Looper.getMainLooper()).postDelayed({
        }, 300)

        if (!isRunningAPI) {
            isRunningAPI = true
            // The progress dialog is shown only when a context is attached, and both callbacks
            // dismiss it.
            alertDialog = context?.let { ProgressBarDialog().showDialog(it) }
            // The one-element array means t[0] in onNext is the result of this single
            // restaurant-list call, fetched at the current offset.
            RemoteRepository(APIHelper).callMultipleAPI(
                arrayOf(RemoteRepository(APIHelper).getRestaurantList(offsetNumber, LoginedInfoModel.userCurrentLat.toDouble(), LoginedInfoModel.userCurrentLong.toDouble())), RYEasyObserver(
                    object : RyObserverSingleStatusListener<List<Any>> {
                        override fun onNext(t: List<List<Any>>) {
                            // Serializing t[0] back to JSON and parsing it gives a typed model in
                            // place of the generic result object.
                            val response: ResponseGetRestaurantListModel? =
                                RetrofitUtils.gson?.fromJson(
                                    RetrofitUtils.gson?.toJson(t[0]),
                                    ResponseGetRestaurantListModel::class.java
                                )
                            setGetRestaurantListResponse(response!!)

                            alertDialog?.dismiss()
                        }

                        override fun onError(e: Throwable) {
                            isRunningAPI = false
                            alertDialog?.dismiss()

                        }
                    }, true
                )
            )
        }
    }

    private fun setGetRestaurantListResponse(response: ResponseGetRestaurantListModel) {
        // An answer that arrives after the view is gone is dropped.
        if (_binding == null) return

        // Later pages are appended; the first page initializes the array. A reply without data (a
        // failure) adds nothing and leaves the paging state as it was.
        if (::restaurantModelObject.isInitialized) {
            restaurantModelObject += response.data?.restaurants ?: emptyArray()

        } else {
            restaurantModelObject = response.data?.restaurants ?: emptyArray()
        }


        // If the reply has no query_limit, the previous limit is kept.
        limit = response.data?.query_limit ?: limit
        // Example: with limit 20, a page of 12 sets stopRefresh and no further pages are asked
        // for. A missing list falls back to limit and so leaves stopRefresh as it was.
        if ((response.data?.restaurants?.size ?: limit) < limit) {
            stopRefresh = true
        }
        isRunningAPI = false
        if (response.success.toBoolean()) {
            // The offset grows by the page limit, not by the count received: 0, then 20, then 40
            // for a limit of 20.
            offsetNumber += limit
            setAdapter()
        } else {
            // When the reply is not a success, the server's message is shown in a dialog and
            // nothing is added to the list.
            CustomAlertDialog.createSimpleDialog(
                response.message.toString(),
                activity as Activity
            )
        }
    }

    /**
     * Each page rebuilds the layout manager and the adapter over the whole collected array.
     */
    private fun setAdapter() {
        // The list stays where it was scrolled to; the new manager takes over the old one's place.
        val scrolledTo = binding.rvRestaurantList.layoutManager?.onSaveInstanceState()
        val manager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.rvRestaurantList.layoutManager = manager
        restaurantAllListAdapter = RestaurantAllListAdapter(activity, restaurantModelObject)
        restaurantAllListAdapter.setClickListener(this)
        binding.rvRestaurantList.adapter = restaurantAllListAdapter
        scrolledTo?.let { manager.onRestoreInstanceState(it) }
        // Loads the next page once the list has been scrolled to its end
        binding.rvRestaurantList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) returns false once the list can scroll no further down.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isFirstTimeCall) {
                        isFirstTimeCall = false
                        if (!stopRefresh) {
                            getRestaurantFullList()
                        }
                    }
                }

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isFirstTimeCall = true
                }
            }
        })

    }

    override fun onItemRestaurantAllListClick(view: View?, position: Int) {
        // position indexes the same array the adapter was built from, so the stored id and name
        // belong to the row that was tapped.
        LoginedInfoModel.setRestaurantIdAndName(restaurantModelObject[position].id!!, restaurantModelObject[position].name!!)
        switchToAddDetailPage(RestaurantDetailFragment())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The array stays initialized but empty, so the next view's first page is appended to
        // nothing.
        restaurantModelObject = emptyArray<ResponseGetRestaurantListRestaurantsModel>()
    }

    companion object {
        fun newInstance() = AllListRestaurantFragment()
    }

    /**
     * These header callbacks show the header with a close icon on the left and a title, and hide
     * every other control.
     */
    override fun isShowCenterMainDownImage(): View.OnClickListener { return View.OnClickListener { } }

    override fun setLeftBtnImage(): Int? { return R.drawable.icon_close }

    override fun setRightBtnImage(): Int? { return null }

    override fun isShowLeftBtn(): Boolean { return true }

    override fun isShowRightBtn(): Boolean { return false }

    override fun isShowCenterDropDownFrame(): Boolean { return false }

    override fun isSetBackBtn(): Boolean { return false }

    override fun isShowCenterSearchEditText(): Boolean { return false }

    override fun isShowMenuBtn(): Boolean { return false }

    override fun isShowHeaderView(): Boolean { return true }

    override fun setHeaderTitle(): String {
        return resources.getString(R.string.all_list_restaurant_title)
    }

    override fun setRightBtnOnClick(): View.OnClickListener { return View.OnClickListener { } }

    override fun setRightTextViewTitle(): View.OnClickListener { return View.OnClickListener { } }

}
