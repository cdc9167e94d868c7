package com.zensaren

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zensaren.custom_widget.MyScrollView
import com.zensaren.custom_widget.VerticalViewPager
import com.zensaren.ui.home.RestaurantDetailFragment
import com.zensaren.ui.order.MyOrderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The custom widgets on the restaurant page, and the blank progress dialog of My Orders. */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    @Test
    fun restaurantMenuTabsFollowTheScrollAndTheTopBlockShowsOnlyAtTheTop() {
        AppDriver.setDeviceLocation(22.2783, 114.1822)
        val activity = AppDriver.launch().get()
        val restaurants = AppDriver.chooseFirstAddress(activity).requireView().findViewById<RecyclerView>(R.id.rv_restaurant_list)
        assertTrue(AppDriver.waitUntil { restaurants.childCount > 0 })
        restaurants.getChildAt(0).performClick()
        val view = AppDriver.waitForPage(activity, RestaurantDetailFragment::class.java).requireView()
        val tabs = view.findViewById<TabLayout>(R.id.tabLayout)
        val pager = view.findViewById<VerticalViewPager>(R.id.tab_viewpager)
        val scroll = view.findViewById<MyScrollView>(R.id.scrollView)
        val sections = view.findViewById<ViewGroup>(R.id.ll_content_main)
        val top = view.findViewById<View>(R.id.fl_main)
        assertTrue(AppDriver.waitUntil { tabs.tabCount == 2 })
        // The tabs are the pager's pages: one a menu section.
        assertEquals(listOf("Set Meals", "Sides and Drinks"), (0 until 2).map { pager.adapter!!.getPageTitle(it).toString() })
        assertEquals(listOf("Set Meals", "Sides and Drinks"), (0 until 2).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(scroll.height > 0)

        tabs.getTabAt(1)!!.view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        assertEquals(sections.getChildAt(2).top, scroll.scrollY)
        assertEquals(View.GONE, top.visibility)

        fun dragTo(y: Int) {
            scroll.scrollTo(0, y)
            val now = SystemClock.uptimeMillis()
            scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10f, 10f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
        dragTo(sections.getChildAt(1).top + 10)
        assertEquals(0, tabs.selectedTabPosition)
        assertEquals(View.GONE, top.visibility)
        dragTo(sections.getChildAt(2).top + 10)
        assertEquals(1, tabs.selectedTabPosition)
        dragTo(0)
        assertEquals(View.VISIBLE, top.visibility)
    }

    @Test
    fun myOrdersHoldsInputWithABlankDialogWhileTheOrdersLoad() {
        val activity = AppDriver.launch().get()
        AppDriver.chooseFirstAddress(activity)
        AppDriver.login(activity)
        activity.findViewById<View>(R.id.tvFooterTabTwoBtn).performClick()
        val orders = AppDriver.waitForPage(activity, MyOrderFragment::class.java).requireView()
        assertTrue(AppDriver.waitUntil { orders.findViewById<android.widget.TextView>(R.id.tv_pending_order_count).text.isNotEmpty() })
        val blank = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single { it.window!!.attributes.width == 9999 }
        assertFalse(shadowOf(blank).isCancelable)
        assertTrue(AppDriver.waitUntil { !blank.isShowing })
    }
}
