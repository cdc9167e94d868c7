/*
 * Hosts every page in one activity and routes navigation between them. Menu items and footer tabs
 * go through openMenuPage, which sends guests to login for account pages and otherwise calls
 * switchRootFragment; pages open further pages with switchToDetailPage or switchToAddDetailPage,
 * and back pops that stack. Only the page found by getNowDisplayFragment may set the shared
 * header. Login state sits in LoginedInfoModel and shared preferences: autoLogin restores it on a
 * fresh start, logout clears it, and the menu and welcome text are refreshed after each. The
 * Google Pay result reaches checkout as a fragment result.
 */
package com.zensaren

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.dorvavan.basecore.fragment.RYBaseFragment
import com.dorvavan.easypermission.RYEasyPermission
import com.google.android.material.navigation.NavigationView
import com.squareup.picasso.Picasso
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.zensaren.databinding.ContentMainBinding
import com.zensaren.databinding.NavHeaderMainBinding
import com.zensaren.api.ResponseModel.ResponseGetAddressListModel
import com.zensaren.api.ResponseModel.ResponseGetUserProfileModel
import com.zensaren.delaynomore_rider_android.ui.map.MapFragment
import com.zensaren.delaynomorerestaurant.ui.help_center.DataPolicyFragment
import com.zensaren.delaynomorerestaurant.ui.help_center.HelpCenterFragment
import com.zensaren.delaynomorerestaurant.ui.help_center.TermAndConditionsFragment
import com.zensaren.model.LoginedInfoModel
import com.zensaren.repository.APIHelper
import com.zensaren.repository.Constant
import com.zensaren.repository.RemoteRepository
import com.zensaren.ui.address.AllListAddressFragment
import com.zensaren.ui.address.SearchAddressFragment
import com.zensaren.ui.coupon.CouponFragment
import com.zensaren.ui.home.HomeFragment
import com.zensaren.ui.home.RestaurantDetailFragment
import com.zensaren.ui.home.ShoppingCartFragment
import com.zensaren.ui.invite_friends.InviteFriendsFragment
import com.zensaren.ui.more.MoreFragment
import com.zensaren.ui.order.MyOrderFragment
import com.zensaren.ui.profile.ProfileFragment
import com.zensaren.ui.settings.SettingsFragment
import com.zensaren.utility.RetrofitUtils
import com.dorvavan.basecore.listener.RyObserverSingleStatusListener
import com.dorvavan.basecore.observer.RYEasyObserver
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * The one activity of the app. Its pages are RYBaseFragments in flBodyFragmentContent, under a
 * header that each page sets up, a footer of five tabs and a side menu. It starts on the landing
 * page.
 */
class MainActivity : AppCompatActivity(), RYBaseFragment.RYBaseActivity {
    private lateinit var contentMain: ContentMainBinding
    private lateinit var navHeader: NavHeaderMainBinding
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navView: NavigationView
    private lateinit var googlePayLauncher: GooglePayPaymentMethodLauncher
    /**
     * Starts false and is set only by the launcher's ready callback; nothing in this class reads
     * it before presenting Google Pay.
     */
    var isGooglePayReady = false

    /** The side menu's items in order; checkMenuItem takes an index in this list. */
    private val menuItemIds = intArrayOf(
        R.id.nav_home, R.id.nav_my_order, R.id.nav_address, R.id.nav_coupon, R.id.nav_profile,
        R.id.nav_settings, R.id.nav_help_center, R.id.nav_invite_friends, R.id.nav_more,
        R.id.nav_login, R.id.nav_logout
    )
    /**
     * Parallel to menuItemIds: the title at index i belongs to the id at index i, so both arrays
     * must grow or change order together.
     */
    private val menuItemTitles = intArrayOf(
        R.string.menu_home, R.string.menu_my_order, R.string.menu_address, R.string.menu_coupon,
        R.string.menu_profile, R.string.menu_settings, R.string.menu_help_center,
        R.string.menu_invite_friends, R.string.menu_more, R.string.menu_login, R.string.menu_logout
    )

