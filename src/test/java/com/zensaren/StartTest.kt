package com.zensaren

import com.zensaren.repository.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startsOnTheLandingScreen() {
        val activity = AppDriver.launch(grantLocation = false).get()
        assertEquals(Constant.FRAGMENT_TYPE_LANDING_FRAGMENT, activity.getNowDisplayingFragment("dummy"))
        assertTrue(AppDriver.screenTexts(activity).contains(activity.getString(R.string.app_name)))
    }
}
