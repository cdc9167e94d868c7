/*
 * Runs the home screen: it asks for location permission, applies the saved language, then loads
 * restaurants, then explore categories, then the cart count from the remote repository and shows
 * them in two recycler views. The calls run as a chain, each started from the previous response's
 * handler, so their order is fixed. Taps on the search field, categories, restaurants and header
 * buttons pass arguments on with fragment results and then switch pages through the base fragment.
 * Answers from the filter dialog, the address dialog and the landing flow come back through
 * listeners registered in onViewCreated. The restaurant array, the progress dialog reference, the
 * address-dialog flag and the coordinate fields are state shared by the network callbacks, the
 * click handlers and the permission callback.
 */
package com.zensaren.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.zensaren.MainActivity
import com.zensaren.R
import com.zensaren.adapter.ExploreCategoryAdapter
import com.zensaren.adapter.RestaurantListAdapter
import com.zensaren.api.ResponseModel.ResponseGetClientBasicModel
import com.zensaren.api.ResponseModel.ResponseGetExploreCategoryListModel
import com.zensaren.api.ResponseModel.ResponseGetLocationAndCuisineListModel
import com.zensaren.api.ResponseModel.ResponseGetRestaurantListModel
import com.zensaren.api.ResponseModel.ResponseGetRestaurantListRestaurantsModel
import com.zensaren.component.ProgressBarDialog
import com.zensaren.custom_widget.CustomAlertDialog
import com.zensaren.databinding.FragmentHomeBinding
import com.zensaren.delaynomorerestaurant.ui.help_center.NotificationFragment
import com.zensaren.model.LoginedInfoModel
import com.zensaren.repository.APIHelper
import com.zensaren.repository.Constant
import com.zensaren.repository.RemoteRepository
import com.zensaren.service.GPSTracker
import com.zensaren.socket.AppSocket
import com.zensaren.socket.BaseSocket
import com.zensaren.ui.address.SearchAddressFragment
import com.zensaren.utility.RetrofitUtils
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorvavan.basecore.fragment.RYBaseFragment
import com.dorvavan.basecore.listener.RyObserverSingleStatusListener
import com.dorvavan.basecore.observer.RYEasyObserver
import com.dorvavan.easypermission.RYEasyPermission
import com.dorvavan.easypermission.RYEasyPermissionResult

import io.socket.client.Socket
import io.socket.emitter.Emitter

import java.util.ArrayList
import java.util.Locale

import okhttp3.OkHttpClient

/**
 * Serves as its own header provider, header menu provider, permission-result receiver and click
 * listener for both list adapters, so the base fragment and the adapters call back into the
 * overrides below.
 */
