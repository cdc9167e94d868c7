/*
 * Drives the app's drawer pages end to end against the test server through the AppDriver helpers.
 * Logged-in tests start by registering a fresh account over the API, then log in through the UI,
 * then wait for Home. Guest tests only launch and pick an address. The checks cover several areas:
 * language choice and how it is saved on the device and the server, the three receive switches,
 * the More and Help center lists and their detail pages, and the notification bell with its
 * new-item markers and paging. A few tests hold the store's lock so the server answers late, which
 * shows that pages left before an answer arrives drop it and close their progress dialogs.
 */
package com.zensaren

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import com.zensaren.delaynomore_rider_android.ui.map.MapFragment
import com.zensaren.delaynomorerestaurant.ui.help_center.DataPolicyFragment
import com.zensaren.delaynomorerestaurant.ui.help_center.HelpCenterDetailFragment
import com.zensaren.delaynomorerestaurant.ui.help_center.HelpCenterFragment
import com.zensaren.delaynomorerestaurant.ui.help_center.MoreDetailFragment
import com.zensaren.delaynomorerestaurant.ui.help_center.NotificationFragment
import com.zensaren.delaynomorerestaurant.ui.help_center.TermAndConditionsFragment
import com.zensaren.model.LoginedInfoModel
import com.zensaren.repository.Constant
import com.zensaren.ui.home.HomeFragment
import com.zensaren.ui.invite_friends.InviteFriendsFragment
import com.zensaren.ui.more.MoreFragment
import com.zensaren.ui.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.zensaren.AppDriver.api
import com.zensaren.adapter.NotificationListAdapter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Settings (language, receive settings), More, Help center, notifications and the other drawer pages. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Used for both the API registration and the UI login, so the two must match.
     */
    private val pw = "Start123!"
    /**
     * Only startLoggedIn sets this controller. Tests that drive the lifecycle through it must
     * therefore start logged in.
     */
    private lateinit var app: ActivityController<MainActivity>


    /** The app started, the first address chosen, and a new account of its own logged in. */
    private fun startLoggedIn(): MainActivity {
        val email = "set${System.nanoTime()}@example.com"
        // Registers with receive_promote_info 0. The switch test relies on this and expects
        // promotions to start off.
        api("POST", "api/auth/register", body = """{"username":"Set User","phone":"94440000","email":"$email","password":"$pw","receive_promote_info":0}""")
        app = AppDriver.launch()
        val activity = app.get()
        AppDriver.chooseFirstAddress(activity)
        AppDriver.login(activity, email, pw)
        AppDriver.waitForPage(activity, HomeFragment::class.java)
        return activity
    }

    /**
     * Reads the user's saved settings back from the server, so tests can check what the app sent
     * rather than what it shows.
     */
    private fun userInfo() = api("GET", "api/auth/user", LoginedInfoModel.bearerToken)["data"].asJsonObject["user_info"].asJsonObject

    private fun nav(activity: MainActivity) = activity.findViewById<NavigationView>(R.id.nav_view)

    /**
     * Lists the drawer titles in menu order, so tests can compare them with a full list or pick
     * one by index.
     */
    private fun menuTitles(activity: MainActivity) = nav(activity).menu.let { m -> (0 until m.size()).map { m.getItem(it).title.toString() } }

    /**
     * Runs the drawer item's action directly, as a tap would, without opening the drawer.
     */
    private fun open(activity: MainActivity, item: Int) = nav(activity).menu.performIdentifierAction(item, 0)

    /**
     * Returns the result of waitUntil instead of asserting. This lets a caller use assertFalse to
     * check that a message never appears within the wait.
     */
    private fun messageShown(text: String) = AppDriver.waitUntil {
        ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == text }
    }

    private fun chooseLanguage(activity: MainActivity, position: Int) {
        // The language row opens a dialog fragment, which is found by its tag once it has been
        // added.
        AppDriver.waitForPage(activity, SettingsFragment::class.java).requireView().findViewById<View>(R.id.ll_language).performClick()
        assertTrue(AppDriver.waitUntil { activity.supportFragmentManager.findFragmentByTag("testing") != null })
        val dialog = (activity.supportFragmentManager.findFragmentByTag("testing") as DialogFragment).requireDialog()
        // Position 0 saves "zh" and position 1 saves "en", as the two language tests assert. The
        // right header text confirms the choice.
        dialog.findViewById<AppCompatSpinner>(R.id.sp_language_select).setSelection(position)
        dialog.findViewById<View>(R.id.tv_right_text).performClick()
    }

    /**
     * Returns null when no language has been saved, as for a guest launched without one.
     */
    private fun language(activity: MainActivity) = activity.getSharedPreferences(activity.getString(R.string.SP_SETTING_INFO_KEY), Context.MODE_PRIVATE)
        .getString(activity.getString(R.string.SP_SETTING_LANGUAGE_KEY), null)

    @Test
    fun choosingChineseChangesTheTextsAndTheMenuAndTellsTheServer() {
        val activity = startLoggedIn()
        open(activity, R.id.nav_settings)
        AppDriver.waitForPage(activity, SettingsFragment::class.java)
        assertTrue(AppDriver.screenTexts(activity).containsAll(listOf("Settings", "Language", "English")))

        chooseLanguage(activity, 0)
        assertTrue(messageShown("Your language has been saved."))
        assertEquals("zh", language(activity))
        // A logged-in user's choice must also reach the server, unlike a guest's choice below.
        assertEquals("zh", userInfo()["lang"].asString)
        assertTrue(AppDriver.waitUntil { AppDriver.screenTexts(activity).containsAll(listOf("設定", "語言", "中文", "推送通知", "主頁", "個人資料")) })
        assertEquals(listOf("主頁", "我的訂單", "我的地址", "優惠券", "個人資料", "設定", "幫助中心", "邀請朋友", "更多", "登入", "登出"), menuTitles(activity))
    }

    @Test
    fun aGuestStartsInChineseAndChoosesEnglishOnlyOnTheDevice() {
        // Launching with language set to null stores no choice, so the app falls back to its
        // Chinese texts.
        val activity = AppDriver.launch(language = null).get()
        AppDriver.chooseFirstAddress(activity)
        // No language chosen yet: Home shows Chinese.
        assertTrue(AppDriver.waitUntil { AppDriver.screenTexts(activity).containsAll(listOf("探索類別", "餐廳", "主頁")) })
        open(activity, R.id.nav_settings)
        AppDriver.waitForPage(activity, SettingsFragment::class.java)
        assertTrue(AppDriver.screenTexts(activity).containsAll(listOf("設定", "中文")))
        // A guest has no receive settings.
        assertFalse(AppDriver.screenTexts(activity).contains("推送通知"))

        chooseLanguage(activity, 1)
        assertTrue(AppDriver.waitUntil { AppDriver.screenTexts(activity).containsAll(listOf("Settings", "Language", "English", "Home")) })
        assertEquals("en", language(activity))
        // Index 5 is Settings in the menu order asserted in the first test.
        assertEquals("Settings", menuTitles(activity)[5])
        // A guest's choice stays on the device, so the saved-on-server message must never appear.
        assertFalse(messageShown("Your language has been saved."))
    }

    @Test
    fun theReceiveSwitchesShowTheServersValuesAndSaveEachChange() {
        val activity = startLoggedIn()
        open(activity, R.id.nav_settings)
        val view = AppDriver.waitForPage(activity, SettingsFragment::class.java).requireView()
        val promo = view.findViewById<CompoundButton>(R.id.sw_receive_agree)
        val email = view.findViewById<CompoundButton>(R.id.sw_receive_email_note)
        val push = view.findViewById<CompoundButton>(R.id.sw_receive_push_note)
        // Registered without promotions; e-mail and push start on.
        assertTrue(AppDriver.waitUntil { email.isChecked && push.isChecked })
        assertFalse(promo.isChecked)
        assertTrue(AppDriver.screenTexts(activity).containsAll(listOf("Receive news and special offers", "E-mail notifications", "Push notifications")))

        // Each click flips one flag on the server: push goes from 1 to 0, promotions from 0 to 1,
        // and e-mail from 1 to 0.
        push.performClick()
        assertTrue(AppDriver.waitUntil { userInfo()["open_push_notification"].asInt == 0 })
        promo.performClick()
        assertTrue(AppDriver.waitUntil { userInfo()["receive_promote_info"].asInt == 1 })
        email.performClick()
        assertTrue(AppDriver.waitUntil { userInfo()["open_email_notification"].asInt == 0 })
    }

    @Test
    fun moreAndHelpCenterListTheServersPagesAndOpenOne() {
        val activity = AppDriver.launch().get()
        AppDriver.chooseFirstAddress(activity)
        val pages = listOf(
            Triple(R.id.nav_more, "About Us", "A food delivery service for Hong Kong"),
            Triple(R.id.nav_help_center, "Contact us", "Call us on 2123 4567"))
        for ((item, title, html) in pages) {
            // Pages left before their answers come (the list for a new one of itself, below the
            // detail for the list) drop the answers and close their progress dialogs.
            open(activity, item)
            // Opening the same item twice replaces the first list with a new one before the first
            // list's answer comes back.
            activity.supportFragmentManager.executePendingTransactions()
            open(activity, item)
            activity.supportFragmentManager.executePendingTransactions()
            val more = item == R.id.nav_more
            // This helper finds the list view again each time, because going back builds a new
            // view for the page.
            fun list() = AppDriver.waitForPage(activity, if (more) MoreFragment::class.java else HelpCenterFragment::class.java)
                .requireView().findViewById<RecyclerView>(R.id.rv_help_center_info_list).also { assertTrue(AppDriver.waitUntil { it.childCount > 0 }) }
            val list = list()
            val rows = AppDriver.texts(list)
            if (more) assertEquals(listOf("Terms and Conditions", "Privacy Policy", "About Us"), rows)
            else assertEquals(listOf("How do I place an order?", "Rider or walker delivery?", "What is a penalty ticket?", "Contact us"), rows)
            // The server is slow (busy while the store is held): the detail is gone when it answers.
            synchronized(AppDriver.server.store()) {
                list.getChildAt(rows.indexOf(title)).performClick()
                AppDriver.waitForPage(activity, if (more) MoreDetailFragment::class.java else HelpCenterDetailFragment::class.java)
                activity.findViewById<View>(R.id.ivHeaderLeftBtn).performClick()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
            // Once the lock is released, the late answers come in. Both the list and the detail
            // must close their progress dialogs.
            AppDriver.waitForQuiet()
            assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
            list().getChildAt(rows.indexOf(title)).performClick()
            val page = AppDriver.waitForPage(activity, if (more) MoreDetailFragment::class.java else HelpCenterDetailFragment::class.java).requireView()
            val web = page.findViewById<WebView>(R.id.webview)
            // The page HTML reaches the WebView as Base64-encoded load data, so it is decoded
            // before searching for the expected text.
            assertTrue(AppDriver.waitUntil { shadowOf(web).lastLoadData?.data?.let { String(Base64.decode(it, Base64.DEFAULT)) }?.contains(html) == true })
            assertEquals(title, activity.findViewById<TextView>(R.id.tvHeaderTitle).text.toString())
            // Back on the list, each row shows once.
            activity.findViewById<View>(R.id.ivHeaderLeftBtn).performClick()
            // The rows must match the first load exactly, so returning from the detail must not
            // append a second copy.
            assertEquals(rows, AppDriver.texts(list()))
        }
    }

    /**
     * The count view in the header serves as the bell's dot for unread notifications.
     */
    private fun bellDot(activity: MainActivity) = activity.findViewById<View>(R.id.tvHeaderRightCount)

    private fun notificationRows(activity: MainActivity): RecyclerView {
        val list = AppDriver.waitForPage(activity, NotificationFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rv_notification)
        // Waits for the first row, because rows appear only after the list answer arrives.
        assertTrue(AppDriver.waitUntil { list.childCount > 0 })
        return list
    }

    @Test
    fun theBellShowsADotAndOpensTheNewNotifications() {
        // Fetched before login with no token, so index 0 is the newest notification and the first
        // row must show it.
        val newest = api("GET", "api/push-notification/list?offset=0")["data"].asJsonObject["notification_list"].asJsonArray[0].asJsonObject
        val activity = startLoggedIn()
        assertTrue(AppDriver.waitUntil { bellDot(activity).isShown })

        activity.findViewById<View>(R.id.ivHeaderRightBtn).performClick()
        val first = notificationRows(activity).getChildAt(0)
        // A row's texts come in this order: title, the "New" marker, content, and time.
        assertEquals(listOf(newest["notification_title"].asString, "New", newest["notification_content"].asString, newest["time"].asString), AppDriver.texts(first))
        // Not read before: the row is marked new.
        assertTrue(first.findViewById<View>(R.id.ll_order_status).isShown)

        // One more comes: on the next visit only it is new, and its row's view bound to a read one
        // shows no marker.
        AppDriver.server.store().addNotification("Offer", "An offer.", "2024-07-01 10:00")
        activity.findViewById<View>(R.id.ivHeaderLeftBtn).performClick()
        AppDriver.waitForPage(activity, HomeFragment::class.java)
        activity.findViewById<View>(R.id.ivHeaderRightBtn).performClick()
        val rows = notificationRows(activity)
        // The holder of row 0, the newly added notification, shows its marker, while row 1,
        // already read on the first visit, does not.
        val holder = rows.getChildViewHolder(rows.getChildAt(0)) as NotificationListAdapter.ViewHolder
        assertTrue(holder.myLlNotificationStatus!!.isShown && !rows.getChildAt(1).findViewById<View>(R.id.ll_order_status).isShown)
        (rows.adapter as NotificationListAdapter).onBindViewHolder(holder, 1)
        assertFalse(holder.myLlNotificationStatus!!.isShown)
    }

    @Test
    fun aGuestSeesNoDotAndNothingMarkedNew() {
        val activity = AppDriver.launch().get()
        AppDriver.chooseFirstAddress(activity)
        // The condition never becomes true, so this waits out the full 1500 before the dot is
        // checked.
        AppDriver.waitUntil(1500) { false }
        assertFalse(bellDot(activity).isShown)
        // Notifications left before a slow answer comes (the server busy while the store is held)
        // drop it and close their progress dialog.
        synchronized(AppDriver.server.store()) {
            activity.findViewById<View>(R.id.ivHeaderRightBtn).performClick()
            AppDriver.waitForPage(activity, NotificationFragment::class.java)
            activity.findViewById<View>(R.id.ivHeaderLeftBtn).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        AppDriver.waitForQuiet()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        activity.findViewById<View>(R.id.ivHeaderRightBtn).performClick()
        val list = notificationRows(activity)
        assertTrue((0 until list.childCount).none { list.getChildAt(it).findViewById<View>(R.id.ll_order_status).isShown })
    }

    /** A finger drags the list up at its end, slowly, and lets go. */
    private fun dragAtTheEnd(list: RecyclerView) {
        // Scrolling to the last item and pausing first lets the drag start at the end of the list.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AppDriver.waitUntil(300) { false }
        val t = SystemClock.uptimeMillis()
        val x = list.width / 2f
        val y = list.height * 0.8f
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // Ten moves go up 20 pixels each, 100 ms apart, ending 200 pixels above the start. The
        // finger lifts at 3000 ms, so the fling is slow.
        for (i in 1..10) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - i * 20, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, x, y - 200, 0))
    }

    @Test
    fun notificationsComeInPagesUntilAShortPageAndThenTheDotGoes() {
        // Counts every page the server returns at offsets 0, 10, 20 and 30. With ten added
        // notifications, a total from 11 to 20 means one full page of 10 and a short second page.
        repeat(10) { AppDriver.server.store().addNotification("Offer ${it + 1}", "Offer number ${it + 1}.", "2024-07-01 10:00") }
        val total = (0..3).sumOf { api("GET", "api/push-notification/list?offset=${it * 10}")["data"].asJsonObject["notification_list"].asJsonArray.size() }
        assertTrue(total in 11..20)
        val activity = startLoggedIn()
        activity.findViewById<View>(R.id.ivHeaderRightBtn).performClick()
        val list = notificationRows(activity)
        // The first load brings one page of 10.
        assertTrue(AppDriver.waitUntil { list.adapter?.itemCount == 10 })

        // The app goes to the background and comes back: the next page joins the first, and the
        // list stays where it was scrolled.
        app.pause().stop().restart().resume()
        dragAtTheEnd(list)
        assertTrue(AppDriver.waitUntil { list.adapter?.itemCount == total && list.childCount > 0 })
        // A first visible position above 0 shows the list was not reset to the top when the page
        // grew.
        assertTrue((list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0)
        // The second page was short: there is nothing more to ask for.
        dragAtTheEnd(list)
        // The wait runs its full time, giving any request a drag might trigger time to finish, so
        // the unchanged count means none was made.
        AppDriver.waitUntil(1500) { false }
        assertEquals(total, list.adapter?.itemCount)

        // All read now: back on Home the bell has no dot.
        activity.findViewById<View>(R.id.ivHeaderLeftBtn).performClick()
        AppDriver.waitForPage(activity, HomeFragment::class.java)
        AppDriver.waitUntil(1500) { false }
        assertFalse(bellDot(activity).isShown)
    }

    @Test
    fun inviteFriendsOpensFromTheMenuAndTheTermsAndDataPolicyShowTheirPages() {
        val activity = AppDriver.launch().get()
        AppDriver.chooseFirstAddress(activity)
        open(activity, R.id.nav_invite_friends)
        AppDriver.waitForPage(activity, InviteFriendsFragment::class.java)
        assertTrue(AppDriver.screenTexts(activity).containsAll(listOf("Invite Friends", activity.getString(R.string.invite_friends_content), "Invite friends")))

        // Only MainActivity's page types open these two.
        activity.switchRootFragment(Constant.FRAGMENT_TYPE_TERM_AND_CONDITIONS_FRAGMENT)
        AppDriver.waitForPage(activity, TermAndConditionsFragment::class.java)
        assertTrue(AppDriver.screenTexts(activity).containsAll(listOf("Terms and Conditions", activity.getString(R.string.term_and_conditions_detail))))
        activity.switchRootFragment(Constant.FRAGMENT_TYPE_DATA_POLICY_FRAGMENT)
        AppDriver.waitForPage(activity, DataPolicyFragment::class.java)
        assertTrue(AppDriver.screenTexts(activity).containsAll(listOf("Data Policy", activity.getString(R.string.data_policy_detail))))
    }

    @Test
    fun theMapPageShowsItsThreeMarkers() {
        val activity = AppDriver.launch().get()
        AppDriver.chooseFirstAddress(activity)
        // Only MainActivity's page type opens it.
        activity.switchRootFragment(Constant.FRAGMENT_TYPE_MAP_FRAGMENT)
        val page = AppDriver.waitForPage(activity, MapFragment::class.java)
        var map: GoogleMap? = null
        (page.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        assertEquals(listOf("Marker in example_office", "Marker in sushiro", "Marker in mtr"), map!!.markers.map { it.title })
        // The camera latitude is checked to within 1e-7.
        assertEquals(22.3386602, map!!.cameraPosition.target.latitude, 1e-7)
        assertEquals(17f, map!!.cameraPosition.zoom)
        assertTrue(AppDriver.screenTexts(activity).containsAll(listOf("Order #", "Map")))
    }
}
