/*
 * Runs the sign-up screen: it checks that four fields are filled, posts them as a registration
 * request, and on a success flag logs in at once with the same email and password. The login
 * reply's token, username and address go into shared preferences and the LoginedInfoModel
 * singleton. The screen then either starts MainActivity or finishes, depending on the saved route
 * name. A progress dialog is opened before the first request and kept in alertDialog so the
 * callbacks can dismiss it. Tapping the right-hand icon of the password field switches the text
 * between masked and plain.
 */
package com.zensaren

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.zensaren.api.Model.LoginModel
import com.zensaren.api.Model.RegisterAccountModel
import com.zensaren.api.Model.SavedAddressModel
import com.zensaren.component.ProgressBarDialog
import com.zensaren.custom_widget.CustomAlertDialog
import com.zensaren.databinding.ActivityRegisterBinding
import com.zensaren.model.LoginedInfoModel
import com.zensaren.model.SavedPreviousNavigateRouteName
import com.zensaren.utility.RetrofitUtils
import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterAccountActivity : AppCompatActivity() {
    private lateinit var binding: ActivityRegisterBinding
    /**
     * Starts false, so the first tap on the icon clears the transformation method and shows the
     * password as plain text.
     */
    private var isPasswordVisible: Boolean = false
    /**
     * Set only in callingAPI. Both the registration callbacks and the login callbacks call dismiss
     * on this same reference.
     */
    private var alertDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRegisterBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        binding.btnSignUp.setOnClickListener {
            checkingInput()
        }

        // Toggles the password visibility when the right compound drawable is tapped
        binding.etPassword.setOnTouchListener(View.OnTouchListener { _, event ->
            val DRAWABLE_RIGHT = 2

            if (event.action == MotionEvent.ACTION_UP) {
                // Index 2 of compoundDrawables is the right drawable. A release counts as an icon
                // tap when its x is at or past the right edge minus the icon width. For example,
                // with right 1000 and an icon 60 wide, rawX must be 940 or more.
                if (event.rawX >= binding.etPassword.right - binding.etPassword.compoundDrawables[DRAWABLE_RIGHT].bounds.width()) {
                    if (isPasswordVisible) {
                        binding.etPassword.transformationMethod = PasswordTransformationMethod() // Hide password
                    } else {
                        binding.etPassword.transformationMethod = null // Show password
                    }
                    isPasswordVisible = !isPasswordVisible
                    // Returning true consumes the release, so the field does not also handle it.
                    // Every other event returns false and reaches the EditText as usual.
                    return@OnTouchListener true
                }
            }
            false
        })
    }

    private fun checkingInput() {
        // Only emptiness is tested, so a field holding just spaces still passes and is sent.
        if (binding.etUsername.text.toString().isNotEmpty()
            && binding.etPhoneNumber.text.toString().isNotEmpty()
            && binding.etEmail.text.toString().isNotEmpty()
            && binding.etPassword.text.toString().isNotEmpty()
        ) {
            callingAPI()
        } else {
            CustomAlertDialog.createSimpleDialog(getString(R.string.common_please_fill_in_mandatory), this)
        }
    }

    private fun callingAPI() {
        alertDialog = ProgressBarDialog().showDialog(this)

        postData(
            binding.etUsername.text.toString(),
            binding.etPhoneNumber.text.toString(),
            binding.etEmail.text.toString(),
            binding.etPassword.text.toString(),
            this
        )
    }

    private fun postData(userName: String, phoneNumber: String, email: String, password: String, mActivity: Activity) {
        val requestBody = RegisterAccountModel(userName, phoneNumber, email, password, -1)
        // When retrofitAPI is null the ?. call yields null, and then nothing is enqueued.
        val call: Call<JsonObject>? =
            RetrofitUtils.retrofitAPI?.createPostRegisterAccount(
                requestBody
            )

        call?.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val responseBody: JsonObject? = response.body()
                // The dialog is dismissed before the result is read. The follow-up login request
                // therefore runs with no progress dialog on screen.
                alertDialog?.dismiss()
                if (response.isSuccessful) {
                    // The JSON element is turned to its text form: a boolean true gives "true". A
                    // missing field gives "null", which toBoolean reads as false, so that case
                    // takes the fail branch.
                    if (responseBody?.get("success")
                            .toString()
                            .toBoolean()
                    ) {
                        //success
                        postData(email, password, this@RegisterAccountActivity)
                    } else {
                        //fail
                        CustomAlertDialog.createSimpleDialog(responseBody?.get("message")?.asString.toString(),mActivity)
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                alertDialog?.dismiss()
                CustomAlertDialog.createSimpleDialog(getString(R.string.global_network_error), mActivity)
            }
        })
    }

    /**
     * This overload with three parameters is the automatic login after registration. It sends
     * empty address strings, 0.0 coordinates and the FCM token held in LoginedInfoModel.
     */
    private fun postData(mail: String, password: String, mActivity: Activity) {
        val requestBody = LoginModel(
            mail,
            password,
            SavedAddressModel("", "", 0.0, 0.0),
            LoginedInfoModel.fcmToken
        )

        val call: Call<JsonObject>? =
            RetrofitUtils.retrofitAPI?.createPostLogin(
                requestBody
            )

        call?.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val responseBody: JsonObject? = response.body()
                alertDialog?.dismiss()
                if (response.isSuccessful) {
                    val data = responseBody?.get("data")?.asJsonObject
                    // May be null when data or the token is absent. The calls below then store the
                    // literal text "null" as the token.
                    val accessToken = data?.get("access_token")

                    val sharedPref = getSharedPreferences(getString(R.string.SP_USER_LOGIN_INFO_KEY),
                        MODE_PRIVATE) ?: return

                    // The same flag parsing as for registration: only a literal true counts as
                    // success.
                    if (responseBody?.get("success").toString().toBoolean()) {
                        with (sharedPref.edit()) {
                            putString(getString(R.string.SP_USER_NAME_KEY), mail)
                            putString(getString(R.string.SP_USER_TOKEN_KEY), accessToken?.asString.toString())
                            putBoolean(getString(R.string.SP_USER_LOGINED_KEY), true)
                            apply()
                        }
                        LoginedInfoModel.updateLoginInfo(
                            accessToken?.asString.toString(),
                            true,
                            data?.get("username")?.asString.toString(),
                            data?.get("address")?.asString.toString()
                        )
                        var intent: Intent

                        //success
                        val savedPreviousNavigateRouteName = SavedPreviousNavigateRouteName.savedPreviousNavigateRouteName
                        // Every route name except the restaurant set meal detail one opens
                        // MainActivity, and this activity remains on the back stack. That one
                        // route instead finishes this screen to return to the caller. Both
                        // branches clear the stored route first, so it does not affect a later
                        // login.
                        if (savedPreviousNavigateRouteName != "RESTAURANT_SET_MEAL_DETAIL_FRAGMENT") {
                            SavedPreviousNavigateRouteName.updateModel("")
                            intent = Intent(this@RegisterAccountActivity, MainActivity::class.java)
                            startActivity(intent)
                        }else {
                            //finish the current activity
                            SavedPreviousNavigateRouteName.updateModel("")
                            finish()
                        }

                    } else {
                        //fail
                        //show dialog
                        CustomAlertDialog.createSimpleDialog(responseBody?.get("message")?.asString.toString(),mActivity)
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            }
        })
    }
}
