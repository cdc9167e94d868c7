/*
 * Runs the app's start screen. It asks for location permission and reads a last known location if
 * granted. It then checks the app version with the server and, unless an update is forced or
 * chosen, fetches app settings before switching to the home fragment. Control passes from
 * onCreateView to onPermissionResult, getAppVersion, setAppVersionResponse, getAppSetting and
 * setAppSettingResponse, with each network step answering through an observer callback. The
 * progress dialog created in getAppVersion is kept in alertDialog and shown again by
 * getAppSetting, so the version check has to run first.
 */
package com.zensaren

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.zensaren.component.ProgressBarDialog
import com.zensaren.databinding.FragmentLandingBinding
import com.zensaren.delaynomorerider.api.ResponseModel.ResponseAppSettingModel
import com.zensaren.delaynomorerider.api.ResponseModel.ResponseAppVersionModel
import com.zensaren.model.LoginedInfoModel
import com.zensaren.repository.APIHelper
import com.zensaren.repository.Constant
import com.zensaren.repository.RemoteRepository
import com.zensaren.utility.RetrofitUtils
import com.dorvavan.basecore.fragment.RYBaseFragment
import com.dorvavan.basecore.listener.RyObserverSingleStatusListener
import com.dorvavan.basecore.observer.RYEasyObserver
import com.dorvavan.easydialog.EasyDialog
import com.dorvavan.easypermission.RYEasyPermission
import com.dorvavan.easypermission.RYEasyPermissionResult
import io.reactivex.Observable
import kotlin.system.exitProcess

/**
 * Implements RYEasyPermissionResult so the permission request made in onCreateView answers back
 * into onPermissionResult; the two RYBaseFragment interfaces supply the header setup that
 * initRyBaseHeader reads.
 */
class LandingFragment : RYBaseFragment(),RYBaseFragment.RYBaseHeader,RYBaseFragment.RYHeaderMenuBtn, RYEasyPermissionResult{
    override fun getFragmentType(): Int {
        return Constant.FRAGMENT_TYPE_LANDING_FRAGMENT
    }
    var gps_loc : Location? = null
    var network_loc :Location? = null
    /**
     * Holds whichever last known fix was chosen: GPS when present, else network, else it keeps its
     * previous value, null on first use.
     */
    var final_loc : Location? = null
    /**
     * Reset to 0.0 when no fix is found, unlike userLatitude and userLongitude below.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var userAddress: String?= null
    var userCountry: String?= null
    /**
     * Start at -9999.99 and change only when a fix is found; the no-fix branch leaves them
     * untouched, so -9999.99 means no location has been read into them yet.
     */
    var userLatitude: Double = -9999.99
    var userLongitude: Double = -9999.99
    private var _binding: FragmentLandingBinding? = null
    /**
     * Usable only from onCreateView onward; reading it while _binding is null throws.
     */
    private val binding
        get() = _binding!!

    /**
     * Created by getAppVersion and shown again by getAppSetting; null until getAppVersion has run.
     */
    private var alertDialog: AlertDialog? = null

