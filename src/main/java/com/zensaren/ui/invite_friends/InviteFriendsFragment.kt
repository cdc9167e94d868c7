/*
 * Presents the invite-friends screen inside the shared base header of RYBaseFragment. The screen's
 * header is described by overrides: the title comes from a string resource, the menu button and
 * header view are shown, and the left button, right button, dropdown and search field are hidden.
 * The fragment registers itself as header and menu-button provider and then calls
 * initRyBaseHeader. It does this both when the view is created and on every resume. Paging values
 * are set when the view is inflated, and the binding is released when the view is destroyed.
 */
package com.zensaren.ui.invite_friends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zensaren.R
import com.zensaren.databinding.FragmentInviteFriendsBinding
import com.zensaren.repository.Constant
import com.dorvavan.basecore.fragment.RYBaseFragment
import kotlin.properties.Delegates

class InviteFriendsFragment : RYBaseFragment(),
    RYBaseFragment.RYBaseHeader, RYBaseFragment.RYHeaderMenuBtn {

    private var _binding: FragmentInviteFriendsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!


    /**
     * Delegates.notNull makes any read of these before onCreateView assigns them throw
     * IllegalStateException.
     */
    private var limit by Delegates.notNull<Int>()
    private var offsetNumber by Delegates.notNull<Int>()
    private var stopRefresh by Delegates.notNull<Boolean>()


    /**
     * Repeats the header setup on every return to the foreground, so the header is rebuilt from
     * this fragment's overrides each time.
     */
    override fun onResume() {
        super.onResume()
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
    }


    override fun getFragmentType(): Int {
        return Constant.FRAGMENT_TYPE_INVITE_FRIENDS_FRAGMENT
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentInviteFriendsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        //初始化撈資料
        limit = 10
        // These are reset on every view creation, so coming back from the back stack starts again
        // from offset 0 with pages of 10.
        offsetNumber = 0
        stopRefresh = false

        return root
    }

    /**
     * Makes the same three calls as onResume and in the same order: it registers both callbacks
     * first and then initialises the header.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding for the destroyed view, so binding must not be read again until the
        // next onCreateView.
        _binding = null
    }

    override fun isShowCenterDropDownFrame(): Boolean {
        return false
    }

    /**
     * Returns a listener that does nothing rather than null.
     */
    override fun isShowCenterMainDownImage(): View.OnClickListener? {
        return View.OnClickListener { }
    }

    override fun isShowCenterSearchEditText(): Boolean {
        return false
    }

    override fun isShowHeaderView(): Boolean {
        return true
    }


    override fun isShowLeftBtn(): Boolean {
        return false
    }

    override fun isShowMenuBtn(): Boolean {
        return true
    }

    override fun isShowRightBtn(): Boolean {
        return false
    }

    override fun isSetBackBtn(): Boolean {
        return false
    }

    override fun setHeaderTitle(): String {
        return getString(R.string.invite_friends_title)
    }

    override fun setLeftBtnImage(): Int? {
        return null
    }

    override fun setRightBtnImage(): Int? {
        return null
    }

    /**
     * The right button and the right title also get no-op listeners instead of null, even though
     * isShowRightBtn is false.
     */
    override fun setRightBtnOnClick(): View.OnClickListener? {
        return View.OnClickListener { }
    }

    override fun setRightTextViewTitle(): View.OnClickListener? {
        return View.OnClickListener { }
    }

    companion object {
        fun newInstance() = InviteFriendsFragment()
    }

}
