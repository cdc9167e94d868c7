/*
 * Shows the user's notifications as a list that loads one page at a time. onViewCreated resets the
 * paging state and asks for the first page. getNotificationList allows only one request at a time,
 * fetches the page at offsetNumber, and passes the parsed reply to setGetNotificationListResponse.
 * That method appends the new rows, updates limit and offset, and rebuilds the list in setAdapter.
 * The scroll listener added there asks for the next page when the list stops at its bottom. The
 * header overrides set up a close button and a title, and nothing else.
 */
package com.zensaren.delaynomorerestaurant.ui.help_center

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zensaren.R
import com.zensaren.adapter.NotificationListAdapter
import com.zensaren.api.ResponseModel.ResponseGetNotificationListDataNotificationListModel
import com.zensaren.api.ResponseModel.ResponseGetNotificationListModel
import com.zensaren.component.ProgressBarDialog
import com.zensaren.custom_widget.CustomAlertDialog
import com.zensaren.databinding.FragmentNotificationBinding
import com.zensaren.repository.APIHelper
import com.zensaren.repository.Constant
import com.zensaren.repository.RemoteRepository
import com.zensaren.utility.RetrofitUtils
import com.dorvavan.basecore.fragment.RYBaseFragment
import com.dorvavan.basecore.listener.RyObserverSingleStatusListener
import com.dorvavan.basecore.observer.RYEasyObserver

import io.reactivex.Observable

import kotlin.properties.Delegates

class NotificationFragment : RYBaseFragment(), RYBaseFragment.RYBaseHeader, RYBaseFragment.RYHeaderMenuBtn, NotificationListAdapter.ItemClickListener {
        private var _binding: FragmentNotificationBinding? = null
        /**
         * Reading this throws when _binding is null, which is before onCreateView and after
         * onDestroyView.
         */
        private val binding get() = _binding!!
        /**
         * This is only null if the fragment had no context when the request started; then there is
         * no progress dialog to dismiss.
         */
        private var alertDialog: AlertDialog? = null
        private lateinit var notificationListAdapter: NotificationListAdapter
        /**
         * Set just before a request starts. It is cleared in onError, or in
         * setGetNotificationListResponse once a reply has been handled.
         */
        var isRunningAPI = false
        companion object {
                fun newInstance(): NotificationFragment {
                        return NotificationFragment()
                }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                setRYBaseHeader(this)
                setRYHeaderMenuBtn(this)
                initRyBaseHeader()
                // Paging state is reset every time the view is created, the list with it. The
                // notNull delegates throw if they are read before being assigned, and
                // getNotificationList reads offsetNumber right after this.
                limit = 0
                offsetNumber = 0
                // With a null list, the first reply replaces the rows instead of adding to them.
                notificationModelObject = null
                stopRefresh = false
                isRunningAPI = false

                getNotificationList()

        }

        private fun getNotificationList() {
                Handler(Looper.getMainLooper()).postDelayed({
                }, 300)

                // A call made while a request is still running does nothing, so repeated scroll
                // events cannot ask for the same page twice.
                if (!isRunningAPI) {
                        isRunningAPI = true
                        alertDialog = context?.let { ProgressBarDialog().showDialog(it) }

                        // The offset counts rows already requested: with a limit of 10, the
                        // offsets go 0, 10, 20.
                        val getNotificationListApi = RemoteRepository(APIHelper).getNotificationList(offsetNumber)

                        RemoteRepository(APIHelper).callMultipleAPI(arrayOf<Observable<*>>(getNotificationListApi)
                                , RYEasyObserver(object : RyObserverSingleStatusListener<Any> {
                                override fun onNext(t: List<Any>) {

                                        // The untyped result is serialized back to JSON and parsed
                                        // again to turn it into the response model. t[0] is the
                                        // response of getNotificationListApi, the only observable passed in.
                                        setGetNotificationListResponse(RetrofitUtils.gson?.fromJson(RetrofitUtils.gson?.toJson(t[0]), ResponseGetNotificationListModel::class.java)!!)
                                        // isRunningAPI has already been cleared in
                                        // setGetNotificationListResponse by the time this dismiss
                                        // runs.
                                        alertDialog?.dismiss()
                                }

                                // The offset is left as it was, so the next bottom-of-list scroll
                                // asks for the same page again.
                                override fun onError(e: Throwable) {
                                        isRunningAPI = false
                                        alertDialog?.dismiss()
                                }

                        },true))
                }

        }

        /**
         * The header shows a close icon on the left and the notification title, with no right
         * button, search field, dropdown or menu; that is why the right-side listeners below are
         * empty.
         */
        override fun setLeftBtnImage(): Int {
                return R.drawable.icon_close
        }

        override fun isShowLeftBtn(): Boolean {
                return true
        }

        override fun setRightBtnImage(): Int? {
                return null
        }

        override fun isShowHeaderView(): Boolean {
                return true
        }

        override fun isShowRightBtn(): Boolean {
                return false
        }

        override fun setRightBtnOnClick(): OnClickListener {
                return OnClickListener {

                }
        }

        override fun setHeaderTitle(): String {
                // Fragment resources need an attached context; reading them before attachment
                // throws.
                return resources.getString(R.string.notification_title)
        }

        override fun isSetBackBtn(): Boolean {
                return false
        }

        override fun setRightTextViewTitle(): OnClickListener {
                return OnClickListener {

                }
        }

        override fun isShowCenterSearchEditText(): Boolean {
                return false
        }

        override fun isShowCenterDropDownFrame(): Boolean {
                return false
        }

        override fun isShowCenterMainDownImage(): OnClickListener {
                return OnClickListener {
                }
        }

        override fun isShowMenuBtn(): Boolean {
                return false
        }

