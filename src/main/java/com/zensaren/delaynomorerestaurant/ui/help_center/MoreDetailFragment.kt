/*
 * Shows one help-center entry's HTML in a web view, under a header titled with the entry's name.
 * After the view is made, a fragment-result listener waits for
 * "helpCenterDetailFragmentRequestKey", the key the list page posts on a tap. Its info_id drives
 * one detail request and its info_name becomes the title. The answer is parsed into
 * ResponseGetStaticContentDetailModel and, while the view still exists and success reads true, its
 * value is loaded into the web view; no request is made until that result arrives.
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

class MoreDetailFragment : RYBaseFragment(), RYBaseFragment.RYBaseHeader, RYBaseFragment.RYHeaderMenuBtn {
    /**
     * Empty until the fragment result arrives. setHeaderTitle returns it, so the name shows only
     * when the header is applied after that.
     */
    private var titleName = ""

    private var _binding: FragmentHelpCenterDetailBinding? = null

    private var alertDialog: AlertDialog? = null

    private val binding get() = _binding!!

    override fun getFragmentType(): Int {
        return Constant.FRAGMENT_TYPE_MORE_DETAIL_FRAGMENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
        initListener()
    }


    /**
     * A result already set when the fragment starts is delivered at that point, before onResume,
     * so the header applied in onResume can already show the stored name. The casts throw if a key
     * is missing or holds another type.
     */
    fun initListener() {
        setFragmentResultListener("helpCenterDetailFragmentRequestKey") { key, bundle ->
            val id = bundle.get("info_id") as Int
            titleName = bundle.get("info_name") as String
            getHelpCenterInfo(id)
        }
    }

    private fun getHelpCenterInfo(info_id: Int) {
        alertDialog = context?.let { ProgressBarDialog().showDialog(it) }
        RemoteRepository(APIHelper)
            .callMultipleAPI(
                arrayOf(
                    RemoteRepository(APIHelper)
                        .getHelpCenterInfoDetail(info_id)
                ),
                RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {

                    // Same JSON round trip as on the list page, here into
                    // ResponseGetStaticContentDetailModel. The !! throws if Gson is not set up or
                    // parsing yields null.
                    override fun onNext(t: List<List<Any>>) {
                        setGetHelpCenterInfoResponse(
                            RetrofitUtils.gson?.fromJson(
                                RetrofitUtils.gson?.toJson(
                                    t[0]
                                ),
                                ResponseGetStaticContentDetailModel::class.java
                            )!!
                        )
                        alertDialog?.dismiss()
                    }

                    // A failed request only removes the dialog, and the web view stays as it was.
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
        // A success that reads false leaves the web view unchanged and shows no message.
        // toByteArray uses UTF-8, which matches the charset named in the MIME type.
        if (responseGetStaticContentDetailModel.success.toBoolean()) {
            // The HTML string is rendered as sent, in base64, so no character of it is read as
            // part of a URL ('#', '%', non-ASCII text). A null value throws at `!!`.
            binding.webview.loadData(Base64.encodeToString(responseGetStaticContentDetailModel.data?.static_content?.value!!.toByteArray(), Base64.NO_PADDING), "text/html; charset=utf-8", "base64")
        }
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
        // Only inflates the view; loading waits for the fragment result registered in
        // onViewCreated.
        _binding = FragmentHelpCenterDetailBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }


    /**
     * Clearing the binding makes setGetHelpCenterInfoResponse skip answers that arrive after the
     * view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Header settings: the header and a left button with the icon_previous image are on, while the
     * menu, right and back buttons, the dropdown and the search field are off. The returned click
     * listeners do nothing.
     */
    override fun isShowHeaderView(): Boolean {
        return true
    }

    override fun isShowLeftBtn(): Boolean {
        return true
    }

    override fun setLeftBtnImage(): Int? {
        return R.drawable.icon_previous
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

    override fun setHeaderTitle(): String? {
        return titleName
    }

    override fun isShowCenterMainDownImage(): View.OnClickListener? {
        return View.OnClickListener { }
    }

    override fun setRightTextViewTitle(): View.OnClickListener? {
        return View.OnClickListener { }
    }

    override fun isShowCenterDropDownFrame(): Boolean {
        return false
    }

    override fun isShowCenterSearchEditText(): Boolean {
        return false
    }

    override fun setRightBtnOnClick(): View.OnClickListener? {
        return View.OnClickListener { }
    }

    override fun isShowMenuBtn(): Boolean {
        return false
    }

    /**
     * Takes no arguments; the entry to show arrives only through the fragment result.
     */
    companion object {
        fun newInstance(): MoreDetailFragment {
            return MoreDetailFragment()
        }
    }

}