    /** A tapped push comes back from DataUpdateReceiver as "FCM_NORMAL": Home fetches its header data again. */
    private val fcmNormalReceiver = object : BroadcastReceiver() {
        // Acts only when Home is the visible page; with any other page on top the broadcast is
        // ignored.
        override fun onReceive(context: Context, intent: Intent) {
            (getNowDisplayFragment() as? HomeFragment)?.refreshHeader("dummy")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // These two setters run before any page or request is created in this method, so later
        // steps can use them.
        LoginedInfoModel.setActivityInstance(this)
        APIHelper.setApplicationContext(applicationContext)
        // Picasso starts from its provider; where the host has not run it, the app sets Picasso up once.
        try { Picasso.get() } catch (e: IllegalStateException) { Picasso.setSingletonInstance(Picasso.Builder(applicationContext).build()) }

        // setContentView must run first, or these lookups return null and lateinit access fails.
        drawerLayout = findViewById(R.id.drawer_layout)
        navView = findViewById(R.id.nav_view)
        contentMain = ContentMainBinding.bind(findViewById(R.id.content_main))
        // Index 0 is the navigation view's first header view, which holds the welcome text.
        navHeader = NavHeaderMainBinding.bind(navView.getHeaderView(0))

        // The header's left button reuses onBackPressed, so it follows the same drawer,
        // blocked-search and back-stack rules as the system back.
        contentMain.ivHeaderLeftBtn.setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.ivHeaderMenuBtn).setOnClickListener { drawerLayout.openDrawer(GravityCompat.START) }
        // Returning true marks the tapped item as selected; openMenuPage then sets the checked
        // item itself.
        navView.setNavigationItemSelectedListener { item ->
            drawerLayout.closeDrawer(GravityCompat.START)
            openMenuPage(item.itemId)
            true
        }
        // Tabs one, two, four and five share openMenuPage, so My Order, Coupon and Profile keep
        // the login guard; tab three opens the cart without it.
        contentMain.tvFooterTabOneBtn.setOnClickListener { openMenuPage(R.id.nav_home) }
        contentMain.tvFooterTabTwoBtn.setOnClickListener { openMenuPage(R.id.nav_my_order) }
        contentMain.tvFooterTabThreeBtn.setOnClickListener { openShoppingCart() }
        contentMain.tvFooterTabFourBtn.setOnClickListener { openMenuPage(R.id.nav_coupon) }
        contentMain.tvFooterTabFiveBtn.setOnClickListener { openMenuPage(R.id.nav_profile) }

        // Google Pay's launcher must be made while the activity is created.
        googlePayLauncher = GooglePayPaymentMethodLauncher(
            this,
            GooglePayPaymentMethodLauncher.Config(GooglePayEnvironment.Test, "HK", getString(R.string.app_name)),
            GooglePayReadyCallbackAdapter { isGooglePayReady = it },
            GooglePayResultCallbackAdapter { onGooglePayResult(it) }
        )

        // From API 33 a receiver must declare its export state; NOT_EXPORTED keeps other apps from
        // sending FCM_NORMAL here. Older versions take the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(fcmNormalReceiver, IntentFilter("FCM_NORMAL"), Context.RECEIVER_NOT_EXPORTED)
        else registerReceiver(fcmNormalReceiver, IntentFilter("FCM_NORMAL"))

        // -1 matches no menu index, so nothing is checked until a page is picked; login and logout
        // items follow the current token.
        refreshNavItem(-1)
        updateLeftBarWelcomeHeaderMessage(LoginedInfoModel.isAutoLogined)
        // On recreation the FragmentManager restores the pages itself, so only a fresh start logs
        // in again and opens the landing page.
        if (savedInstanceState == null) {
            // A returning user is logged in again before the landing page leads on to Home.
            autoLogin { switchRootFragment(Constant.FRAGMENT_TYPE_LANDING_FRAGMENT) }
        }
    }