        /**
         * This is the page size given by the server's query_limit. It is also the step the offset
         * takes after each successful page.
         */
        private var limit: Int by Delegates.notNull()
        private var offsetNumber: Int by Delegates.notNull()
        /**
         * Once this is true, the scroll listener stops asking for pages.
         */
        private var stopRefresh: Boolean by Delegates.notNull()
        /**
         * Holds every row loaded so far, in the order the pages arrived.
         */
        private var notificationModelObject: Array<ResponseGetNotificationListDataNotificationListModel>? = null

        /**
         * Shared latch: a stop at the bottom triggers at most one request until the next drag sets
         * this back to true.
         */
        var isFirstTimeCall = true
        fun initListener() {


        }

        /**
         * Example: with a limit of 10, the first page returns 10 rows; the list holds 10,
         * stopRefresh stays false, and the offset becomes 10. The next page returns 4 rows; the
         * list holds 14, 4 < 10 sets stopRefresh, and the offset becomes 20. A reply with no list
         * counts as a full page and does not stop paging.
         */
        private fun setGetNotificationListResponse(responseGetNotificationListModel: ResponseGetNotificationListModel) {
                // A refusal may come without data: it adds nothing and keeps the paging as it was.
                if (notificationModelObject != null) {
                        // plus makes a new array; setAdapter builds a fresh adapter around it.
                        notificationModelObject = notificationModelObject!!.plus(responseGetNotificationListModel.data?.notification_list ?: emptyArray())
                } else {
                        notificationModelObject = responseGetNotificationListModel.data?.notification_list ?: emptyArray()
                }

                // If data or query_limit is missing, the old limit is kept, and on the first page
                // that is the 0 set in onViewCreated.
                limit = responseGetNotificationListModel.data?.query_limit ?: limit
                Log.d("TTAGMM11", "${responseGetNotificationListModel.data?.notification_list?.size}" + ";;;;" + limit)

                // A page shorter than the limit means there is nothing more to load
                if ((responseGetNotificationListModel.data?.notification_list?.size ?: limit) < limit) {
                        Log.d("TTAGMM11", "HITTT")
                        stopRefresh = true
                }
                // The flag is cleared before the success check, so a refused reply also allows the
                // next request.
                isRunningAPI = false
                if (responseGetNotificationListModel.success.toBoolean()) {
                        // The offset moves on by the limit, not by how many rows came back.
                        offsetNumber += limit
                        setAdapter()
                } else {
                        val message = responseGetNotificationListModel.message.toString()
                        // A refusal shows the server's message in a dialog and leaves the list as
                        // it was.
                        CustomAlertDialog.createSimpleDialog(message, activity as Activity)
                }

        }

        fun setAdapter() {
                // An answer that comes after onDestroyView (the page left while it loaded) finds
                // no view to fill.
                if (_binding == null) return
                // Built on every call but only put in place the first time.
                val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                // Later pages keep the list's layout manager, and the swap keeps its rows, so the
                // list stays where the user scrolled it.
                if (binding.rvNotification.layoutManager == null) binding.rvNotification.layoutManager = layoutManager
                // The adapter always gets the whole list collected so far, not just the newest
                // page.
                notificationListAdapter = NotificationListAdapter(activity, notificationModelObject!!)
                notificationListAdapter.setClickListener(this)
                binding.rvNotification.swapAdapter(notificationListAdapter, false)
                // Each call adds another listener. They all share isFirstTimeCall, so only the
                // first listener to see the bottom starts a request.
                binding.rvNotification.addOnScrollListener(object : RecyclerView.OnScrollListener() {


                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                                super.onScrollStateChanged(recyclerView, newState)

                                // canScrollVertically(1) being false means the list cannot move
                                // further down, so its last row is showing.
                                if (!recyclerView.canScrollVertically(1)
                                        && newState == RecyclerView.SCROLL_STATE_IDLE
                                        && isFirstTimeCall
                                ) {
                                        isFirstTimeCall = false
                                        if (!stopRefresh) {
                                                getNotificationList()
                                        }


                                }
                                // A new drag re-arms the bottom-of-list check.
                                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                        isFirstTimeCall = true
                                }


                        }
                })
        }

        override fun onItemNotificationListAdapterClick(view: View?, position: Int) {

        }

        override fun getFragmentType(): Int {
                return Constant.FRAGMENT_TYPE_NOTIFICATION_FRAGMENT

        }

        /**
         * Runs the same header setup as onViewCreated again each time the fragment resumes.
         */
        override fun onResume() {
                super.onResume()
                setRYBaseHeader(this)
                setRYHeaderMenuBtn(this)
                initRyBaseHeader()
        }

        override fun onCreateView(
                inflater: LayoutInflater, container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View {
                // Inflated without attaching to the container; the fragment's view is added to the
                // container elsewhere.
                _binding = FragmentNotificationBinding.inflate(inflater, container, false)

                return binding.root
        }

        override fun onDestroyView() {
                super.onDestroyView()
                // Clearing the binding here is what lets setAdapter skip replies that arrive after
                // the view is gone.
                _binding = null
        }

        /**
         * JSON in the shape setGetNotificationListResponse reads: success, data.notification_list
         * and message. It has no query_limit, so parsing it would leave the limit unchanged.
         */
        val mockResponse = """
    {
      "success": true,
      "data": {
         "notification_list": [{
            "id": "1",
            "notification_status": "1",
            "notification_title": "Order Status",
            "notification_content": "Everything is on schedule and food should be ready 6:30pm.",
            "time": "6:00pm"
         },
         {
           "id": "1",
            "notification_status": "2",
            "notification_title": "Order Status",
            "notification_content": "Everything is on schedule and food should be ready 6:30pm.",
            "time": "6:00pm"
         }]
      },
      "message": "Get notification list successfully."
    }
    """
}
