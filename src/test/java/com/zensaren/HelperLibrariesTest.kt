/*
 * Exercises the EasyDialog and UiUtils helpers on a Robolectric activity. Each test builds a
 * dialog, finds it through ShadowDialog as the latest shown dialog, reads its texts, taps its
 * views and checks what the callbacks pushed into calls. Button taps go through tap, which idles
 * the main looper so posted dismissals and callbacks have run before the assertions. Nothing
 * clears calls inside a test, so later assertions still hold the entries of earlier steps in tap
 * order.
 */
package com.zensaren

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvavan.basecore.utils.UiUtils
import com.dorvavan.easydialog.EasyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The helper libraries: EasyDialog's dialogs and UiUtils' progress dialog. */
@RunWith(RobolectricTestRunner::class)
class HelperLibrariesTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a newly created, started
     * and resumed activity and an empty calls list.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val calls = mutableListOf<Any>()

    /**
     * Casts whatever dialog was shown last, so a dialog of another kind there ends the test with a
     * ClassCastException; call it right after creating the dialog under test.
     */
    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message).text.toString()
    private fun AlertDialog.tap(which: Int) {
        getButton(which).performClick()
        // The click's effects can be posted to the main looper, and idling runs them so isShowing
        // and calls are current when asserted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun nativeDialogsShowTitleAndButtonsAndConfirmRunsTheCall() {
        // The second constructor argument allows cancelling. The lambda must return a String for
        // the first type parameter, so it records the call and returns an empty one.
        EasyDialog<String, Unit, Unit>(activity, true) { calls.add("confirm"); "" }.createNativeDialog("Remove the item?", "Remove", "Keep")
        val native = latestAlert()
        assertEquals("Remove the item?", native.message())
        // Maps the positive and negative constants to their labels in that order, so Remove must
        // be the positive button and Keep the negative one.
        assertEquals(listOf("Remove", "Keep"), listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE).map { native.getButton(it).text.toString() })
        native.tap(DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf<Any>("confirm"), calls)

        // One that cannot be cancelled has no cancel button, and back leaves it open.
        EasyDialog<String, Unit, Unit>(activity, false, "A1") { calls.add(it) }.createNativeNetworkDialog()
        // The network variant takes its message and its retry label from string resources rather
        // than from arguments.
        val network = latestAlert()
        assertEquals(activity.getString(R.string.global_network_error), network.message())
        assertEquals(activity.getString(R.string.global_retry), network.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        assertFalse(network.getButton(DialogInterface.BUTTON_NEGATIVE).isShown)
        // Back on a dialog built with cancelling off must leave it up.
        network.onBackPressed()
        assertTrue(network.isShowing)
        network.tap(DialogInterface.BUTTON_POSITIVE)
        // The third constructor argument reaches the callback, so the retry appends "A1" after the
        // earlier "confirm".
        assertEquals(listOf<Any>("confirm", "A1"), calls)
    }

    @Test
    fun customNetworkDialogShowsItsTextsAndRetryRunsTheCallAndCloses() {
        // Three new views, destructured as title, cancel and retry; the layout holds them in that
        // order, which is also the order of the expected texts.
        val (title, cancel, retry) = List(3) { TextView(activity) }
        val layout = LinearLayout(activity).apply { addView(title); addView(cancel); addView(retry) }
        EasyDialog<Unit, Unit, Unit>(activity, true) { calls.add("retry") }.createCustomNetworkDialog(layout, title, cancel, retry)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(listOf(R.string.global_network_error, R.string.gloda_cancel, R.string.global_retry).map { activity.getString(it) }, AppDriver.texts(dialog.window!!.decorView))
        // Clicking the retry view directly runs the callback and dismisses the dialog, with no
        // looper idle needed before the checks.
        retry.performClick()
        assertEquals(listOf<Any>("retry"), calls)
        assertFalse(dialog.isShowing)

        // With a title of its own and no way to cancel: the cancel button is hidden.
        val (title2, cancel2, retry2) = List(3) { TextView(activity) }
        // The trailing string replaces the network-error message as the title. No callback is
        // given here.
        EasyDialog<Unit, Unit, Unit>(activity, false).createCustomNetworkDialog(LinearLayout(activity).apply { addView(title2); addView(cancel2); addView(retry2) }, title2, cancel2, retry2, "Server is busy")
        assertEquals(listOf("Server is busy", activity.getString(R.string.global_retry)), AppDriver.texts(ShadowDialog.getLatestDialog().window!!.decorView))
        assertEquals(View.GONE, cancel2.visibility)

        // From a layout id, with no way to cancel: the shown dialog's own views, found by the
        // given views' ids, get the texts, and its confirm runs the call and closes it.
        val ids = listOf(R.id.tv_pad_one, R.id.tv_right_text, R.id.tv_pad_two)
        val (title3, cancel3, confirm3) = ids.map { TextView(activity).apply { id = it } }
        // Text arguments come as title, confirm, cancel. The check below reads the views as title,
        // cancel, confirm, which gives Use a code, Back, Use.
        EasyDialog<Unit, Unit, Unit>(activity, false) { calls.add("confirm") }.createCustomDialog(R.layout.dialog_add_coupon_code, title3, cancel3, confirm3, "Use a code", "Use", "Back")
        val custom = ShadowDialog.getLatestDialog()
        // The views are looked up in the shown dialog by id, because the views passed in only
        // supply ids and are not the ones shown.
        val shown = ids.map { custom.findViewById<TextView>(it) }
        assertEquals(listOf("Use a code", "Back", "Use"), shown.map { it.text.toString() })
        assertEquals(View.GONE, shown[1].visibility)
        custom.onBackPressed()
        assertTrue(custom.isShowing)
        shown[2].performClick()
        // "retry" is left from the first dialog of this test, and confirm appends after it.
        assertEquals(listOf<Any>("retry", "confirm"), calls)
        assertFalse(custom.isShowing)
    }

    @Test
    fun composedFunctionsRunTheGivenCallsInOrderOnRetry() {
        // On retry each function in the array runs, and their results are handed as one array, in
        // array order, to the first lambda, which records them as a list.
        EasyDialog.createWithoutPara(activity, true, { a: Array<String> -> calls.add(a.toList()) }, arrayOf({ "first" }, { "second" }), 0)
            .createNativeNetworkDialogWithMultiFun()
        latestAlert().tap(DialogInterface.BUTTON_POSITIVE)
        // Here every function receives "x", giving x-1 and x-2.
        EasyDialog.createWithPara(activity, true, { a: Array<String> -> calls.add(a.toList()) }, arrayOf<(String) -> String>({ "$it-1" }, { "$it-2" }), "x")
            .createNativeNetworkDialogWithMultiFun("Could not load the menu")
        assertEquals("Could not load the menu", latestAlert().message())
        latestAlert().tap(DialogInterface.BUTTON_POSITIVE)
        // Both functions get p and q: p + q gives pq, and q + p gives qp.
        EasyDialog.createWithTwoPara(activity, true, { a: Array<String> -> calls.add(a.toList()) }, arrayOf<(String, String) -> String>({ p, q -> p + q }, { p, q -> q + p }), "p", "q")
            .createNativeNetworkDialogWithMultiFun()
        latestAlert().tap(DialogInterface.BUTTON_POSITIVE)
        // One entry per retry, in the order the three dialogs were tapped.
        assertEquals(listOf(listOf("first", "second"), listOf("x-1", "x-2"), listOf("pq", "qp")), calls)
    }

    @Test
    fun progressDialogShowsOnceWithTheLoadingTextUntilDismissed() {
        UiUtils.showProgressDialog(activity)
        // A second show while one is already up must not add another dialog, so only one counts as
        // shown.
        UiUtils.showProgressDialog(activity)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        val dialog = ShadowDialog.getLatestDialog()
        // The loading text comes from the basecore module's resources, not from this app's.
        assertEquals(listOf(activity.getString(com.dorvavan.basecore.R.string.global_loading)), AppDriver.texts(dialog.window!!.decorView))
        // Back leaves the progress dialog up. Only dismissProgressDialog closes it.
        dialog.onBackPressed()
        assertTrue(UiUtils.progssDialogIsShowing())
        UiUtils.dismissProgressDialog()
        assertFalse(dialog.isShowing)
    }
}
