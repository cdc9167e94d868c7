/*
 * Runs a login screen: it checks that both fields are filled, shows a progress dialog and posts
 * the credentials to a remote login call. When shared preferences hold a saved address it uses the
 * address-carrying login; otherwise it uses the plain one. A successful response stores the user
 * name, token and logged-in flag, updates LoginedInfoModel, clears the saved address and pops this
 * fragment. It then routes by the fragment type that MainActivity reports as displayed. A failed
 * response shows the server message, with a resend-email choice when data carries email_verify. A
 * forgot-password dialog sends an email back under "forgotPasswordRequestKey", which starts a
 * separate reset request.
 */
package com.zensaren

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.zensaren.api.Model.LoginModel
import com.zensaren.api.Model.LoginNormalModel
import com.zensaren.api.Model.SavedAddressModel
import com.zensaren.api.RequestModel.RequestForgetPasswordModel
import com.zensaren.api.ResponseModel.ResponseForgetPasswordModel
import com.zensaren.api.ResponseModel.ResponseLoginModel
import com.zensaren.api.ResponseModel.ResponseResendEmailModel
import com.zensaren.component.ProgressBarDialog
import com.zensaren.custom_widget.CustomAlertDialog.Companion.createSimpleDialog
import com.zensaren.databinding.FragmentLoginBinding
import com.zensaren.model.LoginedInfoModel
import com.zensaren.repository.APIHelper
import com.zensaren.repository.Constant.FRAGMENT_TYPE_HOME_FRAGMENT
import com.zensaren.repository.Constant.FRAGMENT_TYPE_LOGIN_FRAGMENT
import com.zensaren.repository.Constant.FRAGMENT_TYPE_REGISTER_ACCOUNT_FRAGMENT
import com.zensaren.repository.Constant.FRAGMENT_TYPE_RESTAURANT_SET_MEAL_DETAIL_FRAGMENT
import com.zensaren.repository.Constant.FRAGMENT_TYPE_SEARCH_ADDRESS_FRAGMENT
import com.zensaren.repository.RemoteRepository
import com.zensaren.ui.home.HomeFragment
import com.zensaren.ui.home.RestaurantSetMealDetailFragment
import com.zensaren.ui.order.MyOrderFragment
import com.zensaren.utility.RetrofitUtils
import com.dorvavan.basecore.fragment.RYBaseFragment
import com.dorvavan.basecore.listener.RyObserverSingleStatusListener
import com.dorvavan.basecore.observer.RYEasyObserver

/**
 * Every header override below returns false, null, an empty title or a no-op listener, so this
 * screen shows none of the shared header controls.
 */
