/*
 * Shows an order tracker screen: a shared header titled with an order number, and a Google map
 * with three fixed markers that the user cannot move. onCreateView inflates the layout, creates
 * the GPS tracker and asks the nested map fragment for its map. The map arrives later in
 * onMapReady, where it receives the markers and camera position. The base fragment drives the
 * header through the overrides below. The header is set up again on resume and whenever a fragment
 * result delivers a new order number.
 */
package com.zensaren.delaynomore_rider_android.ui.map

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.setFragmentResultListener
import com.zensaren.R
import com.zensaren.adapter.MyOrderOrderSummaryAdapter
import com.zensaren.databinding.FragmentOrderTrackerBinding
import com.zensaren.repository.Constant
import com.zensaren.service.GPSTracker
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.dorvavan.basecore.fragment.RYBaseFragment

class MapFragment : RYBaseFragment(), RYBaseFragment.RYBaseHeader, RYBaseFragment.RYHeaderMenuBtn, MyOrderOrderSummaryAdapter.ItemClickListener, OnMapReadyCallback {

    private var alertDialog: AlertDialog? = null

    private var isShowMoreInfo: Boolean = false
    lateinit var gpsTracker: GPSTracker
    var gps_loc: Location? = null
    var network_loc: Location? = null
    var final_loc: Location? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    private var mMap: GoogleMap? = null
    private var isPasswordVisible: Boolean = false
    private var _binding: FragmentOrderTrackerBinding? = null

    /**
     * A non-null view binding that throws if it is read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    private var myOrderOrderSummaryAdapter: MyOrderOrderSummaryAdapter? = null
    var userCountry: String? = null
    var userAddress: String? = null
    var orderNumber:String=""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both header sources point at this fragment before initRyBaseHeader runs; the result
        // listener and onResume repeat the same three calls.
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
        initAPIResponse()
        // Refresh the header title once an order number arrives from the order list
        setFragmentResultListener("orderTrackerFragmentRequestKeyFromMyOrder") { key,bundle ->
            orderNumber = bundle.get("order_number") as String
            setRYBaseHeader(this)
            setRYHeaderMenuBtn(this)
            initRyBaseHeader()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the header each time the fragment resumes.
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
    }

    private fun initAPIResponse() {
    }

    /**
     * For example, order number 1024 gives the title "Order #1024".
     */
    override fun setHeaderTitle(): String? {
        return "Order #" + orderNumber
    }

    /**
     * Together these flags set up the header: no back button, header shown, menu button, search
     * field and drop-down hidden, left button shown with no image, and right button hidden.
     */
    override fun isSetBackBtn(): Boolean {
        return false
    }

    override fun isShowHeaderView(): Boolean {
        return true
    }

    override fun isShowMenuBtn(): Boolean {
        return false
    }

    override fun isShowCenterSearchEditText(): Boolean {
        return false
    }

    override fun isShowCenterDropDownFrame(): Boolean {
        return false
    }

    override fun isShowLeftBtn(): Boolean {
        return true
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

    /**
     * This override and the next two return listeners with empty bodies, so clicks on those parts
     * of the header do nothing.
     */
    override fun isShowCenterMainDownImage(): View.OnClickListener {
        return View.OnClickListener()
        {

        }
    }

    override fun setRightBtnOnClick(): View.OnClickListener {
        return View.OnClickListener()
        {

        }
    }

    override fun setRightTextViewTitle(): View.OnClickListener {
        return View.OnClickListener()
        {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        _binding = FragmentOrderTrackerBinding.inflate(inflater, container, false)
        val root: View = binding.root
        gpsTracker = GPSTracker(requireContext())
        // The map is nested in this fragment's layout, so it is found through
        // childFragmentManager; the cast throws if R.id.map is not a SupportMapFragment.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // This call is asynchronous, and onMapReady receives the map later.
        mapFragment.getMapAsync(this)
        return root
    }


    override fun onItemMyOrderOrderSummaryAdapterClick(view: View?, position: Int) {

    }

    companion object {
        fun newInstance() = MapFragment()
    }

    override fun getFragmentType(): Int {
        // Identifies this screen to the base fragment by a constant.
        return Constant.FRAGMENT_TYPE_MAP_FRAGMENT
    }
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // Add fixed markers and move the camera to the first one
        val myLatLng_office = LatLng(22.3386602,114.1467971)
        val myLatLng_sushiro = LatLng(22.3389871,114.1521419)

        val myLatLng_mtr = LatLng(22.3368748,114.1483108)
        val markerOptions = MarkerOptions().position(myLatLng_office).title("Marker in example_office")
        // Each marker icon is decoded from its drawable, passed through Bitmap.createBitmap, then
        // scaled to 86 by 110 pixels with filtering off, so all three markers share one size.
        mMap!!.addMarker(markerOptions.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(Bitmap.createBitmap(BitmapFactory.decodeResource(context?.resources, R.drawable.icon_flag_rider)), 86, 110, false))));
        val markerOptions_shusiro = MarkerOptions().position(myLatLng_sushiro).title("Marker in sushiro")
        mMap!!.addMarker(markerOptions_shusiro.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(Bitmap.createBitmap(BitmapFactory.decodeResource(context?.resources, R.drawable.icon_flag_restaurant)), 86, 110, false))));
        val markerOptions_mtr = MarkerOptions().position(myLatLng_mtr).title("Marker in mtr")
        mMap!!.addMarker(markerOptions_mtr.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(Bitmap.createBitmap(BitmapFactory.decodeResource(context?.resources, R.drawable.icon_flag_home)), 86, 110, false))));
        // Jumps without animation to the first marker at zoom level 17.
        mMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng_office,17F))
        // With all gestures off, the user cannot pan, zoom, tilt or rotate, so the view stays on
        // these markers.
        mMap!!.uiSettings.setAllGesturesEnabled(false);
    }
}
