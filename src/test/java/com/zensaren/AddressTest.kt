/*
 * Drives the address flows end to end under Robolectric. startLoggedIn registers a fresh account,
 * fixes the device location, launches MainActivity, chooses a first address and logs in, so each
 * test starts with exactly one address on the server. Tests then work through the side menu's
 * address list, Home's header drop-down, checkout's address choice and the address search map.
 * They compare what rows and dialogs show with what the server holds, read through api calls that
 * carry the app's bearer token. storeAddress adds addresses on the server directly to set up
 * longer lists and paging. app keeps the ActivityController so a test can stop and resume the
 * activity.
 */
package com.zensaren

import android.content.DialogInterface
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zensaren.model.LoginedInfoModel
import com.zensaren.ui.address.AddAddressFragment
import com.zensaren.ui.address.AllListAddressFragment
import com.zensaren.ui.address.SearchAddressFragment
import com.zensaren.ui.coupon.CouponFragment
import com.zensaren.ui.home.AddAddressDialogFragment
import com.zensaren.ui.home.CheckoutFragment
import com.zensaren.ui.home.HomeFragment
import com.zensaren.ui.home.ShoppingCartFragment
import com.zensaren.ui.order.MyOrderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.zensaren.AppDriver.api
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The address list, adding and editing an address, Home's address drop-down, checkout's address, the map's GPS button. */
@RunWith(RobolectricTestRunner::class)
class AddressTest {
    /**
     * Password of the account startLoggedIn registers.
     */
    private val pw = "Addr1234!"
    /**
     * Set only by startLoggedIn. The GPS test launches without it and never reads it.
     */
    private lateinit var app: ActivityController<MainActivity>


    /** The addresses the server holds for the logged-in user (the first page). */
    private fun serverAddresses(): JsonArray =
        api("GET", "api/address/list?offset=0", LoginedInfoModel.bearerToken).getAsJsonObject("data").getAsJsonArray("addresses")

    /**
     * primary 0 keeps the address chosen at start as primary. The default type 4 shows as "Work"
     * in the list, as the first test checks.
     */
    private fun storeAddress(first: String, lat: Double, lng: Double, type: Int = 4) =
        api("POST", "api/address/store", LoginedInfoModel.bearerToken,
            """{"type_id":$type,"first_line":"$first","second_line":"Hong Kong","latitude":$lat,"longitude":$lng,"primary":0}""")

    /** Starts the app, chooses the first address at Times Square and logs in to a new account of its own. */
    private fun startLoggedIn(): MainActivity {
        // A new account each time, so every test starts from the same single address.
        val email = "addr${System.nanoTime()}@example.com"
        api("POST", "api/auth/register", body = """{"username":"Addr User","phone":"92220000","email":"$email","password":"$pw","receive_promote_info":0}""")
        // Set before launch, so the search page's map starts on this point and names it before
        // anything is typed.
        AppDriver.setDeviceLocation(22.2783, 114.1822)
        app = AppDriver.launch()
        val activity = app.get()
        // Chosen as a guest, this becomes the account's first address when the login below sends
        // it.
        AppDriver.chooseFirstAddress(activity, "Times")
        AppDriver.login(activity, email, pw)
        return activity
    }

