/*
 * Shows one restaurant's detail page. On attach it reads the selected restaurant id and name from
 * LoginedInfoModel and fetches the restaurant detail. A successful response fills the header
 * texts, the banner, the cart badge and the menu. Each menu section becomes a parent item holding
 * its sets as children; it gets its own RecyclerView block in llContentMain and a matching
 * ViewPager page whose title labels a tab. Tapping a tab scrolls to that section's block, and
 * scrolling selects the tab of the deepest section passed, with scrollviewFlag keeping these two
 * paths from triggering each other. LoginedInfoModel also holds the restaurant-show flag that sets
 * the content alpha, and the activity used for dialogs, layout managers and the cart badge.
 */
package com.zensaren.ui.home

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zensaren.MainActivity
import com.zensaren.R
import com.zensaren.adapter.RestaurantDetailParentAdapter
import com.zensaren.api.ResponseModel.ResponseDeleteCartModel
import com.zensaren.api.ResponseModel.ResponseGetClientBasicModel
import com.zensaren.api.ResponseModel.ResponseGetRestaurantDetailModel
import com.zensaren.api.ResponseModel.ResponseGetRestaurantDetailRestaurantInfoModel
import com.zensaren.api.ResponseModel.ResponseRestaurantMenuModel
import com.zensaren.api.ResponseModel.ResponseRestaurantModel
import com.zensaren.component.ProgressBarDialog
import com.zensaren.custom_widget.CustomAlertDialog
import com.zensaren.custom_widget.MyScrollView
import com.zensaren.databinding.FragmentRestaurantDetailBinding
import com.zensaren.model.LoginedInfoModel
import com.zensaren.model.RestaurantDetailChildItemModel
import com.zensaren.model.RestaurantDetailParentItemModel
import com.zensaren.repository.APIHelper
import com.zensaren.repository.Constant
import com.zensaren.repository.RemoteRepository
import com.zensaren.utility.RetrofitUtils
import com.google.android.material.tabs.TabLayout
import com.dorvavan.basecore.fragment.RYBaseFragment
import com.dorvavan.basecore.listener.RyObserverSingleStatusListener
import com.dorvavan.basecore.observer.RYEasyObserver
import com.squareup.picasso.Picasso
import java.util.ArrayList

/**
 * Serves as the item and child click listener for every RestaurantDetailParentAdapter it builds.
 * It also supplies the toolbar overrides at the bottom, which are registered with the base
 * fragment through setRYBaseHeader and setRYHeaderMenuBtn.
 */
class RestaurantDetailFragment : RYBaseFragment(), RestaurantDetailParentAdapter.ItemClickListener, RestaurantDetailParentAdapter.RestaurantDetailChildCallBack, RYBaseFragment.RYBaseHeader, RYBaseFragment.RYHeaderMenuBtn {
    companion object {
        /**
         * Takes no arguments because the restaurant to show is read from LoginedInfoModel in
         * onAttach, not from fragment arguments.
         */
        fun newInstance(): RestaurantDetailFragment {
            return RestaurantDetailFragment()
        }
    }

    /**
     * Null until onCreateView inflates the layout. The detail request starts in onAttach, before
     * the view exists, so response code writes views through _binding?. and skips them while it is
     * null.
     */
    private var _binding: FragmentRestaurantDetailBinding? = null

    private var mBundle: Bundle? = null
    private lateinit var mContext: Context
    /**
     * Set only by a successful detail response. setAdapter and onChildClick read it, so they must
     * run only after that response; otherwise the lateinit access throws.
     */
    private lateinit var mResponseRestaurantInfoModel: ResponseGetRestaurantDetailRestaurantInfoModel
    private var mResponseRestaurantModel: ResponseRestaurantModel? = null

    private var alertDialog: AlertDialog? = null

