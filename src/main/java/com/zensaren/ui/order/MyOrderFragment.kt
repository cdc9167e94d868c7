/*
 * Shows the user's pending and completed orders and refreshes them on a timer while the screen is
 * in the foreground. onResume posts a self-rescheduling runnable on a main-thread Handler, and
 * onPause removes it. Each run shows a progress dialog, fetches the order list, converts the first
 * result into ResponseGetOrderListModel, and rebuilds both RecyclerViews, their counts and their
 * empty-state views. Tapping a row stops the polling, publishes that row's order id as a fragment
 * result, and switches to OrderTrackerFragment. mainHandler is created in onCreateView, so it must
 * run before onResume posts to it.
 */
package com.zensaren.ui.order

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensaren.R
import com.zensaren.adapter.CompletedMyOrderAllListAdapter
import com.zensaren.adapter.PendingMyOrderAllListAdapter
import com.zensaren.api.ResponseModel.ResponseGetOrderListDataHistoryOrderListModel
import com.zensaren.api.ResponseModel.ResponseGetOrderListDataPendingOrderListModel
import com.zensaren.api.ResponseModel.ResponseGetOrderListModel
import com.zensaren.component.ProgressBarSDialog
import com.zensaren.databinding.FragmentMyOrderBinding
import com.zensaren.delaynomore_rider_android.ui.map.OrderTrackerFragment
import com.zensaren.model.LoginedInfoModel
import com.zensaren.repository.APIHelper
import com.zensaren.repository.Constant
import com.zensaren.repository.RemoteRepository
import com.zensaren.utility.RetrofitUtils
import com.dorvavan.basecore.fragment.RYBaseFragment
import com.dorvavan.basecore.listener.RyObserverSingleStatusListener
import com.dorvavan.basecore.observer.RYEasyObserver

/**
 * Implements the base header interfaces and both adapters' click interfaces, so taps on either
 * list come back to this fragment.
 */
