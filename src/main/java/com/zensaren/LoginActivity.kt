/*
 * Logs a user in: it checks that both fields are filled, shows a progress dialog, then posts the
 * mail, password, an empty address and the stored FCM token through Retrofit. When the response
 * reports success, it stores the mail, token and a logged-in flag in private SharedPreferences and
 * updates LoginedInfoModel. It then either opens MainActivity or finishes back to the previous
 * screen, depending on SavedPreviousNavigateRouteName. callingAPI must show the dialog before
 * postData runs, because both callbacks dismiss it through the shared alertDialog field.
 */
package com.zensaren

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.zensaren.api.Model.LoginModel
import com.zensaren.api.Model.SavedAddressModel
import com.zensaren.component.ProgressBarDialog
import com.zensaren.custom_widget.CustomAlertDialog
import com.zensaren.databinding.ActivityLoginBinding
import com.zensaren.model.LoginedInfoModel
import com.zensaren.model.SavedPreviousNavigateRouteName
import com.zensaren.utility.RetrofitUtils
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    /**
     * Holds the progress dialog created in callingAPI so that onResponse and onFailure can dismiss
     * it.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Starts false, so the first tap on the icon shows the password and the next tap masks it
     * again.
     */
    private var isPasswordVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Set binding
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)


        binding.tvSignUp.setOnClickListener {
            val intent = Intent(this, RegisterAccountActivity::class.java)
            startActivity(intent)
        }

        // Tapping the end drawable of the password field toggles its visibility
        binding.etPassword.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Index 2 of compoundDrawables is the end (right) drawable. A release counts as an
                // icon tap when its X lies within that drawable's width of the field's right edge.
                if (event.rawX >= binding.etPassword.right - binding.etPassword.compoundDrawables[2].bounds.width()) {
                    if (isPasswordVisible) {
                        // Hide password
                        binding.etPassword.transformationMethod =
                            PasswordTransformationMethod()
                    } else {
                        // Show password
                        binding.etPassword.transformationMethod = null
                    }
                    isPasswordVisible = !isPasswordVisible
                    // Consuming the release stops the field from handling the icon tap. Every
                    // other touch returns false, so normal cursor placement and typing still work.
                    return@setOnTouchListener true
                }
            }
            false
        }

        binding.btnLogin.setOnClickListener { checkingInput() }
    }

    private fun checkingInput() {
        // Only emptiness is checked, so a field containing just spaces passes and is sent to the
        // server.
        if (binding.etMail.text.toString().isNotEmpty() && binding.etPassword.text.toString()
                .isNotEmpty()
        ) {
            callingAPI()
        } else {
            CustomAlertDialog.createSimpleDialog(
                getString(R.string.common_please_fill_in_mandatory),
                this
            )
        }
    }

    private fun callingAPI() {
        alertDialog = ProgressBarDialog().showDialog(this)
        postData(binding.etMail.text.toString(), binding.etPassword.text.toString(), this@LoginActivity)
    }

    private fun postData(mail: String, password: String, mActivity: Activity) {

        // The address is sent as empty strings with 0.0 coordinates, and the token is whatever
        // LoginedInfoModel holds at call time.
        val body = LoginModel(
            mail,
            password,
            SavedAddressModel("", "", 0.0, 0.0),
            LoginedInfoModel.fcmToken
        )
        // If retrofitAPI is null, call is null and nothing is enqueued.
        val call: Call<JsonObject>? = RetrofitUtils.retrofitAPI?.createPostLogin(body)
        call?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(
                call: Call<JsonObject?>, response: Response<JsonObject?>
            ) {
                val obj = response.body()
                // The dialog is dismissed for every HTTP response, before the success check.
                alertDialog?.dismiss()
                // this is the success case without any error
                if (response.isSuccessful) {
                    // in below line getting our data object from the response.
                    val dataObj: JsonObject? = obj?.get("data")?.asJsonObject

                    //Get access token
                    val tokenString = dataObj?.get("access_token")

                    //Put data to sharePreference
                    val sharedPref: SharedPreferences? = this@LoginActivity.getSharedPreferences(
                        this@LoginActivity.getString(R.string.SP_USER_LOGIN_INFO_KEY),
                        Context.MODE_PRIVATE
                    )
                    if (sharedPref != null) {
                        // The JSON boolean true prints as "true" and parses to true. A missing
                        // field prints as "null" and parses to false, which leads to the message
                        // dialog.
                        val status: Boolean = obj?.get("success").toString().toBoolean()



                        if (status) {
                            with(sharedPref.edit()) {
                                putString(
                                    this@LoginActivity.getString(R.string.SP_USER_NAME_KEY),
                                    binding.etMail.text.toString()
                                )
                                // If access_token is absent, the nullable chain ends in
                                // null.toString(), so the literal string "null" is stored.
                                putString(
                                    this@LoginActivity.getString(R.string.SP_USER_TOKEN_KEY),
                                    tokenString?.asString.toString()
                                )
                                putBoolean(this@LoginActivity.getString(R.string.SP_USER_LOGINED_KEY), true)
                                // apply writes the edits asynchronously, while the in-memory
                                // values are visible at once.
                                apply()
                            }
                            //Update Info to LoginedInfoModel
                            LoginedInfoModel.updateLoginInfo(
                                tokenString?.asString.toString(),
                                true,
                                dataObj?.get("username")?.asString.toString(),
                                dataObj?.get("address")?.asString.toString(),
                            )
                            // When login was opened from the set meal detail screen, finishing
                            // returns the user there. Any other route opens MainActivity. Both
                            // branches clear the saved route so it cannot be reused.
                            if(SavedPreviousNavigateRouteName.savedPreviousNavigateRouteName != "RESTAURANT_SET_MEAL_DETAIL_FRAGMENT"){
                                SavedPreviousNavigateRouteName.updateModel("")
                                //Intent to MainActivity
                                val intent = Intent(this@LoginActivity, MainActivity::class.java)
                                // LoginActivity is not finished here, so it stays on the back
                                // stack beneath MainActivity.
                                startActivity(intent)
                            } else {
                                SavedPreviousNavigateRouteName.updateModel("")
                                finish()
                            }
                        } else {
                            // A 2xx response whose success flag is not true shows the server's
                            // message field as the error.
                            CustomAlertDialog.createSimpleDialog(obj?.get("message")?.asString.toString(), mActivity)

                        }

                    }
                }
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                alertDialog?.dismiss()
                // Transport failures, such as no connection or an unparseable body, show a generic
                // network error instead of a server message.
                CustomAlertDialog.createSimpleDialog(getString(R.string.global_network_error), mActivity)
            }
        })
    }


}
