/*
 * Shows the help-center entries as a vertical list and opens a detail page for a tapped one. When
 * the view is made, the header is applied and one static-content request for "help-center" is sent
 * with a progress dialog up. The answer is turned into a ResponseGetStaticContentListModel and
 * either fills two parallel lists behind the adapter or shows the server's message. A tap posts
 * the entry's id and name as a fragment result under "helpCenterDetailFragmentRequestKey" and then
 * switches to HelpCenterDetailFragment, so the next page can read them from that result.
 */
package com.zensaren.delaynomorerestaurant.ui.help_center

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
import com.zensaren.R
import com.zensaren.adapter.HelpCenterInfoAdapter
import com.zensaren.api.ResponseModel.ResponseGetStaticContentListModel
import com.zensaren.component.ProgressBarDialog
import com.zensaren.custom_widget.CustomAlertDialog
import com.zensaren.databinding.FragmentHelpCenterBinding
import com.zensaren.repository.APIHelper
import com.zensaren.repository.Constant
import com.zensaren.repository.RemoteRepository
import com.zensaren.utility.RetrofitUtils
import com.dorvavan.basecore.fragment.RYBaseFragment
import com.dorvavan.basecore.listener.RyObserverSingleStatusListener
import com.dorvavan.basecore.observer.RYEasyObserver

