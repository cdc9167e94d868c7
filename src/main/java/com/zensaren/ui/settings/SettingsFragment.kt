/*
 * Shows the settings screen: it labels the language row from the saved language, hides the three
 * receive-setting rows for a guest with an empty bearer token, and loads the user profile to set
 * the three switches. Switch changes go through updateSwitchValue to the receive-setting API. A
 * language picked in SelectLanguageDialogFragment comes back as a fragment result that
 * initListener, registered in onResume, applies and saves, and for a logged-in user also sends to
 * the server. Each request goes through RemoteRepository.callMultipleAPI and is decoded from t[0].
 * alertDialog holds the progress dialog the callbacks dismiss, and the binding is usable only
 * between onCreateView and onDestroyView.
 */
package com.zensaren.ui.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.setFragmentResultListener
import com.zensaren.MainActivity
import com.zensaren.R
import com.zensaren.api.ResponseModel.ResponseGetUserProfileModel
import com.zensaren.api.ResponseModel.ResponseUpdateLangModel
import com.zensaren.api.ResponseModel.ResponseUpdateReceiveSettingModel
import com.zensaren.component.ProgressBarDialog
import com.zensaren.custom_widget.CustomAlertDialog
import com.zensaren.databinding.FragmentSettingsBinding
import com.zensaren.model.LoginedInfoModel
import com.zensaren.repository.APIHelper
import com.zensaren.repository.Constant
import com.zensaren.repository.RemoteRepository
import com.zensaren.utility.RetrofitUtils
import com.dorvavan.basecore.fragment.RYBaseFragment
import com.dorvavan.basecore.listener.RyObserverSingleStatusListener
import com.dorvavan.basecore.observer.RYEasyObserver
import java.util.Locale

class SettingsFragment: RYBaseFragment(), RYBaseFragment.RYBaseHeader, RYBaseFragment.RYHeaderMenuBtn {

    companion object {
        fun newInstance() = SettingsFragment()
    }

    override fun getFragmentType(): Int {
        return Constant.FRAGMENT_TYPE_SETTINGS_FRAGMENT
    }

    /**
     * Progress dialog stored by getProfile and updateSwitchValue; each call overwrites it, so a
     * callback dismisses whichever dialog was stored last, and it is null when there was no
     * context.
     */
    var alertDialog: AlertDialog? = null

    private var _binding: FragmentSettingsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun setHeaderTitle(): String {
        return resources?.getString(R.string.settings_title)!!
    }


    /**
     * With the overrides that follow, the header shows this title and the menu button, with no
     * left, right, search or drop-down controls; the click listeners returned here do nothing.
     */
    override fun isShowHeaderView(): Boolean {
        return true
    }

    override fun isShowLeftBtn(): Boolean {
        return false
    }

    override fun isSetBackBtn(): Boolean {
        return false
    }

    override fun setLeftBtnImage(): Int? {
        return null
    }

    override fun isShowRightBtn(): Boolean {
        return false
    }

    override fun isShowMenuBtn(): Boolean {
        return true
    }



    override fun isShowCenterSearchEditText(): Boolean {
        return false
    }

    override fun isShowCenterDropDownFrame(): Boolean {
        return false
    }

    override fun isShowCenterMainDownImage(): View.OnClickListener {
        return View.OnClickListener {  }
    }

    override fun setRightTextViewTitle(): View.OnClickListener {
        return View.OnClickListener {   }
    }

    override fun setRightBtnOnClick(): View.OnClickListener {
        return View.OnClickListener {   }
    }

    override fun setRightBtnImage(): Int? {
        return null
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registers this fragment as the header and menu-button source, then builds the header
        // from the overrides above.
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()

        val sharedPref: SharedPreferences? = activity?.getSharedPreferences(getString(R.string.SP_SETTING_INFO_KEY), Context.MODE_PRIVATE)
        // A missing entry counts as "zh"; with no activity the value is null, and like any code
        // other than "zh" or "en" it leaves tvLanguage as the layout set it.
        val language = sharedPref?.getString(getString(R.string.SP_SETTING_LANGUAGE_KEY), "zh")

        when (language) {
            "zh" -> binding.tvLanguage.text = getString(R.string.dialog_select_language_zh)
            "en" -> binding.tvLanguage.text = getString(R.string.dialog_select_language_en)
        }

        // An empty bearer token marks a guest, and both views of each of the three receive
        // settings are hidden; the profile is still requested below.
        if (LoginedInfoModel.bearerToken == ""){
            binding.llReceiveAgree.visibility = View.GONE
            binding.lReceiveAgree.visibility = View.GONE

            binding.llReceiveEmailNote.visibility = View.GONE
            binding.lReceiveEmailNote.visibility = View.GONE

            binding.llReceivePushNote.visibility = View.GONE
            binding.lReceivePushNote.visibility = View.GONE

        }

        getProfile()
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()


        // Inflated with attachToRoot false because the fragment returns root and the view is
        // attached to the container later.
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        val root: View = binding.root


        // Opens the language picker; the choice comes back through the result key registered in
        // initListener, not through this click listener.
        binding.llLanguage.setOnClickListener{
            val manager = fragmentManager
            val dialogFragment = SelectLanguageDialogFragment()
            dialogFragment.show(manager!!, "testing")
        }



        return root
    }


