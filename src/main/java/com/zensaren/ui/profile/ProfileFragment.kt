/*
 * Shows the signed-in user's profile and lets them change their password. onCreateView inflates
 * the binding and starts a getUserProfile request through RemoteRepository.callMultipleAPI. The
 * first result is turned into a response model with Gson and written into the form fields.
 * onResume wires the password-edit link, which opens ChangePasswordDialogFragment, and that
 * dialog's result under "changePasswordRequestKey" triggers callChangePassword. Both requests
 * share the alertDialog field for their progress dialog and dismiss it on success or error, while
 * the overrides at the end set which header parts the base fragment shows.
 */
package com.zensaren.ui.profile

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.setFragmentResultListener
import com.zensaren.R
import com.zensaren.api.RequestModel.RequestChangePasswordModel
import com.zensaren.api.ResponseModel.ResponseChangePasswordModel
import com.zensaren.api.ResponseModel.ResponseGetUserProfileModel
import com.zensaren.component.ProgressBarDialog
import com.zensaren.custom_widget.CustomAlertDialog
import com.zensaren.databinding.FragmentProfileBinding
import com.zensaren.repository.APIHelper
import com.zensaren.repository.Constant
import com.zensaren.repository.RemoteRepository
import com.zensaren.utility.RetrofitUtils
import com.dorvavan.basecore.fragment.RYBaseFragment
import com.dorvavan.basecore.listener.RyObserverSingleStatusListener
import com.dorvavan.basecore.observer.RYEasyObserver

class ProfileFragment : RYBaseFragment(), RYBaseFragment.RYBaseHeader, RYBaseFragment.RYHeaderMenuBtn {

    /**
     * Set only between onCreateView and onDestroyView; binding throws outside that window, so code
     * that can run later checks _binding itself.
     */
    private var _binding :FragmentProfileBinding? = null
    private val binding get() = _binding!!
    /**
     * Shared by getProfile and callChangePassword; each call overwrites it when it starts a
     * request.
     */
    private var alertDialog : AlertDialog? = null

    companion object {
        fun newInstance () = ProfileFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
        // The bundle is expected to carry both passwords as strings under "currentPW" and "newPW";
        // the cast throws otherwise.
        setFragmentResultListener("changePasswordRequestKey") { _, bundle ->
            val currentPW = bundle.get("currentPW") as String
            val newPW = bundle.get("newPW") as String
            callChangePassword(currentPW,newPW)
        }
    }

    fun callChangePassword(currentPW:String,newPW:String){
        val progressBar = ProgressBarDialog()
        alertDialog = progressBar.showDialog(activity as Activity)
        val apiParam =
            RequestChangePasswordModel(
               currentPW,
                newPW
            )
        // Only one call is in the array, so apiResponse[0] in onNext is the change-password
        // result.
        RemoteRepository(APIHelper).callMultipleAPI(
            arrayOf(
                RemoteRepository(APIHelper).changePassword(apiParam)
            ),
            RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                override fun onNext(apiResponse: List<List<Any>>) {
                    // The untyped result is serialized back to JSON and parsed again to get a
                    // ResponseChangePasswordModel.
                    val response =
                        RetrofitUtils.gson?.fromJson(
                            RetrofitUtils.gson?.toJson(apiResponse[0]),
                            ResponseChangePasswordModel::class.java
                        )
                    setChangePasswordResponse(response!!,newPW)
                    alertDialog?.dismiss()
                }

                // On failure only the progress dialog closes; no message is shown.
                override fun onError(e: Throwable) {
                    alertDialog?.dismiss()
                }
            }, true)
        )
    }

    /**
     * The server message is shown in both cases; only on success is the stored password also
     * removed from the login-info preferences.
     */
    fun setChangePasswordResponse(response: ResponseChangePasswordModel,newPW: String) {
        if (response.success.toBoolean()) {
            CustomAlertDialog.createSimpleDialog(response.message.toString(), activity as Activity)
            // With no activity the method returns here, after the dialog call, leaving preferences
            // untouched.
            val sharedPref =
                activity?.getSharedPreferences(getString(R.string.SP_USER_LOGIN_INFO_KEY), Context.MODE_PRIVATE)
                    ?: return
            with(sharedPref.edit()) {
                remove(getString(R.string.SP_USER_PASSWORD_KEY))
                // apply writes the change in the background without returning a result.
                apply()
            }
        } else {
            CustomAlertDialog.createSimpleDialog(response.message.toString(), activity as Activity)
        }
    }

    /**
     * The header callbacks are set again here, and the click listener is re-attached on each
     * resume.
     */
    override fun onResume() {
        super.onResume()
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
        initListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // The request starts as soon as the binding exists, so it runs again each time the view is
        // recreated.
        getProfile()
        return root
    }

    fun getProfile(){
        // With no context alertDialog stays null, and the later dismiss calls do nothing.
        alertDialog = context?.let { ProgressBarDialog().showDialog(it) }

        RemoteRepository(APIHelper).callMultipleAPI(
            arrayOf(
                RemoteRepository(APIHelper).getUserProfile()
            ),
            RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                override fun onNext(apiResponse: List<List<Any>>) {
                    val response =
                        RetrofitUtils.gson?.fromJson(
                            RetrofitUtils.gson?.toJson(apiResponse[0]),
                            ResponseGetUserProfileModel::class.java
                        )
                    setGetUserProfileResponse(response!!)
                    alertDialog?.dismiss()
                }

                override fun onError(e: Throwable) {
                    alertDialog?.dismiss()
                }
            }, true)
        )
    }

    fun setGetUserProfileResponse(response: ResponseGetUserProfileModel) {
        // An answer that comes after onDestroyView finds no view to fill.
        if (_binding == null) return
        // A missing data or user_info yields null, which leaves the field empty.
        binding.etMail.setText(response.data?.user_info?.email )
        // A fixed mask, not data from the response.
        binding.etPassword.setText( "*****************" )
        binding.etUserName.setText(response.data?.user_info?.username)
        binding.etPhoneNumber.setText(response.data?.user_info?.phone)
    }

    fun initListener(){
        binding.tvPasswordEdit.setOnClickListener{
            val ft = fragmentManager
            val newFragment = ChangePasswordDialogFragment()
            // Not cancelable, so the dialog closes only through its own controls.
            newFragment.isCancelable = false
            newFragment.show(ft!!, "testing")
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Tells the base fragment which screen this is.
     */
    override fun getFragmentType(): Int {
        return Constant.FRAGMENT_TYPE_PROFILE_FRAGMENT
    }

    /**
     * This and the other click-handler overrides return listeners that do nothing.
     */
    override fun isShowCenterMainDownImage(): View.OnClickListener {
        return View.OnClickListener {  }
    }

    override fun setRightBtnOnClick(): View.OnClickListener {
        return View.OnClickListener {  }
    }

    /**
     * Read from resources, so the fragment must be attached when the header asks for it.
     */
    override fun setHeaderTitle(): String? {
        return resources.getString(R.string.profile_title)
    }

    /**
     * Null means no image for this button.
     */
    override fun setLeftBtnImage(): Int? {
        return null
    }

    override fun setRightBtnImage(): Int? {
        return null
    }

    override fun setRightTextViewTitle(): View.OnClickListener {
        return View.OnClickListener {  }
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

    /**
     * Only the header and menu button are shown; back, left and right buttons, drop-down frame and
     * search field stay hidden.
     */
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

}
