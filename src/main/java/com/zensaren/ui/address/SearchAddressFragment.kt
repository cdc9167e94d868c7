/*
 * Lets the user pick an address on a map by typing a search, choosing a suggestion, or panning the
 * map, and then passes the chosen address on. Text typed in the header edit text borrowed from
 * MainActivity goes to a suggestion call whose reply fills a RecyclerView. The keyboard search
 * action runs a name lookup that moves the marker and camera. Each camera change reverse-geocodes
 * the new centre through getAddress, and the add button sets isButtonClick so that the next
 * getAddress reply navigates instead of only filling the field. The flags isGetFromAPI,
 * isMovedBySuggestLocation and isButtonClick are shared across these callbacks; the map must be
 * ready and getCurrentLocation must have created the marker before the click and camera handlers
 * can use it.
 */
package com.zensaren.ui.address

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensaren.LoginFragment
import com.zensaren.MainActivity
import com.zensaren.R
import com.zensaren.adapter.SuggestedLocationAddressListAdapter
import com.zensaren.api.ResponseModel.ResponseGetAddressByNameModel
import com.zensaren.api.ResponseModel.ResponseGetAddressModel
import com.zensaren.api.ResponseModel.ResponseGetSuggestLocationListModel
import com.zensaren.component.ProgressBarDialog
import com.zensaren.custom_widget.CustomAlertDialog
import com.zensaren.databinding.FragmentSearchAddressBinding
import com.zensaren.model.LoginedInfoModel
import com.zensaren.repository.APIHelper
import com.zensaren.repository.Constant
import com.zensaren.repository.RemoteRepository
import com.zensaren.service.GPSTracker
import com.zensaren.ui.home.HomeFragment
import com.zensaren.utility.ReflectionTextWatcher
import com.zensaren.utility.RetrofitUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.dorvavan.basecore.fragment.RYBaseFragment
import com.dorvavan.basecore.listener.RyObserverSingleStatusListener
import com.dorvavan.basecore.observer.RYEasyObserver
import com.dorvavan.easypermission.RYEasyPermission
import com.dorvavan.easypermission.RYEasyPermissionResult
import org.json.JSONObject

/**
 * Serves as its own header configuration through the RYBaseFragment interfaces, as the map-ready
 * callback, as the permission-result receiver and as the click listener of the suggestion adapter.
 */