class MyOrderFragment : RYBaseFragment(), RYBaseFragment.RYBaseHeader, RYBaseFragment.RYHeaderMenuBtn,
    PendingMyOrderAllListAdapter.ItemClickListener, CompletedMyOrderAllListAdapter.ItemClickListener {

    private var _binding: FragmentMyOrderBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!
    /**
     * Both adapters are replaced on every response, so a clicked position is looked up in the list
     * currently on screen.
     */
    private lateinit var pendingMyOrderAllListAdapter: PendingMyOrderAllListAdapter
    private lateinit var completedMyOrderAllListAdapter: CompletedMyOrderAllListAdapter
    private var alertDialogS: AlertDialog? = null
    private var alertDialog: AlertDialog? = null
    lateinit var mainHandler: Handler

    companion object {
        fun newInstance(): MyOrderFragment {
            return MyOrderFragment()
        }
    }

    /**
     * Each run fetches once and then queues itself again; for example, a timeToRefreshAPISec of 30
     * gives 30 * 1000 = 30000 ms until the next fetch. Because the same object is posted every
     * time, one removeCallbacks call cancels the pending run.
     */
    private val updateTextTask = object : Runnable {
        override fun run() {
            getMyOrderList()
            mainHandler.postDelayed(this, (LoginedInfoModel.timeToRefreshAPISec * 1000).toLong())
        }
    }

    /**
     * These header overrides turn on the header view and the menu button and turn off the back,
     * left and right buttons, the drop-down and the search field.
     */
    override fun isSetBackBtn(): Boolean {
        return false
    }

    override fun isShowHeaderView(): Boolean {
        return true
    }

    override fun isShowLeftBtn(): Boolean {
        return false
    }

    override fun setLeftBtnImage(): Int? {
        return null
    }

    override fun isShowMenuBtn(): Boolean {
        return true
    }

    override fun isShowRightBtn(): Boolean {
        return false
    }

    override fun setRightBtnImage(): Int? {
        return null
    }

    override fun isShowCenterDropDownFrame(): Boolean {
        return false
    }

    override fun isShowCenterMainDownImage(): View.OnClickListener {
        return View.OnClickListener {
        }
    }

    override fun isShowCenterSearchEditText(): Boolean {
        return false
    }

    override fun setRightBtnOnClick(): View.OnClickListener {
        return View.OnClickListener { }
    }

    override fun setRightTextViewTitle(): View.OnClickListener {
        return View.OnClickListener { }
    }

    override fun getFragmentType(): Int {
        return Constant.FRAGMENT_TYPE_MY_ORDER_FRAGMENT
    }

    override fun setHeaderTitle(): String {
        return getString(R.string.my_order_title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentMyOrderBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // Bound to the main looper, so the polling runnable touches views on the UI thread.
        mainHandler = Handler(Looper.getMainLooper())

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
        setListener()
    }

    override fun onResume() {
        // post runs the first fetch on the next main-loop pass, without waiting one full interval.
        super.onResume()

        // 在 onResume 中啟動定時任務
        mainHandler.post(updateTextTask)

        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
    }

    override fun onPause() {
        super.onPause()
        // 在 onPause 中停止定時任務
        mainHandler.removeCallbacks(updateTextTask)
    }

    private fun getMyOrderList() {
        // With no attached context the dialog is null, and the later dismiss calls are skipped
        // through the safe call.
        alertDialogS = this.context?.let { ProgressBarSDialog().showDialog(it) }
        // Only one request is sent, so index 0 of the result list in onNext is its response.
        RemoteRepository(APIHelper).callMultipleAPI(
            arrayOf(
                RemoteRepository(APIHelper).getOrderList(1, 0)
            ),
            RYEasyObserver(object : RyObserverSingleStatusListener<Any?> {

                override fun onError(e: Throwable) {
                    alertDialogS?.dismiss()
                }

                // Serialises the untyped result and parses it back into the typed model. If gson
                // or the parsed value is null, the non-null assertion throws.
                override fun onNext(t: List<Any?>) {
                    setGetOrderListResponse(
                        RetrofitUtils.gson?.fromJson(
                            RetrofitUtils.gson?.toJson(
                                t[0]
                            ),
                            ResponseGetOrderListModel::class.java
                        )!!
                    )
                    alertDialogS?.dismiss()
                }
            }, true)
        )
    }

    fun setGetOrderListResponse(responseGetOrderListModel: ResponseGetOrderListModel) {
        // An answer that comes after onDestroyView (an order opened meanwhile) finds no view to
        // fill.
        if (_binding == null) return
        setAdapter(responseGetOrderListModel)
    }

    /**
     * Builds a new layout manager and adapter for each list on every refresh, then updates counts
     * and empty-state views. For example, 2 pending and 0 completed orders show "(2)" and "(0)",
     * hide the no-pending label, and hide the completed-list shadow.
     */
    fun setAdapter(responseGetOrderListModel: ResponseGetOrderListModel) {
        var pendingOrderList: Array<ResponseGetOrderListDataPendingOrderListModel>?
        var completedOrderList: Array<ResponseGetOrderListDataHistoryOrderListModel>?

        pendingOrderList = responseGetOrderListModel.data?.pending_order_list!!
        if (pendingOrderList != null) {
            binding.rvPendingList.layoutManager = LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false)
            pendingMyOrderAllListAdapter = PendingMyOrderAllListAdapter(getActivity(), pendingOrderList)

            pendingMyOrderAllListAdapter.setClickListener(this)
            binding.rvPendingList.adapter = pendingMyOrderAllListAdapter
        }

        completedOrderList = responseGetOrderListModel.data?.history_order_list!!
        if (completedOrderList != null) {
            binding.rvHistoryList.layoutManager = LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false)
            completedMyOrderAllListAdapter = CompletedMyOrderAllListAdapter(getActivity(), completedOrderList)

            completedMyOrderAllListAdapter.setClickListener(this)
            binding.rvHistoryList.adapter = completedMyOrderAllListAdapter
        }

        binding.tvCompletedOrderCount.text = "("+completedOrderList.size+")"
        binding.tvPendingOrderCount.text = "("+pendingOrderList.size+")"


        // An empty list leaves its "no order" label as it is and hides the list's shadow view
        // instead.
        if(completedOrderList.size != 0)
            binding.tvNoCompletedOrder.visibility = View.GONE
        else
            binding.viewCompletedOrderShadow.visibility = View.GONE

        if(pendingOrderList.size != 0)
            binding.tvNoPendingOrder.visibility = View.GONE
        else
            binding.viewPendingOrderShadow.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets setGetOrderListResponse detect a late answer and skip it.
        _binding = null
    }

    /**
     * Any listener registered for this request key receives the tapped order's id under
     * "order_number" before the detail page opens.
     */
    override fun onItemPendingMyOrderAllListClick(view: View?, position: Int) {
        // 要想停止這個任務，調用 mainHandler.removeCallbacks(updateTextTask)
        mainHandler.removeCallbacks(updateTextTask)
        setFragmentResult("orderTrackerFragmentRequestKeyFromMyOrder", bundleOf("order_number" to pendingMyOrderAllListAdapter.getOrderId(position)))
        switchToDetailPage(OrderTrackerFragment())
    }

    /**
     * Same as the pending handler, except that the id comes from the completed-orders adapter.
     */
    override fun onItemCompletedMyOrderAllListClick(view: View?, position: Int) {
        // 要想停止這個任務，調用 mainHandler.removeCallbacks(updateTextTask)
        mainHandler.removeCallbacks(updateTextTask)
        setFragmentResult("orderTrackerFragmentRequestKeyFromMyOrder", bundleOf("order_number" to completedMyOrderAllListAdapter.getOrderId(position)))
        switchToDetailPage(OrderTrackerFragment())
    }

    /**
     * Attaches no listeners; onViewCreated still calls it once per view.
     */
    private fun setListener() {
    }
}
