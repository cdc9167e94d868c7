/*
 * Terms-and-conditions screen that plugs into RYBaseFragment's header by implementing its
 * RYBaseHeader and RYHeaderMenuBtn callbacks. The view binding exists only from onCreateView to
 * onDestroyView. Both onViewCreated and onResume register this fragment as header and menu-button
 * source before calling initRyBaseHeader. The overrides supply the header settings: a title from
 * string resources, a left button with the previous icon, no right, menu, search or drop-down
 * elements, and click listeners with empty bodies.
 */
package com.zensaren.delaynomorerestaurant.ui.help_center

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.setFragmentResultListener
import com.zensaren.R
import com.zensaren.databinding.FragmentTermAndConditionsBinding
import com.zensaren.repository.Constant
import com.dorvavan.basecore.fragment.RYBaseFragment

class TermAndConditionsFragment : RYBaseFragment(), RYBaseFragment.RYBaseHeader,
    RYBaseFragment.RYHeaderMenuBtn {

    companion object {
        fun newInstance() = TermAndConditionsFragment()
    }

    private var _binding: FragmentTermAndConditionsBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, when
     * _binding is null.
     */
    private val binding get() = _binding!!
    private var alertDialog: AlertDialog? = null

    override fun getFragmentType(): Int {
        return Constant.FRAGMENT_TYPE_TERM_AND_CONDITIONS_FRAGMENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
        initListener()
    }

    fun initListener() {
        // Registers a handler for results sent under this request key, which reads info_id from
        // the result bundle as an Int.
        setFragmentResultListener("helpCenterDetailFragmentRequestKey") { requestKey, bundle -> bundle.get("info_id") as Int
        }
    }

    /**
     * Runs the same header setup each time the fragment resumes, not only when its view is first
     * created.
     */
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
    ): View? {
        _binding = FragmentTermAndConditionsBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        _binding = null
    }

    override fun isShowCenterMainDownImage(): View.OnClickListener {
        return View.OnClickListener {

        }
    }

    override fun setRightBtnOnClick(): View.OnClickListener {
        return View.OnClickListener {

        }
    }

    override fun setHeaderTitle(): String {
        return resources.getString(R.string.term_and_conditions_title)
    }

    override fun setRightTextViewTitle(): View.OnClickListener {
        return View.OnClickListener {

        }
    }

    override fun setLeftBtnImage(): Int? {
        return R.drawable.icon_previous
    }

    override fun isSetBackBtn(): Boolean {
        return false
    }

    override fun isShowCenterDropDownFrame(): Boolean {
        return false
    }

    override fun isShowCenterSearchEditText(): Boolean {
        return false
    }

    override fun isShowHeaderView(): Boolean {
        return true
    }

    override fun isShowLeftBtn(): Boolean {
        return true
    }

    override fun isShowMenuBtn(): Boolean {
        return false
    }

    override fun isShowRightBtn(): Boolean {
        return false
    }

    override fun setRightBtnImage(): Int? {
        return null
    }
}
