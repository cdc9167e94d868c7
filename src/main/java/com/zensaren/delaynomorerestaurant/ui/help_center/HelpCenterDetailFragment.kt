/*
 * Shows one help center entry: a header title and an HTML body fetched from the server and
 * rendered in a WebView. Another fragment posts info_id and info_name under the request key
 * helpCenterDetailFragmentRequestKey. The listener stores the name as the header title and starts
 * the request. getHelpCenterInfo shows a progress dialog, runs a single call through
 * callMultipleAPI and hands the first result to setGetHelpCenterInfoResponse, which base64-encodes
 * the page into the WebView. The dialog is held in a field so both the success and error paths can
 * dismiss it.
 */
package com.zensaren.delaynomorerestaurant.ui.help_center

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.setFragmentResultListener
import com.zensaren.R
import com.zensaren.api.ResponseModel.ResponseGetStaticContentDetailModel
import com.zensaren.component.ProgressBarDialog
import com.zensaren.databinding.FragmentHelpCenterDetailBinding
import com.zensaren.repository.APIHelper
import com.zensaren.repository.Constant
import com.zensaren.repository.RemoteRepository
import com.zensaren.utility.RetrofitUtils
import com.dorvavan.basecore.fragment.RYBaseFragment
import com.dorvavan.basecore.listener.RyObserverSingleStatusListener
import com.dorvavan.basecore.observer.RYEasyObserver
import io.reactivex.Observable

class HelpCenterDetailFragment : RYBaseFragment(), RYBaseFragment.RYBaseHeader, RYBaseFragment.RYHeaderMenuBtn {

    private var _binding: FragmentHelpCenterDetailBinding? = null
    private val binding get() = _binding!!

    /**
     * Null when the request started without a context, in which case both dismiss calls do
     * nothing.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Empty until a result arrives, and setHeaderTitle returns it as the header title.
     */
    private var titleName: String = ""

    override fun getFragmentType(): Int {
        return Constant.FRAGMENT_TYPE_HELP_CENTER_DETAIL_FRAGMENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()

        initListener()
    }

    fun initListener() {
        // Fragment results are delivered only once this fragment is STARTED, so a result posted
        // earlier arrives at onStart, before onResume repeats the header setup with the new
        // titleName in place. Both casts throw if a key is missing or holds another type.
        setFragmentResultListener("helpCenterDetailFragmentRequestKey") { _, bundle ->
            val info_id: Int = bundle.get("info_id") as Int
            titleName = bundle.get("info_name") as String

            getHelpCenterInfo(info_id)
        }
    }

    private fun getHelpCenterInfo(info_id: Int) {
        alertDialog = context?.let { context ->
            ProgressBarDialog().showDialog(context)
        }

        // The array holds one observable, so t[0] in onNext is its response.
        val observables: Array<Observable<*>?> =
            arrayOf(RemoteRepository(APIHelper).getHelpCenterInfoDetail(info_id))

        RemoteRepository(APIHelper).callMultipleAPI(
            observables,
            RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                override fun onNext(t: List<List<Any>>) {
                    // The first result arrives as an untyped value. Serialising it to JSON and
                    // parsing that back into ResponseGetStaticContentDetailModel gives it the
                    // model's fields. The !! throws if gson or the parsed result is null.
                    setGetHelpCenterInfoResponse(
                        RetrofitUtils.gson?.fromJson(
                            RetrofitUtils.gson?.toJson(t[0]),
                            ResponseGetStaticContentDetailModel::class.java
                        )!!
                    )

                    alertDialog?.dismiss()
                }

                // On failure only the dialog is closed, and the WebView and title stay as they
                // were.
                override fun onError(e: Throwable) {
                    alertDialog?.dismiss()
                }
            }, true)
        )
    }

    fun setGetHelpCenterInfoResponse(responseGetStaticContentDetailModel: ResponseGetStaticContentDetailModel) {
        // An answer that comes after onDestroyView (the page left while it loaded) finds no view
        // to fill.
        if (_binding == null) return
        // Only a response whose success converts to true changes the WebView.
        if (responseGetStaticContentDetailModel.success.toBoolean()) {
            val webview = binding.webview
            // The !! throws if data, static_content or value is null. In base64 no character of
            // the page is read as part of a URL ('#', '%', non-ASCII text).
            webview.loadData(Base64.encodeToString(responseGetStaticContentDetailModel.data?.static_content?.value!!.toByteArray(), Base64.NO_PADDING), "text/html; charset=utf-8", "base64")
        }
    }

    override fun onResume() {
        super.onResume()
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHelpCenterDetailBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun isShowHeaderView(): Boolean {
        return true
    }

    override fun setHeaderTitle(): String {
        return titleName
    }

    override fun isShowRightBtn(): Boolean {
        return false
    }

    override fun setRightBtnImage(): Int? {
        return null
    }

    override fun setRightBtnOnClick(): View.OnClickListener? {
        return View.OnClickListener {

        }
    }

    override fun setRightTextViewTitle(): View.OnClickListener? {
        return View.OnClickListener {

        }
    }

    override fun isShowLeftBtn(): Boolean {
        return true
    }

    override fun setLeftBtnImage(): Int? {
        return R.drawable.icon_previous
    }

    override fun isSetBackBtn(): Boolean {
        return false
    }

    override fun isShowCenterMainDownImage(): View.OnClickListener? {
        return View.OnClickListener {

        }
    }

    override fun isShowCenterSearchEditText(): Boolean {
        return false
    }

    override fun isShowCenterDropDownFrame(): Boolean {
        return false
    }

    override fun isShowMenuBtn(): Boolean {
        return false
    }

    companion object {
        fun newInstance(): HelpCenterDetailFragment {
            return HelpCenterDetailFragment()
        }
    }
}
