/*
 * Shows the live state of one delivery order: a repeating task on the main thread fetches the
 * order detail, fills the status texts, the summary list, the progress steps and the call button,
 * and redraws the home, restaurant and rider markers on a map. The order number arrives as a
 * fragment result; while it is still -1, each tick only reschedules itself. onCreateView must run
 * before onResume, because it creates the handler and asks for the map. onMapReady stores the map,
 * and answers that arrive before then skip the markers. After each answer the header is rebuilt
 * with the order prefix id as its title.
 */
package com.zensaren.delaynomore_rider_android.ui.map

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager

import com.zensaren.R
import com.zensaren.adapter.MyOrderOrderSummaryAdapter
import com.zensaren.api.ResponseModel.ResponseGetOrderDetailModel
import com.zensaren.component.ProgressBarSDialog
import com.zensaren.databinding.FragmentOrderTrackerBinding
import com.zensaren.model.LoginedInfoModel
import com.zensaren.repository.APIHelper
import com.zensaren.repository.Constant
import com.zensaren.repository.RemoteRepository
import com.zensaren.utility.RetrofitUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.JsonArray
import com.dorvavan.basecore.fragment.RYBaseFragment
import com.dorvavan.basecore.listener.RyObserverSingleStatusListener
import com.dorvavan.basecore.observer.RYEasyObserver
import io.reactivex.Observable