    /**
     * Registers the handler for the language picker's result; it runs on every onResume, and
     * registering again for the same key replaces the earlier handler instead of adding a second
     * one.
     */
    fun initListener(){

        setFragmentResultListener("settingFragmentRequestKeyFromSelectLanguageDialog"){
            requestKey, bundle ->

            val language = bundle["lang"] as String

            // Applies the choice as HomeFragment.updateLanguage does, so the menu and the rebuilt
            // screen show it.
            val locale = if (language == "zh") Locale("zh", "HK") else Locale("en")
            // "zh" becomes Chinese for Hong Kong and every other code becomes English; the cast
            // above throws if the bundle holds no "lang" string.
            LoginedInfoModel.currentLanguage = language
            Locale.setDefault(locale)
            resources.configuration.setLocale(locale)
            // Applies the locale to this fragment's resources so getString calls from here on,
            // including the ones just below, use the new language.
            resources.updateConfiguration(resources.configuration, resources.displayMetrics)
            (activity as MainActivity).refreshMenuItemsLanguage("dummy")


            //Save the new selected option to storage
            content?.getSharedPreferences(getString(R.string.SP_SETTING_INFO_KEY), Context.MODE_PRIVATE)?.let { sharedPref ->

                with (sharedPref.edit()){
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the rebuilt screen's onViewCreated already reads the new
                    // value.
                    putString(getString(R.string.SP_SETTING_LANGUAGE_KEY), language)
                    apply()
                }


                // A guest has nothing to send to the server, so the screen is just replaced by a
                // fresh SettingsFragment that picks up the new locale and saved language.
                if (LoginedInfoModel.bearerToken.isEmpty()){

                    switchToDetailPage(SettingsFragment())

                }else{



                    // A logged-in user also sends the language to the server; the screen is
                    // rebuilt only after a reply in setUpdateLangResponse, while an error only
                    // dismisses the progress dialog.
                    RemoteRepository(APIHelper).callMultipleAPI(
                            arrayOf(
                                    RemoteRepository(APIHelper).updateLang(language)
                            ),
                            RYEasyObserver(

                                    object : RyObserverSingleStatusListener<List<Any>> {
                                        override fun onNext(t: List<List<Any>>) {
                                            // t[0] is the reply to the single request in the
                                            // array; writing it to JSON and parsing it again turns
                                            // the generic value into the typed model, and the !!
                                            // throws if gson or the parsed result is null.
                                            setUpdateLangResponse(
                                                    RetrofitUtils.gson?.fromJson(
                                                            RetrofitUtils.gson?.toJson(t[0]),
                                                            ResponseUpdateLangModel::class.java
                                                    )!!
                                            )

                                            alertDialog?.dismiss()

                                        }

                                        override fun onError(e: Throwable) {
                                            alertDialog?.dismiss()

                                        }
                                    },
                                    true
                            )
                    )


                }
            }

        }

    }

    /**
     * Shows the server message in a simple dialog on both branches, then swaps in a new
     * SettingsFragment so the screen is rebuilt with the new locale.
     */
    fun setUpdateLangResponse(responseUpdateLangModel: ResponseUpdateLangModel){
        if (responseUpdateLangModel.success.toBoolean()){
            CustomAlertDialog.createSimpleDialog(responseUpdateLangModel.message.toString(), activity!!)
        }else{
            CustomAlertDialog.createSimpleDialog(responseUpdateLangModel.message.toString(), activity!!)

        }

        switchToDetailPage(SettingsFragment())

    }


    override fun onResume() {
        super.onResume()

        // The header is rebuilt on each resume, and the language handler is registered here so it
        // is in place whenever the picker can be shown.
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()

        initListener()

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view be freed; binding throws from here until the next
        // onCreateView.
        _binding = null
    }