    /**
     * Throws when _binding is null, so use it only while the view exists.
     */
    private val binding get() = _binding!!
    private lateinit var restaurantDetailParentAdapter: RestaurantDetailParentAdapter
    private lateinit var adapter: ViewPagerAdapter
    /**
     * After setAdapter this refers to the same list object as itemList, and setupViewPager reads
     * the page titles from it by index.
     */
    private lateinit var itemListModel: List<RestaurantDetailParentItemModel>
    private lateinit var itemList: MutableList<RestaurantDetailParentItemModel>
    /**
     * Each getChildItemList call appends to this list, so it gathers the children of every section
     * processed, not just one section.
     */
    var childItemList: MutableList<RestaurantDetailChildItemModel> = ArrayList()

    /**
     * Stays -1 until onAttach copies the selected restaurant id.
     */
    private var restaurantId: Int = -1
    private var restaurantName: String = ""

    /**
     * Written by the scroll listener with the tab that was selected before that listener changed
     * the selection.
     */
    private var tabIndex = 0
    private var latestScrollY = 0
    /**
     * True while the scroll listener selects a tab, so onTabSelected does not scroll back to that
     * tab's section. onTabSelected resets it to false after each call.
     */
    private var scrollviewFlag = false

    private var numberOfTab = 5
    private var numberOfTabIndex = 4
    /**
     * Holds the section count after setAdapter, and -1 before that. Loops written as
     * 0..itemListLength - 1 run zero times for both -1 and 0.
     */
    private var itemListLength = -1
    var currentPosition = RecyclerView.NO_POSITION

    val mockResponse = "\n    {\n      \"success\": true,\n      \"data\": {\n        \"restaurant_info\": {\n          \"id\": 4,\n          \"name\": \"\u9910\u5ef3 4\",\n          \"desc\": \"\u62c9\u9eb5\u5e97\",\n          \"opening_hour\": \"11:00\",\n          \"closing_hour\": \"19:00\",\n          \"address\": \"Sample Plaza 101\",\n          \"latitude\": 22.339109,\n          \"longitude\": 110.1509779,\n          \"consumption_min\": 100,\n          \"consumption_max\": 200,\n          \"delivery_time_min\": 25,\n          \"delivery_time_max\": 30,\n          \"banner_image\": \"https://api.example/storage/images/restaurant/banner_image/1626374000.jpeg\",\n          \"rate_count\": 0,\n          \"rate_avg\": 0,\n          \"total_count\": 3,\n          \"cuisines\": [\n            {\n              \"id\": 2,\n              \"name\": \"\u65e5\u5f0f\"\n            },\n            {\n              \"id\": 4,\n              \"name\": \"\u9eb5\u985e\"\n            }\n          ],\n          \"menu\": [\n            {\n              \"id\": 1,\n              \"restaurant_id\": 4,\n              \"name\": \"\u62c9\u9eb5\",\n              \"set\": [\n                {\n                  \"id\": 1,\n                  \"name\": \"\u8c6c\u9aa8\u6e6f\u62c9\u9eb5\",\n                  \"price\": \"75.00\",\n                  \"current_count\": 1\n                },\n                {\n                  \"id\": 2,\n                  \"name\": \"\u5730\u7344\u9ebb\u8fa3\u62c9\u9eb5\",\n                  \"price\": \"85.00\",\n                  \"current_count\": 2\n                }\n              ]\n            }\n          ]\n        }\n      },\n      \"message\": \"\u6210\u529f\u986f\u793a\u9910\u5ef3\u8a73\u60c5\"\n    }\n    "