class HomeFragment : RYBaseFragment(), ExploreCategoryAdapter.ItemClickListener,
    RestaurantListAdapter.ItemClickListener, RYBaseFragment.RYBaseHeader, RYBaseFragment.RYHeaderMenuBtn, RYEasyPermissionResult {
    companion object {
        fun newInstance() = HomeFragment()
    }
    private lateinit var homeViewModel: HomeViewModel
    private var _binding: FragmentHomeBinding? = null
    private var limit = 5
    /**
     * Paging offset sent with each restaurant-list request; nothing in this class assigns it, so
     * every request starts from 0.
     */
    private var offsetNumber = 0
    private var isCuisinesExpand = false
    private var isLocationsExpand = false
    /**
     * Picks the "toShowCuisines" flag, Y or N, for the filter dialog: the show-all link sets it
     * true and a tap on the search field's trailing icon sets it false.
     */
    var isCuisinesExpandShowAll = false
    /**
     * Holds only the latest progress dialog; each request that shows one replaces the reference,
     * and the callbacks dismiss whichever dialog is current.
     */
    private var alertDialog: AlertDialog? = null
    private var mSocket: Socket? = null
    /**
     * Toggle state for the header's center button; the click handler flips it and results from the
     * address dialog overwrite it.
     */
    private var isAddressDialogOpened: Boolean = false
    /**
     * Built in onCreateView; getRestaurantNotFullList reads it, so no restaurant load may start
     * before onCreateView has set it.
     */
    lateinit var gpsTracker: GPSTracker
    private lateinit var exploreCategoryAdapter: ExploreCategoryAdapter
    private lateinit var restaurantListAdapter: RestaurantListAdapter
    /**
     * Set from the restaurant response and read by setAdapter and by restaurant taps; reading it
     * before the first successful response throws, because it is lateinit.
     */
    private lateinit var restaurantModelObject: Array<ResponseGetRestaurantListRestaurantsModel>
    lateinit var responseModel: ResponseGetExploreCategoryListModel
    /**
     * gps_loc, network_loc and final_loc are filled only by onPermissionResult, which copies the
     * chosen fix into the coordinate fields below.
     */
    var gps_loc: Location? = null
    var network_loc: Location? = null
    var final_loc: Location? = null
    var latitude = 0.0
    var longitude = 0.0
    val client = OkHttpClient()
    /**
     * One instance is reused for every open and close of the address panel, so the remove branch
     * can find the view that the add branch showed.
     */
    val addressDialogFragment: Fragment = AddAddressDialogFragment()
    var currentAddress: String = ""
    /**
     * -9999.99 marks that no permission-based fix has been stored yet; getRestaurantNotFullList
     * sends 0.0 instead of this value.
     */
    var userLongitude = -9999.99
    var userLatitude = -9999.99
    /**
     * Throws once onDestroyView has cleared _binding, which is why the network callbacks use
     * _binding?. instead.
     */
    private val binding get() = _binding!!
    private val onConnect = Emitter.Listener { }
    private val onConnectError = Emitter.Listener { }

    override fun getFragmentType(): Int {
        return Constant.FRAGMENT_TYPE_HOME_FRAGMENT
    }
    val mockResponse = """
    {
      "success": true,
      "data": {
         "explore_category_list": [{
            "id": 1,
            "category_name": "Food",
            "no_of_place": "1000+",
            "color_code": "#FCC827",
            "image_url": "https://backend-dev.example/storage/images/app_home_page/explore_category_image/logo_food.png"
         },
         {
            "id": 2,
            "category_name": "Drink",
            "no_of_place": "500",
            "color_code": "#E5454C",
            "image_url": "https://backend-dev.example/storage/images/app_home_page/explore_category_image/logo_drink.png"
         },
         {
            "id": 3,
            "category_name": "Vega",
            "no_of_place": "300",
            "color_code": "#08A791",
            "image_url": "https://backend-dev.example/storage/images/app_home_page/explore_category_image/logo_vega.png"
         },
         {
            "id": 4,
            "category_name": "Burger",
            "no_of_place": "500",
            "color_code": "#123456",
            "image_url": "https://backend-dev.example/storage/images/app_home_page/explore_category_image/logo_food.png"
         },
         {
            "id": 5,
            "category_name": "Pizza",
            "no_of_place": "500",
            "color_code": "#E5454C",
            "image_url": "https://backend-dev.example/storage/images/app_home_page/explore_category_image/logo_drink.png"
         },
         {
            "id": 6,
            "category_name": "Noodles",
            "no_of_place": "1000+",
            "color_code": "#FCC827",
            "image_url": "https://backend-dev.example/storage/images/app_home_page/explore_category_image/logo_food.png"
         },
         {
            "id": 7,
            "category_name": "Curry",
            "no_of_place": "300",
            "color_code": "#08A791",
            "image_url": "https://backend-dev.example/storage/images/app_home_page/explore_category_image/logo_vega.png"
         },
         {
            "id": 8,
            "category_name": "Sushi",
            "no_of_place": "500",
            "color_code": "#123456",
            "image_url": "https://backend-dev.example/storage/images/app_home_page/explore_category_image/logo_drink.png"
         }]
      },
      "message": "Get explore category list successfully."
    }
    """

    /**
     * Order matters here: the tracker must exist before updateLanguage, because updateLanguage
     * ends by starting the restaurant load, which reads gpsTracker.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        homeViewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: FrameLayout = binding.root

        // The permission answer arrives later in onPermissionResult, which checks only the
        // permission type, not the request code 666.
        RYEasyPermission.checkPermissionAndRequest(requireActivity(), RYEasyPermission.LOCATION, this, 666)

        gpsTracker = GPSTracker(requireActivity().applicationContext)
        // Stores the tracker's current coordinates as strings right away, so LoginedInfoModel has
        // a position even before the permission callback runs.
        LoginedInfoModel.updateLocation(gpsTracker.latitude.toString() + "", gpsTracker.longitude.toString() + "")
        setListener()
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
        updateLanguage()
        return root
    }


    /**
     * Reads the saved language code, defaulting to the language of the zh-HK locale ("zh"). A
     * match selects Locale("zh", "HK") and marks currentLanguage "zh"; any other value, for
     * example a stored "en", selects Locale("en"). After the locale is applied, the home labels
     * are set again and the data reload starts.
     */
    fun updateLanguage() {
        val preferences: SharedPreferences? = activity?.getSharedPreferences(
            getString(R.string.SP_SETTING_INFO_KEY),
            Context.MODE_PRIVATE
        )
        val languageCode: String? = preferences?.getString(
            getString(R.string.SP_SETTING_LANGUAGE_KEY),
            Locale("zh", "HK").language)
        val resources: Resources = getResources()
        val config= resources.configuration
        val locale = if (languageCode == Locale("zh", "HK").language) {
            LoginedInfoModel.currentLanguage = "zh"
            Locale("zh", "HK")
        } else {
            LoginedInfoModel.currentLanguage = "en"
            Locale("en")
        }

        Locale.setDefault(locale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale)
        } else config.locale = locale
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)context?.createConfigurationContext(config)
        // Pushes the new locale into this fragment's Resources, so later getString calls,
        // including the label texts below, resolve in the chosen language.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics())
        (activity as MainActivity).refreshMenuItemsLanguage("dummy")

            // Safe calls let this run before the view exists or after it is gone without throwing.
            _binding?.tvExploreCategory?.text = getString(R.string.home_explore_category_title)
            _binding?.tvExploreCategoryShowAll?.text = getString(R.string.home_explore_category_show_all)
            _binding?.tvListOfRestaurants?.text = getString(R.string.home_list_of_restaurant_title)
            _binding?.tvShowAllRestaurantList?.text = getString(R.string.home_list_of_restaurant_show_all)
            _binding?.tvCheckCartItem?.text = getString(R.string.home_check_your_cart)
            _binding?.etSearchRestaurantHome?.hint = getString(R.string.home_search_restaurants_placeholder_two)
            // Dismisses any open progress dialog first, because getRestaurantNotFullList replaces
            // the alertDialog reference and the old dialog could no longer be reached.
            alertDialog?.dismiss()
            getRestaurantNotFullList()
    }

    /**
     * Rebuilds the header only when the activity reports the home page as the one on display, so a
     * resumed home fragment does not take over the header of another page.
     */
    override fun onResume() {
        super.onResume()
        if ((this.activity as MainActivity).getNowDisplayingFragment("dummy") == Constant.FRAGMENT_TYPE_HOME_FRAGMENT) {
            setRYBaseHeader(this)
            setRYHeaderMenuBtn(this)
            initRyBaseHeader()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
        // A refresh notice from the restaurant detail page only clears the search focus and resets
        // LoginedInfoModel.isRefresh; it triggers no reload.
        setFragmentResultListener("restaurantDetailFragmentFromRestaurantDetailPageRefreshHome") { _, bundle ->
            Log.d("TTAGMM", "HITTTT")
            _binding?.etSearchRestaurantHome?.clearFocus()
            LoginedInfoModel.isRefresh = false
        }

            // An auto-logged-in user with an empty stored address goes straight to address search,
            // tagged "landing_to_home_logined". Otherwise the fragment waits for the landing
            // result below.
            if(LoginedInfoModel.address == "" && LoginedInfoModel.isAutoLogined) {
                Log.d("TTAGMMMM", "COMMMMM1111: " + LoginedInfoModel.noAddress + ";;;;" + LoginedInfoModel.address)
                // The result is set before the page switch; FragmentManager keeps the latest
                // result for a key until a listener registers, so the search page still receives
                // it.
                setFragmentResult(
                    "searchAddressFragmentRequestKeyFromAny",
                    bundleOf(
                        "comeFrom" to "landing_to_home_logined"
                    )
                )
                switchToAddDetailPage(SearchAddressFragment())
            } else {
                setFragmentResultListener("homeFragmentRequestKeyFromLanding") { _, bundle ->
                    val comeFrom: String = bundle.get("comeFrom") as String
                    // Only comeFrom "landing" leads to the address search; any other value is
                    // ignored.
                    if (comeFrom == "landing") {
                        Log.d("TTAGMMMM", "COMMMMM: " + LoginedInfoModel.noAddress + ";;;;" + LoginedInfoModel.address + ";;;;;2" + LoginedInfoModel.isAutoLogined)
                        setFragmentResult(
                            "searchAddressFragmentRequestKeyFromAny",
                            bundleOf(
                                "comeFrom" to "landing_to_home"
                            )
                        )
                        switchToDetailPage(SearchAddressFragment())
                    }
                }
            }

        // Forwards the filter dialog's cuisine and location id and name lists unchanged to
        // FilterFragment under its own keys, then opens that page.
        setFragmentResultListener("homeFragmentRequestKeyFromFilterDialog") { _, bundle ->
            val cuisinesOptionSelectedStringList = bundle.get("cuisinesOptionSelectedString") as ArrayList<Int>
            val cuisinesOptionSelectedNameStringList = bundle.get("cuisinesOptionSelectedNameString") as ArrayList<String>
            val locationsOptionSelectedStringList = bundle.get("locationsOptionSelectedString") as ArrayList<Int>
            val locationsOptionSelectedNameStringList = bundle.get("locationsOptionSelectedNameString") as ArrayList<String>
            setFragmentResult(
                "filterFragmentFromHomeCategory",
                bundleOf(
                    "filteredIdList" to cuisinesOptionSelectedStringList,
                    "filteredNameList" to cuisinesOptionSelectedNameStringList,
                    "filteredLocationIdList" to locationsOptionSelectedStringList,
                    "filteredLocationNameList" to locationsOptionSelectedNameStringList
                )
            )
            switchToDetailPage(FilterFragment())
        }

        // Keeps the toggle flag in step when the address dialog reports its own open or closed
        // state.
        setFragmentResultListener("addAddressDialogFragmentRequestKey"){ _, bundle ->
            isAddressDialogOpened = bundle.get("isAddressDialogOpened") as Boolean
        }

        // Stores the chosen address name and the dialog state, then rebuilds the header so the new
        // state shows.
        setFragmentResultListener("homeFragmentRequestKeyFromAddAddressDialog"){ _, bundle ->
            val addressName = bundle.get("addressName") as String
            val isAddressDialogOpenedFromFragmentDialog = bundle.get("isAddressDialogOpened") as Boolean
            currentAddress = addressName
            isAddressDialogOpened = isAddressDialogOpenedFromFragmentDialog

            setRYBaseHeader(this)
            setRYHeaderMenuBtn(this)
            initRyBaseHeader()
        }
    }

    /**
     * Public entry point that re-applies the header and refreshes the cart count.
     */
    fun refreshHeader(dummy: String) {
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
        getShoppingCartCount()
    }

    /**
     * Picks the coordinates to send. When the tracker's latitude and longitude are both nonzero
     * they win, for example 22.3 and 114.1. Otherwise the permission fix is used, and if either
     * value is still the -9999.99 marker both become 0.0. Example: tracker 0.0, 0.0 and no fix yet
     * gives 0.0, 0.0.
     */
    private fun getRestaurantNotFullList() {
        alertDialog = context?.let { ProgressBarDialog().showDialog(it) }
        var latitudeInput = userLatitude
        var longitudeInput = userLongitude
        if(gpsTracker.latitude != 0.0 && gpsTracker.longitude != 0.0) {
            latitudeInput = gpsTracker.latitude
            longitudeInput = gpsTracker.longitude
        } else if(latitudeInput == -9999.99 || longitudeInput == -9999.99) {
            latitudeInput = 0.0
            longitudeInput = 0.0
        }
        // callMultipleAPI gets a one-element array, so objects[0] is the restaurant reply; Gson
        // writes it out and reads it back to turn it into the typed model.
        RemoteRepository(APIHelper).callMultipleAPI(
            arrayOf(RemoteRepository(APIHelper).getRestaurantList(
                offsetNumber,
                latitudeInput,
                longitudeInput
            )),
            RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                override fun onNext(objects: List<List<Any>>) {
                    setGetRestaurantListResponse(RetrofitUtils.getGson()?.fromJson(RetrofitUtils.getGson()?.toJson(objects[0]), ResponseGetRestaurantListModel::class.java)!!)
                    alertDialog?.dismiss()
                }
                // On failure only the dialog closes; no category or cart request follows, and the
                // lists stay as they were.
                override fun onError(error: Throwable) {
                    alertDialog?.dismiss()
                }
            }, true)
        )
    }

    private fun setGetRestaurantListResponse(response: ResponseGetRestaurantListModel) {
        // The restaurant array is stored before success is checked, and setAdapter reads it later.
        // The call chain must stay in this order: restaurant list, then category list, then
        // setAdapter, then cart count. Otherwise the lateinit array is read before it is set. A
        // reply without data (a failure) stores nothing and shows its message below.
        response.data?.restaurants?.let { restaurantModelObject = it }

        // parseBoolean is true only for "true", in any letter case; null or any other text counts
        // as failure.
        if(java.lang.Boolean.parseBoolean(response.success)) {
            getCategoryList()
        } else {
            CustomAlertDialog.createSimpleDialog(response.message.toString(), activity!!)
        }
    }

    /**
     * Second step of the load chain. It opens no progress dialog of its own but dismisses the one
     * opened for the restaurant request.
     */
    fun getCategoryList() {
        RemoteRepository(APIHelper).callMultipleAPI(
            arrayOf(RemoteRepository(APIHelper).getCategoryList()),
            RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                override fun onNext(objects: List<List<Any>>) {
                    setGetCategoryListResponse(RetrofitUtils.getGson()?.fromJson(RetrofitUtils.getGson()?.toJson(objects[0]), ResponseGetExploreCategoryListModel::class.java)!!)
                    alertDialog?.dismiss()
                }
                override fun onError(error: Throwable) {
                    alertDialog?.dismiss()
                }
            }, true)
        )
    }

    /**
     * Goes straight to setAdapter, so the category reply's success flag is not checked here.
     */
    fun setGetCategoryListResponse(response: ResponseGetExploreCategoryListModel) {
            setAdapter(response)
    }

    /**
     * Without a bearer token no request is made, so a guest's badge keeps whatever it showed
     * before.
     */
    fun getShoppingCartCount() {
        if(LoginedInfoModel.bearerToken == "") return

        RemoteRepository(APIHelper).callMultipleAPI(
            arrayOf(RemoteRepository(APIHelper).getClientBasic()),
            RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                override fun onNext(objects: List<List<Any>>) {
                    setGetCartResponse(RetrofitUtils.getGson()?.fromJson(RetrofitUtils.getGson()?.toJson(objects[0]), ResponseGetClientBasicModel::class.java)!!)
                }
                override fun onError(error: Throwable) {
                }
            }, true)
        )
    }

    /**
     * Example: a count of 3 shows "3" and makes the badge visible; a count of 0 sets "0" but hides
     * the badge.
     */
    fun setGetCartResponse(response: ResponseGetClientBasicModel) {
        if(java.lang.Boolean.parseBoolean(response.success)) {
            _binding?.tvShoppingCartTotal?.text = response.data?.shopping_cart_item_count.toString() + ""

            if(response.data?.shopping_cart_item_count!! > 0) {
                _binding?.tvShoppingCartTotal?.visibility = View.VISIBLE
            } else {
                _binding?.tvShoppingCartTotal?.visibility = View.GONE
            }

            // This method only ever shows the header counter, with empty text so it appears as a
            // marker; it never hides it.
            if(response.data?.has_new_push_notification!!) {
                val headerRightCountBtnTextViewWidget = (LoginedInfoModel.activityComp as MainActivity).getHeaderRightCountBtnTextViewWidget("dummy")
                headerRightCountBtnTextViewWidget.visibility = View.VISIBLE
                headerRightCountBtnTextViewWidget.text = ""
            }
        }
    }

    /**
     * Builds both lists only while the view exists. Reading restaurantModelObject here relies on
     * the restaurant step having stored it first.
     */
    private fun setAdapter(response: ResponseGetExploreCategoryListModel) {
        if(_binding != null) {
            _binding?.rvCategoryList?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            exploreCategoryAdapter = ExploreCategoryAdapter(activity, response.data?.explore_category_list)
            exploreCategoryAdapter.setClickListener(this)
            _binding?.rvCategoryList?.adapter = exploreCategoryAdapter

            // Turning off nested scrolling keeps this list from taking part in nested scrolling
            // with an enclosing scrolling parent.
            _binding?.rvRestaurantList?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            restaurantListAdapter = RestaurantListAdapter(activity, restaurantModelObject)
            restaurantListAdapter.setClickListener(this)
            _binding?.rvRestaurantList?.adapter = restaurantListAdapter
            _binding?.rvRestaurantList?.isNestedScrollingEnabled = false
        }

        // Tells the cart page to hide its menu button before opening it.
        _binding?.tvCheckCartItem?.setOnClickListener {
            setFragmentResult(
                "shoppingCartFragmentRequestKeyFromAny",
                bundleOf("showMenuBtn" to false)
            )
            switchToDetailPage(ShoppingCartFragment())
        }

        // Last step of the chain started by getRestaurantNotFullList.
        getShoppingCartCount()
    }

    /**
     * Fetches the cuisine and location options, then opens the filter dialog from the response
     * handler; the dialog's choices come back through the filter-dialog listener in onViewCreated.
     */
    fun getFilterRestaurantOptions() {
        alertDialog = context?.let { ProgressBarDialog().showDialog(it) }
        RemoteRepository(APIHelper).callMultipleAPI(
            arrayOf(RemoteRepository(APIHelper).getFilterRestaurantOptions()),
            RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                override fun onNext(objects: List<List<Any>>) {
                    setGetFilterRestaurantOptionsResponse(RetrofitUtils.getGson()?.fromJson(RetrofitUtils.getGson()?.toJson(objects[0]), ResponseGetLocationAndCuisineListModel::class.java)!!)
                    alertDialog?.dismiss()
                }
                override fun onError(error: Throwable) {
                    alertDialog?.dismiss()
                }
            }, true)
        )
    }

    /**
     * Passes the options as a parcel together with the Y or N flag taken from
     * isCuisinesExpandShowAll.
     */
    fun setGetFilterRestaurantOptionsResponse(response: ResponseGetLocationAndCuisineListModel) {
        val fm = fragmentManager
        val filterDialogFragment = FilterDialogFragment()
        val args = Bundle()

        if(isCuisinesExpandShowAll) {
            args.putString("toShowCuisines", "Y")
        } else {
            args.putString("toShowCuisines", "N")
        }
        args.putParcelable(
            "responseModel",
            response.data
        )
        filterDialogFragment.arguments = args
        filterDialogFragment.show(fm!!, "testing")
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setListener() {
        // A tap on the trailing drawable opens the filter dialog, elsewhere it opens the search page
        _binding?.etSearchRestaurantHome?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Counts a tap as hitting the trailing drawable (index 2 of compoundDrawables)
                // when rawX is within the drawable's width plus 40 of the field's right edge.
                // Example: right 1000 and a 48-wide drawable give rawX of at least 912.
                if (event.rawX >= ((_binding?.etSearchRestaurantHome?.right)!! - ((_binding?.etSearchRestaurantHome?.compoundDrawables!![2]!!.bounds.width()) + 40))) {
                    _binding?.etSearchRestaurantHome?.clearFocus()
                    isCuisinesExpandShowAll = false
                    getFilterRestaurantOptions()
                    return@setOnTouchListener true
                } else {
                    _binding?.etSearchRestaurantHome?.clearFocus()
                    switchToAddDetailPage(SearchFragment())
                    return@setOnTouchListener true
                }
            }
            // Other touch actions return false, so the field's normal touch handling goes on.
            false
        }

        // The show-all link opens the same filter dialog, but with cuisines flagged to show.
        _binding?.tvExploreCategoryShowAll?.setOnClickListener {
            isCuisinesExpandShowAll = true
            getFilterRestaurantOptions()
        }

        _binding?.tvShowAllRestaurantList?.setOnClickListener {
            switchToAddDetailPage(AllListRestaurantFragment())
        }
    }

    /**
     * Sends the tapped category as one-element id and name lists. No location keys are set, so
     * FilterFragment starts with only that cuisine chosen.
     */
    override fun onItemExploreCategoryClick(view: View?, position: Int) {
        val cuisinesOptionSelectedStringList = ArrayList<Any>()
        val cuisinesOptionSelectedNameStringList = ArrayList<Any>()
        cuisinesOptionSelectedStringList.add(exploreCategoryAdapter.getItemIdInt(position))
        cuisinesOptionSelectedNameStringList.add(exploreCategoryAdapter.getItemName(position))
        setFragmentResult(
            "filterFragmentFromHomeCategory",
            bundleOf(
                "filteredIdList" to cuisinesOptionSelectedStringList,
                "filteredNameList" to cuisinesOptionSelectedNameStringList
            )
        )
        switchToDetailPage(FilterFragment())
    }

    /**
     * Stores the tapped restaurant's id, converted to Int, and its name in LoginedInfoModel before
     * opening the detail page.
     */
    override fun onItemRestaurantListClick(view: View?, position: Int) {
        LoginedInfoModel.setRestaurantIdAndName(restaurantModelObject[position].id!!.toInt(), restaurantModelObject[position].name!!)
        _binding?.etSearchRestaurantHome?.clearFocus()
        switchToAddDetailPage(RestaurantDetailFragment())
    }

    /**
     * Clearing the binding makes late network callbacks, which use _binding?., do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // RYBaseHeader
    override fun isShowHeaderView() = true
    /**
     * The header title comes from LoginedInfoModel.address, not from currentAddress.
     */
    override fun setHeaderTitle() = LoginedInfoModel.address

    override fun isShowLeftBtn() = false
    override fun isShowCenterMainDownImage(): View.OnClickListener? {
        return View.OnClickListener {
            // A single addressDialogFragment instance is toggled. The first tap adds it over the body container,
            // and the next tap removes it. isAddressDialogOpened is also overwritten by results
            // from the dialog itself, which keeps this toggle in step when the dialog closes on
            // its own.
            if (!isAddressDialogOpened) {

                val manager = fragmentManager
                val transaction = manager?.beginTransaction()
                val args = Bundle()
                // The add branch attaches this flag to the reused dialog each time it is opened.
                args.putBoolean("shouldYouCreateAChildFragment", true)
                addressDialogFragment.arguments = args

                transaction?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

                transaction?.setCustomAnimations(
                    R.anim.enter_from_top,
                    R.anim.exit_from_top
                )
                // Adds the panel over the body container instead of replacing it, so the home page
                // stays beneath it.
                transaction?.add(R.id.flBodyFragmentContent, addressDialogFragment)
                transaction?.commit()
            } else {

                // requireView throws if addressDialogFragment has no view yet. This branch assumes the dialog
                // was added and has been laid out.
                val tvConfirm = addressDialogFragment.requireView().findViewById<TextView>(R.id.tv_pad_two)
                // Before removal, hides tv_pad_two and sets ll_main_second's background to white.
                tvConfirm.visibility = View.GONE

                val llMainSecond = addressDialogFragment.requireView().findViewById<LinearLayoutCompat>(R.id.ll_main_second)
                llMainSecond.setBackgroundColor(Color.parseColor("#FFFFFF"))

                val manager = fragmentManager
                val transaction = manager?.beginTransaction()
                val args = Bundle()
                args.putBoolean("shouldYouCreateAChildFragment", true)

                transaction?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

                transaction?.setCustomAnimations(
                    R.anim.enter_from_top,
                    R.anim.exit_from_top
                )
                transaction?.remove(addressDialogFragment)
                transaction?.commit()
            }

            // Flips the flag after either branch, so taps alternate between opening and closing.
            isAddressDialogOpened = !isAddressDialogOpened
        }
    }
    override fun setLeftBtnImage(): Int? = null


    override fun isShowRightBtn() = true
    override fun setRightTextViewTitle(): View.OnClickListener? = View.OnClickListener { }
    override fun setRightBtnImage() = R.drawable.icon_notification


    /**
     * The right header button opens the notification page.
     */
    override fun setRightBtnOnClick(): View.OnClickListener {
        return View.OnClickListener {
            switchToDetailPage(NotificationFragment())
        }
    }
    override fun isShowCenterSearchEditText() = false
    override fun isShowCenterDropDownFrame() = true
    override fun isShowMenuBtn() = true
    override fun isSetBackBtn() = false

    fun initAppSocket(): Socket? {
        val options = BaseSocket.Builder(System.getProperty("zensaren.socket.url") ?: "wss://demo.piesocket.com/v3/channel_1?api_key=YOUR_API_KEY&notify_self")
        return try {
            AppSocket.init(options)
        } catch (e: NullPointerException) {
            throw NullPointerException("Socket is not initialized")
        }
    }

    private fun connectSocket() {
        mSocket?.connect()
        mSocket?.on(Socket.EVENT_CONNECT, onConnect)
        mSocket?.on(Socket.EVENT_CONNECT_ERROR, onConnectError)
        mSocket?.send("Messsssage")
        mSocket?.emit("")
        switchToDetailPage(AllListRestaurantFragment())
    }

    private fun expandOrDiminishCuisines() {
        if(isCuisinesExpand) {
            requireView().findViewById<RecyclerView>(R.id.rv_cuisines_list).visibility = View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.iv_expand_or_diminish_cuisines).setImageResource(R.drawable.icon_arrow_down)
        } else {
            requireView().findViewById<RecyclerView>(R.id.rv_cuisines_list).visibility = View.VISIBLE
            requireView().findViewById<AppCompatImageView>(R.id.iv_expand_or_diminish_cuisines).setImageResource(R.drawable.icon_arrow_up)
        }
        isCuisinesExpand = !isCuisinesExpand

        requireView().findViewById<AppCompatImageView>(R.id.iv_expand_or_diminish_locations).setImageResource(R.drawable.icon_arrow_down)
        requireView().findViewById<SmartTabLayout>(R.id.tab_tablayout).visibility = View.GONE
        requireView().findViewById<ViewPager>(R.id.tab_viewpager).visibility = View.GONE
        isLocationsExpand = false
    }

    private fun expandOrDiminishLocations() {
        if(isLocationsExpand) {
            requireView().findViewById<AppCompatImageView>(R.id.iv_expand_or_diminish_locations).setImageResource(R.drawable.icon_arrow_down)
            requireView().findViewById<SmartTabLayout>(R.id.tab_tablayout).visibility = View.GONE
            requireView().findViewById<ViewPager>(R.id.tab_viewpager).visibility = View.GONE
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.iv_expand_or_diminish_locations).setImageResource(R.drawable.icon_arrow_up)
            requireView().findViewById<SmartTabLayout>(R.id.tab_tablayout).visibility = View.VISIBLE
            requireView().findViewById<ViewPager>(R.id.tab_viewpager).visibility = View.VISIBLE
        }
        isLocationsExpand = !isLocationsExpand

        requireView().findViewById<RecyclerView>(R.id.rv_cuisines_list).visibility = View.GONE
        requireView().findViewById<AppCompatImageView>(R.id.iv_expand_or_diminish_cuisines).setImageResource(R.drawable.icon_arrow_down)
        isCuisinesExpand = false
    }

    /**
     * A denied permission changes nothing. When granted, the GPS last-known fix is preferred, then
     * the network one. Example: only a network fix at 22.3, 114.2 sets both coordinate pairs to
     * it.
     */
    override fun onPermissionResult(
        isGranted: Boolean,
        permission: Int?,
        requestCode: Int
    ) {
        if (isGranted) {
            if (permission == RYEasyPermission.LOCATION) {
                val service = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                try {
                    gps_loc = service?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    network_loc = service?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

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
                    // Without any fix only latitude and longitude reset; userLatitude and
                    // userLongitude keep their earlier values, -9999.99 if none was ever stored.
                    latitude = 0.0
                    longitude = 0.0
                }

                // Stores the user coordinates as strings; with no fix ever found this passes on
                // the -9999.99 marker.
                LoginedInfoModel.updateLocation(userLatitude.toString() + "", userLongitude.toString() + "")
            }
        }
    }
}