class SearchAddressFragment : RYBaseFragment()
    , RYBaseFragment.RYBaseHeader
    , RYBaseFragment.RYHeaderMenuBtn
    , OnMapReadyCallback
    , RYEasyPermissionResult
    , SuggestedLocationAddressListAdapter.ItemClickListener {

    companion object {
        /**
         * Returns a fresh instance; entry data such as comeFrom arrives later through the fragment
         * result listener, not through arguments.
         */
        fun newInstance() = SearchAddressFragment()
    }


    //Map//
    var comeFrom = ""
    // Assigned only in onMapReady; onResume checks isInitialized before use, while the other
    // methods reach it directly.
    private lateinit var mMap: GoogleMap
    // Created on the first getCurrentLocation call and then hidden; its position follows the
    // camera target and is the point the add button sends to getAddress.
    lateinit var marker: Marker
    // The selected point: onCameraChange writes it on every camera move and a name search
    // overwrites it, and it is the value stored or forwarded when navigating.
    private var addressLatitude = 22.3202930
    private var addressLongitude = 114.1681907
    // Belongs to the activity header and is shared with other fragments, which is why
    // onViewCreated strips its old listeners.
    private lateinit var addressSearchEditText: EditText
    lateinit var responseModel: ResponseGetSuggestLocationListModel
    private lateinit var suggestedLocationAddressListAdapter: SuggestedLocationAddressListAdapter
    // Holds the last suggestion reply; a suggestion click indexes into it by adapter position, so
    // it must be the same list the adapter was built from.
    private lateinit var suggestLocationListResponse: ResponseGetSuggestLocationListModel
    private var completeLoading: Boolean = false
    // Set when comeFrom is either landing value; isShowLeftBtn reads it to hide the header back
    // button.
    var disableBackPress: Boolean = false
    // One-shot flag: a camera move started by a suggestion click skips reverse-geocoding, so the
    // chosen suggestion name is not replaced, and the flag is then cleared.
    private var isMovedBySuggestLocation: Boolean = false
    // Marks the pending getAddress call as coming from the add button, so its reply navigates;
    // without it, camera-driven replies would also leave the page.
    private var isButtonClick: Boolean = false
    //Map//


    //Function Relate//
    lateinit var gpsTracker: GPSTracker
    // Overwritten in onPermissionResult from the last known location, or set to 0.0 when neither
    // provider has one.
    var longitude: Double = 22.3202930
    var latitude: Double = 114.1681907
    // Keep their starting value until onPermissionResult reads a last known location; the
    // no-location branch leaves them unchanged.
    var userLongitude: Double = -9999.99
    var userLatitude: Double = -9999.99

    // afterTextChanged compares the new text with previousText and fetches suggestions only when
    // they differ.
    var currentText = ""
    var previousText = ""
    // Comes from the incoming fragment result, with -1 when absent, and is forwarded unchanged to
    // AddAddressFragment.
    private var deliveryMethodInt: Int = -1
    //******Function relate**********************************************************************//


    //*****Services**********************************************************
    var gps_loc: Location? = null

    // Network-provider fallback; final_loc holds whichever source onPermissionResult used.
    var network_loc: Location? = null
    var final_loc: Location? = null
    //*****Services**********************************************************
    //******Function relate**********************************************************************//


    //******PROGRESS BAR RELATED ****************************************************************//
    private var alertDialog: AlertDialog? = null
    //******PROGRESS BAR RELATED **************************************************************//


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // _binding is nulled in onDestroyView, so the network callbacks below check it before
        // touching views.
        _binding = FragmentSearchAddressBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // A fresh tracker is built here and again in onResume and getCurrentLocation, so each read
        // takes the tracker's current coordinates.
        gpsTracker = GPSTracker(requireContext())

        // The outcome arrives in onPermissionResult with request code 666.
        RYEasyPermission.checkPermissionAndRequest(
            requireActivity(),
            RYEasyPermission.LOCATION,
            this,
            666
        )

        // The map arrives later through onMapReady; until then mMap stays uninitialised.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        return root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The callbacks must be registered before initRyBaseHeader, which reads the isShow and set
        // overrides below.
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()

        // The host must be MainActivity, because the search field is taken from its header.
        val activity = (activity as MainActivity)
        //SETUP CUSTOM TEXT FIELD FOR HEADER//
        //SETUP CUSTOM TEXT FIELD FOR HEADER//
        addressSearchEditText = activity.getHeaderCenterEditTextWidget("dummy")

        //RESET EDIT_TExT BEFORE RUN//
        //RESET EDIT_TExT BEFORE RUN//
        val mTextWatcher = ReflectionTextWatcher()
        // Removes watchers left on the shared field by other screens; the setText that follows
        // runs with none attached, so it starts no fetch.
        mTextWatcher.removeAllListener(addressSearchEditText)
        addressSearchEditText.setText("")
        // The editor listener also handles IME_ACTION_SEARCH, so both actions need to be covered.
        addressSearchEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        //RESET EDIT_TExT BEFORE RUN//
        //RESET EDIT_TExT BEFORE RUN//



        //**********************************************************************//
        //SETUP CALLING FROM OHTER PAGE//
        //**********************************************************************//
        setFragmentResultListener("searchAddressFragmentRequestKeyFromAny") { key, bundle ->

            comeFrom = bundle.get("comeFrom") as String
            // Missing keys give -1.
            deliveryMethodInt = bundle.getInt("deliveryMethodInt", -1)
            // Both landing values lock the back button; only the first also shows the
            // already-have-account button below.
            if(this.comeFrom == "landing_to_home" || this.comeFrom == "landing_to_home_logined"){
                disableBackPress = true
            }
            if(this.comeFrom == "landing_to_home"){
                binding.btnAlreadyHaveAccount.visibility = View.VISIBLE
                binding.btnAlreadyHaveAccount.setOnClickListener(View.OnClickListener {
                    switchToDetailPage(LoginFragment())
                })
            }

            // Rebuilt because disableBackPress may have just changed, and isShowLeftBtn reads it.
            this.setRYBaseHeader(this)
            this.setRYHeaderMenuBtn(this)
            this.initRyBaseHeader()


        }
        //**********************************************************************//
        //SETUP CALLING FROM OHTER PAGE//
        //**********************************************************************//



        //LISTENER//
        //LISTENER//
        setListener()

        //EDIT_TEXT//
        //EDIT_TEXT//
        setEditTextFocus(true)
    }



    //ON RESUME//
    //ON RESUME//
    override fun onResume() {
        // The header is shared across fragments, so this page re-applies its own configuration
        // each time it resumes.
        super.onResume()


        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        this.initRyBaseHeader()

        // Read again so the recentring below uses the latest tracker coordinates.
        gpsTracker = GPSTracker(requireContext())
        // This needs mMap; if onMapReady has not run yet, onMapReady recentres the map instead.
        if (this::mMap.isInitialized) getCurrentLocation()

    }


    //SETUP FUNCTION RELATE//
    //SETUP FUNCTION RELATE//
    fun refreshHeader(dummy: String) {
        // Lets other code re-apply this page's header; the argument is not used.
        this.setRYBaseHeader(this)
        this.setRYHeaderMenuBtn(this)
        this.initRyBaseHeader()
    }

    // Exposes the entry context set by the fragment result listener; it is empty until a result
    // arrives.
    fun getFrom(dummy: String): String {
        return this.comeFrom
    }



    //SETUP OTHER GLOBAL SETTING//
    //SETUP OTHER GLOBAL SETTING//
    private fun setListener() {

        // The search action swaps the suggestion panel for the map, drops focus and runs a name
        // lookup, returning true to consume the action. The done action only hides the suggestion
        // list and returns false, so the default handling still runs.
        addressSearchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView?,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                var returnValue: Boolean = false
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    binding.llSearchAddress.visibility = View.GONE
                    binding.flMap.visibility = View.VISIBLE
                    setEditTextFocus(false)
                    this@SearchAddressFragment.searchAddressByName(addressSearchEditText.text.toString())
                    returnValue = true
                } else if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.rvAddressList.visibility = View.GONE
                }
                return returnValue
            }
        })



        // Losing focus, as when setEditTextFocus(false) makes the field unfocusable, hides the
        // soft keyboard; the activity check skips this once the fragment is detached.
        addressSearchEditText.setOnFocusChangeListener { v, hasFocus ->
            if (activity != null) {
                if (v == addressSearchEditText && !hasFocus) {
                    val imm: InputMethodManager =
                        (context!!.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        addressSearchEditText.getWindowToken(),
                        0
                    )
                }
            }
        }


        // Only afterTextChanged acts; the other two callbacks are required by the interface.
        this.addressSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {

                // With an empty previousText the new text is copied in first, so this change never
                // counts as different. Example: the field is empty and "a" is typed, so both
                // become "a" and no fetch happens; typing "b" then compares "ab" with "a" and
                // fetches for "ab".
                if (previousText == "") {
                    previousText = s.toString()
                }
                currentText = s.toString()
                if (previousText != currentText) {
                    // isGetFromAPI skips exactly one suggestion fetch. It is set before code fills
                    // the field from a server reply or a chosen suggestion, so that setText does
                    // not start a new suggestion call. It starts out true, which also swallows the
                    // first change after this watcher is attached.
                    if (!isGetFromAPI) {
                        getSuggestAddressList(s.toString())
                    }
                }
                // Cleared after every change, so the skip applies to one change only.
                isGetFromAPI = false
                previousText = currentText
            }

        })

    }


    // Needs at least one character; an empty string makes no call. The reply is handled in
    // setGetSuggestAddressListResponse, and a failure greys out the add button.
    fun getSuggestAddressList(searchName: String){
        if (_binding == null) {
            CustomAlertDialog.createSimpleDialog(
                "Something error. Please try again later",
                activity as Activity
            )
        } else if (searchName.length >= 1) {
            // The single request goes through callMultipleAPI, so onNext receives a list and the
            // reply is element 0.
            Log.d("TTAGMM", "on call 1")
            RemoteRepository(APIHelper).callMultipleAPI(
                arrayOf(
                    RemoteRepository(
                        APIHelper
                    ).searchGetSuggestAddressList(searchName)
                ),
                RYEasyObserver<Any>(object :
                    RyObserverSingleStatusListener<Any> {
                    override fun onNext(t: List<Any>) {
                        // Serialising t[0] back to JSON and parsing it turns the untyped reply
                        // object into the typed model.
                        setGetSuggestAddressListResponse(RetrofitUtils.gson?.fromJson(RetrofitUtils.gson?.toJson(t[0]),
                            ResponseGetSuggestLocationListModel::class.java
                        )!!)

                    }

                    override fun onError(e: Throwable) {
                        Log.d("TTAGMM", "on error 1")
                        // The reply may arrive after the view is destroyed.
                        if (_binding == null) return
                        binding.btnAddAddress.background =
                            requireContext().getDrawable(R.drawable.custom_button_add_address_not_found)
                        binding.btnAddAddress.setClickable(false)
                    }
                }, true)
            )
        }
    }



    // A successful reply re-enables the add button before the list is shown.
    fun setGetSuggestAddressListResponse(responseGetSuggestLocationListModel: ResponseGetSuggestLocationListModel){
        if (_binding == null) return

        Log.d("TTAGMMMM", "OUT 1")
        binding.btnAddAddress.background =
            requireContext().getDrawable(R.drawable.custom_button_yellow)
        binding.btnAddAddress.setClickable(true)

        // Must be stored before the adapter is built, so that click positions index into this same
        // reply.
        suggestLocationListResponse = responseGetSuggestLocationListModel
        setSuggestDropDownAdapter(responseGetSuggestLocationListModel)
    }



    // Builds a new layout manager and adapter on each reply; data and suggested_list are required
    // to be non-null.
    fun setSuggestDropDownAdapter(responseGetSuggestLocationListModel: ResponseGetSuggestLocationListModel){
        Log.d("TTAGMMt", " set adapter")

        val layoutManager = LinearLayoutManager(
            activity, RecyclerView.VERTICAL, false
        )
        binding.rvAddressList.layoutManager = layoutManager
        suggestedLocationAddressListAdapter = SuggestedLocationAddressListAdapter(
            activity, responseGetSuggestLocationListModel.data!!.suggested_list!!
        )
        suggestedLocationAddressListAdapter.setClickListener(this)
        // The adapter reports clicks to onItemSuggestedLocationAddressListClick.
        binding.rvAddressList.adapter = suggestedLocationAddressListAdapter
        //BIND RV//

        binding.rvAddressList.visibility = View.VISIBLE

    }





    //******PREVENT AUTO GET WHEN SET STRING TO EDITTEXT*********************************************//
    private var isGetFromAPI: Boolean = true


    // isGetFromAPI is set before the empty check, so even an empty search swallows the next text
    // change. The reply is handled in setSearchAddressByNameResponse.
    fun searchAddressByName(searchName: String) {

        this.isGetFromAPI = true
        if (!searchName.isEmpty()
        ) {

            // Stays null when the fragment has no context, so the dismiss calls use a safe call.
            alertDialog = context?.let {
                ProgressBarDialog().showDialog(it)
            }

            Log.d("TTAGMM", "on call 2")
            RemoteRepository(APIHelper).callMultipleAPI(
                arrayOf(
                    RemoteRepository(
                        APIHelper
                    ).searchAddressByName(searchName)
                ),
                RYEasyObserver<Any>(object :
                    RyObserverSingleStatusListener<Any> {
                    override fun onNext(t: List<Any>) {
                        setSearchAddressByNameResponse(RetrofitUtils.gson?.fromJson(RetrofitUtils.gson?.toJson(t[0]),
                            ResponseGetAddressByNameModel::class.java
                        )!!, RetrofitUtils.gson?.toJson(t[0])!!)
                        // Dismissed after the reply is applied to the views.
                        alertDialog?.dismiss()
                    }

                    override fun onError(e: Throwable) {
                        Log.d("TTAGMM", "on error 2")
                        // Dismissed before the binding check, so the dialog closes even when the
                        // view is gone.
                        alertDialog?.dismiss()
                        if (_binding == null) return
                        binding.btnAddAddress.background =
                            requireContext().getDrawable(R.drawable.custom_button_add_address_not_found)
                        binding.btnAddAddress.setClickable(false)
                    }
                }, true)
            )
        }

    }





    // Reads the raw JSON rather than the typed model. When data is present it fills the field,
    // moves the marker to the returned point and zooms the camera to 17. That camera move reaches
    // onCameraChange with isMovedBySuggestLocation false, which clears the field and
    // reverse-geocodes the new centre.
    fun setSearchAddressByNameResponse(responseGetAddressByNameModel: ResponseGetAddressByNameModel, responseText: String) {
        if (_binding == null) return

        Log.d("TTAGMMMM", "OUT 2")
        binding.btnAddAddress.background =
            requireContext().getDrawable(R.drawable.custom_button_yellow)
        binding.btnAddAddress.setClickable(true)

        val obj = JSONObject(responseText)
        if(obj.has("data")){
            val adr = obj.getJSONObject("data")
            // This setText consumes the isGetFromAPI flag set in searchAddressByName, so no
            // suggestion fetch follows.
            addressSearchEditText.setText(adr.getString("first_line"))
            binding.rvAddressList.visibility = View.GONE


            marker.position =
                LatLng(adr.getDouble("latitude"), adr.getDouble("longitude"))
            // Both are saved here, and onCameraChange writes the camera target into them again
            // once the animation moves.
            addressLatitude = adr.getDouble("latitude")
            addressLongitude = adr.getDouble("longitude")
            mMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(LatLng(adr.getDouble("latitude"), adr.getDouble("longitude")), 17f)
            )
        }else{
            // A reply without data shows the not-found dialog and leaves the map where it is.
            CustomAlertDialog.createSimpleDialog(getString(R.string.map_cannot_found_location), activity as Activity)
        }

        // Dropping and then regaining focus hides the keyboard via the focus listener, then
        // refocuses with the cursor at the end.
        setEditTextFocus(false)
        setEditTextFocus(true)
    }



    // With false the field loses focusability and therefore focus; with true it is re-enabled,
    // focused, and the cursor moves to the end of the text.
    fun setEditTextFocus(isFocused: Boolean) {
        addressSearchEditText.setCursorVisible(isFocused)
        addressSearchEditText.setFocusable(isFocused)
        addressSearchEditText.setFocusableInTouchMode(isFocused)

        if (isFocused) {
            addressSearchEditText.requestFocus()
            addressSearchEditText.setSelection(addressSearchEditText.length()) //TO MAKE LAST TEXT POSITION
        }
    }
    //******PREVENT AUTO GET WHEN SET STRING TO EDITTEXT*********************************************//




    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // A map handed over after onResume is centred here, as onResume would have done.
        if (isResumed) getCurrentLocation()
    }



    // Reverse-geocodes a point, sending the coordinates as strings. isGetFromAPI is set first so
    // that filling in first_line starts no suggestion fetch. The reply goes to
    // setGetAddressResponse together with the same coordinates.
    fun getAddress(latitude: Double, longitude: Double) {

        this.isGetFromAPI = true
        if (_binding == null) {
            CustomAlertDialog.createSimpleDialog(
                "Something error. Please try again later",
                activity as Activity
            )
        } else {

            // The numbered log tags tell apart the suggestion, name search and reverse-geocode
            // calls in this class.
            Log.d("TTAGMM", "on call 3" + "LAT:" + latitude + "LONG:" + longitude)
            RemoteRepository(APIHelper).callMultipleAPI(
                arrayOf(
                    RemoteRepository(
                        APIHelper
                    ).getAddress(latitude.toString(), longitude.toString())
                ),
                RYEasyObserver<Any>(object :
                    RyObserverSingleStatusListener<Any> {
                    override fun onNext(t: List<Any>) {
                        setGetAddressResponse(RetrofitUtils.gson?.fromJson(RetrofitUtils.gson?.toJson(t[0]),
                            ResponseGetAddressModel::class.java
                        )!!, RetrofitUtils.gson?.toJson(t[0])!!, latitude, longitude)


                    }

                    override fun onError(e: Throwable) {
                        Log.d("TTAGMM", "on error 3")
                        if (_binding == null) return

                        binding.btnAddAddress.background =
                            requireContext().getDrawable(R.drawable.custom_button_add_address_not_found)
                        binding.btnAddAddress.setClickable(false)
                    }
                }, true)
            )
        }

    }

    // Stores the sent coordinates in LoginedInfoModel on every reply, then fills the field from
    // data.first_line. When the add button started the call, it either saves the address and opens
    // HomeFragment or forwards it to AddAddressFragment. A reply without data only alerts on a
    // button press.
    fun setGetAddressResponse(
        responseGetAddressModel: ResponseGetAddressModel,
        responseText: String,
        latitude: Double,
        longitude: Double
    ) {
        if (_binding == null) return

        Log.d("TTAGMMMM", "OUT 3")
        binding.btnAddAddress.background =
            requireContext().getDrawable(R.drawable.custom_button_yellow)
        binding.btnAddAddress.setClickable(true)


        //SAVE LOCATION FOR LOGIN_INFO//
        //SAVE LOCATION FOR LOGIN_INFO//
        LoginedInfoModel.updateLocation("" + latitude, "" + longitude)

        // Parsed again from the JSON text, so that getString raises an exception when first_line
        // is missing.
        val obj = JSONObject(responseText)
        if(obj.has("data")){
            val adr = obj.getJSONObject("data")
            // A missing first_line throws, which disables the add button and ends the method
            // before any navigation.
            try {
                addressSearchEditText.setText(adr.getString("first_line"))
                binding.rvAddressList.visibility = View.GONE
            }catch(ex: Exception){
                binding.btnAddAddress.background =
                    requireContext().getDrawable(R.drawable.custom_button_add_address_not_found)
                binding.btnAddAddress.setClickable(false)
                return
            }
            // An empty first_line greys out the button but does not return.
            if(addressSearchEditText.text.toString() == ""){
                binding.btnAddAddress.background =
                    requireContext().getDrawable(R.drawable.custom_button_add_address_not_found)
                binding.btnAddAddress.setClickable(false)
            }



            //JUMP TO DETAIL FRAGMENT WITH INCOME DATA//
            if(isButtonClick){
                // Only the landing_to_home entry saves to preferences and opens Home; every other
                // entry hands the address back to AddAddressFragment.
                if(this.comeFrom == "landing_to_home"){ //SEARCH ADDRESS TO HOME//
                    // Returns without navigating when the fragment has no activity.
                    var sharedPref = activity?.getSharedPreferences(
                        getString(R.string.SP_SAVED_ADDRESS_INFO_KEY), Context.MODE_PRIVATE
                    ) ?: return
                    with(sharedPref.edit()) {
                        putString(getString(R.string.SP_SAVED_ADDRESS_FIRST_LINE_KEY), adr.getString("first_line"))
                        putString(getString(R.string.SP_SAVED_ADDRESS_SECOND_LINE_KEY), adr.getString("second_line"))
                        // Saves the camera-target coordinates held in addressLatitude and
                        // addressLongitude as strings, not the latitude and longitude arguments.
                        putString(getString(R.string.SP_SAVED_ADDRESS_LATITUDE_KEY), "" + addressLatitude)
                        putString(getString(R.string.SP_SAVED_ADDRESS_LONGITUDE_KEY), "" + addressLongitude)
                        apply()
                    }
                    // Kept in memory as well, next to the preference copy.
                    LoginedInfoModel.address = adr.getString("first_line")
                    switchToDetailPage(HomeFragment())
                }else{
                    // Cleared before navigating, so a later camera-driven reply does not navigate
                    // again.
                    isButtonClick = false
                    // The fragment result is kept until AddAddressFragment registers a listener
                    // for this key, so setting it before the switch is enough.
                    setFragmentResult(
                        "addAddressFragmentRequestKeyFromSearchAddress",
                        bundleOf(
                            "first_line" to adr.getString("first_line"),
                            "second_line" to adr.getString("second_line"),
                            "comeFrom" to this.comeFrom,
                            "latitude" to addressLatitude,
                            "longitude" to addressLongitude,
                            "deliveryMethodInt" to deliveryMethodInt

                        )
                    )
                    switchToAddDetailPage(AddAddressFragment())
                }
            }
        }else{
            // Camera-driven lookups fail silently; only a button press shows the not-found dialog,
            // and it clears the flag.
            if(isButtonClick){
                isButtonClick = false
                CustomAlertDialog.createSimpleDialog(getString(R.string.map_cannot_found_location), activity as Activity)
            }
        }
        // The same focus toggle as in the name search: hide the keyboard, then refocus with the
        // cursor at the end.
        setEditTextFocus(false)
        setEditTextFocus(true)
    }



    // Creates the marker at the tracker position on the first call, with the icon scaled to 43 by
    // 55 pixels, and swallows any error. Each call replaces the camera listeners and the button
    // listener, then moves the marker and the camera to the tracker position.
    fun getCurrentLocation() {
        gpsTracker = GPSTracker(requireContext())
        if (!this::marker.isInitialized) {
            try {
                marker =
                    mMap.addMarker(
                        MarkerOptions()
                            .position(LatLng(gpsTracker.latitude, gpsTracker.longitude))
                            .title("Marker")
                            .icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    Bitmap.createScaledBitmap(
                                        Bitmap.createBitmap(
                                            BitmapFactory.decodeResource(
                                                context?.resources,
                                                R.drawable.icon_flag_home
                                            )
                                        ), 43, 55, false
                                    )
                                )
                            )
                    )!!
                marker.showInfoWindow()
            } catch (ex: Exception) {

            }
        }
        // Any camera movement hides the suggestion list.
        mMap.setOnCameraMoveListener {
            binding.rvAddressList.visibility = View.GONE
        }
        mMap.setOnCameraIdleListener {
        }
        // Fires on camera changes: the marker follows the target, the selected point is updated,
        // and unless a suggestion caused the move the field is cleared and the new centre is
        // reverse-geocoded.
        mMap.setOnCameraChangeListener(object : GoogleMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition) {

                binding.rvAddressList.visibility = View.GONE
                if (this@SearchAddressFragment.marker == null) { //IF STILL WAIT FOR GET CURRENT LOCATION
                    try {
                        marker =
                            mMap.addMarker(

                                MarkerOptions()
                                    .position(cameraPosition.target)
                                    .title("Marker")
                                    .icon(
                                        BitmapDescriptorFactory.fromBitmap(
                                            Bitmap.createScaledBitmap(
                                                Bitmap.createBitmap(
                                                    BitmapFactory.decodeResource(
                                                        context?.resources,
                                                        R.drawable.icon_flag_home
                                                    )
                                                ), 43, 55, false
                                            )
                                        )
                                    )
                            )!!
                        marker.showInfoWindow()
                    } catch (ex: Exception) {

                    }

                } else {
                    // The position is kept on the hidden marker and mirrored into addressLatitude
                    // and addressLongitude for navigation.
                    marker.position = cameraPosition.target
                    addressLatitude = cameraPosition.target.latitude
                    addressLongitude = cameraPosition.target.longitude
                    // A move from a suggestion click keeps the chosen name and only consumes the
                    // flag.
                    if (!isMovedBySuggestLocation) {
                        // Cleared before the lookup, so the field is empty until the reply fills
                        // it.
                        addressSearchEditText.setText("")
                        getAddress(
                            marker.position.latitude,
                            marker.position.longitude
                        )
                    }else{
                        isMovedBySuggestLocation = false
                    }
                }
            }
        })

        // The marker is only a position holder; the on-screen pin is the ivCenterFlag view.
        marker.isVisible = false
        binding.ivCenterFlag.z = 0.5f
        binding.btnAddAddress.setOnClickListener(View.OnClickListener {
            // Sets the flag before the call, so setGetAddressResponse navigates on this reply.
            isButtonClick = true
            getAddress(
                marker.position.latitude,
                marker.position.longitude
            )
        })


        //WHEN SELECT NOT IN THIS PAGE AND SWITCH TO CURRENT LOCATION//
        marker.setPosition(LatLng(gpsTracker.latitude, gpsTracker.longitude))

        // Cleared so the reverse-geocode that the camera animation below triggers refills it.
        addressSearchEditText.setText("")

        // Zoom 17 matches the level used by the name search and suggestion clicks; this animation
        // fires onCameraChange.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.position, 17f))


    }



    // With the GPS provider off it offers to open the settings; with it on, it reports that no
    // location was found.
    fun statusCheck() {
        val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps()
        } else {
            CustomAlertDialog.createSimpleDialog(getString(R.string.gps_opened_gps_location_not_found), requireActivity())
        }
    }


    // The dialog cannot be cancelled by tapping outside; Yes opens the system location settings
    // and No only closes it.
    private fun buildAlertMessageNoGps() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(R.string.gps_request_open_gps))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.common_yes),
                DialogInterface.OnClickListener { dialog, id ->
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    dialog.cancel()
                })
            .setNegativeButton(getString(R.string.common_no),
                DialogInterface.OnClickListener { dialog, id -> dialog.cancel() })
        val alert = builder.create()
        alert.show()

    }

    // Makes the _binding checks in the network callbacks fail safely once the view is gone.
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }




    //Todo: BASE HEADER SETUP//
    //Todo: BASE HEADER SETUP//
    override fun getFragmentType(): Int {
        // The base class uses this type to identify the page.
        return Constant.FRAGMENT_TYPE_SEARCH_ADDRESS_FRAGMENT
    }

    override fun isSetBackBtn(): Boolean {
        return false
    }

    override fun isShowRightBtn(): Boolean {
        return true
    }

    override fun isShowMenuBtn(): Boolean {
        return false
    }

    override fun isShowHeaderView(): Boolean {
        return true
    }

    // Hidden only after the fragment result listener has set disableBackPress.
    override fun isShowLeftBtn(): Boolean {
        if (disableBackPress) return false
        return true
    }
    override fun isShowCenterSearchEditText(): Boolean {
        return true
    }
    // Returns an empty listener, so the centre image does nothing.
    override fun isShowCenterMainDownImage(): View.OnClickListener {
        return View.OnClickListener {

        }
    }
    override fun isShowCenterDropDownFrame(): Boolean {
        return false
    }

    override fun setHeaderTitle(): String {
        // Fixed title string returned to the header.
        return "SAF"
    }
    // The right header button recentres on the user. With the GPS provider off it shows the
    // settings dialog. When the stored user coordinates, compared as strings, are "0.0" or match
    // the fixed pair below, statusCheck shows the not-found dialog, because GPS is on by then.
    // Otherwise getCurrentLocation moves the map.
    override fun setRightBtnOnClick(): View.OnClickListener {
        return View.OnClickListener {



            val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                buildAlertMessageNoGps()
            } else if(
                (LoginedInfoModel.userCurrentLat == "0.0" && LoginedInfoModel.userCurrentLong == "0.0")
                || (LoginedInfoModel.userCurrentLat == "22.319340076210008" && LoginedInfoModel.userCurrentLong == "114.16933748871088")
            ) {
                statusCheck()
            }else{
                getCurrentLocation()
            }

        }
    }
    // Returns an empty listener, so the right text view does nothing.
    override fun setRightTextViewTitle(): View.OnClickListener {
        return View.OnClickListener {

        }
    }
    override fun setLeftBtnImage(): Int {
        // Used only when isShowLeftBtn returns true.
        return R.drawable.icon_previous
    }
    override fun setRightBtnImage(): Int {
        return R.drawable.icon_location_map
    }
    //Todo: BASE HEADER SETUP//
    //Todo: BASE HEADER SETUP//


    val mockResponse: String =
        """
    {
      "success": true,
      "data": {
        "suggested_list": [
        {
           "id": 1,
           "name": "旺角彌敦道",
           "latitude": 22.3192287,
           "longitude": 114.1671395
        },
        {
           "id": 2,
           "name": "旺角彌敦道726號",
           "latitude": 22.321216,
           "longitude": 114.1669773
        },
        {
           "id": 3,
           "name": "旺角彌敦道700號",
           "latitude": 22.3206049,
           "longitude": 114.1672921
        },
        {
           "id": 4,
           "name": "旺角彌敦道575號",
           "latitude": 22.3150128,
           "longitude": 114.1677798
        },
        {
           "id": 5,
           "name": "旺角彌敦道彌敦中心",
           "latitude": 22.3158008,
           "longitude": 114.1681746
        }]
      },
      "message": "Get suggested location list successfully."
    }
    """
    // Acts only on a granted location permission. It reads the last known GPS fix and then the
    // network fix, prefers GPS, and copies the chosen one into latitude, longitude and the user
    // pair. With neither it sets latitude and longitude to 0.0. Read errors are printed and
    // treated as no fix.
    override fun onPermissionResult(result: Boolean, permission: Int?, requestCode: Int) {
        if (result) {
            if (permission != null) {
                if (permission == RYEasyPermission.LOCATION) {
                    val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager?


                    try{
                        gps_loc = manager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                        network_loc = manager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                    }catch(e: Exception){
                        e.printStackTrace()
                    }

                    if (gps_loc != null) {
                        final_loc = gps_loc
                        latitude = final_loc!!.getLatitude()
                        longitude = final_loc!!.getLongitude()

                        userLatitude = latitude
                        userLongitude = longitude
                    } else if (network_loc != null) {
                        final_loc = network_loc
                        latitude = final_loc!!.getLatitude()
                        longitude = final_loc!!.getLongitude()

                        userLatitude = latitude
                        userLongitude = longitude
                    } else {
                        latitude = 0.0
                        longitude = 0.0
                    }

                }
            }
        }
    }



    // Order matters: the list is hidden, isMovedBySuggestLocation is set before the camera
    // animation so the resulting onCameraChange keeps the name, and the field is refocused last
    // with the cursor at the end.
    override fun onItemSuggestedLocationAddressListClick(view: View?, position: Int) {
        binding.rvAddressList.visibility = View.GONE
        isMovedBySuggestLocation = true
        setEditTextFocus(false)
        // The chosen name is set by code, so the watcher fetches no suggestions for it.
        isGetFromAPI = true
        addressSearchEditText.setText(
            this.suggestLocationListResponse.data?.suggested_list?.get(position)?.name
        )
        // Latitude and longitude come from the stored reply at the clicked position, so they match
        // the name just set.
        marker.position = LatLng(
            this.suggestLocationListResponse.data?.suggested_list?.get(position)?.latitude?.toDouble()!!,
            this.suggestLocationListResponse.data?.suggested_list?.get(position)?.longitude?.toDouble()!!
        )
        mMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(LatLng(marker.position.latitude, marker.position.longitude), 17f)
        )

        setEditTextFocus(true)

    }


    // Non-null only between onCreateView and onDestroyView; the binding getter fails outside that
    // span.
    private var _binding: FragmentSearchAddressBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    internal val binding get() = _binding!!
}