    private fun openList(activity: MainActivity): RecyclerView {
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_address, 0)
        val page = AppDriver.waitForPage(activity, AllListAddressFragment::class.java)
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_address_list)
        // check throws IllegalStateException with this message instead of a JUnit assertion
        // failure.
        check(AppDriver.waitUntil { list.childCount > 0 }) { "no addresses listed" }
        return list
    }

    /**
     * Each row's visible texts in view order: label first, then the address text, then the
     * buttons.
     */
    private fun rowTexts(list: RecyclerView) = (0 until list.childCount).map { AppDriver.texts(list.getChildAt(it)) }

    /**
     * Clicks the view with this id inside the row-th child currently laid out, not the adapter
     * position.
     */
    private fun tap(list: RecyclerView, row: Int, id: Int) = list.getChildAt(row).findViewById<View>(id).performClick()

    /** On the address search: types, takes the first suggestion and confirms it. */
    private fun pickPlace(activity: MainActivity, typed: String) {
        val search = AppDriver.waitForPage(activity, SearchAddressFragment::class.java)
        val field = activity.getHeaderCenterEditTextWidget("dummy")
        // The map first centres on the device and names the place there.
        AppDriver.waitUntil { field.text.isNotEmpty() }
        field.setText("")
        // Appends one character at a time, so text listeners see each keystroke as they would from
        // typing.
        typed.forEach { field.append(it.toString()) }
        val list = search.binding.rvAddressList
        // Waits until suggestions are visible, present in the adapter and laid out as child views
        // that can be clicked.
        check(AppDriver.waitUntil { list.isShown && (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }) { "no suggestions" }
        // Taps the first suggestion, and the add button then confirms it.
        list.getChildAt(0).performClick()
        search.binding.btnAddAddress.performClick()
    }

    /** The showing message dialog with this text (a progress dialog may show over it). */
    private fun dialogWith(text: String): AlertDialog? = ShadowDialog.getShownDialogs()
        .lastOrNull { it.isShowing && (it as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString() == text } as AlertDialog?

    /** Waits for the message and closes it with its OK button. */
    private fun expectDialog(text: String) {
        assertTrue("expected \"$text\"", AppDriver.waitUntil { dialogWith(text) != null })
        // Looks the dialog up again; the wait above has just found it.
        dialogWith(text)!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** The map stand-in a page shows. */
    private fun mapOf(page: Fragment): GoogleMap {
        var map: GoogleMap? = null
        (page.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        // map!! requires getMapAsync to have run its callback before returning.
        return map!!
    }

    /**
     * Home's header drop-down shows the current address as first line, a comma and second line.
     */
    private fun header(activity: MainActivity) = activity.findViewById<TextView>(R.id.tvHeaderCenterDropDownText).text.toString()

    /** The address form's view (hidden pages keep views of the same ids). */
    private fun form(activity: MainActivity) = AppDriver.waitForPage(activity, AddAddressFragment::class.java).requireView()

    /**
     * Sets text on a view by id inside this view only, so hidden pages with the same ids are not
     * touched.
     */
    private fun View.type(id: Int, text: String) { findViewById<TextView>(id).text = text }

    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun listFromTheMenuShowsTheAddressesDeletesOneAndOpensEditAndAdd() {
        val activity = startLoggedIn()
        // A second address that the first row's delete later leaves as the only one.
        storeAddress("IFC Mall, 8 Finance Street", 22.285, 114.1588)
        val list = openList(activity)
        assertTrue(AppDriver.waitUntil { list.childCount == 2 })
        // The address chosen at start shows the label "Current location", then the joined address
        // and the Edit and Delete buttons.
        assertEquals(listOf("Current location", "Times Square, 1 Matheson Street, Causeway Bay, Hong Kong", "Edit", "Delete"), rowTexts(list)[0])
        assertEquals("Work", rowTexts(list)[1][0])

        // Deleting the primary address makes the one left primary; its row is the one edited.
        tap(list, 0, R.id.tv_delete)
        expectDialog("Your address has been deleted.")
        assertTrue(AppDriver.waitUntil { list.childCount == 1 && rowTexts(list)[0][0] == "Work" })
        val left = serverAddresses().single().asJsonObject
        // is_selected comes back as the string "1" for the primary address.
        assertEquals(listOf("IFC Mall, 8 Finance Street", "1"), listOf(left["first_line"].asString, left["is_selected"].asString))

        tap(list, 0, R.id.tv_edit)
        AppDriver.waitForPage(activity, AddAddressFragment::class.java)
        // The edit page shows its edit title and the stored first line.
        assertTrue(AppDriver.waitUntil { AppDriver.screenTexts(activity).containsAll(listOf(activity.getString(R.string.add_address_page_edit_address), "IFC Mall, 8 Finance Street")) })
        activity.onBackPressed()

        val page = AppDriver.waitForPage(activity, AllListAddressFragment::class.java)
        page.requireView().findViewById<View>(R.id.btn_add_address).performClick()
        pickPlace(activity, "IFC")
        AppDriver.waitForPage(activity, AddAddressFragment::class.java)
        // A new address opens the same form under the add title, filled from the chosen
        // suggestion.
        assertTrue(AppDriver.waitUntil { AppDriver.screenTexts(activity).containsAll(listOf(activity.getString(R.string.all_list_address_add_address_title), "IFC Mall, 8 Finance Street")) })
    }

    @Test
    fun anAddressAddedWithItsTagFloorCompanyAndNoteShowsInTheList() {
        val activity = startLoggedIn()
        openList(activity)
        AppDriver.waitForPage(activity, AllListAddressFragment::class.java).requireView().findViewById<View>(R.id.btn_add_address).performClick()
        pickPlace(activity, "IFC")
        form(activity).run {
            // The "other" button reveals a free tag field, and the typed tag becomes the row's
            // label.
            click(R.id.fl_other_button)
            type(R.id.et_other_tag, "Gym")
            type(R.id.et_floor_and_unit, "3/F")
            type(R.id.et_company, "Fit Co")
            type(R.id.et_remark, "Front desk")
            click(R.id.btn_add_address)
        }
        expectDialog("Your address has been saved.")

        val list = AppDriver.waitForPage(activity, AllListAddressFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rv_address_list)
        // The second text joins floor, company and both address lines, in that order.
        assertTrue(AppDriver.waitUntil { rowTexts(list).any { it.take(2) == listOf("Gym", "3/F, Fit Co, IFC Mall, 8 Finance Street, Central, Hong Kong") } })
        val saved = serverAddresses().map { it.asJsonObject }.single { it["other_tag"].asString == "Gym" }
        // An "other" tag is stored as icon_tag 5, and an address added from the list is not made
        // primary.
        assertEquals(listOf(5, 0), listOf(saved["icon_tag"].asInt, saved["is_selected"].asInt))
        assertEquals("Front desk", saved["note"].asString)
    }

    @Test
    fun savingAnAddressWithoutATagIsRefused() {
        val activity = startLoggedIn()
        openList(activity)
        AppDriver.waitForPage(activity, AllListAddressFragment::class.java).requireView().findViewById<View>(R.id.btn_add_address).performClick()
        pickPlace(activity, "IFC")
        // No tag button is pressed, so saving is refused with the mandatory-field message.
        form(activity).click(R.id.btn_add_address)
        expectDialog(activity.getString(R.string.common_please_fill_in_mandatory))
        AppDriver.waitForPage(activity, AddAddressFragment::class.java)
        // Nothing reached the server: it still holds only the start address.
        assertEquals(1, serverAddresses().size())
    }

    @Test
    fun anEditedAddressIsSavedOnTheServerAndShownInTheList() {
        val activity = startLoggedIn()
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        // My Orders and Coupons are visited on the way (each shows what it asked for).
        for ((item, page) in listOf(R.id.nav_my_order to MyOrderFragment::class.java, R.id.nav_coupon to CouponFragment::class.java)) {
            menu.performIdentifierAction(item, 0)
            AppDriver.waitForPage(activity, page)
            // Lets each page's requests end before the next page opens.
            AppDriver.waitForQuiet()
        }
        // Edits the only row, the address chosen at start.
        tap(openList(activity), 0, R.id.tv_edit)
        form(activity).run {
            type(R.id.et_floor_and_unit, "15/F")
            type(R.id.et_remark, "Leave at the door")
            click(R.id.btn_add_address)
        }
        expectDialog("Your address has been updated.")

        val list = AppDriver.waitForPage(activity, AllListAddressFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rv_address_list)
        // The list reloads after saving and shows the new floor before the address.
        assertTrue(AppDriver.waitUntil { rowTexts(list).firstOrNull()?.getOrNull(1) == "15/F, Times Square, 1 Matheson Street, Causeway Bay, Hong Kong" })
        val saved = serverAddresses()[0].asJsonObject
        assertEquals(listOf("15/F", "Leave at the door"), listOf(saved["floor"].asString, saved["note"].asString))

        // Home from the side menu: the pages left behind are not made again on the way.
        AppDriver.waitForQuiet()
        menu.performIdentifierAction(R.id.nav_home, 0)
        AppDriver.waitForPage(activity, HomeFragment::class.java)
        AppDriver.waitForQuiet()
        assertTrue(activity.supportFragmentManager.fragments.none { it is AllListAddressFragment })
    }

    @Test
    fun theListPagesOnScrollingToTheBottom() {
        val activity = startLoggedIn()
        // With the first address, 12: a full page of 10, then 2.
        repeat(11) { storeAddress("Tower $it", 22.28, 114.18) }
        val list = openList(activity)
        assertTrue(AppDriver.waitUntil { list.adapter?.itemCount == 10 })
        // Scrolling to the last item of the first page triggers the request for the next page.
        list.smoothScrollToPosition(9)
        // Each poll moves the main looper's clock by 50ms, so the smooth scroll and the posted
        // paging work run.
        assertTrue(AppDriver.waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); list.adapter?.itemCount == 12 })
        // The next page keeps the list where the user scrolled it.
        assertTrue((list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0)
    }

    @Test
    fun homeDropDownChoosesThePrimaryAddressAndAddsANewOne() {
        val activity = startLoggedIn()
        storeAddress("IFC Mall, 8 Finance Street", 22.285, 114.1588)
        activity.findViewById<View>(R.id.llHeaderCenterDropDown).performClick()
        assertTrue(AppDriver.waitUntil { activity.supportFragmentManager.fragments.any { it is AddAddressDialogFragment } })
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<AddAddressDialogFragment>().single()
        val rows = dialog.requireView().findViewById<RecyclerView>(R.id.rv_address_list)
        assertTrue(AppDriver.waitUntil { rows.childCount == 2 })
        // The map shows the first (primary) address.
        assertEquals(22.2783, mapOf(dialog).cameraPosition.target.latitude, 1e-6)
        // The map shows a single marker, for the primary address only.
        assertEquals(1, mapOf(dialog).markers.size)

        // After leaving the app and coming back, a row still chooses its address.
        app.pause().stop().restart().resume()
        // The second row is the stored second address. Choosing it closes the sheet and makes it
        // primary on the server.
        rows.getChildAt(1).performClick()
        assertTrue(AppDriver.waitUntil { !dialog.isAdded })
        assertEquals("IFC Mall, 8 Finance Street, Hong Kong", header(activity))
        assertEquals("IFC Mall, 8 Finance Street", serverAddresses()[0].asJsonObject["first_line"].asString)

        activity.findViewById<View>(R.id.llHeaderCenterDropDown).performClick()
        // The same dialog fragment instance is shown again and must have its view back.
        assertTrue(AppDriver.waitUntil { dialog.isAdded && dialog.view != null })
        // This row of the sheet opens the address search for a new address.
        dialog.requireView().findViewById<View>(R.id.ll_main_second).performClick()
        pickPlace(activity, "Pacific")
        form(activity).run {
            click(R.id.fl_home_button)
            click(R.id.btn_add_address)
        }
        expectDialog("Your address has been saved.")
        AppDriver.waitForPage(activity, HomeFragment::class.java)
        // An address added from Home becomes the current one in the header and the primary one on
        // the server.
        assertTrue(AppDriver.waitUntil { header(activity) == "Pacific Place, 88 Queensway, Admiralty, Hong Kong" })
        assertEquals("Pacific Place, 88 Queensway", serverAddresses()[0].asJsonObject["first_line"].asString)
        activity.findViewById<View>(R.id.llHeaderCenterDropDown).performClick()
        // The reopened sheet lists the new address labelled "Home" and the stored ones labelled
        // "Work".
        assertTrue(AppDriver.waitUntil { AppDriver.screenTexts(activity).containsAll(listOf("Home", "Pacific Place, 88 Queensway, Admiralty, Hong Kong", "Work")) })
    }

    @Test
    fun homeDropDownPagesOnScrollingToTheBottomAndAnEmptyLastPageEndsIt() {
        val activity = startLoggedIn()
        // With the first address, 10: a full page, then an empty one.
        repeat(9) { storeAddress("Tower $it", 22.28, 114.18) }
        activity.findViewById<View>(R.id.llHeaderCenterDropDown).performClick()
        assertTrue(AppDriver.waitUntil { activity.supportFragmentManager.fragments.any { it is AddAddressDialogFragment } })
        val rows = activity.supportFragmentManager.fragments.filterIsInstance<AddAddressDialogFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.rv_address_list)
        // The first page shows 10 addresses, a full page.
        assertTrue(AppDriver.waitUntil { rows.adapter?.itemCount == 10 })
        AppDriver.failOnCrash {
            rows.smoothScrollToPosition(9)
            // The block always returns false, so the wait only idles the looper for the whole 2000
            // limit while the scroll and the next-page request finish.
            AppDriver.waitUntil(2000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); false }
            AppDriver.waitForQuiet()
        }
        // The empty next page adds no rows and leaves the 10 already shown.
        assertEquals(10, rows.adapter!!.itemCount)
        rows.getChildAt(rows.childCount - 1).performClick()
        // The last row is a stored "Tower" address, and choosing it updates the header.
        assertTrue(AppDriver.waitUntil { header(activity).startsWith("Tower ") })
    }

    @Test
    fun checkoutModeChoosesTheDeliveryAddressAndGoesBackToCheckout() {
        val activity = startLoggedIn()
        storeAddress("IFC Mall, 8 Finance Street", 22.285, 114.1588)
        // Puts an item in the cart on the server so the cart page has something to check out.
        api("POST", "api/shopping-cart/add", LoginedInfoModel.bearerToken, """{"set_info":{"id":5,"menu_id":2,"sub_set":[]},"quantity":1,"restaurant_id":1,"remark":""}""")
        activity.findViewById<View>(R.id.tvFooterTabThreeBtn).performClick()
        val cart = AppDriver.waitForPage(activity, ShoppingCartFragment::class.java).requireView()
        assertTrue(AppDriver.waitUntil { AppDriver.texts(cart).contains("Spring Rolls") })
        // Picks the first delivery method before checkout; it must survive the trips to the
        // address list.
        cart.findViewById<View>(R.id.ll_delivery_method_option_one).performClick()
        cart.findViewById<View>(R.id.btn_check_out).performClick()
        var checkout = AppDriver.waitForPage(activity, CheckoutFragment::class.java).requireView()
        // Checkout starts with the primary address chosen at start.
        assertTrue(AppDriver.waitUntil { checkout.findViewById<TextView>(R.id.tv_address).text == "Times Square, 1 Matheson Street, Causeway Bay, Hong Kong" })

        // Opened from checkout, the list is in choose mode: rows end with "Select" instead of Edit
        // and Delete.
        checkout.findViewById<View>(R.id.tv_edit_address).performClick()
        val list = AppDriver.waitForPage(activity, AllListAddressFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rv_address_list)
        assertTrue(AppDriver.waitUntil { list.childCount == 2 })
        assertEquals(listOf("Work", "IFC Mall, 8 Finance Street, Hong Kong", "Select"), rowTexts(list)[1])
        // In this mode the row's tv_edit view is the Select button, and it returns to checkout
        // with that address.
        tap(list, 1, R.id.tv_edit)
        checkout = AppDriver.waitForPage(activity, CheckoutFragment::class.java).requireView()
        assertTrue(AppDriver.waitUntil { checkout.findViewById<TextView>(R.id.tv_address).text == "IFC Mall, 8 Finance Street, Hong Kong" })
        // Selecting also makes the address primary on the server.
        assertEquals("IFC Mall, 8 Finance Street", serverAddresses()[0].asJsonObject["first_line"].asString)

        checkout.findViewById<View>(R.id.tv_edit_address).performClick()
        AppDriver.waitForPage(activity, AllListAddressFragment::class.java).requireView().findViewById<View>(R.id.btn_add_address).performClick()
        pickPlace(activity, "Pacific")
        form(activity).run {
            click(R.id.fl_work_button)
            click(R.id.btn_add_address)
        }
        // A new address saved while choosing for checkout goes back to checkout with it selected.
        expectDialog("Your address has been saved.")
        checkout = AppDriver.waitForPage(activity, CheckoutFragment::class.java).requireView()
        assertTrue(AppDriver.waitUntil { checkout.findViewById<TextView>(R.id.tv_address).text == "Pacific Place, 88 Queensway, Admiralty, Hong Kong" })
        // The delivery method chosen in the cart comes back with it.
        assertTrue(AppDriver.waitUntil { AppDriver.texts(checkout).containsAll(listOf("Spring Rolls x 1", "Rider")) })

        // Back from checkout, the list shows each address once.
        checkout.findViewById<View>(R.id.tv_edit_address).performClick()
        val listed = AppDriver.waitForPage(activity, AllListAddressFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rv_address_list)
        assertTrue(AppDriver.waitUntil { listed.childCount > 0 })
        tap(listed, 0, R.id.tv_edit)
        AppDriver.waitForPage(activity, CheckoutFragment::class.java)
        activity.onBackPressed()
        val again = AppDriver.waitForPage(activity, AllListAddressFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rv_address_list)
        AppDriver.waitForQuiet()
        // Three addresses exist (the start one, the stored one and the added one), and none is
        // listed twice after the round trip.
        assertEquals(3, again.adapter?.itemCount)
        // An address gone from the server meanwhile is refused, and the list stays.
        val times = serverAddresses().map { it.asJsonObject }.single { it["first_line"].asString.startsWith("Times Square") }
        api("POST", "api/address/delete", LoginedInfoModel.bearerToken, """{"address_id":${times["id"].asInt}}""")
        // Row positions change as addresses become primary, so the row is found by its text.
        tap(again, rowTexts(again).indexOfFirst { row -> row.any { it.startsWith("Times Square") } }, R.id.tv_edit)
        expectDialog("This address cannot be found.")
        assertTrue(activity.getNowDisplayFragment() is AllListAddressFragment)
    }

    @Test
    fun gpsButtonCentresTheMapOnTheDeviceAndAsksToTurnLocationOnWhenOff() {
        AppDriver.setDeviceLocation(22.2783, 114.1822)
        val activity = AppDriver.launch().get()
        val search = AppDriver.waitForPage(activity, SearchAddressFragment::class.java)
        val field = activity.getHeaderCenterEditTextWidget("dummy")
        // The same map instance is used to move the camera and to read its position.
        val googleMap = mapOf(search)
        // The search field names the device's location first.
        assertTrue(AppDriver.waitUntil { field.text.toString() == "Times Square, 1 Matheson Street" })
        // Moving the camera elsewhere makes the field name the new point.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(22.285, 114.1588), 17f))
        assertTrue(AppDriver.waitUntil { field.text.toString() == "IFC Mall, 8 Finance Street" })

        // The header's right button is the GPS button, and it moves the map back to the device's
        // location.
        activity.findViewById<View>(R.id.ivHeaderRightBtn).performClick()
        assertEquals(22.2783, googleMap.cameraPosition.target.latitude, 1e-6)
        assertEquals(114.1822, googleMap.cameraPosition.target.longitude, 1e-6)
        assertTrue(AppDriver.waitUntil { field.text.toString() == "Times Square, 1 Matheson Street" })

        val manager = activity.getSystemService(LocationManager::class.java)
        // With the GPS provider off, the same button asks the user to turn location on.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        activity.findViewById<View>(R.id.ivHeaderRightBtn).performClick()
        expectDialog(activity.getString(R.string.gps_request_open_gps))
        // Pressing OK on that message opens the system's location settings.
        assertTrue(AppDriver.waitUntil { shadowOf(activity).nextStartedActivity?.action == Settings.ACTION_LOCATION_SOURCE_SETTINGS })
    }
}