class LoginFragment : RYBaseFragment(), RYBaseFragment.RYHeaderMenuBtn,
    RYBaseFragment.RYBaseHeader {

    override fun getFragmentType(): Int = FRAGMENT_TYPE_LOGIN_FRAGMENT


    /**
     * Each request assigns the progress dialog here before calling the API, and its onNext and
     * onError callbacks dismiss whatever the field holds at that moment.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Repeats the three header registration calls made in onViewCreated, so they run again each
     * time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        this.initRyBaseHeader()
    }

    private var _binding: FragmentLoginBinding? = null

    /**
     * Throws if read before onCreateView assigns _binding; the touch, click and login-response
     * code all read the views through it.
     */
    private val binding get() = _binding!!

    companion object {
        // Index of the end-side drawable in compoundDrawables (the visibility toggle icon)
        private const val DRAWABLE_RIGHT = 2

        fun newInstance(): LoginFragment {
            return LoginFragment()
        }
    }

    /**
     * False means the password is masked, so the next tap on the end icon will unmask it; only the
     * touch listener changes it.
     */
    private var isPasswordVisible: Boolean = false

    override fun isShowCenterSearchEditText(): Boolean {
        return false
    }

    override fun isShowHeaderView(): Boolean {
        return false
    }

    override fun isShowCenterMainDownImage(): View.OnClickListener {
        return View.OnClickListener {}
    }

    override fun isShowCenterDropDownFrame(): Boolean {
        return false
    }

    override fun setHeaderTitle(): String {
        return ""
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

    override fun setRightBtnOnClick(): View.OnClickListener {
        return View.OnClickListener {}
    }

    override fun setRightTextViewTitle(): View.OnClickListener {
        return View.OnClickListener {}
    }

    override fun isSetBackBtn(): Boolean {
        return false
    }

    override fun isShowMenuBtn(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        val root: View = binding.root
        binding.tvSignUp.setOnClickListener {
            switchToAddDetailPage(RegisterAccountFragment())
        }
        // A tap counts as hitting the eye icon when it lifts within the icon's width of the
        // field's right edge, e.g. right = 1000 and icon width 60 accept rawX from 940 upward.
        // Returning true consumes that tap; other touches return false and fall through to normal
        // EditText handling.
        binding.etPassword.setOnTouchListener(View.OnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (event.rawX >= binding.etPassword.right - binding.etPassword.compoundDrawables.get(
                        DRAWABLE_RIGHT
                    ).bounds.width()
                ) {
                    // A PasswordTransformationMethod renders dots; setting the method to null
                    // renders plain text, and the flag flips afterwards to match.
                    if (isPasswordVisible) {
                        binding.etPassword.transformationMethod = PasswordTransformationMethod()

                    } else {
                        binding.etPassword.transformationMethod = null

                    }
                    isPasswordVisible = !isPasswordVisible
                    return@OnTouchListener true
                }
            }
            false
        })
        // Login goes through checkingInput, so empty fields never reach the network.
        binding.btnLogin.setOnClickListener {
            checkingInput()
        }

        // The dialog does not call back directly; it reports the entered email through the
        // fragment result listener registered in onViewCreated.
        binding.tvForgetPassword.setOnClickListener {
            val manager: FragmentManager = fragmentManager!!
            val fragment = ForgotPasswordDialogFragment()
            fragment.show(manager, "testing")
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        this.initRyBaseHeader()
        // The dialog must put a String under "email", because the cast throws when the value is
        // missing or of another type.
        setFragmentResultListener("forgotPasswordRequestKey") { _, bundle ->
            val result = bundle.get("email") as String
            callForgotPassword(result)
        }
    }

    /**
     * callMultipleAPI takes an array of requests, and onNext receives one result per request, so
     * t[0] is the single reset response. Gson writes that untyped result to JSON and reads it back
     * as ResponseForgetPasswordModel.
     */
    fun callForgotPassword(
        email: String
    ) {
        alertDialog = ProgressBarDialog().showDialog(activity!!)
        val requestForgetPasswordModel = RequestForgetPasswordModel(email)
        RemoteRepository(APIHelper).callMultipleAPI(
            arrayOf(
                RemoteRepository(APIHelper).forgetPassword(
                    requestForgetPasswordModel
                )
            ), RYEasyObserver(object :
                RyObserverSingleStatusListener<List<Any>> {
                override fun onNext(t: List<List<Any>>) {
                    setForgetPasswordResponse(
                        RetrofitUtils.gson?.fromJson(
                            RetrofitUtils.gson?.toJson(t[0]),
                            ResponseForgetPasswordModel::class.java
                        )!!
                    )
                    //Dismiss Dialog
                    alertDialog?.dismiss()
                }

                // On error the dialog is closed and nothing is shown to the user.
                override fun onError(e: Throwable) {
                    //Dismiss Dialog
                    alertDialog?.dismiss()
                }
            }, true))

    }

    /**
     * Both branches show the server message in a simple dialog, so success and failure differ only
     * in the text the server sends.
     */
    fun setForgetPasswordResponse(response: ResponseForgetPasswordModel) {
        if (response.success.toBoolean()) {
            createSimpleDialog(response.message.toString(), activity!!)
        } else {
            createSimpleDialog(response.message.toString(), activity!!)
        }
    }

    /**
     * Only emptiness is checked, so a single space in either field passes and is sent as typed.
     */
    private fun checkingInput() {
        if (binding.etMail.text.toString().isNotEmpty() &&
            binding.etPassword.text.toString().isNotEmpty()
        ) {
            callingAPI()
        } else {
            createSimpleDialog(
                getString(R.string.common_please_fill_in_mandatory),
                activity!!
            )
        }
    }

    /**
     * The progress dialog is stored before postData runs, so the callbacks inside postData can
     * dismiss it.
     */
    private fun callingAPI() {
        //Do Loading Dialog
        alertDialog = ProgressBarDialog().showDialog(activity!!)
        val mail = binding.etMail.text.toString()
        val password = binding.etPassword.text.toString()
        this.postData(mail, password, activity!!)
    }

    /**
     * Each of the four saved-address values falls back to an empty string when its key is missing
     * from preferences.
     */
    private fun postData(mail: String, password: String, mActivity: Activity) {
        val streetAddresLine1: String =
            activity?.getSharedPreferences(
                getString(R.string.SP_SAVED_ADDRESS_INFO_KEY),
                Context.MODE_PRIVATE
            )
                ?.getString(getString(R.string.SP_SAVED_ADDRESS_FIRST_LINE_KEY), "").toString()

        val streetAddresLine2: String =
            activity?.getSharedPreferences(
                getString(R.string.SP_SAVED_ADDRESS_INFO_KEY),
                Context.MODE_PRIVATE
            )
                ?.getString(getString(R.string.SP_SAVED_ADDRESS_SECOND_LINE_KEY), "").toString()

        val savedLatitude: String =
            activity?.getSharedPreferences(
                getString(R.string.SP_SAVED_ADDRESS_INFO_KEY),
                Context.MODE_PRIVATE
            )
                ?.getString(getString(R.string.SP_SAVED_ADDRESS_LATITUDE_KEY), "").toString()

        val savedLongitude: String =
            activity?.getSharedPreferences(
                getString(R.string.SP_SAVED_ADDRESS_INFO_KEY),
                Context.MODE_PRIVATE
            )
                ?.getString(getString(R.string.SP_SAVED_ADDRESS_LONGITUDE_KEY), "").toString()

        var savedAddress =
            SavedAddressModel(first_line = "", second_line = "", latitude = 0.00, longitude = 0.00)
        // The plain login is chosen only when both address lines are empty; a non-empty line in
        // either one switches to the address login.
        if (streetAddresLine1 == "" && streetAddresLine2 == ""){
            //Don't have saved address
            val loginNormalModel: LoginNormalModel = LoginNormalModel(
                username = mail,
                password = password,
                fcm_token = LoginedInfoModel.fcmToken
            )
            // As with the reset call, t[0] is converted through Gson into ResponseLoginModel
            // before routing.
            RemoteRepository(APIHelper).callMultipleAPI(
                arrayOf(
                    RemoteRepository(APIHelper).loginNormal(
                        loginNormalModel
                    )
                ), RYEasyObserver(object :
                    RyObserverSingleStatusListener<List<Any>> {
                    override fun onNext(t: List<List<Any>>) {
                        //Handle Success API Logic
                        setLoginResponse(
                            RetrofitUtils.gson?.fromJson(
                                RetrofitUtils.gson?.toJson(t[0]),
                                ResponseLoginModel::class.java
                            )!!
                        )
                        //Dismiss Dialog
                        alertDialog?.dismiss()
                    }

                    // A network or parsing error only closes the dialog; the fields keep their
                    // input for another try.
                    override fun onError(e: Throwable) {
                        //Dismiss Dialog
                        alertDialog?.dismiss()
                    }
                }, true))
        }else{
            savedAddress =
                SavedAddressModel(
                    first_line = streetAddresLine1,
                    second_line = streetAddresLine2,
                    latitude = savedLatitude.toDouble(),
                    longitude = savedLongitude.toDouble()
                )
            // The address variant sends a JSON string built by Gson, while the plain variant
            // passes the LoginNormalModel object itself.
            val jsonObject: String? = RetrofitUtils.gson?.toJson(
                LoginModel(
                    username = mail,
                    password = password,
                    address = savedAddress,
                    fcm_token = LoginedInfoModel.fcmToken
                )
            )
            RemoteRepository(APIHelper).callMultipleAPI(
                arrayOf(
                    RemoteRepository(APIHelper).login(
                        jsonObject!!
                    )
                ), RYEasyObserver(object :
                    RyObserverSingleStatusListener<List<Any>> {
                    override fun onNext(t: List<List<Any>>) {
                        //Handle Success API Logic
                        setLoginResponse(
                            RetrofitUtils.gson?.fromJson(
                                RetrofitUtils.gson?.toJson(t[0]),
                                ResponseLoginModel::class.java
                            )!!
                        )
                        //Dismiss Dialog
                        alertDialog?.dismiss()
                    }

                    override fun onError(e: Throwable) {
                        //Dismiss Dialog
                        alertDialog?.dismiss()
                    }
                }, true))
        }

    }

    /**
     * The user name comes from the email field, so the binding must still be alive when the
     * response arrives. Each "?: return" stops the whole flow if there is no activity to reach
     * preferences through.
     */
    fun setLoginResponse(response: ResponseLoginModel) {
        if (response.success.toBoolean()) {
            activity?.getSharedPreferences(
                getString(R.string.SP_USER_LOGIN_INFO_KEY),
                Context.MODE_PRIVATE
            )
                ?.let { context ->
                    context.edit().let {
                        it.putString(getString(R.string.SP_USER_NAME_KEY), binding.etMail.text.toString())
                        it.putString(getString(R.string.SP_USER_TOKEN_KEY), response.data?.access_token)
                        it.putBoolean(getString(R.string.SP_USER_LOGINED_KEY), true)
                        // apply() writes the preferences asynchronously; LoginedInfoModel is
                        // updated right after, so code running in this session reads the new state
                        // from there.
                        it.apply()
                    }
                } ?: return
            // Both data and its access_token must be non-null on success; the !! throws otherwise.
            LoginedInfoModel.updateLoginInfo(
                response.data?.access_token!!,
                true,
                response.data.username.toString(),
                response.data.address.toString()
            )

            // Blanking all four address values makes the next postData take the plain-login
            // branch, because both lines are then empty.
            activity?.getSharedPreferences(
                getString(R.string.SP_SAVED_ADDRESS_INFO_KEY),
                Context.MODE_PRIVATE
            )
                ?.let { context ->
                    context.edit().let {
                        it.putString(getString(R.string.SP_SAVED_ADDRESS_FIRST_LINE_KEY), "")
                        it.putString(getString(R.string.SP_SAVED_ADDRESS_SECOND_LINE_KEY), "")
                        it.putString(getString(R.string.SP_SAVED_ADDRESS_LATITUDE_KEY), "")
                        it.putString(getString(R.string.SP_SAVED_ADDRESS_LONGITUDE_KEY), "")
                        it.apply()
                    }
                } ?: return
            (activity as MainActivity).refreshNavItem(-1)
            (activity as MainActivity).updateLeftBarWelcomeHeaderMessage(LoginedInfoModel.isAutoLogined)
            // The pop runs synchronously before the routing checks below, so they inspect what
            // MainActivity reports after this fragment is gone.
            fragmentManager?.popBackStackImmediate()

            // Coming from registration, the home fragment receives a result marked
            // comeFrom=landing and becomes root. A pending order request then opens
            // MyOrderFragment and checks menu item 1.
            if ((activity as MainActivity).getNowDisplayingFragment("dummy") == FRAGMENT_TYPE_REGISTER_ACCOUNT_FRAGMENT) {
                setFragmentResult(
                    "homeFragmentRequestKeyFromLanding", bundleOf(
                        "comeFrom" to "landing"
                    )
                )
                switchRootFragment(FRAGMENT_TYPE_HOME_FRAGMENT)

                if (LoginedInfoModel.boolGoToOrder) {
                    // The go-to-order flag is cleared before navigating, so it triggers only once.
                    LoginedInfoModel.setGoToOrderBool(false)
                    switchToDetailPage(MyOrderFragment())
                    (activity as MainActivity).checkMenuItem(1)
                } else {
                    switchRootFragment(FRAGMENT_TYPE_HOME_FRAGMENT)
                }
            }
            else if ((activity as MainActivity).getNowDisplayingFragment("dummy") == FRAGMENT_TYPE_HOME_FRAGMENT) {

                // Over the home screen, the no-address flag is set and the existing home header is
                // refreshed in place instead of replacing the fragment.
                LoginedInfoModel.updateNoAddress(true)
                (this.fragment as HomeFragment).refreshHeader("dummy")
                if (LoginedInfoModel.boolGoToOrder) {
                    LoginedInfoModel.setGoToOrderBool(false)
                    switchToDetailPage(MyOrderFragment())
                    (activity as MainActivity).checkMenuItem(1)
                }
            }

            else if ((activity as MainActivity).getNowDisplayingFragment("dummy") == FRAGMENT_TYPE_RESTAURANT_SET_MEAL_DETAIL_FRAGMENT) {
                (this.fragment as RestaurantSetMealDetailFragment).refreshHeader("dummy")
            }
            else if ((activity as MainActivity).getNowDisplayingFragment("dummy") == FRAGMENT_TYPE_SEARCH_ADDRESS_FRAGMENT) {
                // Over the address search screen, a new HomeFragment is pushed as a detail page.
                switchToDetailPage(HomeFragment())
            } else {
                // For any other screen, the displayed fragment is removed in one transaction and
                // the same instance is handed to switchToAddDetailPage. The !! throws if
                // MainActivity reports no fragment.
                val nowPage = (activity as MainActivity).getNowDisplayFragmentInfix("dummy")
                activity?.apply {
                    supportFragmentManager.apply {
                        this.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .remove(nowPage!!).commit()
                    }
                }
                switchToAddDetailPage(nowPage!!)
            }


        } else {
            // A null email_verify marks an ordinary failure: the stored login info is reset to
            // empty values and the message is shown.
            if (response.data?.email_verify == null) {
                LoginedInfoModel.updateLoginInfo("", false, "", "")
                createSimpleDialog(response.message.toString(), activity!!)
            } else {
                // When email_verify is present, the token is kept with the logged-in flag false. A
                // dialog that cannot be cancelled then offers only OK, which does nothing, or
                // resending the email.
                LoginedInfoModel.updateLoginInfo(response.data.access_token!!, false, "", "")

                AlertDialog.Builder(activity!!)
                    .setMessage(response.message.toString())
                    .setPositiveButton(getString(R.string.common_ok)) { dialog, _ ->

                    }
                    .setNegativeButton(getString(R.string.dialog_resend_email)) { _, _ ->
                        resendEmail()
                    }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    /**
     * Both callbacks reset LoginedInfoModel to empty values first, so the token kept by an
     * unverified login is dropped whether the resend succeeds or fails.
     */
    fun resendEmail() {
        alertDialog = ProgressBarDialog().showDialog(activity!!)
        RemoteRepository(APIHelper).callMultipleAPI(
            arrayOf(
                RemoteRepository(APIHelper).resendEmail(

                )
            ), RYEasyObserver(object :
                RyObserverSingleStatusListener<List<Any>> {
                override fun onNext(t: List<List<Any>>) {
                    LoginedInfoModel.updateLoginInfo("", false, "", "")
                    //Handle Success API Logic
                    setResendEmailResponse(
                        RetrofitUtils.gson?.fromJson(
                            RetrofitUtils.gson?.toJson(t[0]),
                            ResponseResendEmailModel::class.java
                        )!!
                    )
                    //Dismiss Dialog
                    alertDialog?.dismiss()
                }

                override fun onError(e: Throwable) {
                    LoginedInfoModel.updateLoginInfo("", false, "", "")

                    //Dismiss Dialog
                    alertDialog?.dismiss()
                }
            }, true))
    }

    /**
     * The server's message is shown in a simple dialog whatever the success flag says.
     */
    fun setResendEmailResponse(response: ResponseResendEmailModel) {
        if (response.success.toBoolean()) {
            createSimpleDialog(response.message.toString(), activity!!)
        } else {
            createSimpleDialog(response.message.toString(), activity!!)
        }
    }

}