    /**
     * Unregistering before super pairs with the registration in onCreate; unregistering a receiver
     * that was never registered throws.
     */
    override fun onDestroy() {
        unregisterReceiver(fcmNormalReceiver)
        super.onDestroy()
    }

    //PAGES//
    private fun createPage(fragmentType: Int): Fragment = when (fragmentType) {
        // Each call builds a new instance; any type not listed, for instance
        // FRAGMENT_TYPE_LANDING_FRAGMENT from onCreate, falls to the else branch.
        Constant.FRAGMENT_TYPE_HOME_FRAGMENT -> HomeFragment()
        Constant.FRAGMENT_TYPE_MY_ORDER_FRAGMENT -> MyOrderFragment()
        Constant.FRAGMENT_TYPE_ALL_LIST_ADDRESS_FRAGMENT -> AllListAddressFragment()
        Constant.FRAGMENT_TYPE_COUPON_FRAGMENT -> CouponFragment()
        Constant.FRAGMENT_TYPE_SHOPPING_CART_FRAGMENT -> ShoppingCartFragment()
        Constant.FRAGMENT_TYPE_PROFILE_FRAGMENT -> ProfileFragment()
        Constant.FRAGMENT_TYPE_SETTINGS_FRAGMENT -> SettingsFragment()
        Constant.FRAGMENT_TYPE_HELP_CENTER_FRAGMENT -> HelpCenterFragment()
        Constant.FRAGMENT_TYPE_INVITE_FRIENDS_FRAGMENT -> InviteFriendsFragment()
        Constant.FRAGMENT_TYPE_MORE_FRAGMENT -> MoreFragment()
        Constant.FRAGMENT_TYPE_TERM_AND_CONDITIONS_FRAGMENT -> TermAndConditionsFragment()
        Constant.FRAGMENT_TYPE_DATA_POLICY_FRAGMENT -> DataPolicyFragment()
        Constant.FRAGMENT_TYPE_MAP_FRAGMENT -> MapFragment()
        Constant.FRAGMENT_TYPE_LOGIN_FRAGMENT -> LoginFragment()
        else -> LandingFragment()
    }

    /** Opens the page of a side-menu item; pages of an account send a guest to log in first. */
    private fun openMenuPage(itemId: Int) {
        // A guest is someone whose bearer token is empty; only these four items need a session.
        val needsLogin = itemId in intArrayOf(R.id.nav_my_order, R.id.nav_address, R.id.nav_coupon, R.id.nav_profile)
        if (needsLogin && LoginedInfoModel.bearerToken == "") {
            // The flag is true only when My Order was the target; for Address, Coupon and Profile
            // it is set to false.
            LoginedInfoModel.setGoToOrderBool(itemId == R.id.nav_my_order)
            // Login is added over the current page rather than replacing the root, so back returns
            // to where the user was.
            switchToAddDetailPage(LoginFragment())
            return
        }
        // There is no else: an id outside these branches opens nothing but still reaches
        // checkMenuItem below.
        when (itemId) {
            R.id.nav_home -> switchRootFragment(Constant.FRAGMENT_TYPE_HOME_FRAGMENT)
            R.id.nav_my_order -> switchRootFragment(Constant.FRAGMENT_TYPE_MY_ORDER_FRAGMENT)
            R.id.nav_address -> {
                // The fragment result API keeps a result until a listener for its key is
                // registered, so the new page receives comeFrom when it sets up its listener.
                supportFragmentManager.setFragmentResult("allListAddressFragmentRequestKey", bundleOf("comeFrom" to "main"))
                switchRootFragment(Constant.FRAGMENT_TYPE_ALL_LIST_ADDRESS_FRAGMENT)
            }
            R.id.nav_coupon -> {
                supportFragmentManager.setFragmentResult("couponFragmentRequestKey", bundleOf("isComeFromMenu" to true))
                switchRootFragment(Constant.FRAGMENT_TYPE_COUPON_FRAGMENT)
            }
            R.id.nav_profile -> switchRootFragment(Constant.FRAGMENT_TYPE_PROFILE_FRAGMENT)
            R.id.nav_settings -> switchRootFragment(Constant.FRAGMENT_TYPE_SETTINGS_FRAGMENT)
            R.id.nav_help_center -> switchRootFragment(Constant.FRAGMENT_TYPE_HELP_CENTER_FRAGMENT)
            R.id.nav_invite_friends -> switchRootFragment(Constant.FRAGMENT_TYPE_INVITE_FRIENDS_FRAGMENT)
            R.id.nav_more -> switchRootFragment(Constant.FRAGMENT_TYPE_MORE_FRAGMENT)
            R.id.nav_login -> switchToAddDetailPage(LoginFragment())
            R.id.nav_logout -> logout()
        }
        // checkMenuItem indexes the menu itself, so menuItemIds must follow the menu's item order;
        // e.g. nav_coupon is index 3 and checks the fourth item, and an unknown id gives -1 and
        // clears all checks.
        checkMenuItem(menuItemIds.indexOf(itemId))
    }

