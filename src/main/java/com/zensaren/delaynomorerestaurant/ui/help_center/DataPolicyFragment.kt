/*
 * Shows the data policy page as a fragment whose header, built by RYBaseFragment, carries the
 * data_policy_title string and a left button with the icon_previous image. The right button, menu,
 * search field and drop-down are all turned off. The view binding lives from onCreateView to
 * onDestroyView. The header registration runs when the view is created and again on every resume.
 */
package com.zensaren.delaynomorerestaurant.ui.help_center

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import com.zensaren.R
import com.zensaren.databinding.FragmentDataPolicyBinding
import com.zensaren.repository.Constant
import com.dorvavan.basecore.fragment.RYBaseFragment

class DataPolicyFragment : RYBaseFragment(), RYBaseFragment.RYBaseHeader, RYBaseFragment.RYHeaderMenuBtn {

    private var _binding: FragmentDataPolicyBinding? = null
    /**
     * Throws outside the window from onCreateView to onDestroyView, when _binding is null, so it
     * must only be read while the view exists.
     */
    private val binding get() = _binding!!

    override fun getFragmentType(): Int {
        return Constant.FRAGMENT_TYPE_DATA_POLICY_FRAGMENT
    }

    /**
     * The fragment registers itself as header source and menu-button source before
     * initRyBaseHeader runs, so those two setters come first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()

        initListener()
    }

    fun initListener() {
        // Listens on the same request key as HelpCenterDetailFragment. The cast requires info_id
        // to be present and an Int, or the callback throws.
        setFragmentResultListener("helpCenterDetailFragmentRequestKey") { _, bundle ->
            val info_id: Int = bundle.get("info_id") as Int
        }
    }

    /**
     * Repeats the header setup on each resume, not only when the view is first created.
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
    ): View {
        _binding = FragmentDataPolicyBinding.inflate(inflater, container, false)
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
        return resources.getString(R.string.data_policy_title)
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
        fun newInstance(): DataPolicyFragment {
            return DataPolicyFragment()
        }
    }
}
