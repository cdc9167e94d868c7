/*
 * Drives the app's start under Robolectric against the test server that AppDriver.server runs, and
 * checks what the screen shows at each step. The tests cover the location prompt on the landing
 * page, the version check's suggested, forced and failed answers, the first delivery address, and
 * Home's restaurant list. Each test sets the server's store first, launches with AppDriver, and
 * then waits on screen texts, dialogs or the page shown. Most flows end on SearchAddressFragment,
 * which is where a first run goes after Home.
 */
package com.zensaren

import android.content.Context
import android.content.pm.PackageManager
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zensaren.repository.Constant
import com.zensaren.utility.RetrofitUtils
import com.zensaren.ui.address.SearchAddressFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start: landing, version check, first address and Home. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Runs after each test, because some tests change the served version and the next launch must
     * see the default answer again.
     */
    @After
    fun currentVersion() = AppDriver.server.store().setAppVersion("1.0.0", "SUGGEST")

    @Test
    fun landingGoesOnWhenLocationIsRefusedOrGranted() {
        val refused = AppDriver.launch(grantLocation = false).get()
        assertEquals(Constant.FRAGMENT_TYPE_LANDING_FRAGMENT, refused.getNowDisplayingFragment("dummy"))
        assertTrue(AppDriver.screenTexts(refused).contains(refused.getString(R.string.app_name)))
        // The refusal is fed straight into the permission callback with PERMISSION_DENIED, as a
        // user's answer to the prompt would be.
        refused.onRequestPermissionsResult(666, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        // The address is then searched by hand.
        AppDriver.waitForPage(refused, SearchAddressFragment::class.java)

        val granted = AppDriver.launch().get()
        // Home sends a first run on to choose the delivery address.
        AppDriver.waitForPage(granted, SearchAddressFragment::class.java)
    }

    @Test
    fun suggestedUpdateCanBeLeftForLaterAndForcedOneCannot() {
        AppDriver.server.store().setAppVersion("1.1.0", "SUGGEST")
        val activity = AppDriver.launch().get()
        assertTrue(AppDriver.waitUntil { AppDriver.latestDialog() is AlertDialog })
        val suggest = AppDriver.latestDialog() as AlertDialog
        // On a suggested update, the positive button is "later" and the negative one is "update
        // now".
        assertEquals(activity.getString(R.string.check_app_version_later), suggest.getButton(DialogInterface.BUTTON_POSITIVE).text)
        assertEquals(activity.getString(R.string.check_app_version_update_now), suggest.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        suggest.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.waitForPage(activity, SearchAddressFragment::class.java)

        AppDriver.server.store().setAppVersion("2.0.0", "FORCE")
        AppDriver.launch().get()
        // The wait is on the button text, not just the dialog type, because the suggest dialog
        // from the first launch may still be the latest one. Only the forced dialog puts "update
        // now" on the positive button.
        assertTrue(AppDriver.waitUntil { (AppDriver.latestDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.text == suggest.context.getString(R.string.check_app_version_update_now) })
        val force = AppDriver.latestDialog() as AlertDialog
        assertFalse(force.getButton(DialogInterface.BUTTON_NEGATIVE).isShown)
    }

    @Test
    fun theVersionCheckSendsTheInstalledVersionAndAFailedOneOffersRetry() {
        // The server fails the check; Retry asks again once it answers.
        AppDriver.server.store().setAppVersion(null, "FORCE")
        val activity = AppDriver.launch().get()
        assertTrue(AppDriver.waitUntil { (AppDriver.latestDialog() as? android.app.AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text == activity.getString(R.string.global_network_error) })
        // The store is fixed before Retry is tapped, so the repeated check succeeds and the flow
        // goes on.
        AppDriver.server.store().setAppVersion("1.0.0", "SUGGEST")
        (AppDriver.latestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.waitForPage(activity, SearchAddressFragment::class.java)

        // An installed 2.0.0 needs no forced update to 2.0.0.
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).versionName = "2.0.0"
        // The installed version equals the forced one, so no update dialog should block the way to
        // the search page.
        AppDriver.server.store().setAppVersion("2.0.0", "FORCE")
        AppDriver.waitForPage(AppDriver.launch().get(), SearchAddressFragment::class.java)
    }

    @Test
    fun firstAddressIsChosenSavedAndHomeListsNearestRestaurants() {
        // The user stands at Times Square, Causeway Bay.
        AppDriver.setDeviceLocation(22.2783, 114.1822)
        val activity = AppDriver.launch().get()
        val home = AppDriver.chooseFirstAddress(activity, "Times")

        val saved = activity.getSharedPreferences(activity.getString(R.string.SP_SAVED_ADDRESS_INFO_KEY), Context.MODE_PRIVATE)
        assertEquals("Times Square, 1 Matheson Street", saved.getString(activity.getString(R.string.SP_SAVED_ADDRESS_FIRST_LINE_KEY), ""))

        // Nearest first: Sakura Sushi and Wan Chai Noodle Bar lie closest to Causeway Bay.
        val restaurants = home.requireView().findViewById<RecyclerView>(R.id.rv_restaurant_list)
        // At least two rows must exist before their order can be checked.
        assertTrue(AppDriver.waitUntil { restaurants.childCount > 1 })
        val texts = AppDriver.screenTexts(activity)
        // This passes only if both names appear and Sakura Sushi comes first. If Sakura Sushi is
        // missing, -1 is outside the range. If Wan Chai Noodle Bar is missing, the range 0 until
        // -1 is empty.
        assertTrue(texts.indexOf("Sakura Sushi") in 0 until texts.indexOf("Wan Chai Noodle Bar"))
        assertTrue(texts.containsAll(listOf("Cantonese", "Japanese", activity.getString(R.string.footer_tab_home), activity.getString(R.string.footer_tab_cart))))
        // The header's drop-down shows the chosen address; banners and category pictures come from the server.
        assertEquals("Times Square, 1 Matheson Street", activity.findViewById<TextView>(R.id.tvHeaderCenterDropDownText).text.toString())
        // Only the first row and the first category are checked for a loaded picture.
        assertTrue(AppDriver.showsPicture(restaurants.getChildAt(0).findViewById(R.id.iv_restaurant)))
        assertTrue(AppDriver.showsPicture(home.requireView().findViewById<RecyclerView>(R.id.rv_category_list).getChildAt(0).findViewById(R.id.iv_food)))
    }

    @Test
    fun movingTheMapFillsTheAddressAndAnUnknownPlaceKeepsConfirmDisabled() {
        val activity = AppDriver.launch().get()
        val search = AppDriver.waitForPage(activity, SearchAddressFragment::class.java)
        val field = activity.getHeaderCenterEditTextWidget("dummy")
        val map = search.childFragmentManager.findFragmentById(R.id.map) as com.google.android.gms.maps.SupportMapFragment
        // The map's camera listeners run from a task posted to the main looper, so the address
        // field fills in only after the looper runs.
        map.getMapAsync { it.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(com.google.android.gms.maps.model.LatLng(22.285, 114.1588), 17f)) }
        assertTrue(AppDriver.waitUntil { field.text.toString() == "IFC Mall, 8 Finance Street" })

        // A chosen suggestion closes the list and asks the server for no more suggestions.
        field.setText("")
        "Times".forEach { field.append(it.toString()) }
        val list = search.binding.rvAddressList
        assertTrue(AppDriver.waitUntil { list.isShown && list.childCount > 0 })
        // Earlier suggestion calls must finish first, or they would count as running below.
        AppDriver.waitForQuiet()
        val calls = (RetrofitUtils.getRetrofit()!!.callFactory() as okhttp3.OkHttpClient).dispatcher()
        // The server is held meanwhile, so a call the tap sends would still be running.
        synchronized(AppDriver.server.store()) {
            list.getChildAt(0).performClick()
            // A condition that never holds simply waits the full 300 ms, giving any call the tap
            // sent time to start.
            AppDriver.waitUntil(300) { false }
            // Zero running calls while the server is held shows the tap sent no new request.
            assertEquals(0, calls.runningCallsCount())
        }
        assertFalse(list.isShown)

        field.setText("")
        "Nowhere land".forEach { field.append(it.toString()) }
        // A tap on a button that is not clickable does nothing.
        assertTrue(AppDriver.waitUntil { !search.binding.btnAddAddress.isClickable })
    }
}