    /**
     * Tells the base fragment which fragment-type constant this page has.
     */
    override fun getFragmentType(): Int {
        return Constant.FRAGMENT_TYPE_RESTAURANT_DETAIL_FRAGMENT
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context

        // Skips all loading when LoginedInfoModel.isRefresh is true. In that case restaurantId
        // stays -1, restaurantName stays empty and no request is made.
        if (!LoginedInfoModel.isRefresh) {
            restaurantId = LoginedInfoModel.userSelectedRestaurantId
            restaurantName = LoginedInfoModel.userSelectedRestaurantName

            // Starts the request before onCreateView, so the response can arrive either before or
            // after the view is inflated.
            getRestaurantDetail()

            // Registers this fragment's toolbar overrides and then initialises the header.
            // onResume repeats the same three calls in the same order.
            this.setRYBaseHeader(this)
            this.setRYHeaderMenuBtn(this)

            this.initRyBaseHeader()
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentRestaurantDetailBinding.inflate(inflater, container, false)
        val root: View = binding.root

        Log.d("TTAG111", "Restaurant detail fragment")
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Dims the content for flag 0 and shows it at full opacity for 1. Any other value leaves
        // the current alpha as it is.
        if (LoginedInfoModel.isRestaurantShowInt == 0) {
            binding.llRestaurantDetail.alpha = 0.5f
        }

        if (LoginedInfoModel.isRestaurantShowInt == 1) {
            binding.llRestaurantDetail.alpha = 1f
        }

        // When a result arrives under this key, it posts a result under a second key and then
        // switches to a new HomeFragment. The bundle holds one fixed entry, so the key alone
        // carries the meaning.
        setFragmentResultListener("homeFragmentFromRestaurantDetailPageRefresh") { requestKey, bundle ->
            this@RestaurantDetailFragment.setFragmentResult("restaurantDetailFragmentFromRestaurantDetailPageRefreshHome", bundleOf("dummy" to "dummy"))

            this@RestaurantDetailFragment.switchToDetailPage(HomeFragment())
        }
    }

    override fun onResume() {
        super.onResume()

        this.setRYBaseHeader(this)
        this.setRYHeaderMenuBtn(this)
        this.initRyBaseHeader()

        // Reapplies the alpha from the shared flag, which a detail response may have changed since
        // onViewCreated ran.
        if (LoginedInfoModel.isRestaurantShowInt == 0) {
            binding.llRestaurantDetail.alpha = 0.5f
        }

        if (LoginedInfoModel.isRestaurantShowInt == 1) {
            binding.llRestaurantDetail.alpha = 1f
        }
    }

    private fun getRestaurantDetail() {
        // Shows a progress dialog only when the fragment already has a context. Both callbacks
        // dismiss it, and the error itself is otherwise ignored.
        alertDialog = context?.let { ProgressBarDialog().showDialog(it) }
        Log.d("TTAGRID: ", "" + restaurantId)

        // Passes a one-element array to callMultipleAPI, so index 0 of the result list is the
        // restaurant-detail response.
        RemoteRepository(APIHelper).callMultipleAPI(
                arrayOf(
                        RemoteRepository(APIHelper).getRestaurantDetail(restaurantId)
                ),
                RYEasyObserver(object : RyObserverSingleStatusListener<List<*>> {
                    override fun onNext(t: List<List<*>>) {
                        // Turns the untyped result into a typed model by writing it to JSON with
                        // gson and parsing that JSON back as ResponseGetRestaurantDetailModel.
                        setGetRestaurantDetailResponse(RetrofitUtils.gson?.fromJson(RetrofitUtils.gson?.toJson(t[0]), ResponseGetRestaurantDetailModel::class.java)!!)
                        alertDialog?.dismiss()
                    }

                    override fun onError(e: Throwable) {
                        alertDialog?.dismiss()
                    }
                }, true))
    }

    private fun setGetRestaurantDetailResponse(response: ResponseGetRestaurantDetailModel) {
        // success is treated as text: toBoolean gives true only for the word "true" in any letter
        // case, so any other value takes the failure branch.
        if (response.success.toBoolean()) {
            mResponseRestaurantInfoModel = response.data?.restaurant_info!!
            _binding?.tvRestaurantName?.text = mResponseRestaurantInfoModel.name
            _binding?.tvFoodCategory?.text = mResponseRestaurantInfoModel.printFullCuisinesList()
            // Builds the rating text. For example, rate_avg 4.5 and rate_count 12 give 4.5, then
            // the opening-parenthesis string, then 12, then the closing-parenthesis string.
            _binding?.tvRating?.text = "${mResponseRestaurantInfoModel.rate_avg}${mContext.getString(R.string.common_open_parentheses)}${mResponseRestaurantInfoModel.rate_count}${mContext.getString(R.string.common_close_parentheses)}"
            _binding?.tvTimeRange?.text = "${mResponseRestaurantInfoModel.delivery_time_min} ${mContext.getString(R.string.common_dash)} ${mResponseRestaurantInfoModel.delivery_time_max}${mContext.getString(R.string.common_mins)}"
            // The first $ is a literal character because the next $ starts the template. For
            // example, min 100 and max 200 give "$100", a space, the dash string, a space and
            // "200".
            _binding?.tvPriceRange?.text = "$${mResponseRestaurantInfoModel.consumption_min} ${mContext.getString(R.string.common_dash)} ${mResponseRestaurantInfoModel.consumption_max}"
            _binding?.tvAddress?.text = "${mResponseRestaurantInfoModel.address}"
            _binding?.tvTime?.text = "${mResponseRestaurantInfoModel.opening_hour} ${mContext.getString(R.string.common_dash)} ${mResponseRestaurantInfoModel.closing_hour}"

            // Casts LoginedInfoModel.activityComp to MainActivity, so this throws unless that
            // activity is a MainActivity.
            val cartBadgeTextView = (LoginedInfoModel.activityComp as MainActivity).getHeaderRightCountBtnTextViewWidget("dummy")

            // A total_count of 0 hides the badge; any other count shows it as text. The !!
            // requires total_count to be present.
            if (response.data?.restaurant_info?.total_count!! == 0) {
                cartBadgeTextView.visibility = View.GONE
            } else {
                cartBadgeTextView.visibility = View.VISIBLE
                cartBadgeTextView.text = "${response.data?.restaurant_info?.total_count!!}"
            }

            // Stores restaurant_show in the shared flag as 1 or 0 so that onViewCreated and
            // onResume can reapply it later, and sets the alpha now as well.
            if (response.data?.restaurant_show!!) {
                LoginedInfoModel.isRestaurantShowInt = 1
                binding.llRestaurantDetail.alpha = 1f
            } else {
                LoginedInfoModel.isRestaurantShowInt = 0
                binding.llRestaurantDetail.alpha = 0.5f
            }

            val displayMetrics = DisplayMetrics()
            LoginedInfoModel.activityComp?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

            // Any exception from loading the banner is caught and ignored, so that setAdapter
            // below still builds the menu.
            try {
                Picasso.get()
                        .load(mResponseRestaurantInfoModel.banner_image)
                        .into(_binding?.ivRestaurant)
            } catch (e: Exception) {
            }

            // Setup TabView.
            setAdapter()
        } else {
            // Status 3 shows debug_msg in a confirm dialog that back or an outside tap cannot
            // dismiss. OK calls callDeleteCart and Cancel only closes the dialog. Every other
            // failure shows message in a simple dialog.
            if (response.data?.status == 3) {
                AlertDialog.Builder(LoginedInfoModel.activityComp!!)
                        .setMessage(response.debug_msg.toString())
                        .setPositiveButton(mContext.getString(R.string.common_ok), DialogInterface.OnClickListener { di, i ->
                            callDeleteCart()
                        })
                        .setNegativeButton(mContext.getString(R.string.common_cancel), null)
                        .setCancelable(false)
                        .show()
            } else {
                CustomAlertDialog.createSimpleDialog(response.message.toString(), LoginedInfoModel.activityComp!!)
            }
        }
    }

    fun callDeleteCart() {
        // Returns without a request when the stored bearer token equals the empty string.
        if (LoginedInfoModel.bearerToken == "") {
            return
        }

        alertDialog = context?.let { ProgressBarDialog().showDialog(it) }
        // Same single-call pattern as getRestaurantDetail: the dialog is dismissed on both paths,
        // and t[0] is parsed as ResponseDeleteCartModel.
        RemoteRepository(APIHelper).callMultipleAPI(
                arrayOf(
                        RemoteRepository(APIHelper).deleteCart()
                ),
                RYEasyObserver(object : RyObserverSingleStatusListener<List<*>> {
                    override fun onNext(t: List<List<*>>) {
                        setDeleteCartResponse(RetrofitUtils.gson?.fromJson(RetrofitUtils.gson?.toJson(t[0]), ResponseDeleteCartModel::class.java)!!)
                        alertDialog?.dismiss()
                    }

                    override fun onError(e: Throwable) {
                        alertDialog?.dismiss()
                    }
                }, true))
    }

    fun setDeleteCartResponse(response: ResponseDeleteCartModel) {
        // Only a failure is shown to the user. A success does nothing more here and does not
        // reload the page.
        if (!response.success.toBoolean()) {
            CustomAlertDialog.createSimpleDialog(response.message.toString(), LoginedInfoModel.activityComp!!)
        }
    }

    private fun setAdapter() {
        // Hides the single parent list; sections are shown as separate blocks inside llContentMain
        // instead.
        _binding?.rvFoodCategoryListDetailParent?.visibility = View.GONE

        // itemList is given a fresh empty list first, so the check below always passes with size
        // 0. When an adapter already exists, it is detached from the parent RecyclerView.
        itemList = mutableListOf()
        if (this::itemList.isInitialized) {
            val size = itemList.size
            itemList.clear()

            if (this::restaurantDetailParentAdapter.isInitialized) {
                _binding?.rvFoodCategoryListDetailParent?.adapter = null
                restaurantDetailParentAdapter.notifyItemRangeRemoved(0, size)
            }
        }

        itemList.clear()

        // Creates one parent item per menu section, made of the section name, its child list and
        // its id. it.id!! requires every section to have an id.
        if (mResponseRestaurantInfoModel.menu.isNotEmpty()) {
            mResponseRestaurantInfoModel.menu.forEach {
                itemList.add(RestaurantDetailParentItemModel(it.name.toString(), getChildItemList(it, it.id!!), it.id!!))
            }
        }

        val manager = LinearLayoutManager(LoginedInfoModel.activityComp!!, RecyclerView.VERTICAL, false)
        manager.isAutoMeasureEnabled = false
        if (this::restaurantDetailParentAdapter.isInitialized) {
            restaurantDetailParentAdapter.notifyDataSetChanged()
        }
        _binding?.rvFoodCategoryListDetailParent?.layoutManager = manager
        // Rebuilds the parent adapter over itemList and makes this fragment its click listener.
        restaurantDetailParentAdapter = RestaurantDetailParentAdapter(LoginedInfoModel.activityComp, itemList, this)
        restaurantDetailParentAdapter.setClickListener(this)

        // Number of tab
        itemListLength = itemList.size
        // itemListLength sets how many content blocks, pages and tabs the code below creates.
        itemListModel = itemList

        // DYNAMIC TAB START
        for (index in 0..itemListLength - 1) {
            val linearLayout = LinearLayoutCompat(mContext)
            linearLayout.setLayoutParams(LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT))

            val textView: TextView = AppCompatTextView(mContext)
            textView.text = "INDEX: $index"
            textView.id = index
            _binding?.llContentMain?.addView(linearLayout)

            // Each block gets its own adapter over a one-element list, so every RecyclerView
            // renders exactly one section.
            val itemListModel: MutableList<RestaurantDetailParentItemModel> = mutableListOf()
            itemListModel.add(itemList[index])

            val recyclerView = RecyclerView(mContext)
            val manager = LinearLayoutManager(LoginedInfoModel.activityComp!!, RecyclerView.VERTICAL, false)
            manager.isAutoMeasureEnabled = false
            recyclerView.layoutManager = manager
            val displayMetrics = DisplayMetrics()
            LoginedInfoModel.activityComp?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            // Sets the list width to the display width in pixels, for example 1080 on a
            // 1080-pixel-wide display, with wrap-content height.
            recyclerView.layoutParams = RecyclerView.LayoutParams(displayMetrics.widthPixels, RecyclerView.LayoutParams.WRAP_CONTENT)

            val restaurantDetailParentAdapter = RestaurantDetailParentAdapter(LoginedInfoModel.activityComp, itemListModel, this)
            restaurantDetailParentAdapter.setClickListener(this)
            recyclerView.adapter = restaurantDetailParentAdapter
            linearLayout.addView(recyclerView)
        }

        // This is to setup the header.
        setupViewPager(_binding?.tabViewpager as ViewPager)

        // Connect the tabLayout and tabViewpager.
        _binding?.tabLayout?.setupWithViewPager(_binding?.tabViewpager)
        _binding?.tabLayout?.getTabAt(0)?.select()

        // Do not listener click event launch by onScroll event
        _binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Scrolls only for selections that the scroll listener did not cause. For example,
                // tapping tab 2 scrolls to the top of llContentMain child 3. Then flMain is shown
                // for tab 0 and hidden for every other tab.
                if (!scrollviewFlag) {
                    try {
                        _binding?.scrollView?.scrollTo(0, _binding?.llContentMain?.get(tab.position + 1)!!.top)
                        if (tab.position != 0) {
                            if (_binding!!.flMain.visibility == View.VISIBLE) {
                                _binding!!.flMain.visibility = View.GONE
                            }
                        } else {
                            if (_binding!!.flMain.visibility == View.GONE) {
                                _binding!!.flMain.visibility = View.VISIBLE
                            }
                        }
                    } catch (e: NullPointerException) {
                        System.err.println("Null pointer exception")
                    }
                }

                scrollviewFlag = false
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Scroll the scroll event
        binding.scrollView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // Starts the scroll view's scroller task when the finger lifts. Returning false
                // leaves the touch for the view's normal scrolling.
                if (event.action == MotionEvent.ACTION_UP) {
                    binding.scrollView.startScrollerTask()
                }
                return false
            }
        })

        binding.scrollView.setOnScrollStoppedListener(
            object : MyScrollView.OnScrollStoppedListener {
                override fun onScrollStopped() {
                    // When scrolling stops, flMain is hidden past 50 pixels and shown at 50 or
                    // less. For example, scrollY 40 shows it and 120 hides it.
                    if (binding.scrollView.scrollY > 50) {
                        if (_binding?.flMain?.visibility == View.VISIBLE) {
                            binding.flMain.visibility = View.GONE
                        }
                    } else {
                        if (_binding?.flMain?.visibility == View.GONE) {
                            binding.flMain.visibility = View.VISIBLE
                        }
                    }
                }
            })

        _binding!!.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            scrollviewFlag = true
            tabIndex = requireView().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition
            // Hides flMain on every scroll change. Only the scroll-stopped listener shows it again
            // near the top.
            binding.flMain.visibility = View.GONE

            // Walks from the last section to the first and selects the tab of the first block
            // whose top is strictly above scrollY. For example, block tops 300, 900 and 1500 with
            // scrollY 1000 select tab 1. A scrollY of 300 or less selects nothing.
            for (i in itemListLength downTo 1) {
                if (scrollY > binding.llContentMain[i].top) {
                    requireView().findViewById<TabLayout>(R.id.tabLayout).selectTab(requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(i - 1))
                    break
                }
            }

            scrollviewFlag = false
            latestScrollY = scrollY
        })

        // DYNAMIC TAB END
    }

    private fun setupViewPager(viewPager: ViewPager) {
        // Pages live in the child fragment manager, so they belong to this fragment rather than to
        // the activity.
        adapter = ViewPagerAdapter(childFragmentManager)
        val optionIdList: MutableList<Int> = mutableListOf()

        optionIdList.add(1)
        optionIdList.add(2)
        optionIdList.add(3)
        optionIdList.add(4)
        optionIdList.add(5)
        optionIdList.add(6)
        optionIdList.add(7)
        optionIdList.add(8)
        optionIdList.add(9)
        optionIdList.add(10)
        optionIdList.add(11)
        optionIdList.add(12)
        optionIdList.add(13)
        optionIdList.add(14)
        optionIdList.add(15)
        optionIdList.add(16)
        optionIdList.add(17)
        optionIdList.add(18)
        optionIdList.add(19)
        optionIdList.add(20)
        optionIdList.add(21)
        optionIdList.add(22)
        optionIdList.add(23)
        optionIdList.add(24)
        optionIdList.add(25)
        optionIdList.add(26)
        optionIdList.add(27)
        optionIdList.add(28)
        optionIdList.add(29)
        optionIdList.add(30)
        optionIdList.add(31)
        optionIdList.add(32)
        optionIdList.add(33)
        optionIdList.add(34)
        optionIdList.add(35)
        optionIdList.add(36)
        optionIdList.add(37)
        optionIdList.add(38)
        optionIdList.add(39)
        optionIdList.add(40)
        optionIdList.add(41)
        optionIdList.add(42)
        optionIdList.add(43)
        optionIdList.add(44)
        optionIdList.add(45)
        optionIdList.add(46)
        optionIdList.add(47)
        optionIdList.add(48)

        // The fixed list holds 16 strings, and every page receives the same content.
        val optionDetailList: MutableList<String> = mutableListOf()

        optionDetailList.add("31")
        optionDetailList.add("213wewe")
        optionDetailList.add("32")
        optionDetailList.add("61dsdfdfdsfds")
        optionDetailList.add("99")
        optionDetailList.add("14dfdfdf")
        optionDetailList.add("31")
        optionDetailList.add("213wedsfdswe")
        optionDetailList.add("32")
        optionDetailList.add("61dsfdxxcdsfdfdseryujuytrhrgtfesdfthyujyiyurkyjtyhrttyukiukyjthesrtyuykjhdttyjkyjhdstgfhjktyjhgdyhjkjhgduktyjhgfdssdfs")
        optionDetailList.add("99")
        optionDetailList.add("14dfdfdf")
        optionDetailList.add("31")
        optionDetailList.add("213wewdfdse")
        optionDetailList.add("3dfdf2")
        optionDetailList.add("61dsfds")

        for (index in 0..itemListLength - 1) {
            // ArrayList(...) copies both lists, so each page gets its own instances. The section
            // title becomes the page and tab title, and the !! requires every section to have one.
            adapter.addFragment(LocationOptionFragment.newInstance(ArrayList(optionIdList), ArrayList(optionDetailList)), itemListModel[index].parentRestaurantDetailItemTitle!!)
        }

        // Requests a new layout for every tab view in the TabLayout's first child. tabCount here
        // counts the tabs that exist before setAdapter calls setupWithViewPager.
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = (binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
            val p = tab.layoutParams as ViewGroup.MarginLayoutParams
            tab.requestLayout()
        }

        viewPager.adapter = adapter
        viewPager.adapter?.notifyDataSetChanged()
    }

    /**
     * Keeps pages and titles in two parallel lists that only addFragment grows, so a position
     * always indexes both lists in step.
     */
    class ViewPagerAdapter(supportFragmentManager: FragmentManager) : FragmentStatePagerAdapter(supportFragmentManager) {
        private val fragmentList: ArrayList<Fragment> = ArrayList()
        private val fragmentTitleList: ArrayList<String> = ArrayList()
        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return fragmentTitleList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            fragmentList.add(fragment)
            fragmentTitleList.add(title)
        }
    }

    /**
     * Builds one child per set entry from the id, the name, the price with the currency string in
     * front (price 12.50 gives that string followed by 12.50), the current count and the section
     * id. An equal child is also appended to childItemList. current_count!! requires every entry
     * to have a count.
     */
    private fun getChildItemList(menuChild: ResponseRestaurantMenuModel, menuId: Int): List<RestaurantDetailChildItemModel> {
        val menuChildList = mutableListOf<RestaurantDetailChildItemModel>()
        menuChild.set.forEach {
            childItemList.add(RestaurantDetailChildItemModel(it.id.toString(), it.name.toString(), "${mContext.getString(R.string.common_hk_dolloar)}${it.price}", it.current_count!!, menuId))
            menuChildList.add(RestaurantDetailChildItemModel(it.id.toString(), it.name.toString(), "${mContext.getString(R.string.common_hk_dolloar)}${it.price}", it.current_count!!, menuId))
        }
        return menuChildList
    }

    override fun onChildClick(menuId: Int, view: View?, position: Int, itemId: String, itemName: String) {
        // setFragmentResult keeps the bundle until a started listener for this key takes it, so it
        // can be posted before the destination exists. bundleOf accepts the model only if its type
        // is Parcelable or Serializable; otherwise it throws.
        setFragmentResult("restaurantSetMealDetailRequestKey", bundleOf("child_restaurant_detail_item_id" to itemId, "child_restaurant_detail_item_meal_name" to itemName, "restaurant_info_id" to mResponseRestaurantInfoModel.id, "model" to mResponseRestaurantInfoModel, "menu_id" to menuId))

        switchToAddDetailPage(RestaurantSetMealDetailFragment())
    }

    override fun onItemRestaurantDetailParentClick(view: View?, position: Int) {
    }

    fun refreshPage(dummy: String) {
        // Opens a new instance, whose onAttach reads the selected restaurant from LoginedInfoModel
        // again.
        switchToDetailPage(RestaurantDetailFragment())
    }

    fun goToHomePage(dummy: String) {
        switchRootFragment(Constant.FRAGMENT_TYPE_HOME_FRAGMENT)
    }

    fun getShoppingCartCount() {
        // Skips the request when no bearer token is stored. Unlike the other calls it shows no
        // progress dialog, and errors are dropped silently.
        if (LoginedInfoModel.bearerToken == "") {
            return
        }

        RemoteRepository(APIHelper).callMultipleAPI(
                arrayOf(
                        RemoteRepository(APIHelper).getClientBasic()
                ),
                RYEasyObserver(object : RyObserverSingleStatusListener<List<*>> {
                    override fun onNext(t: List<List<*>>) {
                        setGetCartResponse(RetrofitUtils.gson?.fromJson(RetrofitUtils.gson?.toJson(t[0]), ResponseGetClientBasicModel::class.java)!!)
                    }

                    override fun onError(e: Throwable) {

                    }
                }, true))
    }

    /**
     * Uses the same badge rules as the detail response, but reads shopping_cart_item_count: 0
     * hides the badge, and any other value shows it.
     */
    fun setGetCartResponse(response: ResponseGetClientBasicModel) {
        if (response.success.toBoolean()) {
            val cartBadgeTextView = (LoginedInfoModel.activityComp as MainActivity).getHeaderRightCountBtnTextViewWidget("dummy")

            if (response.data?.shopping_cart_item_count!! == 0) {
                cartBadgeTextView.visibility = View.GONE
            } else {
                cartBadgeTextView.visibility = View.VISIBLE
                cartBadgeTextView.text = "${response.data?.shopping_cart_item_count!!}"
            }
        }
    }

    fun initListener() {

    }

    // TOOLBAR START
    override fun setHeaderTitle(): String {
        // Returns an empty title unless onAttach copied the name first.
        return restaurantName
    }

    override fun isSetBackBtn(): Boolean {
        return false
    }

    override fun isShowHeaderView(): Boolean {
        return true
    }

    override fun setRightBtnImage(): Int? {
        // Puts the cart icon on the right and the close icon on the left. Both buttons are shown
        // and the back button is not.
        return R.drawable.icon_restaurant_detail_cart
    }

    override fun setLeftBtnImage(): Int? {
        return R.drawable.icon_close
    }

    override fun isShowLeftBtn(): Boolean {
        return true
    }

    override fun isShowRightBtn(): Boolean {
        return true
    }

    override fun setRightTextViewTitle(): View.OnClickListener? {
        return View.OnClickListener { }
    }

    /**
     * The right button opens the shopping cart page.
     */
    override fun setRightBtnOnClick(): View.OnClickListener? {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                switchToAddDetailPage(ShoppingCartFragment())
            }
        }
    }

    override fun isShowCenterSearchEditText(): Boolean {
        return false
    }

    override fun isShowCenterDropDownFrame(): Boolean {
        return false
    }

    /**
     * Returns a listener that does nothing when clicked.
     */
    override fun isShowCenterMainDownImage(): View.OnClickListener? {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
            }
        }
    }

    // This is to manipulate menu button function in fragment.
    override fun isShowMenuBtn(): Boolean {
        return false
    }
    // TOOLBAR END
}
