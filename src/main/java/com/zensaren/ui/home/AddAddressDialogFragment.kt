/*
 * Shows a paged list of the user's saved addresses over a non-interactive map, and makes a tapped
 * address the primary one. onCreateView resets the paging state and requests the first page. Each
 * reply goes through setGetAddressListResponse, which appends the page, centres the map, advances
 * the offset and rebuilds the list. Scrolling to the bottom requests the next page. A row tap
 * calls updateAddressToPrimary, whose reply updates LoginedInfoModel.address, sends a fragment
 * result and removes the dialog. isRunningAPI, offsetNumber, limit and stopRefresh are shared
 * between the request, reply and scroll code, so only one page load runs at a time and loading
 * stops after a short page.
 */
package com.zensaren.ui.home

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zensaren.R
import com.zensaren.adapter.AddressPopUpAllListAdapter
import com.zensaren.api.ResponseModel.ResponseGetAddressListDataAddressesModel
import com.zensaren.api.ResponseModel.ResponseGetAddressListModel
import com.zensaren.api.ResponseModel.ResponseUpdateAddressPrimaryModel
import com.zensaren.component.ProgressBarDialog
import com.zensaren.custom_widget.CustomAlertDialog
import com.zensaren.databinding.DialogAddAddressBinding
import com.zensaren.model.LoginedInfoModel
import com.zensaren.repository.APIHelper
import com.zensaren.repository.RemoteRepository
import com.zensaren.ui.address.SearchAddressFragment
import com.zensaren.utility.RetrofitUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.dorvavan.basecore.listener.RyObserverSingleStatusListener
import com.dorvavan.basecore.observer.RYEasyObserver

import kotlin.properties.Delegates

/**
 * Implementing OnMapReadyCallback lets getMapAsync hand the map to onMapReady. Implementing the
 * adapter's ItemClickListener routes row taps to onItemAddressAllListClick.
 */
class AddAddressDialogFragment : AppCompatDialogFragment(),OnMapReadyCallback,AddressPopUpAllListAdapter.ItemClickListener{

    /**
     * Assigned only in onMapReady, so anything that uses it must first check isInitialized, as
     * updateMapLocation does.
     */
    private lateinit var mMap: GoogleMap
    /**
     * Holds every loaded page in arrival order, and adapter positions index straight into it. It
     * stays uninitialised until the first reply arrives or onDestroyView resets it to empty.
     */
    private lateinit var addressModelObject: Array<ResponseGetAddressListDataAddressesModel>
    private var _binding: DialogAddAddressBinding? = null
    /**
     * Progress dialog opened by getAddressList; the reply and error callbacks of both requests
     * dismiss it.
     */
    private var alertDialog: AlertDialog? = null
    private lateinit var addressPopUpAllListAdapter: AddressPopUpAllListAdapter

    val mockResponse = """
    {
        "success": true,
        "data": {
           "addresses": [{
              "id": "1",
              "icon_tag": "0",
              "title": "Current Location",
              "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
              "is_selected": "0"
           },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         }]
        },
        "message": "Address search successfully."
    }
    """

    val mockResponse2 = """
    {
        "success": true,
        "data": {
           "addresses": [{
              "id": "1",
              "icon_tag": "0",
              "title": "Current Location",
              "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
              "is_selected": "0"
           },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         },{
            "id": "2",
            "icon_tag": "2",
            "title": "Company",
            "content": "12/F, Sample Tower, 88 Example Road 12/F, Sample Tower, 88 Example Road ",
            "is_selected": "1"
         }]
        },
        "message": "Address search successfully."
    }
    """

    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Page size taken from the server's query_limit. Delegates.notNull throws
     * IllegalStateException on a read before the first write, so onCreateView must assign it
     * before any request.
     */
    private var limit: Int by Delegates.notNull()

    /**
     * Offset sent with the next list request. It grows by limit after each successful page: with
     * limit 10, it is 20 after two pages.
     */
    private var offsetNumber: Int by Delegates.notNull()

    /**
     * Becomes true once a page returns fewer entries than limit; after that, reaching the bottom
     * no longer requests more.
     */
    private var stopRefresh: Boolean by Delegates.notNull()

    /**
     * Lets only one list request run at a time. The reply handler and the error callback clear it.
     */
    var isRunningAPI: Boolean = false

    /**
     * Makes one drag-to-bottom trigger at most one load; a new drag sets it back to true.
     */
    var isFirstTimeCall: Boolean = true

    lateinit var responseModel: ResponseGetAddressListModel

    lateinit var mInflater: LayoutInflater

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = DialogAddAddressBinding.inflate(inflater, container, false)
        val view: View = binding.root

        // These must be set before getAddressList, which reads offsetNumber; reading it while
        // still unset would throw.
        limit = 0
        offsetNumber = 0

        isRunningAPI = false

        stopRefresh = false
        getAddressList()