    /**
     * newValue is the negated isChecked from the switch listeners, so the value sent matches the
     * switch's new state: turning the push switch on gives isChecked true, newValue false and
     * value 1, and turning it off sends 0. An unknown switchName sends 0.
     */
    fun updateSwitchValue(switchName: String, newValue: Boolean) {


        // With no context no progress dialog is shown and alertDialog becomes null.
        alertDialog = context?.let { ProgressBarDialog().showDialog(it) }

        //previous is 1, now is 0 , exec update API with param 0
        //previous is 0, now is 1 , exec update API with param 1


        //open_email_notification, receive_promote_info, open_push_notification
        val value : Int = when (switchName) {
            "open_push_notification" -> {
                if (newValue){
                    0
                }else{
                    1
                }
            }
            "open_email_notification" -> {
                if (newValue){
                    0
                }else{
                    1
                }
            }
            "receive_promote_info" -> {
                if (newValue){
                    0
                }else{
                    1
                }
            }
            else -> {
                0
            }
        }

        Log.d("TTAGGGGGGG", "value: $value;;; newValue: $newValue" )

        // The reply is only logged; the switch keeps the state the user set even when the request
        // fails, as onError just dismisses the dialog.
        RemoteRepository(APIHelper).callMultipleAPI(
                arrayOf(
                        RemoteRepository(APIHelper).updateReceiveSetting(switchName, value)
                ),
                RYEasyObserver(

                        object : RyObserverSingleStatusListener<List<Any>> {
                            override fun onNext(t: List<List<Any>>) {
                                setUpdateReceiveSettingResponse(
                                        RetrofitUtils.gson?.fromJson(
                                                RetrofitUtils.gson?.toJson(t[0]),
                                                ResponseUpdateReceiveSettingModel::class.java
                                        )!!
                                )

                                alertDialog?.dismiss()

                            }

                            override fun onError(e: Throwable) {
                                alertDialog?.dismiss()

                            }
                        },
                        true
                )
        )





    }

    fun setUpdateReceiveSettingResponse(responseUpdateReceiveSettingModel: ResponseUpdateReceiveSettingModel){

        // The !! throws if the reply has no success field.
        Log.d("TTAG UPDATE VALUE", responseUpdateReceiveSettingModel.success!!)


    }

    /**
     * Shows a progress dialog, fetches the profile and hands the decoded reply to
     * setGetUserProfileResponse; onViewCreated calls it for guests too.
     */
    fun getProfile(){


        alertDialog = context?.let { ProgressBarDialog().showDialog(it) }


        RemoteRepository(APIHelper).callMultipleAPI(
                arrayOf(
                        RemoteRepository(APIHelper).getUserProfile()
                ),
                RYEasyObserver(

                        object : RyObserverSingleStatusListener<List<Any>> {
                            override fun onNext(t: List<List<Any>>) {
                                setGetUserProfileResponse(
                                        RetrofitUtils.gson?.fromJson(
                                                RetrofitUtils.gson?.toJson(t[0]),
                                                ResponseGetUserProfileModel::class.java
                                        )!!
                                )

                                alertDialog?.dismiss()

                            }

                            override fun onError(e: Throwable) {
                                alertDialog?.dismiss()

                            }
                        },
                        true
                )
        )


    }


    fun setGetUserProfileResponse(responseGetUserProfileModel: ResponseGetUserProfileModel){
        // An answer that comes after onDestroyView finds no view to fill.
        if (_binding == null) return

            Log.d("TAGGMMMMM",  "${binding.swReceiveEmailNote.isChecked};;;${responseGetUserProfileModel.data?.user_info?.open_email_notification}")

        // Only a value of 1 checks a switch; 0, any other value, or missing data or user_info
        // leaves it unchecked.
        if (responseGetUserProfileModel.data?.user_info?.receive_promote_info == 1){
            binding.swReceiveAgree.isChecked = true
        }else{
            binding.swReceiveAgree.isChecked = false
        }


        if (responseGetUserProfileModel.data?.user_info?.open_email_notification == 1){
            binding.swReceiveEmailNote.isChecked = true
        }else{
            binding.swReceiveEmailNote.isChecked = false
        }


        if (responseGetUserProfileModel.data?.user_info?.open_push_notification == 1){
            binding.swReceivePushNote.isChecked = true
        }else{
            binding.swReceivePushNote.isChecked = false
        }

        Log.d("TAGGMMMMM",  "${binding.swReceiveEmailNote.isChecked};;;${responseGetUserProfileModel.data?.user_info?.open_email_notification}")


        //open_email_notification, receive_promote_info, open_push_notification

        binding.swReceivePushNote.setOnCheckedChangeListener { buttonView, isChecked ->

            updateSwitchValue("open_push_notification", !isChecked)
        }


        // The switches are filled above before any listener is attached to this binding, so on a
        // fresh binding the loaded values send no updates; each listener passes !isChecked, which
        // updateSwitchValue turns back into the new state.
        binding.swReceiveEmailNote.setOnCheckedChangeListener { buttonView, isChecked ->

            updateSwitchValue("open_email_notification", !isChecked)
        }



        binding.swReceiveAgree.setOnCheckedChangeListener { buttonView, isChecked ->

            updateSwitchValue("receive_promote_info", !isChecked)

        }

    }



}
