package com.zensaren

import android.Manifest
import android.app.Dialog
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zensaren.model.LoginedInfoModel
import com.zensaren.ui.address.SearchAddressFragment
import com.zensaren.ui.home.HomeFragment
import com.zensaren.stubserver.StubServer
import com.zensaren.utility.RetrofitUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Starts the app as it starts on a device: the stub backend on a free port of this machine, then
 * MainActivity. Waits and looks at the screen the way a user does.
 */
object AppDriver {
    /** One backend for the whole run; the app's base URL setting points at it. */
    val server: StubServer by lazy {
        StubServer.start(0).also { RetrofitUtils.baseUrl = it.baseUrl() }
    }

    fun launch(grantLocation: Boolean = true, language: String? = "en"): ActivityController<MainActivity> {
        server
        // The tests share one process: what a test before left asking answers first, to its own
        // pages (an answer to a page of the old start reaches the app's current activity).
        waitForQuiet()
        // The app keeps its session in this object; a new start begins logged out.
        LoginedInfoModel.updateLoginInfo("", false, "", "")
        // With no language chosen the app shows Chinese; the tests read it in English unless told
        // (null leaves the stored choice as it is).
        val app = RuntimeEnvironment.getApplication()
        language?.let { app.getSharedPreferences(app.getString(R.string.SP_SETTING_INFO_KEY), 0).edit().putString(app.getString(R.string.SP_SETTING_LANGUAGE_KEY), it).commit() }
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

    /** Calls the stub backend as the app does (JSON, the given token), to see or set what it holds: the HTTP code and the answer. */
    fun call(method: String, path: String, token: String? = null, body: String? = null): Pair<Int, JsonObject> {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Content-Type", "application/json")
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        body?.let { c.doOutput = true; c.outputStream.use { o -> o.write(it.toByteArray()) } }
        val stream = if (c.responseCode < 400) c.inputStream else c.errorStream
        return c.responseCode to JsonParser.parseString(stream.reader().readText()).asJsonObject
    }

    fun api(method: String, path: String, token: String? = null, body: String? = null): JsonObject = call(method, path, token, body).second

    /** Waits until no call to the backend has been running for a moment. */
    fun waitForQuiet() {
        val dispatcher = (RetrofitUtils.getRetrofit()!!.callFactory() as okhttp3.OkHttpClient).dispatcher()
        var quietSince = 0L
        waitUntil {
            val now = System.currentTimeMillis()
            if (dispatcher.runningCallsCount() > 0) quietSince = 0L else if (quietSince == 0L) quietSince = now
            quietSince != 0L && now - quietSince > 300
        }
    }

    /** The visible texts of a view tree, in order. */
    fun texts(root: View): List<String> {
        if (!root.isShown) return emptyList()
        val own = if (root is TextView && root.text.isNotEmpty()) listOf(root.text.toString()) else emptyList()
        return own + if (root is ViewGroup) (0 until root.childCount).flatMap { texts(root.getChildAt(it)) } else emptyList()
    }

    fun screenTexts(activity: MainActivity): List<String> = texts(activity.window.decorView)

    /** Waits until the image shows a picture (its placeholder is only the background); Picasso hands on its results after a moment. */
    fun showsPicture(image: ImageView): Boolean =
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); (image.drawable?.intrinsicWidth ?: 0) > 0 }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Waits for the page of the given class to show, and returns it. */
    fun <T : Fragment> waitForPage(activity: MainActivity, page: Class<T>, timeoutMs: Long = 10000): T {
        check(waitUntil(timeoutMs) { page.isInstance(activity.getNowDisplayFragment()) }) {
            "${page.simpleName} did not show; the page is ${activity.getNowDisplayFragment()}"
        }
        @Suppress("UNCHECKED_CAST")
        return activity.getNowDisplayFragment() as T
    }

    /** Where the device says it is, as its last known fix. */
    fun setDeviceLocation(latitude: Double, longitude: Double) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis() }
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
    }

    /** Logs in from the side menu, as a user does, and waits for the page under the login to show. */
    fun login(activity: MainActivity, email: String = "demo@example.com", password: String = "Demo1234!") {
        activity.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view)
            .menu.performIdentifierAction(R.id.nav_login, 0)
        val login = waitForPage(activity, com.zensaren.LoginFragment::class.java)
        val view = login.requireView()
        view.findViewById<TextView>(R.id.et_mail).text = email
        view.findViewById<TextView>(R.id.et_password).text = password
        view.findViewById<View>(R.id.btn_login).performClick()
        check(waitUntil { LoginedInfoModel.bearerToken != "" && activity.getNowDisplayFragment() !is com.zensaren.LoginFragment }) { "not logged in" }
    }

    /** The first run up to Home: the address search opens, a place is typed, chosen and confirmed. */
    fun chooseFirstAddress(activity: MainActivity, typed: String = "Times"): HomeFragment {
        val search = waitForPage(activity, SearchAddressFragment::class.java)
        // A user looks before typing: the page's own lookup of where the map stands has answered by
        // then (a late answer would be taken for the confirm button's).
        waitForQuiet()
        val field = activity.getHeaderCenterEditTextWidget("dummy")
        field.setText("")
        typed.forEach { field.append(it.toString()) }
        val list = search.binding.rvAddressList
        check(waitUntil { list.isShown && (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }) { "no suggestions" }
        list.getChildAt(0).performClick()
        search.binding.btnAddAddress.performClick()
        return waitForPage(activity, HomeFragment::class.java)
    }

    /**
     * Runs the block with an exception that an answer's handler throws on the main thread ending the
     * test, as it ends the app on a device (RxJava hands it to the thread's uncaught handler).
     */
    fun failOnCrash(block: () -> Unit) {
        val thread = Thread.currentThread()
        val before = thread.uncaughtExceptionHandler
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> throw e }
        try { block() } finally { thread.uncaughtExceptionHandler = before }
    }

    /**
     * Opens a page while the server is slow (busy while its store is held), goes back before it
     * answers, then lets the answer come; a crash in its handler ends the test.
     */
    fun leaveBeforeTheAnswer(activity: MainActivity, open: () -> Unit) = failOnCrash {
        synchronized(server.store()) {
            open()
            shadowOf(Looper.getMainLooper()).idle()
            activity.onBackPressed()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        waitForQuiet()
    }
}
