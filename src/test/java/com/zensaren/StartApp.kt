package com.zensaren

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (see README): starts the stub backend and the app under Robolectric, the
 * host, answers the location prompt as a user would, lets the first screens settle and prints
 * what the screen shows. Not one of the tests: `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // As on a device: the language is the app's own choice on a first run.
        val activity = AppDriver.launch(language = null).get()
        println("Backend: " + AppDriver.server.baseUrl())
        var last = ""
        // Settled once the page and its texts stay the same for a while.
        AppDriver.waitUntil(20000) {
            val now = activity.getNowDisplayFragment()?.javaClass?.simpleName + AppDriver.screenTexts(activity)
            (now == last).also { last = now; Thread.sleep(300) }
        }
        println("Page: " + activity.getNowDisplayFragment()?.javaClass?.simpleName)
        print(activity.window.decorView)
        AppDriver.latestDialog()?.let { println("Dialog:"); print(it.window!!.decorView) }
    }

    private fun print(view: View, depth: Int = 1) {
        if (!view.isShown) return
        val kind = when (view) {
            is EditText -> "field"
            is CompoundButton -> if (view.isChecked) "on" else "off"
            is Button -> "button"
            is TextView -> "text"
            else -> if (view.hasOnClickListeners() && view !is ViewGroup) "control" else null
        }
        val label = (view as? TextView)?.let { if (it.text.isNotEmpty()) it.text else it.hint } ?: ""
        if (kind != null && (label.isNotEmpty() || kind != "text")) {
            println("  ".repeat(depth) + "[$kind] $label" + (if (view.id != View.NO_ID) "  #" + view.resources.getResourceEntryName(view.id) else ""))
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it), depth + 1) }
    }
}
