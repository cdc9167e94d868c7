/*
 * Drives the app end to end under Robolectric against AppDriver's test server. Most tests register
 * a new account and log in through the UI, then seed state through direct API calls and store
 * switches. They then tap through cart, checkout, coupons, My orders and the order tracker, and
 * compare the shown texts with server data. Time moves in two ways: the server's order steps run
 * on real time set by setOrderStepSeconds, while page polling runs on the paused main looper and
 * advances only with idleFor. Store switches and the static StandIn.answerPaid outlive a test, so
 * the tests that change them restore them in finally blocks.
 */
package com.zensaren

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.stripe.android.StandIn
import com.stripe.android.model.Address
import com.stripe.android.model.ShippingInformation
import com.zensaren.adapter.ShoppingCartItemAdapter
import com.zensaren.delaynomore_rider_android.ui.map.OrderTrackerFragment
import com.zensaren.model.LoginedInfoModel
import com.zensaren.stripe.BackendApiFactory
import com.zensaren.stripe.StoreActivity
import com.zensaren.ui.coupon.CouponFragment
import com.zensaren.ui.home.CheckoutFragment
import com.zensaren.ui.home.HomeFragment
import com.zensaren.ui.home.RestaurantDetailFragment
import com.zensaren.ui.home.ShoppingCartFragment
import com.zensaren.ui.order.MyOrderFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Cart, checkout, coupons, My orders, order tracking and the Stripe sample client. */
@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    /**
     * A getter, so AppDriver.server.store() is called again on every use rather than kept.
     */
    private val store get() = AppDriver.server.store()
    private val pw = "Order1234!"
    /**
     * Set by startLoggedIn. Store calls that take the email must come after it, or reading this
     * lateinit field throws.
     */
    private lateinit var email: String

    // ---- jobs ----

    @Test
    fun cartFromHomeShowsTheItemsChangesQuantitiesOnTheServerAndChecksOutByWalker() {
        val activity = startLoggedIn()
        // Set 8 at restaurant 2 with two sub-set choices. The options text is pasted as it stands
        // into the sub_set array.
        addToCart(8, 2, options = """{"id":1,"options":[2]},{"id":2,"options":[1]}""")
        val bar = AppDriver.waitForPage(activity, HomeFragment::class.java).requireView().findViewById<View>(R.id.tv_check_cart_item)
        // A click listener on the cart bar marks Home as loaded. If waitUntil gives up, check
        // fails with the given message.
        check(AppDriver.waitUntil { bar.hasOnClickListeners() }) { "Home has not loaded" }
        bar.performClick()
        val cart = AppDriver.waitForPage(activity, ShoppingCartFragment::class.java).requireView()
        assertTrue(AppDriver.waitUntil { AppDriver.texts(cart).containsAll(listOf("Wan Chai Noodle Bar", "Wonton Noodle Soup",
            "Iced milk tea, Extra egg", "HK$48.00", "1", "Rider", "Walker", "HK$ 48.00")) })

        // Plus takes the single item from 48.00 to 96.00, and the server's quantity must follow,
        // so the change has to reach the server and not only the screen.
        row(cart, R.id.rv_shopping_cart)!!.findViewById<View>(R.id.iv_icon_plus).performClick()
        assertTrue(AppDriver.waitUntil { AppDriver.texts(cart).contains("HK$ 96.00") })
        assertEquals(2, serverCart()[0].asJsonObject["quantity"].asInt)
        row(cart, R.id.rv_shopping_cart)!!.findViewById<View>(R.id.iv_icon_minus).performClick()
        assertTrue(AppDriver.waitUntil { AppDriver.texts(cart).contains("HK$ 48.00") })
        assertEquals(1, serverCart()[0].asJsonObject["quantity"].asInt)

        // The second delivery option is the walker: 48.00 plus its 5.00 fee gives the 53.00
        // checked at checkout.
        cart.findViewById<View>(R.id.ll_delivery_method_option_two).performClick()
        cart.findViewById<View>(R.id.btn_check_out).performClick()
        val checkout = AppDriver.waitForPage(activity, CheckoutFragment::class.java).requireView()
        assertTrue(AppDriver.waitUntil { AppDriver.texts(checkout).containsAll(listOf("Wonton Noodle Soup x 1", "Walker", "HK$ 5.00", "HK$ 53.00")) })
    }

    @Test
    fun checkoutRecomputesForACouponAndTheTicketAndPlacesTheTicketOrderWithCutleryAndRemark() {
        val activity = startLoggedIn()
        // Gives this account one penalty ticket, which is picked later from the coupon page.
        store.setPenaltyTickets(email, 1)
        redeem("WELCOME30")
        redeem("WALK20")
        addToCart(5, 1)
        val checkout = openCheckout(activity)
        // Rider checkout: 28.00 for the item plus 15.00 delivery is 43.00.
        assertTrue(AppDriver.waitUntil { AppDriver.texts(checkout).containsAll(listOf("Times Square, 1 Matheson Street, Causeway Bay, Hong Kong",
            "Spring Rolls x 1", "HK$ 28.00", "Rider", "HK$ 15.00", "HK$ 43.00")) })

        // The coupon page in checkout mode: WALK20 is for walkers only.
        var coupons = openCouponsFromCheckout(activity, checkout)
        // WALK20 is listed as unavailable because this checkout is by rider.
        assertTrue(AppDriver.waitUntil { AppDriver.texts(coupons).containsAll(listOf("Unavailable coupons", "WALK20")) })
        // The first available row is WELCOME30. Its 8.40 discount is 30% of the 28.00 items, not
        // of the total, so 43.00 - 8.40 = 34.60.
        row(coupons, R.id.rv_coupon_list)!!.performClick()
        assertTrue(AppDriver.waitUntil { AppDriver.texts(checkout).containsAll(listOf("WELCOME30", "-HK$ 8.40", "HK$ 34.60")) })

        // Cancelling the coupon and reopening the page lets the ticket be picked instead. It
        // covers the whole 43.00, which leaves 0.00.
        checkout.findViewById<View>(R.id.tv_cancel_coupon).performClick()
        coupons = openCouponsFromCheckout(activity, checkout)
        coupons.findViewById<View>(R.id.ll_penalty_ticket_background).performClick()
        assertTrue(AppDriver.waitUntil { AppDriver.texts(checkout).containsAll(listOf("Late delivery ticket  -HK$ 43.00", "HK$ 0.00")) })

        // The cutlery switch and the remark go with the order, and latestOrderNote reads them back
        // as the remark, then "1".
        checkout.findViewById<View>(R.id.sw_is_need_cutlery).performClick()
        checkout.findViewById<TextView>(R.id.et_remark).text = "No chopsticks"
        checkout.findViewById<View>(R.id.btn_confirm).performClick()
        closeDialog("Your order has been placed.")
        val pending = AppDriver.waitForPage(activity, MyOrderFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rv_pending_list)
        // Placing the order leads to My orders, which must list exactly one pending row.
        assertTrue(AppDriver.waitUntil { pending.childCount == 1 && AppDriver.texts(pending).contains("Harbour Dim Sum House") })
        assertEquals(listOf("No chopsticks", "1"), store.latestOrderNote(email).toList())
    }

    @Test
    fun couponsFromTheMenuShowTheTicketValidAndUsedCouponsAndARedeemedCodeIsListed() {
        val activity = startLoggedIn()
        redeem("WELCOME30")
        // Places an order through the API with coupon id 1, so the page shows that coupon as Used.
        placeOrder(coupon = 1)
        val page = openCoupons(activity)
        assertTrue(AppDriver.waitUntil { AppDriver.texts(page).containsAll(listOf("Penalty ticket", "Late delivery ticket", "$ 50.00",
            "Unavailable coupons", "Welcome offer", "Used")) })
        // With no valid coupon, the available section header stays hidden until FREEDEL is
        // redeemed below.
        assertFalse(page.findViewById<View>(R.id.tv_valid_coupon).isShown)

        redeemInDialog(activity, "FREEDEL")
        closeDialog("The coupon FREEDEL has been added to your account.")
        // The redeemed code moves into the available list together with its validity line.
        assertTrue(AppDriver.waitUntil { AppDriver.texts(page).containsAll(listOf("Available coupons", "Delivery on us", "FREEDEL", "Valid until 2099-12-31")) })
    }

    @Test
    fun myOrdersShowsPendingOrdersMovesThemToCompletedOnTheNextRefreshAndOpensOne() {
        val activity = startLoggedIn()
        val order = placeOrder()
        // setOrderStepSeconds returns the old value, which finally puts back. At 3600 seconds per
        // step the order holds at its first status.
        val before = store.setOrderStepSeconds(3600.0)
        try {
            val page = openMyOrders(activity)
            val pending = page.findViewById<RecyclerView>(R.id.rv_pending_list)
            val history = page.findViewById<RecyclerView>(R.id.rv_history_list)
            assertTrue(AppDriver.waitUntil { AppDriver.texts(pending).containsAll(listOf("Waiting for Harbour Dim Sum House to accept your order.",
                "Harbour Dim Sum House", "43.00")) })
            assertEquals(listOf("(1)", "(0)"), listOf(R.id.tv_pending_order_count, R.id.tv_completed_order_count).map { page.findViewById<TextView>(it).text.toString() })
            // The orders load behind a blank dialog that holds input until they are in.
            val blank = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single { it.window!!.attributes.width == 9999 }
            assertFalse(shadowOf(blank).isCancelable)
            assertTrue(AppDriver.waitUntil { !blank.isShowing })

            // Once the restaurant has taken the order its row counts down; a row that a refresh
            // replaces stops counting with it.
            store.setOrderStepSeconds(1.0)
            Thread.sleep(1300)
            serverOrders()
            store.setOrderStepSeconds(3600.0)
            fun minutes() = pending.getChildAt(0)?.findViewById<TextView>(R.id.tv_remain_minutes)
            // idleFor advances the paused main looper by the refresh interval, which fires the
            // page's poll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(LoginedInfoModel.timeToRefreshAPISec.toLong()))
            assertTrue(AppDriver.waitUntil { minutes()?.text.toString().toIntOrNull() != null })
            // Keeps this refresh's row view. The next refresh must put a new view in its place,
            // which is checked by identity rather than by equality.
            val replaced = minutes()!!
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(LoginedInfoModel.timeToRefreshAPISec.toLong()))
            assertTrue(AppDriver.waitUntil { minutes() != null && minutes() !== replaced })
            val left = replaced.text.toString()
            // 61 s of looper time is more than a minute, yet the replaced view's minutes must not
            // change, which shows its countdown has stopped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            AppDriver.waitForQuiet()
            assertEquals(left, replaced.text.toString())

            // The server finishes the order; the page shows it after time_of_refresh_api seconds.
            store.setOrderStepSeconds(0.001)
            // A condition that is never true just waits out the 300 given to waitUntil, so the
            // server has time to finish the order. History stays empty because the page has not
            // polled yet.
            AppDriver.waitUntil(300) { false }
            assertEquals(0, history.childCount)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(LoginedInfoModel.timeToRefreshAPISec.toLong()))
            assertTrue(AppDriver.waitUntil { history.childCount == 1 && AppDriver.texts(history).contains("Delivered.") })
            assertEquals("(1)", page.findViewById<TextView>(R.id.tv_completed_order_count).text.toString())

            history.getChildAt(0).performClick()
            AppDriver.waitForPage(activity, OrderTrackerFragment::class.java)
            // The tracker's header shows the order's prefix id from the order data.
            assertTrue(AppDriver.waitUntil { headerTitle(activity) == order["order_prefix_id"].asString && AppDriver.screenTexts(activity).contains("Delivered.") })
        } finally {
            store.setOrderStepSeconds(before)
        }
    }

    @Test
    fun trackerShowsTheStatusRiderMarkersAndSummaryAsTheOrderMovesOnAndCallsTheRider() {
        val activity = startLoggedIn()
        val order = placeOrder()
        val before = store.setOrderStepSeconds(3600.0)
        try {
            val pending = openMyOrders(activity).findViewById<RecyclerView>(R.id.rv_pending_list)
            check(AppDriver.waitUntil { pending.childCount == 1 }) { "no pending order" }
            pending.getChildAt(0).performClick()
            val tracker = AppDriver.waitForPage(activity, OrderTrackerFragment::class.java)
            val view = tracker.requireView()
            assertTrue(AppDriver.waitUntil { AppDriver.texts(view).containsAll(listOf("Waiting for Harbour Dim Sum House to accept your order.",
                "Harbour Dim Sum House", "12 Queen's Road Central, Central", "Spring Rolls x 1", "HK$  28.00")) })
            // Before a rider is on the order the call button stays hidden.
            assertFalse(view.findViewById<View>(R.id.tv_call).isShown)
            // At first the map holds only the home and restaurant markers.
            assertEquals(listOf("Home location", "Restaurant location"), mapOf(tracker).markers.map { it.title })

            // Near-zero steps let the server finish the order, and one poll later the tracker
            // shows Delivered.
            store.setOrderStepSeconds(0.001)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(LoginedInfoModel.timeToRefreshAPISec.toLong()))
            assertTrue(AppDriver.waitUntil { AppDriver.texts(view).contains("Delivered.") })
            // Reads the same order from the API to compare the estimated time and the rider name
            // shown.
            val shown = api("GET", "api/order/show?order_id=" + order["order_id"].asInt).getAsJsonObject("data")
            assertEquals(listOf(shown["estimated_time"].asString, shown["driver_name"].asString),
                listOf(R.id.tv_estimated_time, R.id.tv_rider_name).map { view.findViewById<TextView>(it).text.toString() })
            // Backgrounds are compared by constant state, because getDrawable returns a new
            // Drawable object each time.
            val yellow = activity.getDrawable(R.drawable.custom_button_yellow_radius_5dp)!!.constantState
            assertTrue(listOf(R.id.view_option_one, R.id.view_option_two, R.id.view_option_three, R.id.view_option_four)
                .all { view.findViewById<View>(it).background.constantState == yellow })
            // Later polls leave one marker of each kind, the rider's at its latest position.
            repeat(2) {
                // Two more polls; the marker list must still hold one marker of each kind
                // afterwards.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(LoginedInfoModel.timeToRefreshAPISec.toLong()))
                AppDriver.waitForQuiet()
            }
            assertEquals(listOf("Home location", "Restaurant location", "Rider location"), mapOf(tracker).markers.map { it.title })
            val rider = mapOf(tracker).markers.last()
            // The rider marker and the camera target must both be at the rider's latest latitude,
            // 22.2783, within 1e-6.
            assertEquals(22.2783, rider.position.latitude, 1e-6)
            assertEquals(22.2783, mapOf(tracker).cameraPosition.target.latitude, 1e-6)

            view.findViewById<View>(R.id.tv_call).performClick()
            // nextStartedActivity takes the intent the tap started. Its URI is tel: followed by
            // the server's driver_tel.
            val dial = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL, dial.action)
            assertEquals("tel:" + shown["driver_tel"].asString, dial.data.toString())

            // Left while the next poll's answer is slow to come (the server busy while the store is
            // held), the tracker drops it and closes its progress dialog.
            AppDriver.leaveBeforeTheAnswer(activity) {
                // The poll fires inside leaveBeforeTheAnswer, so the page is gone before the
                // server answers. Afterwards no dialog may still be showing.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(LoginedInfoModel.timeToRefreshAPISec.toLong()))
            }
            assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        } finally {
            store.setOrderStepSeconds(before)
        }
    }

    @Test
    fun cartRowsInReusedViewsShowTheirOwnItem() {
        val activity = startLoggedIn()
        // The first row is added by hand so that it carries the remark No onions and two options,
        // which makes the two rows differ in options and remark.
        api("POST", "api/shopping-cart/add", """{"set_info":{"id":8,"sub_set":[{"id":1,"options":[2]},{"id":2,"options":[1]}]},"quantity":1,"restaurant_id":2,"remark":"No onions"}""")
        addToCart(12, 2)
        activity.findViewById<View>(R.id.tvFooterTabThreeBtn).performClick()
        val list = AppDriver.waitForPage(activity, ShoppingCartFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rv_shopping_cart)
        check(AppDriver.waitUntil { list.childCount == 2 }) { "no cart" }
        // Each row's view bound to the other item shows it as its own row did: options and remark.
        val adapter = list.adapter as ShoppingCartItemAdapter
        // Holders of the two laid-out rows, whose texts are recorded before the swap.
        val holders = (0..1).map { list.getChildViewHolder(list.getChildAt(it)) as ShoppingCartItemAdapter.ViewHolder }
        val shown = holders.map { AppDriver.texts(it.itemView) }
        // Binding each holder to the other position must replace what it showed, so the new texts
        // equal the recorded ones reversed.
        adapter.onBindViewHolder(holders[0], 1)
        adapter.onBindViewHolder(holders[1], 0)
        assertEquals(shown.reversed(), holders.map { AppDriver.texts(it.itemView) })

        // Two quick taps on minus take Spring Rolls below zero, where the row shows the delivery
        // method; a tap on plus makes it an item again, with its quantity and picture frame.
        val rolls = shown.indexOfFirst { "Spring Rolls" in it }
        // Taps a button on the row found above, then measures and lays out the list at its current
        // size, so the adapter's updates are drawn before the next tap.
        fun tapAndDraw(button: Int) {
            list.getChildAt(rolls).findViewById<View>(button).performClick()
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
        }
        // Two minus taps from a quantity of one go below zero, and plus brings the row back.
        listOf(R.id.iv_icon_minus, R.id.iv_icon_minus, R.id.iv_icon_plus).forEach { tapAndDraw(it) }
        // Both rows must again show a quantity and a product image with no top padding.
        assertTrue((0..1).all { list.getChildAt(it).findViewById<View>(R.id.tv_qty).isShown && list.getChildAt(it).findViewById<View>(R.id.iv_product_image).paddingTop == 0 })
        // Lets the last server calls finish before the test ends.
        AppDriver.waitForQuiet()
    }

    @Test
    fun stripeSampleClientCallsReachTheServerAndItsConfigAcceptsOnlyUsShippingAddresses() {
        // No login is needed, because the Stripe sample client talks to the server directly.
        val activity = AppDriver.launch().get()
        val api = BackendApiFactory(activity).create()
        // createEphemeralKey returns an Rx stream of the raw JSON string, and blockingFirst waits
        // for it.
        val key = JsonParser.parseString(api.createEphemeralKey(hashMapOf("api_version" to "2020-03-02", "customer_id" to "cus_1")).blockingFirst()).asJsonObject
        assertEquals(listOf("ephemeral_key", "cus_1"), listOf(key["object"].asString, key.getAsJsonArray("associated_objects")[0].asJsonObject["id"].asString))
        // The intent calls are suspend functions that return a response body, so runBlocking waits
        // for them and string() reads the body.
        val payment = JsonParser.parseString(runBlocking { api.createPaymentIntent(mapOf("amount" to "4300")) }.string()).asJsonObject
        val setup = JsonParser.parseString(runBlocking { api.createSetupIntent(mapOf("customer_id" to "cus_1")) }.string()).asJsonObject
        assertTrue(payment["client_secret"].asString.startsWith("pi_") && setup["client_secret"].asString.startsWith("seti_"))

        // A bare StoreActivity that is never started is enough to build the payment session
        // config.
        val validator = StoreActivity().createPaymentSessionConfig().shippingInformationValidator!!
        assertTrue(validator.isValid(ShippingInformation(Address("US"))))
        assertFalse(validator.isValid(ShippingInformation(Address("HK"))))
        // A non-US address fails with this message.
        assertEquals("A US address is required", validator.getErrorMessage(ShippingInformation(Address("HK"))))
    }


    // ---- rules and refusals ----

    @Test
    fun checkoutIsRefusedUntilAMethodIsChosenAndOverTheWalkerLimitOnlyTheRiderIsOffered() {
        val activity = startLoggedIn()
        addToCart(5, 1)
        activity.findViewById<View>(R.id.tvFooterTabThreeBtn).performClick()
        var cart = AppDriver.waitForPage(activity, ShoppingCartFragment::class.java).requireView()
        assertTrue(AppDriver.waitUntil { AppDriver.texts(cart).containsAll(listOf("Spring Rolls", "Rider", "Walker")) })
        cart.findViewById<View>(R.id.btn_check_out).performClick()
        // No delivery method was chosen, so checkout shows the mandatory-fields message and the
        // cart page stays.
        closeDialog(activity.getString(R.string.common_please_fill_in_mandatory))
        AppDriver.waitForPage(activity, ShoppingCartFragment::class.java)

        // Two taps on plus while the server is slow: their reloads overlap and leave no progress dialog up.
        synchronized(store) {
            // Holding the store's lock keeps both reloads waiting until the block ends. The taps
            // are 100 ms of looper time apart.
            row(cart, R.id.rv_shopping_cart)!!.findViewById<View>(R.id.iv_icon_plus).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            row(cart, R.id.rv_shopping_cart)!!.findViewById<View>(R.id.iv_icon_plus).performClick()
        }
        // Real time for the held answers to arrive once the lock is released.
        Thread.sleep(500)
        AppDriver.waitForQuiet()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        // Over the walker's four, the walker goes.
        repeat(5 - serverCart()[0].asJsonObject["quantity"].asInt) {
            // Taps plus until the quantity is 5. At 28.00 each that is 140.00 and over the walker
            // limit, so the walker option disappears.
            row(cart, R.id.rv_shopping_cart)!!.findViewById<View>(R.id.iv_icon_plus).performClick()
            AppDriver.waitForQuiet()
        }
        assertTrue(AppDriver.texts(cart).contains("HK$ 140.00"))
        assertFalse(cart.findViewById<View>(R.id.ll_delivery_method_option_two).isShown)

        // Five items are over the walker's four; the restaurant's cart icon opens the cart.
        api("POST", "api/shopping-cart/update", """{"cart_item_id":"${serverCart()[0].asJsonObject["cart_item_id"].asString}","quantity":5}""")
        // The quantity is set to 5 on the server directly. This time the cart is reached through
        // the restaurant page's header button instead of the footer.
        activity.findViewById<View>(R.id.tvFooterTabOneBtn).performClick()
        tapText(AppDriver.waitForPage(activity, HomeFragment::class.java).requireView(), "Harbour Dim Sum House")
        AppDriver.waitForPage(activity, RestaurantDetailFragment::class.java)
        activity.findViewById<View>(R.id.ivHeaderRightBtn).performClick()
        cart = AppDriver.waitForPage(activity, ShoppingCartFragment::class.java).requireView()
        assertTrue(AppDriver.waitUntil { AppDriver.texts(cart).containsAll(listOf("5", "HK$ 140.00")) })
        assertFalse(cart.findViewById<View>(R.id.ll_delivery_method_option_two).isShown)
        cart.findViewById<View>(R.id.btn_check_out).performClick()
        val checkout = AppDriver.waitForPage(activity, CheckoutFragment::class.java).requireView()
        // Rider only: 140.00 plus 15.00 delivery is 155.00.
        assertTrue(AppDriver.waitUntil { AppDriver.texts(checkout).containsAll(listOf("Spring Rolls x 5", "Rider", "HK$ 155.00")) })
    }

    @Test
    fun unavailableItemsAreRemovedOnOpeningOrAtCheckoutAndTheCartOfAClosedRestaurantIsCleared() {
        val activity = startLoggedIn()
        // Adds sets 5, 6 and 7 from restaurant 1, one of each. The finally below clears both
        // sold-out flags.
        for (set in 5..7) addToCart(set, 1)
        try {
            store.setSoldOut(6, true)
            activity.findViewById<View>(R.id.tvFooterTabThreeBtn).performClick()
            val cart = AppDriver.waitForPage(activity, ShoppingCartFragment::class.java).requireView()
            closeDialog(activity.getString(R.string.shoppingcart_some_item_not_available))
            // Opening the cart removes the sold-out set 6 on the server, which leaves two sets
            // totalling 36.00.
            assertTrue(AppDriver.waitUntil { serverCart().size() == 2 && AppDriver.texts(cart).contains("HK$ 36.00") })
            assertFalse(AppDriver.texts(cart).contains("Soup of the Day"))

            // Sold out while the cart is open: removed on the way to checkout, which opens once.
            store.setSoldOut(7, true)
            // Set 7 sells out while the cart is already open. Choosing the rider and checking out
            // removes it and still opens checkout.
            cart.findViewById<View>(R.id.ll_delivery_method_option_one).performClick()
            cart.findViewById<View>(R.id.btn_check_out).performClick()
            closeDialog(activity.getString(R.string.shoppingcart_some_item_not_available))
            val checkout = AppDriver.waitForPage(activity, CheckoutFragment::class.java).requireView()
            // Only set 5 is left: 28.00 plus 15.00 delivery is 43.00.
            assertTrue(AppDriver.waitUntil { AppDriver.texts(checkout).containsAll(listOf("Spring Rolls x 1", "HK$ 43.00")) })
            AppDriver.waitForQuiet()
            // After the removal exactly one CheckoutFragment may exist.
            assertEquals(1, activity.supportFragmentManager.fragments.count { it is CheckoutFragment })
            assertEquals(1, serverCart().size())
        } finally {
            store.setSoldOut(6, false)
            store.setSoldOut(7, false)
        }

        // With restaurant 1 hidden, opening the cart offers to clear it. Confirming empties the
        // server cart and returns Home.
        store.setRestaurantShow(1, false)
        try {
            activity.findViewById<View>(R.id.tvFooterTabThreeBtn).performClick()
            closeDialog("Your cart has items from Harbour Dim Sum House, which is closed now. Clear your cart?")
            AppDriver.waitForPage(activity, HomeFragment::class.java)
            // Shown again before the server check, and the finally repeats this in case an
            // assertion above fails.
            store.setRestaurantShow(1, true)
            assertEquals(0, serverCart().size())
        } finally {
            store.setRestaurantShow(1, true)
        }
    }

    @Test
    fun aGuestSeesTheEmptyCart() {
        val activity = AppDriver.launch().get()
        AppDriver.chooseFirstAddress(activity)
        activity.findViewById<View>(R.id.tvFooterTabThreeBtn).performClick()
        val cart = AppDriver.waitForPage(activity, ShoppingCartFragment::class.java).requireView()
        // A guest who has not logged in gets the empty-cart text and no checkout button.
        assertTrue(AppDriver.texts(cart).contains(activity.getString(R.string.shopping_cart_no_item)))
        assertFalse(cart.findViewById<View>(R.id.btn_check_out).isShown)
    }

    @Test
    fun anUnpaidCardPlacesNoOrderAndAPaidOneConfirmsIt() {
        val activity = startLoggedIn()
        addToCart(5, 1)
        var checkout = openCheckout(activity)
        // With StandIn.answerPaid false no card is on file, so confirming shows the not-paid
        // message and places no order.
        assertTrue(AppDriver.waitUntil { AppDriver.texts(checkout).containsAll(listOf("No card added", "HK$ 43.00")) })
        checkout.findViewById<View>(R.id.btn_confirm).performClick()
        closeDialog(activity.getString(R.string.checkout_not_paid))
        assertEquals(0, serverOrders().size())

        // answerPaid is static, so the finally sets it back for later tests.
        StandIn.answerPaid = true
        try {
            // Going back and reopening checkout lets the page read the paid card.
            activity.onBackPressed()
            checkout = openCheckout(activity)
            assertTrue(AppDriver.waitUntil { AppDriver.texts(checkout).contains(StandIn.PAID_CARD_ID) })
            checkout.findViewById<View>(R.id.btn_confirm).performClick()
            closeDialog("Your order has been placed.")
            AppDriver.waitForPage(activity, MyOrderFragment::class.java)
            assertEquals("Waiting for Harbour Dim Sum House to accept your order.", serverOrders()[0].asJsonObject["order_status_msg"].asString)
        } finally {
            StandIn.answerPaid = false
        }
    }

    @Test
    fun aCancelledGooglePayPlacesNoOrder() {
        // A device with Google Pay ready; the payment sheet is then closed unpaid.
        StandIn.answerPaid = true
        // answerPaid is true only while the app starts, so Google Pay reads as ready. It is false
        // again before paying, so the payment sheet answers unpaid.
        val activity = try { startLoggedIn() } finally { StandIn.answerPaid = false }
        assertTrue(activity.isGooglePayReady)
        addToCart(5, 1)
        val checkout = openCheckout(activity)
        assertTrue(AppDriver.waitUntil { AppDriver.texts(checkout).containsAll(listOf("No card added", "HK$ 43.00")) })
        checkout.findViewById<View>(R.id.btn_confirm).performClick()
        closeDialog(activity.getString(R.string.checkout_not_paid))
        // The unpaid sheet also leaves Google Pay unselected.
        assertFalse(LoginedInfoModel.isUsingGooglePay)
        assertEquals(0, serverOrders().size())
    }

    @Test
    fun anEmptyCodeIsRefusedAndAnUnknownOneIsRefusedByTheServer() {
        val activity = startLoggedIn()
        openCoupons(activity)
        // The app refuses the empty code without a server call. Closing the message leaves the
        // code dialog open for a second code.
        redeemInDialog(activity, "")
        closeDialog(activity.getString(R.string.common_please_fill_in_mandatory))
        codeDialog()!!.findViewById<TextView>(R.id.et_coupon_code).text = "NOSUCHCODE"
        codeDialog()!!.findViewById<View>(R.id.tv_right_text).performClick()
        closeDialog("This coupon code is not valid.")
        // Neither code reached the account's valid coupons.
        assertEquals(0, api("GET", "api/coupon/list?is_checkout=0").getAsJsonObject("data").getAsJsonArray("valid_coupon_detail").size())
    }

    // ---- the user's hands and eyes ----

    /** Starts at Home with the first address at Times Square, logged in to a new account of its own. */
    private fun startLoggedIn(): MainActivity {
        // nanoTime gives each call a new account, so this test starts with an empty cart and no
        // orders or coupons. The email field keeps it for later store calls.
        email = "orders-${System.nanoTime()}@example.com"
        store.register(JsonParser.parseString("""{"username":"Order User","email":"$email","password":"$pw"}""").asJsonObject)
        val activity = AppDriver.launch().get()
        AppDriver.chooseFirstAddress(activity)
        AppDriver.login(activity, email, pw)
        return activity
    }

    /**
     * Sends the bearer token the app holds after login, so these calls act for the logged-in user.
     */
    private fun api(method: String, path: String, body: String? = null) = AppDriver.api(method, path, LoginedInfoModel.bearerToken, body)

    /**
     * An empty options string gives an empty sub_set array. options is inserted as it stands, so
     * it must be valid JSON object text.
     */
    private fun addToCart(set: Int, restaurant: Int, quantity: Int = 1, options: String = "") =
        api("POST", "api/shopping-cart/add", """{"set_info":{"id":$set,"sub_set":[$options]},"quantity":$quantity,"restaurant_id":$restaurant,"remark":""}""")

    private fun redeem(code: String) = api("POST", "api/coupon/redeem", """{"coupon_code":"$code"}""")

    /** Spring Rolls from Harbour Dim Sum House by rider, paid and placed on the server; answers the order's data. */
    private fun placeOrder(coupon: Int? = null): JsonObject {
        addToCart(5, 1)
        // Uses the id of the account's first address.
        val address = api("GET", "api/address/list").getAsJsonObject("data").getAsJsonArray("addresses")[0].asJsonObject["id"].asInt
        // coupon_id is appended only when coupon is given; for example, coupon = 1 adds
        // ,"coupon_id":1 after the address id.
        val intent = api("POST", "api/stripe/stripePaymentIntent", """{"delivery_method":1,"address_id":$address${coupon?.let { ""","coupon_id":$it""" } ?: ""}}""")
        val secret = intent.getAsJsonObject("data")["stripe_client_secret"].asString
        // Confirming with the intent's client secret places the order, and the response's data
        // object is returned.
        return api("POST", "api/order/confirm", """{"stripe_client_secret":"$secret"}""").getAsJsonObject("data")
    }

    /**
     * The sets in the server's cart, read again on each call.
     */
    private fun serverCart() = api("GET", "api/shopping-cart/list").getAsJsonObject("data").getAsJsonArray("sets")

    /**
     * Only the pending list, starting at offset 0.
     */
    private fun serverOrders() = api("GET", "api/order/list?is_get_pending_list=1&offset=0").getAsJsonObject("data").getAsJsonArray("pending_order_list")

    /** From Home's footer: the cart, the rider, then checkout. */
    private fun openCheckout(activity: MainActivity): View {
        activity.findViewById<View>(R.id.tvFooterTabThreeBtn).performClick()
        val cart = AppDriver.waitForPage(activity, ShoppingCartFragment::class.java).requireView()
        // Waits for a first cart row, so the taps on option one and checkout act on a loaded cart.
        check(AppDriver.waitUntil { row(cart, R.id.rv_shopping_cart) != null }) { "empty cart" }
        cart.findViewById<View>(R.id.ll_delivery_method_option_one).performClick()
        cart.findViewById<View>(R.id.btn_check_out).performClick()
        return AppDriver.waitForPage(activity, CheckoutFragment::class.java).requireView()
    }

    private fun openCouponsFromCheckout(activity: MainActivity, checkout: View): View {
        checkout.findViewById<View>(R.id.tv_select_coupon).performClick()
        val page = AppDriver.waitForPage(activity, CouponFragment::class.java).requireView()
        // A row in either list means the page has loaded its coupons.
        check(AppDriver.waitUntil { row(page, R.id.rv_coupon_list) != null || row(page, R.id.rv_invalid_coupon_list) != null }) { "no coupons" }
        return page
    }

    private fun openCoupons(activity: MainActivity): View {
        // performIdentifierAction fires the drawer item as if the user had chosen it.
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_coupon, 0)
        return AppDriver.waitForPage(activity, CouponFragment::class.java).requireView()
    }

    private fun openMyOrders(activity: MainActivity): View {
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_my_order, 0)
        return AppDriver.waitForPage(activity, MyOrderFragment::class.java).requireView()
    }

    /** The header's "Redeem", the code typed and redeemed. */
    private fun redeemInDialog(activity: MainActivity, code: String) {
        val redeem = activity.findViewById<TextView>(R.id.tvHeaderRightText)
        check(AppDriver.waitUntil { redeem.isShown && redeem.text == activity.getString(R.string.add_coupon_code_redeem) }) { "no Redeem in the header" }
        redeem.performClick()
        check(AppDriver.waitUntil { codeDialog() != null }) { "no code dialog" }
        codeDialog()!!.findViewById<TextView>(R.id.et_coupon_code).text = code
        codeDialog()!!.findViewById<View>(R.id.tv_right_text).performClick()
    }

    /**
     * The last showing dialog that contains the code field, or null when none is up.
     */
    private fun codeDialog() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.et_coupon_code) != null }

    /**
     * The first laid-out row of the list, or null before any row is drawn.
     */
    private fun row(page: View, list: Int): View? = page.findViewById<RecyclerView>(list).getChildAt(0)

    private fun headerTitle(activity: MainActivity) = activity.findViewById<TextView>(R.id.tvHeaderTitle).text.toString()

    /**
     * map is set only if the callback runs inside getMapAsync; otherwise map!! throws.
     */
    private fun mapOf(page: Fragment): GoogleMap {
        var map: GoogleMap? = null
        (page.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        return map!!
    }

    /** A tap on the shown text, landing on the nearest view that takes clicks. */
    private fun tapText(root: View, text: String) {
        // Searches the shown views depth-first for the first TextView whose whole text matches.
        fun find(v: View): View? = if (!v.isShown) null else if (v is TextView && v.text.toString() == text) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        check(AppDriver.waitUntil { find(root) != null }) { "no '$text' on screen" }
        var v = find(root)
        // Walks up to the nearest ancestor that is clickable and has a listener. If there is none,
        // v ends as null and v!! throws.
        while (v != null && !(v.isClickable && v.hasOnClickListeners())) v = v.parent as? View
        v!!.performClick()
    }

    /** Waits for the message dialog with this text and taps its positive button. */
    private fun closeDialog(text: String) {
        // Takes the last showing androidx AlertDialog whose message matches exactly, which skips
        // older dialogs with other texts.
        fun dialog() = ShadowDialog.getShownDialogs().lastOrNull {
            it.isShowing && (it as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString() == text
        } as AlertDialog?
        assertTrue("expected \"$text\"", AppDriver.waitUntil { dialog() != null })
        // Looks the dialog up again after the wait rather than keeping the reference from inside
        // it.
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }
}
