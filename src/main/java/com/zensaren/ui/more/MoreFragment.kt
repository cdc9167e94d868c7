/*
 * Shows a list of static content entries fetched from the server, and opens a detail page for the
 * entry the user taps. When the view is created, getStaticContent shows a progress dialog and
 * requests the list. The first result is turned into a typed model, and on success two parallel
 * lists of names and ids are filled and handed to the RecyclerView adapter. A tap posts the
 * entry's id and name as a fragment result and switches to the detail page. The remaining
 * overrides configure the base class's header.
 */
package com.zensaren.ui.more

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensaren.R
import com.zensaren.adapter.MoreInfoAdapter
import com.zensaren.api.ResponseModel.ResponseGetStaticContentListModel
import com.zensaren.component.ProgressBarDialog
import com.zensaren.custom_widget.CustomAlertDialog
import com.zensaren.databinding.FragmentMoreBinding
import com.zensaren.delaynomorerestaurant.ui.help_center.MoreDetailFragment
import com.zensaren.repository.APIHelper
import com.zensaren.repository.Constant
import com.zensaren.repository.RemoteRepository
import com.zensaren.utility.RetrofitUtils
import com.dorvavan.basecore.fragment.RYBaseFragment
import com.dorvavan.basecore.listener.RyObserverSingleStatusListener
import com.dorvavan.basecore.observer.RYEasyObserver
import io.reactivex.Observable

class MoreFragment : RYBaseFragment(), RYBaseFragment.RYBaseHeader, RYBaseFragment.RYHeaderMenuBtn, MoreInfoAdapter.ItemClickListener{

    private var _binding: FragmentMoreBinding? = null
    private lateinit var moreInfoAdapter : MoreInfoAdapter
    /**
     * Parallel lists: index i in both refers to the same entry. The adapter and the click handler
     * both rely on this.
     */
    var helpCenterInfoId = ArrayList<Int>()
    val helpCenterInfo = ArrayList<String>()

    /**
     * Stays null when no context was attached. Both dismiss calls then do nothing.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, while _binding is null.
     */
    private val binding get() = _binding!!

    companion object {

        fun newInstance() : MoreFragment {
            return MoreFragment()
        }
    }

    override fun getFragmentType(): Int {
        return Constant.FRAGMENT_TYPE_MORE_FRAGMENT
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
    }

    /**
     * Header setup runs again each time the page returns to the front, not only once per view.
     */
    override fun onResume() {
        super.onResume()
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
        initListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMoreBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // The request is sent from onCreateView, so each new view of this page makes a new
        // request.
        getStaticContent()

        return root
    }

    private fun getStaticContent() {
        alertDialog = context?.let {
            ProgressBarDialog().showDialog(it)
        }

        // The array holds a single observable, and onNext reads the result at index 0 for it.
        val remoteData: ArrayList<Observable<Any>?> = ArrayList()
        remoteData.add(
            RemoteRepository(APIHelper)
                .getStaticContentList("static-info")
        )
        RemoteRepository(APIHelper)
            .callMultipleAPI(remoteData.toTypedArray(),
                RYEasyObserver(object : RyObserverSingleStatusListener<List<out Any>> {

                    // On error only the dialog is closed, so the list stays empty.
                    override fun onError(e: Throwable) {
                        alertDialog?.dismiss()
                    }

                    override fun onNext(t: List<out List<Any>>) {
                        // The untyped result is written to JSON and parsed back with Gson into the
                        // response model. The !! makes this throw if Gson or the parsed value is
                        // null.
                        setGetStaticContentResponse(RetrofitUtils.gson?.fromJson(RetrofitUtils.gson?.toJson(t[0]), ResponseGetStaticContentListModel::class.java)!!)
                        alertDialog?.dismiss()
                    }

                }, true))
    }

    fun setGetStaticContentResponse(responseGetStaticContentListModel: ResponseGetStaticContentListModel) {

        // When success does not convert to true, the server's message is shown in a dialog instead
        // of the list.
        if (responseGetStaticContentListModel.success.toBoolean()) {
            setAdapter(responseGetStaticContentListModel)

        }else{
            CustomAlertDialog.createSimpleDialog(responseGetStaticContentListModel.message.toString(), activity as Activity)
        }
    }

    fun setAdapter(responseGetStaticContentListModel:ResponseGetStaticContentListModel) {
        // An answer that comes after onDestroyView (the page passed over on the way to another
        // menu page) finds no view to fill.
        if (_binding == null) return

        // The lists are filled anew each time the page's view is made.
        helpCenterInfo.clear()
        helpCenterInfoId.clear()
        // The !! calls require data, static_content and each entry's display_name and id to be
        // non-null, or this throws.
        for (staticContent in responseGetStaticContentListModel.data?.static_content!!){
            Log.d("TTAGMMMM4", staticContent?.display_name!!)
           helpCenterInfo.add( staticContent?.display_name!!)
           helpCenterInfoId.add( staticContent?.id!!)
        }

        // A new layout manager and adapter replace the old ones on every successful answer.
        val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL,false)
        binding.rvHelpCenterInfoList.layoutManager = linearLayoutManager

        // The adapter gets the same list objects that the click handler reads by position.
        moreInfoAdapter = MoreInfoAdapter(activity,helpCenterInfo,helpCenterInfoId)
        moreInfoAdapter.setClickListener(this)
        binding.rvHelpCenterInfoList.adapter = moreInfoAdapter

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The header shows the title and the menu button, with no left or right button, dropdown or
     * search. The listeners returned below do nothing.
     */
    override fun isShowHeaderView(): Boolean {
        return true
    }

    override fun isShowLeftBtn(): Boolean {
        return false
    }

    override fun isShowCenterDropDownFrame(): Boolean {
        return false
    }

    override fun isShowCenterMainDownImage(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {

            }
        }
    }

    override fun isShowCenterSearchEditText(): Boolean {
        return false
    }

    override fun isShowRightBtn(): Boolean {
        return false
    }

    override fun setLeftBtnImage(): Int? {
        return null
    }

    override fun setRightBtnImage(): Int? {
        return null
    }

    override fun setRightBtnOnClick(): View.OnClickListener {
        return object :View.OnClickListener {
            override fun onClick(view: View?) {
            }

        }
    }

    override fun setHeaderTitle(): String {
        return getString(R.string.more_title)
    }

    override fun isSetBackBtn(): Boolean {
        return false
    }

    override fun setRightTextViewTitle(): View.OnClickListener {
        return object :View.OnClickListener {
            override fun onClick(view: View?) {
            }

        }
    }

    override fun isShowMenuBtn(): Boolean {
        return true
    }

    /**
     * For example, entries (3, "FAQ") and (7, "Terms") give names ["FAQ", "Terms"] and ids [3, 7].
     * Tapping position 1 sends info_id 7 and info_name "Terms".
     */
    override fun onItemHelpCenterInfoClick(view: View?, position: Int) {

        // The result is set before the switch, so it is already stored under this key when the
        // detail page is made.
        setFragmentResult(
            "helpCenterDetailFragmentRequestKey", bundleOf("info_id" to helpCenterInfoId.get(position),
                "info_name" to helpCenterInfo.get(position))
        )

        switchToDetailPage(MoreDetailFragment())
    }

    /**
     * Called on every resume. It has no body.
     */
    fun initListener() {

    }
}