    companion object {
        @JvmStatic
        fun newInstance() = LandingFragment()
    }
    private var isPasswordVisible = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
    }
    /**
     * Repeats the header registration from onViewCreated so the header setup is applied again each
     * time the fragment returns to the front.
     */
    override fun onResume() {
        super.onResume()
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        _binding = FragmentLandingBinding.inflate(inflater, container, false)
        // The startup flow runs from onPermissionResult, whether LOCATION is granted or denied.
        RYEasyPermission.checkPermissionAndRequest(this.requireActivity(), RYEasyPermission.LOCATION, this, 666)
        return binding.root
    }

    override fun onPermissionResult(result: Boolean, permission: Int?, requestCode: Int) {
        if (result && permission == RYEasyPermission.LOCATION){
            val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            try {
               gps_loc = locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
               network_loc = locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // GPS is preferred; the network fix is used only when GPS has no cached fix.
            if (gps_loc != null) {
                final_loc = gps_loc
                latitude = final_loc!!.latitude
                longitude = final_loc!!.longitude
                userLatitude = final_loc!!.latitude
                userLongitude = final_loc!!.longitude
            } else if (network_loc != null) {
                final_loc = network_loc
                latitude = final_loc!!.latitude
                longitude = final_loc!!.longitude
                userLatitude = final_loc!!.latitude
                userLongitude = final_loc!!.longitude
            } else {
                latitude = 0.0
                longitude = 0.0
            }
        }
        // Denied, the start goes on too: the address is then searched by hand.
        goToHomePage()
    }

    /**
     * Only starts the version check; the home screen is reached later, from setAppSettingResponse.
     */
    fun goToHomePage(){
        this.getAppVersion()
    }

    fun getAppVersion(){
        // Each call, including a retry from onError, builds a new dialog and replaces the stored
        // reference.
        val progressBarDialog = ProgressBarDialog()
        alertDialog = progressBarDialog.showDialog(requireActivity())

        //setup API repository
        val remoteRepository = RemoteRepository(APIHelper)

        //define Observable list for multiple API call
        val APICall: Array<Observable<Any>?>
        // A single observable, so t[0] in onNext is its result.
        APICall = arrayOf(
            remoteRepository.getAppVersion(),
        )


        //execute all api at once
        remoteRepository.callMultipleAPI(
            APICall,
            RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                override fun onNext(t: List<List<Any>>) {

                    Log.d("TTAGMMM", "HITTTT3")
                    //convert response to model class using Gson
                    val ResponseJSON = RetrofitUtils.gson?.fromJson(
                        RetrofitUtils.gson?.toJson(t[0]),
                        ResponseAppVersionModel::class.java
                    )

                    // Serialising t[0] back to JSON and parsing it turns the untyped result into
                    // ResponseAppVersionModel; the !! throws if Gson is null or parsing yields
                    // null.
                    setAppVersionResponse(ResponseJSON!!)
                    // Runs after setAppVersionResponse returns, which is after getAppSetting may
                    // already have called show() on this same dialog.
                    alertDialog?.dismiss()
                }

                // On failure the dialog closes and the network error is shown; Retry asks again.
                override fun onError(e: Throwable) {
                    alertDialog?.dismiss()
                    EasyDialog<Unit, Unit, Unit>(activity, false) { getAppVersion() }.createNativeNetworkDialog()
                }
            },true)
        )

    }
    fun setAppVersionResponse(response: ResponseAppVersionModel){
        Log.d("TTAGMMM", "HITTTT0")
        // success is text, and toBoolean gives true only for "true" in any letter case; any other
        // value goes to the update branches.
        if (response.success.toBoolean()) {
            Log.d("TTAGMMM", "HITTTT1")
            this.getAppSetting()

        } else {
            Log.d("TTAGMMM", "HITTTT2")
            // SUGGEST offers later or now, and FORCE offers only now; any other type, or missing
            // data, goes on to the settings as if the version were accepted.
            if (response.data?.type == "SUGGEST") {
                AlertDialog.Builder(this.requireActivity())
                    .setMessage(response.message)
                    .setPositiveButton(getString(R.string.check_app_version_later)) { dialog, which ->

                        this.getAppSetting()

                    }
                    .setNegativeButton(getString(R.string.check_app_version_update_now)) { dialog, which ->
                        val intent = Intent(Intent.ACTION_VIEW,
                            Uri.parse(response.data?.download_link))
                        // Opening the download link, sending the task to the back and ending the
                        // process stops the start flow here, so the app has to be launched again
                        // after updating.
                        startActivity(intent)
                        activity?.moveTaskToBack(true)
                        exitProcess(-1)
                    }
                    .setCancelable(false)
                    .show()
            } else if (response.data?.type == "FORCE") {
                // Not cancelable and with a single button, so the only way out is the download
                // link.
                AlertDialog.Builder(this.requireActivity())
                    .setMessage(response.message)
                    .setPositiveButton(getString(R.string.check_app_version_update_now)) { dialog, which ->
                        val intent = Intent(Intent.ACTION_VIEW,
                            Uri.parse(response.data?.download_link))
                        startActivity(intent)
                        activity?.moveTaskToBack(true)
                        exitProcess(-1)
                    }
                    .setCancelable(false)
                    .show()
            } else {

                this.getAppSetting()

            }
        }
    }

    fun getAppSetting(){
        // Reuses the dialog from getAppVersion; if that never ran, alertDialog is null and no
        // progress is shown.
        alertDialog?.show()

        //setup API repository
        val remoteRepository = RemoteRepository(APIHelper)

        //define Observable list for multiple API call
        val APICall: Array<Observable<Any>?>
        APICall = arrayOf(
            remoteRepository.getAppSetting(),
        )


        //execute all api at once
        remoteRepository.callMultipleAPI(
            APICall,
            RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                override fun onNext(t: List<List<Any>>) {


                    //convert response to model class using Gson
                    val ResponseJSON = RetrofitUtils.gson?.fromJson(
                        RetrofitUtils.gson?.toJson(t[0]),
                        ResponseAppSettingModel::class.java
                    )

                    // Same JSON round trip as in getAppVersion, here into ResponseAppSettingModel.
                    setAppSettingResponse(ResponseJSON!!)
                    alertDialog?.dismiss()
                }

                override fun onError(e: Throwable) {
                    alertDialog?.dismiss()
                    // Retry reruns only this settings call, not the version check.
                    EasyDialog<Unit, Unit, Unit>(activity, false) { getAppSetting() }.createNativeNetworkDialog()
                }
            },true)
        )

    }

    fun setAppSettingResponse(response: ResponseAppSettingModel){

        // The !! throws if data or time_of_refresh_api is missing, before any navigation happens.
        LoginedInfoModel.setUpdateTimeToRefreshAPI(response.data?.time_of_refresh_api!!)
        // Set before the switch because the FragmentManager keeps the result under this key until
        // a listener for it is registered, which lets the home fragment see it was reached from
        // landing.
        this.setFragmentResult("homeFragmentRequestKeyFromLanding", bundleOf("comeFrom" to "landing"))
        this.switchRootFragment(Constant.FRAGMENT_TYPE_HOME_FRAGMENT)
    }
    /**
     * Header callbacks required by the interfaces; both click listeners are empty.
     */
    override fun setRightTextViewTitle(): View.OnClickListener
    {
        return View.OnClickListener {

        }
    }
    override fun setRightBtnOnClick(): View.OnClickListener
    {
        return View.OnClickListener {

        }
    }

    /**
     * Returns false so the base header is not shown; the overrides below likewise turn each
     * element off or give no image.
     */
    override fun isShowHeaderView(): Boolean {
        return false
    }

    override fun setHeaderTitle(): String {
        return ""
    }

    override fun isShowCenterSearchEditText(): Boolean {
        return false
    }

    override fun isShowLeftBtn(): Boolean {
        return   false
    }

    override fun isShowCenterDropDownFrame(): Boolean {
        return  false
    }

    override fun setLeftBtnImage(): Int? {
        return null
    }

    override fun isSetBackBtn(): Boolean {
        return false
    }

    override fun isShowRightBtn(): Boolean {
        return false
    }

    override fun setRightBtnImage(): Int? {
        return  null
    }

    override fun isShowMenuBtn(): Boolean {
        return false
    }

    override fun isShowCenterMainDownImage(): View.OnClickListener {
        return  View.OnClickListener {  }
    }
}
