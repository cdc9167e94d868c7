package com.zensaren

import android.Manifest
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.zensaren.model.LoginedInfoModel
import com.zensaren.stubserver.StubServer
import com.zensaren.utility.RetrofitUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app as it starts on a device: the stub backend on a free port of this machine, then
 * MainActivity. Waits and looks at the screen the way a user does.
 */
object AppDriver {
    /** One backend for the whole run; the app's base URL setting points at it. */
    val server: StubServer by lazy {
        StubServer.start(0).also { RetrofitUtils.baseUrl = it.baseUrl() }
    }

    fun launch(grantLocation: Boolean = true): ActivityController<MainActivity> {
        server
        // The app keeps its session in this object; a new start begins logged out.
        LoginedInfoModel.updateLoginInfo("", false, "", "")
        if (grantLocation) {
            shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** Runs the main looper, letting the io threads answer, until the condition holds. */
    fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The visible texts of a view tree, in order. */
    fun texts(root: View): List<String> {
        if (!root.isShown) return emptyList()
        val own = if (root is TextView && root.text.isNotEmpty()) listOf(root.text.toString()) else emptyList()
        return own + if (root is ViewGroup) (0 until root.childCount).flatMap { texts(root.getChildAt(it)) } else emptyList()
    }

    fun screenTexts(activity: MainActivity): List<String> = texts(activity.window.decorView)

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
}