    private fun openShoppingCart() {
        // The cart page reads showMenuBtn from this key once it registers its listener; the result
        // is stored until then.
        supportFragmentManager.setFragmentResult("shoppingCartFragmentRequestKeyFromAny", bundleOf("showMenuBtn" to true))
        switchRootFragment(Constant.FRAGMENT_TYPE_SHOPPING_CART_FRAGMENT)
    }

    // The transactions allow reordering, so that the pages popped on the way to the root, with
    // the root's new page, are done together and none of them is made again on the way.
    override fun switchRootFragment(fragmentType: Int) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry; the pop is queued
        // and runs with the replace below.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // The new root is not added to the back stack, so back on it finds an empty stack and
        // falls to the default back behaviour.
        supportFragmentManager.beginTransaction().setReorderingAllowed(true)
            .replace(R.id.flBodyFragmentContent, createPage(fragmentType))
            .commit()
    }

    /**
     * replace removes the current page's view, but the back-stack entry brings the page back when
     * popped.
     */
    override fun switchToDetailPage(fragment: Fragment) {
        supportFragmentManager.beginTransaction().setReorderingAllowed(true)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(R.id.flBodyFragmentContent, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * add plus hide, unlike replace, keeps the lower page alive with its view, so its state is
     * intact after back.
     */
    override fun switchToAddDetailPage(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction().setReorderingAllowed(true)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        // If the fragment passed in is already the visible page, it is not hidden, or the page
        // being added would end up hidden.
        getNowDisplayFragment()?.takeIf { it !== fragment }?.let { transaction.hide(it) }
        transaction.add(R.id.flBodyFragmentContent, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * fragments keeps the order pages were added in, so the last visible RYBaseFragment is the top
     * page; other fragment types are skipped, and null means no page shows.
     */
    override fun getNowDisplayFragment(): Fragment? =
        supportFragmentManager.fragments.lastOrNull { it is RYBaseFragment && !it.isHidden }

    /**
     * The String argument is ignored; the result equals getNowDisplayFragment().
     */
    fun getNowDisplayFragmentInfix(dummy: String): Fragment? = getNowDisplayFragment()

    /**
     * Gives the visible page's fragment type, or -1 when no page shows; the String argument is
     * ignored.
     */
    fun getNowDisplayingFragment(dummy: String): Int =
        (getNowDisplayFragment() as RYBaseFragment?)?.getFragmentType() ?: -1

    //HEADER//
    override fun initRyBaseHeader(
        page: RYBaseFragment,
        header: RYBaseFragment.RYBaseHeader,
        menuBtn: RYBaseFragment.RYHeaderMenuBtn
    ) {
        // A page that is not the one showing, such as one hidden under another, leaves the header.
        if (getNowDisplayFragment().let { it != null && it !== page }) return
        // Each flag sets its view to VISIBLE or GONE, so one page's choices never leak into the
        // next.
        contentMain.flHeaderView.visibility = if (header.isShowHeaderView()) View.VISIBLE else View.GONE
        // The footer and the menu button share isShowMenuBtn: a page shows both or neither.
        contentMain.llFooterTabBar.visibility = if (menuBtn.isShowMenuBtn()) View.VISIBLE else View.GONE
        findViewById<View>(R.id.ivHeaderMenuBtn).visibility = if (menuBtn.isShowMenuBtn()) View.VISIBLE else View.GONE

        contentMain.ivHeaderLeftBtn.visibility = if (header.isShowLeftBtn()) View.VISIBLE else View.GONE
        // A null image falls back to icon_previous, so a page's custom left icon does not stay for
        // the next page.
        contentMain.ivHeaderLeftBtn.setImageResource(header.setLeftBtnImage() ?: R.drawable.icon_previous)

        val searchEditText = getHeaderCenterEditTextWidget("dummy")
        val dropDown = findViewById<View>(R.id.llHeaderCenterDropDown)
        searchEditText.visibility = if (header.isShowCenterSearchEditText()) View.VISIBLE else View.GONE
        dropDown.visibility = if (header.isShowCenterDropDownFrame()) View.VISIBLE else View.GONE
        // Whatever isShowCenterMainDownImage returns is set as the drop-down's click listener.
        dropDown.setOnClickListener(header.isShowCenterMainDownImage())
        findViewById<TextView>(R.id.tvHeaderCenterDropDownText).text = header.setHeaderTitle()
        // The plain title shows only when neither the search box nor the drop-down does; both
        // title views get the same text.
        contentMain.tvHeaderTitle.visibility = if (!header.isShowCenterSearchEditText() && !header.isShowCenterDropDownFrame()) View.VISIBLE else View.GONE
        contentMain.tvHeaderTitle.text = header.setHeaderTitle()

        contentMain.ivHeaderRightBtn.visibility = if (header.isShowRightBtn()) View.VISIBLE else View.GONE
        // A null image keeps the image the previous page set, unlike the left button, which has a
        // fallback.
        header.setRightBtnImage()?.let { contentMain.ivHeaderRightBtn.setImageResource(it) }
        contentMain.ivHeaderRightBtn.setOnClickListener(header.setRightBtnOnClick())
        // The count badge is hidden only with the right button; when the button shows, the badge
        // keeps its visibility for the page to set.
        if (!header.isShowRightBtn()) getHeaderRightCountBtnTextViewWidget("dummy").visibility = View.GONE
        // Only the coupon page has a text button in the header: it opens the redeem dialog.
        val rightText = findViewById<TextView>(R.id.tvHeaderRightText)
        // The decision rests on the page's fragment type, not on a header flag.
        rightText.visibility = if (page.getFragmentType() == Constant.FRAGMENT_TYPE_COUPON_FRAGMENT) View.VISIBLE else View.GONE
        // Whatever setRightTextViewTitle returns is set as the text button's click listener.
        rightText.setOnClickListener(header.setRightTextViewTitle())
    }

    /**
     * Looked up on each call; the String argument is ignored.
     */
    fun getHeaderRightCountBtnTextViewWidget(dummy: String): TextView = findViewById(R.id.tvHeaderRightCount)

    /**
     * Looked up on each call; the String argument is ignored.
     */
    fun getHeaderCenterEditTextWidget(dummy: String): EditText = findViewById(R.id.etHeaderCenterSearch)

    //SIDE MENU//
    /** Shows the items that fit the login state; -1 leaves no item checked. */
    fun refreshNavItem(checkedIndex: Int) {
        // Logged in means a non-empty bearer token; exactly one of login and logout is visible.
        val logined = LoginedInfoModel.bearerToken != ""
        navView.menu.findItem(R.id.nav_login).isVisible = !logined
        navView.menu.findItem(R.id.nav_logout).isVisible = logined
        checkMenuItem(checkedIndex)
    }

    /**
     * Every item is set, so the previous check is cleared; e.g. index 3 checks the fourth item
     * only, and -1 or a value past the end checks none.
     */
    fun checkMenuItem(index: Int) {
        for (i in 0 until navView.menu.size()) {
            navView.menu.getItem(i).isChecked = i == index
        }
    }

    fun updateLeftBarWelcomeHeaderMessage(isLogined: Boolean) {
        navHeader.tvWelcome.text = if (isLogined) {
            // The greeting is formatted with the user name in LoginedInfoModel, so it must be set
            // before this runs with true.
            getString(R.string.nav_header_welcome_user, LoginedInfoModel.userName)
        } else {
            getString(R.string.nav_header_welcome)
        }
    }

    /** Sets the menu, footer and welcome texts again after the language changed. */
    fun refreshMenuItemsLanguage(dummy: String) {
        // Pairs each id with the title at the same index; a missing menu id makes findItem return
        // null and this line throw.
        menuItemIds.forEachIndexed { i, id -> navView.menu.findItem(id).title = getString(menuItemTitles[i]) }
        contentMain.tvFooterTabOneText.text = getString(R.string.footer_tab_home)
        contentMain.tvFooterTabTwoText.text = getString(R.string.footer_tab_my_orders)
        contentMain.tvFooterTabThreeText.text = getString(R.string.footer_tab_cart)
        contentMain.tvFooterTabFourText.text = getString(R.string.footer_tab_coupons)
        contentMain.tvFooterTabFiveText.text = getString(R.string.footer_tab_profile)
        // The welcome text is read again from resources so it follows the new language too.
        updateLeftBarWelcomeHeaderMessage(LoginedInfoModel.isAutoLogined)
    }

    //LOGIN//
    /**
     * Takes up the session of the last login with the token saved then (the password is not kept):
     * the user's profile and primary address come from the server with it, then goes on.
     */
    private fun autoLogin(then: () -> Unit) {
        val sharedPref = getSharedPreferences(getString(R.string.SP_USER_LOGIN_INFO_KEY), MODE_PRIVATE)
        // Without a saved login the callback runs at once and no request is made.
        if (!sharedPref.getBoolean(getString(R.string.SP_USER_LOGINED_KEY), false)) return then()
        val token = sharedPref.getString(getString(R.string.SP_USER_TOKEN_KEY), "").toString()
        // The token goes into LoginedInfoModel before the calls; both failure paths below reset it
        // to empty.
        LoginedInfoModel.bearerToken = token
        val remote = RemoteRepository(APIHelper)
        // zip emits once, only after both responses arrive, and the pair is the array's single
        // entry, so onNext reads t[0] as [profile, addresses].
        remote.callMultipleAPI(
            arrayOf(Observable.zip(remote.getUserProfile(), remote.getAddressList(0), BiFunction { user: Any, addresses: Any -> listOf(user, addresses) })),
            RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                override fun onNext(t: List<List<Any>>) {
                    // The untyped result is serialised back to JSON and parsed into the model; the
                    // !! throws when gson or the parse result is null.
                    val profile = RetrofitUtils.gson?.fromJson(RetrofitUtils.gson?.toJson(t[0][0]), ResponseGetUserProfileModel::class.java)!!
                    val addressList = RetrofitUtils.gson?.fromJson(RetrofitUtils.gson?.toJson(t[0][1]), ResponseGetAddressListModel::class.java)!!
                    // success is text; toBoolean is true only for "true", ignoring case, so null
                    // or any other value counts as failure.
                    if (profile.success.toBoolean()) {
                        // The primary address is the first with is_selected 1; with none, or no
                        // address list, it is the empty string.
                        val primary = addressList.data?.addresses?.firstOrNull { it.is_selected == 1 }?.full_address ?: ""
                        LoginedInfoModel.updateLoginInfo(token, true, profile.data?.user_info?.username.toString(), primary)
                        refreshNavItem(-1)
                        updateLeftBarWelcomeHeaderMessage(LoginedInfoModel.isAutoLogined)
                    } else LoginedInfoModel.bearerToken = ""
                    // then runs on success and on failure, so the landing page opens either way; a
                    // failed restore leaves the saved preferences in place.
                    then()
                }

                override fun onError(e: Throwable) {
                    // An error, such as no network, starts the session as a guest; the saved login
                    // stays for the next start.
                    LoginedInfoModel.bearerToken = ""
                    then()
                }
            }, true)
        )
    }

    /** Ends the session on the server, forgets the token and the saved login, and goes Home as a guest. */
    private fun logout() {
        // Both outcomes call loggedOut, so the device logs out even when the server call fails.
        RemoteRepository(APIHelper).callMultipleAPI(
            arrayOf(RemoteRepository(APIHelper).logout()),
            RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                override fun onNext(t: List<List<Any>>) = loggedOut()
                override fun onError(e: Throwable) = loggedOut()
            }, true)
        )
    }

    private fun loggedOut() {
        // The token, name and primary address are emptied, which also makes every login check in
        // this class see a guest.
        LoginedInfoModel.updateLoginInfo("", false, "", "")
        // clear removes every key in this preferences file, including the logged-in flag, so the
        // next autoLogin returns at once.
        getSharedPreferences(getString(R.string.SP_USER_LOGIN_INFO_KEY), MODE_PRIVATE).edit().clear().apply()
        // Index 0 is nav_home, matching the Home page opened next.
        refreshNavItem(0)
        updateLeftBarWelcomeHeaderMessage(LoginedInfoModel.isAutoLogined)
        switchRootFragment(Constant.FRAGMENT_TYPE_HOME_FRAGMENT)
    }

    //GOOGLE PAY//
    /** Pays amount (in the currency's smallest unit) by Google Pay; the checkout page gets the result. */
    fun presentGooglePay(currencyCode: String, amount: Int) {
        // The outcome comes back asynchronously through GooglePayResultCallbackAdapter to
        // onGooglePayResult.
        googlePayLauncher.present(currencyCode, amount)
    }

    /** Keeps the result in LoginedInfoModel and tells the checkout page whether it was paid. */
    private fun onGooglePayResult(result: GooglePayPaymentMethodLauncher.Result) {
        // Only Completed counts as paid; Canceled and Failed both give false.
        val paid = result is GooglePayPaymentMethodLauncher.Result.Completed
        LoginedInfoModel.setIsUsingGooglePay(paid)
        // The id is the empty string when the payment did not complete or the method has no id.
        LoginedInfoModel.setGooglePayPaymentMethodIdStr(
            if (result is GooglePayPaymentMethodLauncher.Result.Completed) result.paymentMethod.id ?: "" else ""
        )
        // The checkout page receives isUsingGooglePay when its listener for this key is active, or
        // later once it registers.
        supportFragmentManager.setFragmentResult("checkoutFragmentRequestKeyFromGooglePay", bundleOf("isUsingGooglePay" to paid))
    }

    //BACK//
    fun onBackPressed(dummy: String) {
        // Lets code that holds the activity trigger the same back handling; the String argument is
        // ignored.
        onBackPressed()
    }

    override fun onBackPressed() {
        // An open drawer takes the first back press and nothing else happens.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
            return
        }
        val page = getNowDisplayFragment()
        // The first address must be chosen: that search page cannot be left with back.
        if (page is SearchAddressFragment && page.disableBackPress) return
        // Any back-stack entry from switchToDetailPage or switchToAddDetailPage is popped before
        // the activity itself handles back.
        if (supportFragmentManager.backStackEntryCount > 0) {
            // The immediate pop runs synchronously, so the lookups after it see the uncovered
            // page: Home refreshes its header and a restaurant page reloads its cart count.
            supportFragmentManager.popBackStackImmediate()
            (getNowDisplayFragment() as? HomeFragment)?.refreshHeader("dummy")
            (getNowDisplayFragment() as? RestaurantDetailFragment)?.getShoppingCartCount()
        } else {
            // With an empty stack the default handling applies, which leaves the activity.
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code and grant results are passed on; the permission names are not.
        RYEasyPermission.onRequestPermissionsResult(requestCode, grantResults)
    }
}
