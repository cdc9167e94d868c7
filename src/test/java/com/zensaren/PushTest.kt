/*
 * Checks the app's Firebase messaging service against an in-process test server and a Robolectric
 * app. The first test registers a device token before login and expects the server to hold it
 * afterwards. It then changes the cart on the server, delivers a notification push, and replays
 * its tap through the receiver the manifest names. Home's cart badge must then show the new count.
 * The second test checks that a data-only push posts nothing and that a notification push still
 * posts when no activity is set.
 */
package com.zensaren

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.zensaren.model.LoginedInfoModel
import com.zensaren.service.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages: the device token goes with the login; a tapped push refreshes what Home shows. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * Builds a RemoteMessage from a bundle of string extras. The extras that a test passes set
     * what kind of message it is.
     */
    private fun message(vararg extras: Pair<String, String>) = RemoteMessage(bundleOf("from" to "1234567890", *extras))
    /**
     * Reads every notification the shadowed NotificationManager has posted so far, so later checks
     * can count them.
     */
    private fun notifications() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun newTokenGoesWithTheLoginAndATappedPushRefreshesHome() {
        // The nanoTime suffix gives each run an e-mail that no earlier registration in the shared
        // store has used.
        val email = "push${System.nanoTime()}@example.com"
        AppDriver.server.store().register(JsonParser.parseString("""{"username":"Pat","email":"$email","password":"Push1234!"}""").asJsonObject)
        AppDriver.setDeviceLocation(22.2783, 114.1822)
        val activity = AppDriver.launch().get()
        val home = AppDriver.chooseFirstAddress(activity)
        // The service gets its token before any login, so the assertion after login shows the
        // stored token was sent along with it.
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onNewToken("device-token-1")
        AppDriver.login(activity, email, "Push1234!")
        assertEquals("device-token-1", AppDriver.server.store().fcmToken(email))

        // The cart changes on the server (another device), then a push arrives.
        val badge = home.requireView().findViewById<TextView>(R.id.tv_shopping_cart_total)
        // The badge must be hidden before the server-side change, so a visible count later can
        // only come from the refresh after the push.
        assertTrue(AppDriver.waitUntil { badge.visibility != View.VISIBLE })
        // Adds two of item 1 straight into the server store with the logged-in user's bearer
        // token, without going through the app, as another device would.
        AppDriver.server.store().cartAdd(LoginedInfoModel.bearerToken, JsonParser.parseString("""{"set_info":{"id":1,"sub_set":[{"id":1,"options":[1]}]},"quantity":2}""").asJsonObject)
        // The gcm.n.e flag with the title and body keys makes this a notification message, so the
        // service posts a system notification.
        service.onMessageReceived(message("gcm.n.e" to "1", "gcm.notification.title" to "Order news", "gcm.notification.body" to "Your cart was updated"))
        val shown = notifications().single()
        assertEquals("TO-DO", shown.channelId)
        assertEquals("Order news", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Your cart was updated", shown.extras.getString(NotificationCompat.EXTRA_TEXT))

        // The tap: the system hands the PendingIntent's intent to the receiver it names in the
        // manifest (Robolectric would also hand an explicit intent to any receiver of its action).
        val tap = shadowOf(shown.contentIntent).savedIntent
        // Creates the receiver named in the manifest for the intent's component and calls it
        // directly. This keeps the broadcast from reaching other receivers of the same action.
        val receiver = Class.forName(activity.packageManager.getReceiverInfo(tap.component!!, 0).name).newInstance() as BroadcastReceiver
        receiver.onReceive(activity.applicationContext, tap)
        // The receiver must re-send the tap as an FCM_NORMAL broadcast limited to the app's own
        // package.
        assertEquals(activity.packageName, shadowOf(activity.application).broadcastIntents.last { it.action == "FCM_NORMAL" }.`package`)
        assertTrue(AppDriver.waitUntil { badge.visibility == View.VISIBLE && badge.text.toString() == "2" })
    }

    @Test
    fun pushWithoutTheAppOpenOrWithDataOnlyDoesNotCrash() {
        // With no activity reference set, the service runs as if the app were not open.
        LoginedInfoModel.activityComp = null
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // This message has only a data key and no notification keys, so it must post nothing.
        service.onMessageReceived(message("order_number" to "A1"))
        assertTrue(notifications().isEmpty())
        service.onMessageReceived(message("gcm.n.e" to "1", "gcm.notification.title" to "Hello", "gcm.notification.body" to "Welcome"))
        assertEquals("Hello", notifications().single().extras.getString(NotificationCompat.EXTRA_TITLE))
    }
}
