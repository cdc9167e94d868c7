/*
 * A sign-up screen that checks four text fields are filled, then posts them with a 0 or 1 consent
 * flag through RemoteRepository while a progress dialog is shown. The reply is mapped through Gson
 * onto ResponseRegisterModel. Its message is shown either way, and on success the screen is left
 * with a back press. The end icon of the password field toggles masking on tap. The header
 * callbacks at the end hide the shared header and all of its buttons.
 */
package com.zensaren

import android.app.Activity
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.zensaren.api.Model.RegisterAccountModel
import com.zensaren.api.ResponseModel.ResponseRegisterModel
import com.zensaren.component.ProgressBarDialog
import com.zensaren.custom_widget.CustomAlertDialog
import com.zensaren.databinding.FragmentRegisterAccountBinding
import com.zensaren.repository.APIHelper
import com.zensaren.repository.Constant
import com.zensaren.repository.RemoteRepository
import com.zensaren.utility.RetrofitUtils
import com.dorvavan.basecore.fragment.RYBaseFragment
import com.dorvavan.basecore.listener.RyObserverSingleStatusListener
import com.dorvavan.basecore.observer.RYEasyObserver

class RegisterAccountFragment : RYBaseFragment(),RYBaseFragment.RYBaseHeader, RYBaseFragment.RYHeaderMenuBtn {

    companion object {
        fun newInstance() : RegisterAccountFragment = RegisterAccountFragment()
    }

    private var _binding: FragmentRegisterAccountBinding? = null
    /**
     * Non-null view of _binding, valid only after onCreateView has assigned it.
     */
    private val binding get() = _binding!!

    private var alertDialog: AlertDialog? = null
    /**
     * Starts false, so the first tap on the icon reveals the password.
     */
    private var isPasswordVisible = false

    override fun getFragmentType(): Int {
        return Constant.FRAGMENT_TYPE_REGISTER_ACCOUNT_FRAGMENT
    }

    /**
     * Registers this fragment for both header callbacks before initRyBaseHeader, repeating on
     * every resume the setup done in onViewCreated.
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
        _binding = FragmentRegisterAccountBinding.inflate(inflater, container, false)
        val view = binding.root


        binding.btnSignUp.setOnClickListener {
            checkingInput()
        }

        binding.etPassword.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Index 2 is the end (right) compound drawable. With a 48 px icon and a field
                // whose right edge is at 1000, a release at rawX 952 or more toggles masking.
                val drawableWidth = binding.etPassword.compoundDrawables[2].bounds.width()
                if (event.rawX >= (binding.etPassword.right - drawableWidth)) {
                    // Toggle password visibility
                    if (isPasswordVisible) {
                        // Mask the password
                        binding.etPassword.transformationMethod = PasswordTransformationMethod()
                    } else {
                        // Show the password as plain text
                        binding.etPassword.transformationMethod = null
                    }
                    isPasswordVisible = !isPasswordVisible

                    // Returning true consumes the tap on the icon, while false leaves normal
                    // EditText handling such as cursor placement.
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
    }



    private fun checkingInput() {
        binding.apply {
            // isNotEmpty checks only length, so a field holding just spaces still passes.
            if ((etUsername.text.toString().isNotEmpty() && etPhoneNumber.text.toString().isNotEmpty() &&
                        etEmail.text.toString().isNotEmpty() && etPassword.text.toString().isNotEmpty())){
                callingAPI()
            }else{
                CustomAlertDialog.createSimpleDialog(getString(R.string.common_please_fill_in_mandatory),activity as Activity)
            }
        }
    }

    private fun callingAPI() {
        // Kept in a field so both network callbacks and setRegisterResponse can dismiss it.
        alertDialog = ProgressBarDialog().showDialog(activity as Activity)

        // Checked switch sends 1, otherwise 0.
        var receiveAgree : Int = if (binding.swReceiveAgree.isChecked) 1 else 0
        postData(binding.etUsername.text.toString(),binding.etPhoneNumber.text.toString(),binding.etEmail.text.toString(),
            binding.etPassword.text.toString(),receiveAgree,activity as Activity)
    }

    private fun postData(
        user_name : String, phone_number : String, email: String, password: String,agree : Int,mActivity: Activity, ) {
        val registerAccountModel = RegisterAccountModel(user_name,phone_number,email, password,agree)


        // The single call is wrapped in a one-element array for callMultipleAPI, so t[0] in onNext
        // holds this request's result.
        val call =
            arrayOf(RemoteRepository(APIHelper).register(registerAccountModel))
        RemoteRepository(APIHelper).callMultipleAPI(
            call,
            RYEasyObserver(object :
                RyObserverSingleStatusListener<List<@JvmSuppressWildcards Any?>> {
                override fun onNext(t: List<List<@JvmSuppressWildcards Any?>>) {
                    // The untyped result is serialized to JSON and parsed back to map it onto
                    // ResponseRegisterModel; gson is asserted non-null.
                    setRegisterResponse(
                        RetrofitUtils.gson!!.fromJson(
                            RetrofitUtils.gson!!.toJson(t.get(0)),
                            ResponseRegisterModel::class.java
                        )
                    )
                    alertDialog?.dismiss()
                }

                // On failure only the progress dialog closes and no message is shown to the user.
                override fun onError(error: Throwable) {
                    alertDialog?.dismiss()
                }

            }, true)
        )
    }

    fun setRegisterResponse(response: ResponseRegisterModel) {
        alertDialog?.dismiss()
        // toBoolean treats only the text "true", in any letter case, as success, so a value such
        // as "1" takes the failure branch.
        if (response.success.toBoolean()){
            CustomAlertDialog.createSimpleDialog(response.message.toString(),activity as Activity)
            // Safe call, so nothing happens if getContent() returns null; the message dialog is
            // created before the back press.
            getContent()?.onBackPressed()
        }else{
            CustomAlertDialog.createSimpleDialog(response.message.toString(),activity as Activity)
        }
    }

    /**
     * Header callbacks: empty click listeners and null images, with every visibility flag false,
     * so no header, title or buttons appear.
     */
    override fun isShowCenterMainDownImage(): View.OnClickListener {
        return View.OnClickListener {  }
    }

    override fun isShowCenterDropDownFrame(): Boolean {
        return false
    }

    override fun isShowCenterSearchEditText(): Boolean {
        return false
    }

    override fun setHeaderTitle(): String {
        return ""
    }

    override fun setLeftBtnImage(): Int? {
        return null
    }

    override fun isShowHeaderView(): Boolean {
        return false
    }

    override fun isShowLeftBtn(): Boolean {
        return false
    }

    override fun setRightTextViewTitle(): View.OnClickListener? {
        return null
    }

    override fun setRightBtnOnClick(): View.OnClickListener {
        return View.OnClickListener {  }
    }

    override fun setRightBtnImage(): Int? {
        return null

    }

    override fun isShowRightBtn(): Boolean {
        return false
    }

    override fun isShowMenuBtn(): Boolean {
        return false
    }

    override fun isSetBackBtn(): Boolean {
        return false
    }
}