class OrderTrackerFragment: RYBaseFragment(), RYBaseFragment.RYBaseHeader, RYBaseFragment.RYHeaderMenuBtn,
    MyOrderOrderSummaryAdapter.ItemClickListener, OnMapReadyCallback {
    /**
     * Starts empty. Each answer sets it to the order prefix id, and setHeaderTitle returns it when
     * the header is rebuilt.
     */
    var headerTitle = ""
    var latitude = 0.0
    var longitude = 0.0
    private lateinit var myOrderOrderSummaryAdapter: MyOrderOrderSummaryAdapter
    /**
     * Holds the view binding made in onCreateView; the binding getter below unwraps it with !!, so
     * reading binding while this is null, for example before onCreateView, throws.
     */
    private var _binding: FragmentOrderTrackerBinding? = null
    /**
     * Set only in onMapReady; updateLocationMarker checks isInitialized before touching it.
     */
    private lateinit var mMap: GoogleMap
    private val binding get() = _binding!!
    /**
     * -1 means no order has been received yet; refreshPage skips the fetch while it holds -1.
     */
    var orderNumber = -1
    var userAddress: String? = null
    /**
     * Created in onCreateView. onResume and onPause use it without a check, so they rely on
     * onCreateView having run first.
     */
    lateinit var mainHandler: Handler


    // Reloads the order detail periodically while the fragment is resumed
    private val refreshPage = object : Runnable {
        // Fetches, then posts itself again, so the loop keeps going until onPause removes it. The
        // delay is timeToRefreshAPISec * 1000 ms; for example, 10 seconds gives 10000 ms.
        override fun run() {
            if (orderNumber != -1) {
                getOrderDetail()
            }
            // The task reschedules even when no order is set, so the first tick after the order
            // number arrives does the fetch.
            mainHandler!!.postDelayed(this,  LoginedInfoModel.timeToRefreshAPISec.toLong() * 1000)
        }
    }


    override fun getFragmentType(): Int {
        return Constant.FRAGMENT_TYPE_ORDER_TRACKER_FRAGMENT
    }

    /**
     * No back button; the left button with the close icon is shown instead.
     */
    override fun isSetBackBtn(): Boolean {
        return false
    }

    override fun setRightTextViewTitle(): View.OnClickListener {
        return View.OnClickListener {
        }
    }

    /**
     * Builds the header once with the still empty title, then waits for the order number from the
     * result listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)

        initRyBaseHeader()

        // The value under "order_number" is cast to Int; a missing or non-Int value makes the cast
        // throw.
        setFragmentResultListener("orderTrackerFragmentRequestKeyFromMyOrder") { requestKey, bundle ->
            orderNumber = bundle.get("order_number") as Int

            // Only the header is rebuilt here; the fetch for the new number happens on the next
            // refreshPage tick.
            setRYBaseHeader(this)
            setRYHeaderMenuBtn(this)

            initRyBaseHeader()
        }
    }

    override fun isShowRightBtn(): Boolean {
        return false
    }

    override fun setRightBtnImage(): Int? {
        return null
    }

    override fun setRightBtnOnClick(): View.OnClickListener {
        return View.OnClickListener {
        }
    }

    /**
     * Removing the task stops polling while the page is not in front; onResume starts it again.
     */
    override fun onPause() {
        super.onPause()
        mainHandler!!.removeCallbacks(refreshPage);
    }

    override fun onResume() {
        super.onResume()

        // post rather than postDelayed, so the first fetch runs at once on each resume.
        mainHandler.post(refreshPage)
    }

    /**
     * Shows a progress dialog and sends a one-element array of observables through
     * callMultipleAPI. In onNext, t[0] is the order detail answer; it is turned into JSON with
     * Gson and parsed back into the model, then handed to setGetOrderDetailResponse. The dialog is
     * dismissed on both success and error.
     */
    fun getOrderDetail(){
        // Cleared first so that, when there is no context, the dismiss calls below find no dialog.
        alertDialog = null
        context?.let {
            val progressBarSDialog = ProgressBarSDialog()
            alertDialog = progressBarSDialog.showDialog(it)
        }
        RemoteRepository(APIHelper)
            .callMultipleAPI(
                arrayOf<Observable<Any>>(
                    RemoteRepository(APIHelper).getOrderDetail(orderNumber)
                ), RYEasyObserver(object :
                    RyObserverSingleStatusListener<List<Any>> {
                    override fun onNext(t: List<List<Any>>) {
                        var responseGetOrderDetailModel: ResponseGetOrderDetailModel? = null
                        // If RetrofitUtils.gson is null, the model stays null and the !! on the
                        // next call throws.
                        RetrofitUtils.gson?.run {
                            responseGetOrderDetailModel = fromJson(
                                RetrofitUtils.gson?.toJson(t[0]),
                                ResponseGetOrderDetailModel::class.java
                            )
                        }
                        setGetOrderDetailResponse(responseGetOrderDetailModel!!)
                        alertDialog?.dismiss()
                    }

                    // Only the dialog is closed; the screen keeps the last values, and the next
                    // tick tries again.
                    override fun onError(e: Throwable) {
                        alertDialog?.dismiss()
                    }

                }, true)

            )
    }

    override fun isShowCenterSearchEditText(): Boolean {
        return false
    }

    override fun isShowCenterMainDownImage(): View.OnClickListener {
        return View.OnClickListener {
        }
    }

    override fun setHeaderTitle(): String {
        return headerTitle
    }

    override fun isShowCenterDropDownFrame(): Boolean {
        return false
    }

    override fun isShowHeaderView(): Boolean {
        return true
    }

    override fun isShowLeftBtn(): Boolean {
        return true
    }

    /**
     * Close icon for the left header button.
     */
    override fun setLeftBtnImage(): Int? {
        return R.drawable.icon_close
    }

    override fun isShowMenuBtn(): Boolean {
        return false
    }

    /**
     * Clicks on summary rows do nothing.
     */
    override fun onItemMyOrderOrderSummaryAdapterClick(view: View?, position: Int) {
    }

    val mockResponse = "\n" +
            "    {\n" +
            "      \"success\": true,\n" +
            "      \"data\": {\n" +
            "         \"order_status\": \"2\",\n" +
            "         \"estimated_time\": \"20:00 - 20:30\",\n" +
            "         \"order_status_msg\": \"XXX cafe 正在處理您的訂單\",\n" +
            "         \"driver_name\": \"Sample Driver\",\n" +
            "         \"driver_tel\": \"90000000\",\n" +
            "         \"order_detail\": [{\n" +
            "            \"id\": \"1\",\n" +
            "            \"set_name\": \"Sky Set\",\n" +
            "            \"price\": \"48\"\n" +
            "         },\n" +
            "         {\n" +
            "            \"id\": \"2\",\n" +
            "            \"set_name\": \"Delivery fee\",\n" +
            "            \"price\": \"20\"\n" +
            "         }]\n" +
            "      },\n" +
            "      \"message\": \"Get order detail successfully.\"\n" +
            "    }\n" +
            "    "

    fun setGetOrderDetailResponse(response: ResponseGetOrderDetailModel){
        // An answer that comes after the page is left (its view gone, the page detached) finds
        // nothing to fill.
        if (view == null) return
        Log.d("TTAG", "UPDATE VALUE")

        // A null field from the answer leaves that TextView empty.
        binding.tvEstimatedTime.text = response.data?.estimated_time
        binding.tvOrderStatusMessage.text = response.data?.order_status_msg
        binding.tvRiderName.text = response.data?.driver_name
        binding.tvRestaurantName.text = response.data?.restaurant_name
        binding.tvRestaurantAddress.text = response.data?.restaurant_address

        // These two lists run in parallel, one entry per order item at the same index. For
        // example, an item with set_name "Sky Set" and price "48" adds "Sky Set" to the first
        // list, and the currency string, a space and "48" to the second.
        val orderSummary = ArrayList<String>()
        val orderSummaryPrice = ArrayList<String>()
        // A null order_detail list or a null set_name throws here.
        response.data?.order_detail!!.forEach{order_detail_item ->
            orderSummary.add(order_detail_item?.set_name!!)
            orderSummaryPrice.add(context?.getString(R.string.common_hk_dolloar) +" "+
                    order_detail_item?.price)
        }

        val linearLayoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.rvOrderSummary.setLayoutManager(linearLayoutManager)

        // A new adapter is made on each answer, so the list is replaced rather than appended to.
        myOrderOrderSummaryAdapter =
            MyOrderOrderSummaryAdapter(activity, orderSummary, orderSummaryPrice)
        myOrderOrderSummaryAdapter.setClickListener(this)
        binding.rvOrderSummary.adapter = myOrderOrderSummaryAdapter

        // The status picks how many step views turn yellow: "confirmed" or "food_ready" fills step
        // one, "delivering" fills one and two, "3" fills one to three, and "delivered" fills all
        // four. Any other status leaves the steps and the call button as they were. Steps are
        // never turned back, so a step filled by an earlier answer stays filled.
        if(response.data?.order_status.equals("confirmed") || response.data?.order_status.equals("food_ready")){
            binding.viewOptionOne.background = requireContext()!!.getDrawable(
                R.drawable.custom_button_yellow_radius_5dp)

            binding.tvCall.visibility = View.VISIBLE
        }else if(response.data?.order_status.equals("delivering")){
            binding.viewOptionOne.background = requireContext()!!.getDrawable(
                R.drawable.custom_button_yellow_radius_5dp)
            binding.viewOptionTwo.background = requireContext()!!.getDrawable(
                R.drawable.custom_button_yellow_radius_5dp)
            binding.tvCall.visibility = View.VISIBLE
        }else if(response.data?.order_status.equals("3")){
            binding.viewOptionOne.background = requireContext()!!.getDrawable(
                R.drawable.custom_button_yellow_radius_5dp)
            binding.viewOptionTwo.background = requireContext()!!.getDrawable(
                R.drawable.custom_button_yellow_radius_5dp)
            binding.viewOptionThree.background = requireContext()!!.getDrawable(
                R.drawable.custom_button_yellow_radius_5dp)
            binding.tvCall.visibility = View.VISIBLE
        }else if(response.data?.order_status.equals("delivered")){
            binding.viewOptionOne.background = requireContext()!!.getDrawable(
                R.drawable.custom_button_yellow_radius_5dp)
            binding.viewOptionTwo.background = requireContext()!!.getDrawable(
                R.drawable.custom_button_yellow_radius_5dp)
            binding.viewOptionThree.background = requireContext()!!.getDrawable(
                R.drawable.custom_button_yellow_radius_5dp)
            binding.viewOptionFour.background = requireContext()!!.getDrawable(
                R.drawable.custom_button_yellow_radius_5dp)
            binding.tvCall.visibility = View.VISIBLE
        }

        // order_prefix_id must be non-null or this throws; the header is then rebuilt so
        // setHeaderTitle returns the new title.
        headerTitle = response.data?.order_prefix_id!!
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)

        initRyBaseHeader()

        // The listener is set again on each answer, so it dials the latest driver_tel. Both
        // branches open the dialer with a tel: Uri. In the first branch, the permission request
        // with code 1001 is sent and the dialer is opened right away, without waiting for the
        // user's choice.
        binding.tvCall.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                // Check if permissions are granted
                if (ContextCompat.checkSelfPermission(
                        this@OrderTrackerFragment.requireContext(),
                        Manifest.permission.CALL_PHONE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Request permissions
                    ActivityCompat.requestPermissions(
                        this@OrderTrackerFragment.requireActivity(),
                        arrayOf(Manifest.permission.CALL_PHONE),
                        1001
                    )
                    // Dial number
                    val intent = Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:" + response.data?.driver_tel)
                    )
                    startActivity(intent)
                }else {
                    // Dial number
                    val intent = Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:" + response.data?.driver_tel)
                    )
                    startActivity(intent)
                }
            }
        })

        // All six coordinates must be non-null, or the !! throws before the map is touched.
        updateLocationMarker(response.data?.latitude!!, response.data?.longitude!!,
        response.data?.restaurant_latitude!!, response.data?.restaurant_longitude!!,
        response.data?.rider_latitude!!, response.data?.rider_longitude!!)

    }

    /**
     * mMap is lateinit and only set in onMapReady. An answer that comes before the map is ready
     * draws nothing; the next poll draws the markers.
     */
    fun updateLocationMarker(
        homeLatitude:Double, homeLongitude:Double,
        restaurantLatitude:Double, restaurantLongitude:Double,
        riderLatitude:Double, riderLongitude:Double){
        if (!::mMap.isInitialized) return

        val home = LatLng(homeLatitude, homeLongitude)
        val restaurant = LatLng(restaurantLatitude, restaurantLongitude)
        val rider = LatLng(riderLatitude, riderLongitude)

        // Each poll draws the markers anew, so the rider's old positions do not stay.
        mMap.clear()
        // Each icon is decoded from its drawable, copied, and scaled to 86 by 110 pixels without
        // filtering. This is done again on every poll.
        mMap.addMarker(
            MarkerOptions()
                .position(home)
                .title("Home location")
                .icon(
                    BitmapDescriptorFactory.fromBitmap(
                        Bitmap.createScaledBitmap(
                            Bitmap.createBitmap(
                                BitmapFactory.decodeResource(
                                    context?.resources,
                                    R.drawable.icon_flag_home
                                )
                            ), 86, 110, false
                        )
                    )
                )
        )

        mMap.addMarker(
            MarkerOptions()
                .position(restaurant)
                .title("Restaurant location")
                .icon(
                    BitmapDescriptorFactory.fromBitmap(
                        Bitmap.createScaledBitmap(
                            Bitmap.createBitmap(
                                BitmapFactory.decodeResource(
                                    context?.resources,
                                    R.drawable.icon_flag_restaurant
                                )
                            ), 86, 110, false
                        )
                    )
                )
        )

        // A rider at (0, 0) has no known position yet, so focus on the restaurant instead
        if(rider.latitude != 0.0 && rider.longitude != 0.0){
            mMap.addMarker(
                MarkerOptions()
                    .position(rider)
                    .title("Rider location")
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            Bitmap.createScaledBitmap(
                                Bitmap.createBitmap(
                                    BitmapFactory.decodeResource(
                                        context?.resources,
                                        R.drawable.icon_flag_rider
                                    )
                                ), 86, 110, false
                            )
                        )
                    )
            )

            // Zoom level 17 centres the camera on the rider; the else branch centres on the
            // restaurant at the same zoom.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom( rider, 17f ))
        }else{
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(restaurant, 17f))
        }
    }

    /**
     * Called through getMapAsync, which is requested in onCreateView.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
    }

    /**
     * Holds the progress dialog shown by the latest getOrderDetail call.
     */
    private var alertDialog: AlertDialog? = null

    companion object {
        /**
         * Takes no arguments; the order number reaches the page later as a fragment result.
         */
        fun newInstance(): OrderTrackerFragment {
            return OrderTrackerFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the root is a LinearLayoutCompat.
        _binding = FragmentOrderTrackerBinding.inflate(inflater, container, false)
        val root: LinearLayoutCompat= binding.root

        // Get the SupportMapFragment and request notification
        // when the map is ready to be used.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)

        // Created here, before onResume posts refreshPage on it.
        mainHandler = Handler(Looper.getMainLooper())

        return root
    }
}
