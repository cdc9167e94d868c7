/*
 * Drives the app end to end under Robolectric against the stub backend: search, filters, the
 * all-restaurants list, a restaurant's page and set meals added to the cart. Each test starts
 * MainActivity with AppDriver.launch, which logs out and sets English, then reaches Home through
 * chooseFirstAddress. The private helpers at the end act as the user: they find shown views by
 * their text, tap or drag them with made-up touch events, and run the main looper until the
 * expected screen appears. The stub server and its store serve every test in the process, so tests
 * that change a restaurant or a set undo the change in a finally block, and cart tests register a
 * fresh account.
 */
package com.zensaren

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zensaren.custom_widget.VerticalViewPager
import com.zensaren.model.LoginedInfoModel
import com.zensaren.ui.home.AllListRestaurantFragment
import com.zensaren.ui.home.FilterFragment
import com.zensaren.ui.home.HomeFragment
import com.zensaren.ui.home.RestaurantDetailFragment
import com.zensaren.ui.home.RestaurantSetMealDetailFragment
import com.zensaren.ui.home.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Browse and order: search, filter, all restaurants, a restaurant and its set meals to the cart. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {

    // ---- jobs ----

    @Test
    fun searchListsMatchesKeepsRecentSearchesAndOpensAResult() {
        val activity = AppDriver.launch().get()
        val home = AppDriver.chooseFirstAddress(activity)
        // Recent searches live in shared preferences, which outlast a single test, so they are
        // cleared first; otherwise the recent list checked later would hold more than this test's
        // one entry.
        recentSearches(activity).edit().clear().commit()
        var page = openSearch(activity, home)
        search(activity, "sushi")
        // waitUntil returns false on timeout instead of throwing, so the assertion is what fails
        // the test; "sushi" should give exactly one row.
        assertTrue(AppDriver.waitUntil { results(page).isShown && results(page).childCount == 1 })
        // "1 " with its trailing space is the result count as the page shows it, matched as an
        // exact text.
        assertTrue(AppDriver.screenTexts(activity).containsAll(listOf("1 ", "sushi", "Sakura Sushi")))
        results(page).getChildAt(0).performClick()
        AppDriver.waitForPage(activity, RestaurantDetailFragment::class.java)
        // The address arrives only after the detail page's own request answers, hence a wait
        // rather than a direct check.
        assertTrue(AppDriver.waitUntil { AppDriver.screenTexts(activity).contains("3 Pennington Street, Causeway Bay") })

        // Back on Home, the search page keeps the search: a tap runs it again, the cross deletes it.
        activity.onBackPressed()
        // Two backs: from the restaurant to search, then from search to Home.
        activity.onBackPressed()
        // openSearch waits until the page's first load has settled, so the recent list below
        // already shows the stored searches.
        page = openSearch(activity, AppDriver.waitForPage(activity, HomeFragment::class.java))
        val recent = page.requireView().findViewById<RecyclerView>(R.id.rv_filter_search)
        // One entry: the single "sushi" search made earlier in this test.
        assertTrue(AppDriver.waitUntil { recent.childCount == 1 })
        // Tapping the entry's name runs the search again and puts its words back in the header
        // field, which the next lines check.
        recent.getChildAt(0).findViewById<View>(R.id.tv_recent_search_name).performClick()
        assertTrue(AppDriver.waitUntil { results(page).isShown && results(page).childCount == 1 })
        assertEquals("sushi", activity.getHeaderCenterEditTextWidget("dummy").text.toString())
        activity.getHeaderCenterEditTextWidget("dummy").setText("")
        recent.getChildAt(0).findViewById<View>(R.id.iv_delete).performClick()
        assertTrue(AppDriver.waitUntil { recent.childCount == 0 })
        // With its only entry deleted, the stored list is an empty JSON array rather than a
        // missing value.
        assertEquals("[]", recentSearches(activity).getString(activity.getString(R.string.SP_SAVED_RECENT_SEARCHES), ""))
    }

    /**
     * Filter from Home's search field icon: a cuisine and a district narrow the list to one
     * restaurant, the open dialog keeps working after the app is left and resumed, and a Home
     * category opens the filter page for its cuisine.
     */
    @Test
    fun filterByCuisineAndDistrictAndByACategory() {
        val controller = AppDriver.launch()
        val activity = controller.get()
        val home = AppDriver.chooseFirstAddress(activity)
        val field = home.requireView().findViewById<EditText>(R.id.et_search_restaurant_home)
        // A tap one pixel inside the field's right edge lands on the filter icon; openSearch taps
        // near the left edge instead.
        tapAt(field, field.right - 1f)
        val dialog = filterDialog()
        // The user leaves the app and comes back: the system keeps the open filter's state in a parcel.
        val state = Bundle()
        // Saving state while the dialog is open and writing that bundle to a parcel makes a value
        // that cannot be parcelled throw here, as it would on a device.
        controller.pause().saveInstanceState(state).stop()
        Parcel.obtain().writeBundle(state)
        // The same activity and dialog are used after resume; the controller does not recreate
        // them.
        controller.start().resume()
        dialog.findViewById<View>(R.id.ll_cuisines).performClick()
        tapText(dialog, "Cantonese")
        // The check rebinds the picked row to another option and back, so the selection must
        // follow the option and not the reused row.
        rebindingKeepsThePick(dialog, "Cantonese", R.drawable.custom_shape_item_cuisines_options_selected)
        dialog.findViewById<View>(R.id.ll_location).performClick()
        // Opening locations hides the cuisine options, so their texts are no longer shown.
        assertFalse(AppDriver.texts(dialog).contains("Cantonese"))
        tapText(dialog, "Wan Chai")
        rebindingKeepsThePick(dialog, "Wan Chai", R.drawable.custom_shape_item_locations_options_selected)
        dialog.findViewById<View>(R.id.btn_apply).performClick()
        AppDriver.waitForPage(activity, FilterFragment::class.java)
        assertTrue(AppDriver.waitUntil { AppDriver.screenTexts(activity).contains("Wan Chai Noodle Bar") })
        // The summary line lists locations first, then cuisines, separated by "; ".
        assertTrue(AppDriver.screenTexts(activity).containsAll(listOf("1 ", "Locations: Wan Chai; Cuisines: Cantonese")))

        // A category on Home lists its cuisine; left before it answers, the page drops the answer.
        activity.onBackPressed()
        AppDriver.waitForPage(activity, HomeFragment::class.java)
        // Home lists its categories again first: the server is not yet held.
        waitForText(activity.window.decorView, "Japanese")
        // The server's store is held so the category's request cannot answer; back is pressed, the
        // store is let go, and a crash in the late answer's handler fails the test.
        AppDriver.leaveBeforeTheAnswer(activity) { tapText(activity.window.decorView, "Japanese") }
        AppDriver.waitForPage(activity, HomeFragment::class.java)
        // After the dropped answer, the same category must still open its filter page normally.
        tapText(activity.window.decorView, "Japanese")
        AppDriver.waitForPage(activity, FilterFragment::class.java)
        assertTrue(AppDriver.waitUntil { AppDriver.screenTexts(activity).contains("Sakura Sushi") })
        assertTrue(AppDriver.screenTexts(activity).containsAll(listOf("1 ", "Cuisines: Japanese")))
    }

    /**
     * The all-restaurants list: a dropped first answer, then pages of ten that grow on dragging
     * past the end.
     */
    @Test
    fun allRestaurantsLoadTheNextPageAtTheEnd() {
        val app = AppDriver.launch()
        val activity = app.get()
        val home = AppDriver.chooseFirstAddress(activity)
        // Left before its first page answers, the page drops the answer.
        AppDriver.leaveBeforeTheAnswer(activity) { home.requireView().findViewById<View>(R.id.tv_show_all_restaurant_list).performClick() }
        // The held attempt ended back on Home, so the link is tapped again and this time allowed
        // to answer.
        home.requireView().findViewById<View>(R.id.tv_show_all_restaurant_list).performClick()
        val list = AppDriver.waitForPage(activity, AllListRestaurantFragment::class.java).requireView()
            .findViewById<RecyclerView>(R.id.rv_restaurant_list)
        assertTrue(AppDriver.waitUntil { list.childCount > 0 })
        // The first page holds ten rows; the assertion after the drag expects fourteen, so the
        // second page adds four.
        assertEquals(10, list.adapter!!.itemCount)
        // After leaving the app and coming back, the next page adds to the list, which stays where it was scrolled to, and a row opens its restaurant.
        app.pause().stop().restart().resume()
        dragToEnd(list)
        assertTrue(AppDriver.waitUntil { list.adapter!!.itemCount == 14 })
        // A first visible position above zero shows the list was not sent back to the top when the
        // new rows arrived.
        assertTrue(AppDriver.waitUntil { (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0 })
        // The last attached child is the lowest row on screen; its name is compared with the
        // restaurant name the app stores when a row opens.
        val row = list.getChildAt(list.childCount - 1)
        val name = row.findViewById<TextView>(R.id.tv_restaurant_name).text.toString()
        row.performClick()
        AppDriver.waitForPage(activity, RestaurantDetailFragment::class.java)
        assertEquals(name, LoginedInfoModel.userSelectedRestaurantName)
    }

    /**
     * A restaurant's page shows its details and menu, and its two tabs and the scroll position
     * follow each other.
     */
    @Test
    fun restaurantShowsItsInfoAndMenuTabsFollowTheScrolling() {
        val activity = AppDriver.launch().get()
        AppDriver.chooseFirstAddress(activity)
        tapText(activity.window.decorView, "Wan Chai Noodle Bar")
        val view = AppDriver.waitForPage(activity, RestaurantDetailFragment::class.java).requireView()
        val tabs = view.findViewById<TabLayout>(R.id.tabLayout)
        // The tabs appear only after the menu answers, so their count is waited for.
        assertTrue(AppDriver.waitUntil { tabs.tabCount == 2 })
        assertTrue(AppDriver.screenTexts(activity).containsAll(listOf("Cantonese", "15 - 30mins", "$40 - 90", "11:00 - 22:00",
            "88 Lockhart Road, Wan Chai", "Wonton Noodle Soup", "HK$ 40.00", "Bottled Water")))
        assertEquals(listOf("Set Meals", "Sides and Drinks"), (0 until 2).map { tabs.getTabAt(it)!!.text.toString() })
        // showsPicture advances the looper in 50 ms steps until Picasso's image has a real size.
        assertTrue(AppDriver.showsPicture(view.findViewById(R.id.iv_restaurant)))

        // A tab turns the pager, scrolls to its section and hides the top block; scrolling into a section selects its tab.
        val scroll = view.findViewById<NestedScrollView>(R.id.scrollView)
        val sections = view.findViewById<ViewGroup>(R.id.ll_content_main)
        val top = view.findViewById<View>(R.id.fl_main)
        (tabs.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        // A condition that never holds makes waitUntil simply run the main looper for 300 ms so
        // the scroll and visibility changes finish.
        AppDriver.waitUntil(300) { false }
        // The second tab's section is child 2 of the content column and the first tab's is child
        // 1, so the view should stop at child 2's top.
        assertEquals(sections.getChildAt(2).top, scroll.scrollY)
        assertEquals(1, view.findViewById<VerticalViewPager>(R.id.tab_viewpager).currentItem)
        assertEquals(View.GONE, top.visibility)
        // Five pixels into a section is enough to select its tab: tab 1 here, then tab 0 after
        // scrolling into the first section.
        scroll.scrollTo(0, sections.getChildAt(2).top + 5)
        AppDriver.waitUntil(300) { false }
        assertEquals(1, tabs.selectedTabPosition)
        scroll.scrollTo(0, sections.getChildAt(1).top + 5)
        AppDriver.waitUntil(300) { false }
        assertEquals(0, tabs.selectedTabPosition)
        // Back at the top, the top block shows again once the lifted finger's scroll has stopped.
        scroll.scrollTo(0, 0)
        // A lifted finger at x 10 stands in for the end of a drag; the block shows only once the
        // following scroll has stopped, hence the 300 ms.
        tapAt(scroll, 10f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(View.VISIBLE, top.visibility)
    }

    /**
     * A set meal with options, a quantity of two and a remark reaches the server's cart as chosen.
     */
    @Test
    fun setMealWithOptionsQuantityAndRemarkGoesInTheCart() {
        val activity = AppDriver.launch().get()
        AppDriver.chooseFirstAddress(activity)
        // A fresh account keeps this cart apart from the carts of other tests.
        logInNewAccount(activity)
        // Left before its options answer, the set meal page drops the answer.
        tapText(activity.window.decorView, "Wan Chai Noodle Bar")
        AppDriver.waitForPage(activity, RestaurantDetailFragment::class.java)
        waitForText(activity.window.decorView, "Wonton Noodle Soup")
        // Waiting for the set's name first means the hold on the server cannot block the
        // restaurant's own menu request.
        AppDriver.leaveBeforeTheAnswer(activity) { tapText(activity.window.decorView, "Wonton Noodle Soup") }
        // The held attempt left the set meal page; this back goes from the restaurant to Home,
        // where openSetMeal starts.
        activity.onBackPressed()
        val meal = openSetMeal(activity, "Wan Chai Noodle Bar", "Wonton Noodle Soup")
        assertTrue(AppDriver.showsPicture(meal.findViewById(R.id.iv_restaurant)))
        val screen = activity.window.decorView
        tapText(screen, "Iced milk tea")
        tapText(screen, "Extra egg")
        tapText(screen, "Side salad")
        // Add-ons take at most two: a third is not checked.
        tapText(screen, "Extra rice")
        // The option's text and its checkbox share a parent row, so the checkbox found there
        // belongs to Extra rice.
        assertFalse((viewWithText(screen, "Extra rice")!!.parent as ViewGroup).findViewById<CheckBox>(R.id.cb_select_many).isChecked)
        // One tap on plus raises the quantity from 1 to 2.
        meal.findViewById<View>(R.id.iv_plus).performClick()
        meal.findViewById<TextView>(R.id.et_remark).text = "No spring onion"
        meal.findViewById<View>(R.id.btn_add_to_cart).performClick()

        AppDriver.waitForPage(activity, RestaurantDetailFragment::class.java)
        val count = activity.getHeaderRightCountBtnTextViewWidget("dummy")
        assertTrue(AppDriver.waitUntil { count.isShown && count.text.toString() == "2" })
        // serverCart asks the backend directly, so these checks see what the app sent, not what it
        // shows.
        val item = serverCart().getAsJsonArray("sets")[0].asJsonObject
        assertEquals("Wonton Noodle Soup", item["name"].asString)
        assertEquals(2, item["quantity"].asInt)
        assertEquals("No spring onion", item["remark"].asString)
        // Options are gathered across all sub-sets in order; Extra rice is absent because its tap
        // left it unchecked.
        assertEquals(listOf("Iced milk tea", "Extra egg", "Side salad"),
            item.getAsJsonArray("sub_sets").flatMap { s -> s.asJsonObject.getAsJsonArray("options").map { it.asJsonObject["name"].asString } })
    }

    // ---- rules and refusals ----

    @Test
    fun searchAndFilterPageTenAtATimeAndFiveRecentSearchesAreKept() {
        // Search and filter lists come ten rows at a time, and only the five newest searches are
        // kept.
        val activity = AppDriver.launch().get()
        val home = AppDriver.chooseFirstAddress(activity)
        recentSearches(activity).edit().clear().commit()
        val page = openSearch(activity, home)
        // Six searches with five kept: "sushi", the oldest, drops out and the rest stay oldest
        // first.
        for (words in listOf("sushi", "thai", "pizza", "curry", "cafe", "and")) search(activity, words)
        // The last search, "and", matches twelve restaurants: ten arrive first, and "12 " is the
        // total shown.
        assertTrue(AppDriver.waitUntil { results(page).adapter?.itemCount == 10 })
        assertTrue(AppDriver.screenTexts(activity).contains("12 "))
        assertEquals("[\"thai\",\"pizza\",\"curry\",\"cafe\",\"and\"]",
            recentSearches(activity).getString(activity.getString(R.string.SP_SAVED_RECENT_SEARCHES), ""))
        // The next page adds to the list, and its rows open their own restaurants.
        dragToEnd(results(page))
        // The second page adds the last two rows: 10 plus 2 is 12.
        assertTrue(AppDriver.waitUntil { results(page).adapter?.itemCount == 12 })
        // Scrolling to position 11 and running the looper gives the last row a view holder before
        // it is looked up.
        results(page).scrollToPosition(11)
        AppDriver.waitUntil(300) { false }
        val last = results(page).findViewHolderForAdapterPosition(11)!!.itemView
        val name = last.findViewById<TextView>(R.id.tv_restaurant_name).text.toString()
        last.performClick()
        AppDriver.waitForPage(activity, RestaurantDetailFragment::class.java)
        assertEquals(name, LoginedInfoModel.userSelectedRestaurantName)

        // The categories' "show all" opens the filter with the cuisines shown; nothing chosen lists all.
        activity.onBackPressed()
        // Back from the restaurant to search, then from search to Home.
        activity.onBackPressed()
        AppDriver.waitForPage(activity, HomeFragment::class.java).requireView().findViewById<View>(R.id.tv_explore_category_show_all).performClick()
        val dialog = filterDialog()
        // "Indian" is among the cuisine options, so its presence shows the cuisine section already
        // open.
        assertTrue(AppDriver.texts(dialog).contains("Indian"))
        // With nothing picked, apply lists all restaurants: ten, then fourteen after the drag.
        dialog.findViewById<View>(R.id.btn_apply).performClick()
        val list = AppDriver.waitForPage(activity, FilterFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rv_restaurant_list)
        assertTrue(AppDriver.waitUntil { list.adapter?.itemCount == 10 })
        dragToEnd(list)
        assertTrue(AppDriver.waitUntil { list.adapter?.itemCount == 14 })
        assertTrue(AppDriver.waitUntil { (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0 })
    }

    /**
     * A closed restaurant's cart is offered to be cleared, and its page opens dimmed.
     */
    @Test
    fun closedRestaurantIsDimmedAndACartFromItIsOfferedToBeCleared() {
        val activity = AppDriver.launch().get()
        AppDriver.chooseFirstAddress(activity)
        logInNewAccount(activity)
        // The cart is filled straight in the store with a set of restaurant 2, as wontonNoodleSoup
        // builds it, then restaurant 2 is hidden.
        AppDriver.server.store().cartAdd(LoginedInfoModel.bearerToken, wontonNoodleSoup())
        AppDriver.server.store().setRestaurantShow(2, false)
        // The finally shows the restaurant again, since the shared store serves every later test.
        try {
            // Status 3: the cart holds items of a restaurant that has closed.
            tapText(activity.window.decorView, "Sakura Sushi")
            // The dialog counts as ready once its negative button shows, by which point its
            // message is set.
            assertTrue(AppDriver.waitUntil { (AppDriver.latestDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_NEGATIVE)?.isShown == true })
            val dialog = AppDriver.latestDialog() as AlertDialog
            assertTrue(AppDriver.texts(dialog.window!!.decorView).contains("Your cart has items from Wan Chai Noodle Bar, which is closed now. Clear your cart?"))
            // Accepting clears the cart, which is checked on the server.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertTrue(AppDriver.waitUntil { serverCart().getAsJsonArray("sets").size() == 0 })

            activity.onBackPressed()
            tapText(AppDriver.waitForPage(activity, HomeFragment::class.java).requireView(), "Wan Chai Noodle Bar")
            val view = AppDriver.waitForPage(activity, RestaurantDetailFragment::class.java).requireView()
            assertTrue(AppDriver.waitUntil { AppDriver.screenTexts(activity).contains("88 Lockhart Road, Wan Chai") })
            // Alpha 0.5 is the dimming of a closed restaurant's details.
            assertEquals(0.5f, view.findViewById<View>(R.id.ll_restaurant_detail).alpha)
        } finally {
            AppDriver.server.store().setRestaurantShow(2, true)
        }
    }

    /**
     * A cart from another restaurant is offered to be emptied, and a set that sold out while open
     * sends the user back.
     */
    @Test
    fun cartOfAnotherRestaurantIsOfferedToBeEmptiedAndASoldOutSetGoesBack() {
        val activity = AppDriver.launch().get()
        AppDriver.chooseFirstAddress(activity)
        logInNewAccount(activity)
        AppDriver.server.store().cartAdd(LoginedInfoModel.bearerToken, wontonNoodleSoup())
        // Sakura Sushi's set is tried against a cart that holds Wan Chai Noodle Bar's set.
        val meal = openSetMeal(activity, "Sakura Sushi", "Salmon Bento")
        tapText(meal, "Coke")
        // Status 2: the cart holds another restaurant's items.
        meal.findViewById<View>(R.id.btn_add_to_cart).performClick()
        val emptyCart = dialogSaying(activity.getString(R.string.shopping_cart_select_other))
        // After accepting, the server cart is expected to be empty, with the new set not added.
        emptyCart.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppDriver.waitUntil { serverCart().getAsJsonArray("sets").size() == 0 })

        // Status 5: the set sold out while the page was open.
        AppDriver.server.store().setSoldOut(15, true)
        // The finally clears the sold-out flag for later tests.
        try {
            meal.findViewById<View>(R.id.btn_add_to_cart).performClick()
            // Confirming the sold-out notice returns to the restaurant's page with nothing added
            // to the cart.
            dialogSaying("Salmon Bento is sold out.").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppDriver.waitForPage(activity, RestaurantDetailFragment::class.java)
            assertEquals(0, serverCart().getAsJsonArray("sets").size())
        } finally {
            AppDriver.server.store().setSoldOut(15, false)
        }
    }

    // ---- the user's hands and eyes ----

    /** A finger lifted at x on the view (Home's field opens search on its left, the filter on its icon). */
    private fun tapAt(view: View, x: Float) {
        val t = SystemClock.uptimeMillis()
        // Only the lift is sent, with down time and event time both now and y fixed at 1 inside
        // the view.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1f, 0))
    }

    /** A slow drag of the list up past its end, and the finger lifted. */
    private fun dragToEnd(list: RecyclerView) {
        // The finger starts 5 px above the list's bottom and makes 40 moves of 200 px, 8000 px in
        // all, far past the end; moves a second apart keep the lift from flinging.
        val t = SystemClock.uptimeMillis()
        var y = list.height - 5f
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, y, 0))
        for (i in 1..40) { y -= 200f; list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 1000L, MotionEvent.ACTION_MOVE, 10f, y, 0)) }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 41 * 1000L, MotionEvent.ACTION_UP, 10f, y, 0))
    }

    /** The shown view whose text is the given one. */
    private fun viewWithText(root: View, text: String): View? {
        // Hidden views and everything under them are skipped, and the tree is searched depth
        // first, so the first shown match in view order wins.
        if (!root.isShown) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Waits until the text shows. */
    private fun waitForText(root: View, text: String) = check(AppDriver.waitUntil { viewWithText(root, text) != null }) { "no '$text' on screen" }

    /** A tap on the shown text: it lands on the nearest view that takes clicks. */
    private fun tapText(root: View, text: String) {
        waitForText(root, text)
        var v: View? = viewWithText(root, text)
        // Rows often keep the listener on a container rather than the label, so the climb stops at
        // the nearest clickable ancestor with a listener; v!! throws if none exists.
        while (v != null && !(v.isClickable && v.hasOnClickListeners())) v = v.parent as? View
        v!!.performClick()
    }

    private fun openSearch(activity: MainActivity, home: HomeFragment): SearchFragment {
        // An x of 1 is the field's left edge, which opens search rather than the filter.
        tapAt(home.requireView().findViewById(R.id.et_search_restaurant_home), 1f)
        // A user looks before typing: the page's first load has answered by then.
        return AppDriver.waitForPage(activity, SearchFragment::class.java).also { AppDriver.waitForQuiet() }
    }

    private fun search(activity: MainActivity, words: String) {
        val field = activity.getHeaderCenterEditTextWidget("dummy")
        field.setText(words)
        // The search action of the keyboard runs the search; the page's isRunningAPI flag tells
        // when it has answered.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The timeout result is ignored here; callers assert on the results themselves.
        AppDriver.waitUntil { !(activity.getNowDisplayFragment() as SearchFragment).isRunningAPI }
    }

    /**
     * The results list, as opposed to rv_filter_search, which holds the recent searches.
     */
    private fun results(page: SearchFragment) = page.requireView().findViewById<RecyclerView>(R.id.rv_filter_search_restaurant)

    /**
     * The preference file is named by one string resource; the recent list is stored under
     * another, SP_SAVED_RECENT_SEARCHES.
     */
    private fun recentSearches(activity: MainActivity) =
        activity.getSharedPreferences(activity.getString(R.string.SP_SAVED_RECENT_SEARCHES_KEY), Context.MODE_PRIVATE)

    private fun filterDialog(): View {
        // The filter dialog is recognised by its apply button; its window's decor view is returned
        // so the text helpers search the dialog, not the activity.
        check(AppDriver.waitUntil { AppDriver.latestDialog()?.findViewById<View>(R.id.btn_apply) != null }) { "no filter dialog" }
        return AppDriver.latestDialog()!!.window!!.decorView
    }

    /** The picked option's row, as a reused row bound to another option and then back, shows the pick only on its own option. */
    private fun rebindingKeepsThePick(dialog: View, picked: String, pickedShape: Int) {
        val row = viewWithText(dialog, picked)!!
        // The row is a direct child of the list, so its parent is the RecyclerView.
        val list = row.parent as RecyclerView
        val holder = list.getChildViewHolder(row)
        val own = holder.adapterPosition
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Drawables loaded from one resource share a constant state, so comparing states checks
        // the shape without comparing instances.
        val shape = row.context.getDrawable(pickedShape)!!.constantState
        assertTrue(row.background.constantState == shape)
        // For example, a pick at position 0 is rebound to 1, any other to 0, so the row shows
        // another option and must lose the picked shape.
        adapter.onBindViewHolder(holder, if (own == 0) 1 else 0)
        assertFalse(row.background.constantState == shape)
        adapter.onBindViewHolder(holder, own)
        assertTrue(row.background.constantState == shape)
    }

    private fun dialogSaying(message: String): AlertDialog {
        // Only the newest showing dialog counts, and it must be an AlertDialog whose texts include
        // the message.
        check(AppDriver.waitUntil { (AppDriver.latestDialog() as? AlertDialog)?.let { AppDriver.texts(it.window!!.decorView).contains(message) } == true }) {
            "no dialog saying '$message'"
        }
        return AppDriver.latestDialog() as AlertDialog
    }

    /** From Home: the restaurant, then its set meal; returns the set meal page's view once its options show. */
    private fun openSetMeal(activity: MainActivity, restaurant: String, set: String): View {
        tapText(activity.window.decorView, restaurant)
        AppDriver.waitForPage(activity, RestaurantDetailFragment::class.java)
        tapText(activity.window.decorView, set)
        val view = AppDriver.waitForPage(activity, RestaurantSetMealDetailFragment::class.java).requireView()
        // Coke is an option of both sets used here, so its showing means the options request has
        // answered.
        check(AppDriver.waitUntil { viewWithText(view, "Coke") != null }) { "no options" }
        return view
    }

    /** A new account, logged in from the side menu (these tests change the account's cart). */
    private fun logInNewAccount(activity: MainActivity) {
        // nanoTime makes each email unique, so registering never meets an account left by another
        // test.
        val email = "browse-${System.nanoTime()}@example.com"
        AppDriver.server.store().register(JsonParser.parseString(
            "{\"username\":\"Browser\",\"email\":\"$email\",\"password\":\"Browse1234!\"}").asJsonObject)
        // Registration goes straight to the store; only the login runs through the app's screens.
        AppDriver.login(activity, email, "Browse1234!")
    }

    /** Wan Chai Noodle Bar's Wonton Noodle Soup with a Coke, as the app sends it. */
    private fun wontonNoodleSoup(): JsonObject = JsonParser.parseString(
        "{\"set_info\":{\"id\":\"8\",\"menu_id\":\"3\",\"sub_set\":[{\"id\":\"1\",\"options\":[\"3\"]}]},\"quantity\":1,\"restaurant_id\":2,\"remark\":\"\"}").asJsonObject

    /** What the server's cart holds for the logged-in user. */
    private fun serverCart(): JsonObject = AppDriver.api("GET", "api/shopping-cart/list", LoginedInfoModel.bearerToken).getAsJsonObject("data")
}