class HelpCenterFragment : RYBaseFragment(), RYBaseFragment.RYBaseHeader, RYBaseFragment.RYHeaderMenuBtn,
    HelpCenterInfoAdapter.ItemClickListener {


    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter throws while it is
     * null, so code that can run after the view is gone checks _binding first.
     */
    private var _binding: FragmentHelpCenterBinding? = null

    private val binding get() = _binding!!


    private lateinit var helpCenterInfoAdapter: HelpCenterInfoAdapter

    /**
     * Kept index-aligned with helpCenterInfo: position i in both lists is the same static_content
     * item, and a click reads both at the tapped position.
     */
    var helpCenterInfoId = ArrayList<Int>()

    val helpCenterInfo = ArrayList<String>()

    /**
     * Progress dialog of the latest request. It stays null when there was no context, and every
     * dismiss uses a safe call for that case.
     */
    private var alertDialog: AlertDialog? = null
    override fun getFragmentType(): Int {
        return Constant.FRAGMENT_TYPE_HELP_CENTER_FRAGMENT

    }

    companion object {
        fun newInstance(): HelpCenterFragment {
            return HelpCenterFragment()
        }
    }


    /**
     * The header registration runs here, in onCreateView and in onResume, so the header is applied
     * again each time this page comes back to the front.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()

    }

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
        _binding = FragmentHelpCenterBinding.inflate(inflater, container, false)
        val root: View = binding.root
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
        // The request runs every time a new view is made, so coming back to this page with a fresh
        // view loads the list again.
        getHelpCenterInfo()

        return root
    }


    private fun getHelpCenterInfo() {
        alertDialog = context?.let { ProgressBarDialog().showDialog(it) }
        RemoteRepository(APIHelper)
            .callMultipleAPI(
                arrayOf(
                    RemoteRepository(APIHelper)
                        .getStaticContentList("help-center")
                ),
                RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {

                    // The answer is written back to JSON and read again as
                    // ResponseGetStaticContentListModel to get a typed model. The !! throws if
                    // Gson is not set up or parsing yields null.
                    override fun onNext(t: List<List<Any>>) {
                        setGetHelpCenterInfoResponse(
                            RetrofitUtils.gson?.fromJson(
                                RetrofitUtils.gson?.toJson(
                                    t[0]
                                ),
                                ResponseGetStaticContentListModel::class.java
                            )!!
                        )
                        alertDialog?.dismiss()
                    }

                    // On failure only the dialog goes away. The list keeps what it had, which is
                    // empty on the first load.
                    override fun onError(e: Throwable) {
                        alertDialog?.dismiss()
                    }

                }, true)
            )
    }

    /**
     * A success that reads true fills the list. Otherwise the server's message is shown in a
     * simple dialog, and the cast to Activity throws if the fragment has no activity at that
     * moment.
     */
    fun setGetHelpCenterInfoResponse(responseGetStaticContentListModel: ResponseGetStaticContentListModel) {
        if (responseGetStaticContentListModel.success.toBoolean()) {
            setAdapter(responseGetStaticContentListModel)
        } else {
            CustomAlertDialog.createSimpleDialog(responseGetStaticContentListModel.message.toString(), activity as Activity)
        }
    }

    fun setAdapter(responseGetStaticContentListModel: ResponseGetStaticContentListModel) {
        // An answer that comes after onDestroyView (the page left while it loaded) finds no view
        // to fill.
        if (_binding == null) return

        // The lists are filled anew each time the page's view is made.
        helpCenterInfo.clear()
        helpCenterInfoId.clear()
        // Both lists are filled from static_content in order, and the !! calls throw if data,
        // static_content, or an item's display_name or id is null. For example, items (id 3,
        // "FAQ") and (id 7, "Contact") give names ["FAQ", "Contact"] and ids [3, 7].
        for (i in responseGetStaticContentListModel.data?.static_content?.indices!!) {
            Log.d("TTAGMMMM4", responseGetStaticContentListModel.data?.static_content?.get(i)?.display_name!!)
            helpCenterInfo.add(responseGetStaticContentListModel.data?.static_content?.get(i)?.display_name!!)
            helpCenterInfoId.add(responseGetStaticContentListModel.data?.static_content?.get(i)?.id!!)
        }

        //setAdapter
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.rvHelpCenterInfoList.layoutManager = layoutManager
        // A new adapter over both lists replaces any earlier one, with this fragment as its click
        // listener so taps reach onItemHelpCenterInfoClick.
        helpCenterInfoAdapter = HelpCenterInfoAdapter(
            activity, helpCenterInfo, helpCenterInfoId
        )
        helpCenterInfoAdapter.setClickListener(this)
        binding.rvHelpCenterInfoList.adapter = helpCenterInfoAdapter
    }


    /**
     * Dropping the binding here is what lets setAdapter recognise an answer that arrives after the
     * view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Header settings for the base class: the header and menu button are on, while the left, right
     * and back buttons, the dropdown and the search field are off. The click listeners returned
     * below do nothing.
     */
    override fun isShowHeaderView(): Boolean {
        return true
    }

    override fun isShowLeftBtn(): Boolean {
        return false
    }

    override fun setLeftBtnImage(): Int? {
        return null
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

    override fun setHeaderTitle(): String {
        return resources.getString(R.string.help_center_title)
    }

    override fun isShowCenterMainDownImage(): View.OnClickListener {
        return View.OnClickListener { }
    }

    override fun setRightTextViewTitle(): View.OnClickListener {
        return View.OnClickListener { }
    }

    override fun isShowCenterDropDownFrame(): Boolean {
        return false
    }

    override fun isShowCenterSearchEditText(): Boolean {
        return false
    }

    override fun setRightBtnOnClick(): View.OnClickListener {
        return View.OnClickListener { }
    }

    override fun isShowMenuBtn(): Boolean {
        return true
    }

    /**
     * The position indexes both lists, so with the example above a tap on position 1 sends info_id
     * 7 and info_name "Contact". The result is stored under the key and handed to a listener
     * registered under that same key on the same fragment manager, such as the one in
     * MoreDetailFragment, once that listener's fragment is started.
     */
    override fun onItemHelpCenterInfoClick(view: View?, position: Int) {
        setFragmentResult("helpCenterDetailFragmentRequestKey", bundleOf(
            "info_id" to helpCenterInfoId[position],
            "info_name" to helpCenterInfo[position]
        ))
        switchToDetailPage(HelpCenterDetailFragment())
    }
}