        // The dialog layout must contain a SupportMapFragment with id map. If findFragmentById
        // returns null, the cast throws.
        val mapFragment = childFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        // Half a second later, both the padding area and the lower area are tinted with a
        // translucent black.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.tvPadTwo.setBackgroundColor(Color.parseColor("#8C000000"))
            binding.llMainSecond.setBackgroundColor(Color.parseColor("#8C000000"))
        }, 500)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dismisses the dialog and sends a result saying the request came from this dialog. It
        // then adds SearchAddressFragment into flBodyFragmentContent with a back-stack entry, so
        // Back returns to the earlier screen.
        binding.llMainSecond.setOnClickListener {
            dismiss()
            setFragmentResult("searchAddressFragmentRequestKeyFromAny", bundleOf("comeFrom" to "AddAddressDialog"))
            activity?.supportFragmentManager?.beginTransaction()
                ?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                ?.addToBackStack(null)
                ?.add(R.id.flBodyFragmentContent, SearchAddressFragment())
                ?.commit()
        }

        // Tapping the padding hides it and removes this fragment with a slide-to-top animation. It
        // then tells the parent manager that the address dialog is no longer open.
        binding.tvPadTwo.setOnClickListener {
            binding.tvPadTwo.visibility = View.GONE
            binding.llMainSecond.setBackgroundColor(Color.parseColor("#FFFFFF"))
            fragmentManager?.beginTransaction()?.apply {
                Bundle().putBoolean("shouldYouCreateAChildFragment", true)
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                setCustomAnimations(R.anim.enter_from_top, R.anim.exit_from_top)
                remove(this@AddAddressDialogFragment)
                commit()
            }
            parentFragmentManager.setFragmentResult("addAddressDialogFragmentRequestKey", bundleOf("isAddressDialogOpened" to false))
        }

    }

    /**
     * Requests the page at offsetNumber and passes the decoded reply to setGetAddressListResponse.
     * A call made while another is still running does nothing.
     */
    fun getAddressList() {

        Handler(Looper.getMainLooper()).postDelayed({

        }, 300)

        if (!isRunningAPI) {
            isRunningAPI = true
            // Without a context no progress dialog is created; alertDialog stays null and the
            // later dismiss calls do nothing.
            alertDialog = context?.let {
                ProgressBarDialog().showDialog(it)
            }
            // Only one request is wrapped in the array, so t[0] in onNext is its result.
            RemoteRepository(APIHelper).callMultipleAPI(
                arrayOf(
                    RemoteRepository(APIHelper)
                        .getAddressList(offsetNumber)
                ),
                RYEasyObserver(
                    object : RyObserverSingleStatusListener<List<Any>> {
                        override fun onNext(t: List<List<Any>>) {
                            // The generic result is written to JSON and parsed back with Gson to
                            // get the typed model. The !! throws if Gson is null or the parse
                            // yields null.
                            setGetAddressListResponse(
                                responseGetAddressListModel = RetrofitUtils.gson?.fromJson(
                                    RetrofitUtils.gson?.toJson(t[0]),
                                    ResponseGetAddressListModel::class.java
                                )!!
                            )
                            alertDialog?.dismiss()
                        }

                        // Clearing the guard lets the next scroll to the bottom retry the same
                        // offset, since offsetNumber was not advanced.
                        override fun onError(e: Throwable) {
                            isRunningAPI = false
                            alertDialog?.dismiss()
                        }
                    },
                    shouldRunOnThread = true
                )
            )
        }
    }


    /**
     * Appends the page to the accumulated array, updates the paging state, then either redraws the
     * list or shows the server message. For example, 10 stored addresses plus a page of 4 gives
     * 14.
     */
    fun setGetAddressListResponse(responseGetAddressListModel: ResponseGetAddressListModel) {
        if (this::addressModelObject.isInitialized) {
            addressModelObject = addressModelObject.plus(responseGetAddressListModel.data?.addresses ?: arrayOf())
        } else {
            addressModelObject = responseGetAddressListModel.data?.addresses ?: arrayOf()
        }

        // The map marks and centres on the first address of every page that has one, so loading a
        // later page moves the camera to that page's first entry. Its addresses must have
        // coordinates.
        responseGetAddressListModel.data?.addresses?.firstOrNull()?.let {
            updateMapLocation(it.latitude!!, it.longitude!!)
        }

        // A reply without data (a failure) leaves the paging state as it was.
        limit = responseGetAddressListModel.data?.query_limit ?: limit

        // With limit 10, a page of 4 sets stopRefresh. If the reply has no addresses list, the
        // size falls back to limit, which is not less than itself, so loading continues. While
        // limit is 0, no size is below it.
        if ((responseGetAddressListModel.data?.addresses?.size ?: limit) < limit) {
            stopRefresh = true
        }

        // The guard is cleared before the success check, so a failed reply also allows a later
        // retry.
        isRunningAPI = false

        // Only a successful reply advances the offset and redraws the list. Otherwise the server
        // message is shown, and the cast throws if the fragment has no activity.
        if (responseGetAddressListModel.success.toBoolean()) {
            // The offset grows by limit, not by the number of entries received.
            offsetNumber += limit
            setAdapter()
        } else {
            CustomAlertDialog.createSimpleDialog(
                message = responseGetAddressListModel.message.toString(),
                mContext = activity as Activity
            )
        }
    }

    /**
     * The array is emptied rather than left uninitialised when the view goes, so the next view's
     * first page is appended to an empty array instead of to stale entries.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        addressModelObject = arrayOf()
    }

    /**
     * Builds a new layout manager and adapter over the whole accumulated array each time, and
     * attaches the bottom-reached listener that pages in more addresses.
     */
    private fun setAdapter() {

        val mLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.rvAddressList.layoutManager = mLayoutManager
        addressPopUpAllListAdapter =
            AddressPopUpAllListAdapter(activity, addressModelObject)
        addressPopUpAllListAdapter.setClickListener(this@AddAddressDialogFragment)
        binding.rvAddressList.adapter = addressPopUpAllListAdapter

        // load the next page once the list has been scrolled to the bottom
        binding.rvAddressList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // canScrollVertically(1) is false only when the last row is fully shown. Also
                // requiring SCROLL_STATE_IDLE makes the check run once the fling settles, not on
                // every frame.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {

                    if (isFirstTimeCall) {
                        isFirstTimeCall = false
                        if (!stopRefresh) {
                            getAddressList()
                        }
                    }
                }

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isFirstTimeCall = true
                }

            }
        })
    }

    /**
     * All gestures are turned off, so the map serves only as a fixed preview of the chosen point.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap.uiSettings.setAllGesturesEnabled(false)
        // Addresses that arrived before the map was ready are shown now.
        if (this::addressModelObject.isInitialized) {
            addressModelObject.firstOrNull()?.let { updateMapLocation(it.latitude!!, it.longitude!!) }
        }
    }

    /**
     * Does nothing until onMapReady has set mMap; onMapReady then shows the first address.
     */
    fun updateMapLocation(latitude: Double,longitude: Double) {
        if (!this::mMap.isInitialized) return
        val locationTodeliver = LatLng(latitude, longitude)

        val markerOptions = MarkerOptions()
            .position(locationTodeliver)
            .title("Marker Location")

        // The marker icon is the rider flag drawable, decoded, copied and scaled to 43 by 55
        // pixels without filtering.
        mMap.addMarker(
            markerOptions.icon(
                BitmapDescriptorFactory.fromBitmap(
                    Bitmap.createScaledBitmap(
                        BitmapFactory.decodeResource(
                            context?.resources,
                            R.drawable.icon_flag_rider
                        ).let {
                            Bitmap.createBitmap(
                                it
                            )
                        },
                        43,
                        55,
                        false
                    )
                )
            )
        )

        // Jumps straight to zoom 17 centred on the point, with no animation.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationTodeliver, 17f))
    }

    /**
     * Asks the server to mark addressId as primary by sending 1 as the second argument. position
     * is passed through so the reply handler can read the chosen entry.
     */
    fun updateAddressToPrimary(addressId: Int, position: Int) {
        RemoteRepository(APIHelper).callMultipleAPI(
            arrayOf(
                RemoteRepository(APIHelper)
                    .updateAddressPrimary(addressId,1)
            ),
            RYEasyObserver(
                object : RyObserverSingleStatusListener<List<Any>> {
                    override fun onNext(t: List<List<Any>>) {
                        setUpdateAddressPrimaryResponse(
                            response = RetrofitUtils.gson?.fromJson(
                                RetrofitUtils.gson?.toJson(t[0]),
                                ResponseUpdateAddressPrimaryModel::class.java
                            )!!,position
                        )
                        alertDialog?.dismiss()
                    }

                    override fun onError(e: Throwable) {
                        alertDialog?.dismiss()
                    }
                },
                shouldRunOnThread = true
            )
        )
    }

    /**
     * Closes the dialog whatever the reply says. LoginedInfoModel.address is replaced by the
     * chosen entry's full_address only when the reply reports success, and the !! throws if that
     * field is null.
     */
    fun setUpdateAddressPrimaryResponse(response: ResponseUpdateAddressPrimaryModel, selectedPosition: Int) {
        binding.tvPadTwo.visibility = View.GONE
        binding.llMainSecond.setBackgroundColor(Color.parseColor("#FFFFFF"))

        if (response.success.toBoolean()) {
            LoginedInfoModel.address = addressModelObject[selectedPosition].full_address!!
        }

        // Sends the home screen a result with isAddressDialogOpened set to false, under a key of
        // its own.
        parentFragmentManager.setFragmentResult("homeFragmentRequestKeyFromAddAddressDialog",
            bundleOf("addressName" to "dummy" , "isAddressDialogOpened" to false))

        fragmentManager?.beginTransaction()?.apply {
            Bundle().putBoolean("shouldYouCreateAChildFragment", true)
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            setCustomAnimations(R.anim.enter_from_top, R.anim.exit_from_top)
            remove(this@AddAddressDialogFragment)
            commit()
        }
    }

    /**
     * The adapter position indexes addressModelObject. The id string must hold a whole number: a
     * null id throws NullPointerException, and text that is not a number throws
     * NumberFormatException.
     */
    override fun onItemAddressAllListClick(view: View?, position: Int) {
        updateAddressToPrimary(addressModelObject[position].id!!.toInt(),position)
    }
}
