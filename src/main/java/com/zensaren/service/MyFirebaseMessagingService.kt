/*
 * Handles Firebase Cloud Messaging callbacks for the app. For an incoming message, a data payload
 * is only logged. A notification payload is turned into a system notification, and tapping it
 * sends a broadcast to DataUpdateReceiver. A refreshed registration token is stored through
 * LoginedInfoModel.setFCMToken.
 */
package com.zensaren.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.zensaren.R
import com.zensaren.model.LoginedInfoModel
import com.zensaren.receiver.DataUpdateReceiver
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: ${remoteMessage.from}")

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "Message data payload: ${remoteMessage.data}")

            Log.d("TTTTAGMMM4444","SJ")

        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            Log.d(TAG, "Message Notification Body: ${it.body}")

            LoginedInfoModel.activityComp?.runOnUiThread {
            }

            // Both body and title must be present. The !! operator throws NullPointerException
            // when either one is null.
            sendNotification(it.body!!, it.title!!)
        }

    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")
        // The token is stored locally first, so it is kept even if the later server registration
        // does nothing.
        LoginedInfoModel.setFCMToken(token)

        sendRegistrationToServer(token)
    }

    private fun scheduleJob() {
    }

    private fun handleNow() {
        Log.d(TAG, "Short lived task is done.")
    }

    private fun sendRegistrationToServer(token: String?) {
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private fun sendNotification(messageBody: String, messageTitle: String) {
        val intent = Intent(this,DataUpdateReceiver::class.java)
        intent.action = "FCM_NORMAL"
        intent.putExtra("key","messageBody")

        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent. Each new message replaces the extras of the previous one.
        val pendingIntent = PendingIntent.getBroadcast(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val mNotificationManager: NotificationManager
        val mBuilder: NotificationCompat.Builder

            // The channel ID passed here must match the ID of the channel created below. Otherwise
            // Android O and later drop the notification.
            mBuilder = NotificationCompat.Builder(this, "TO-DO")
                    .setContentTitle(messageTitle)
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(pendingIntent)
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setStyle(NotificationCompat.BigTextStyle()
                            .bigText(messageBody));




        mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Both branches set the same small icon. Only the accent color depends on the Lollipop
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.icon_small_push_notification)
            mBuilder.color = Color.parseColor("#FCC827")
        }
        else
            mBuilder.setSmallIcon(R.drawable.icon_small_push_notification)




        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Creating a channel with an ID that already exists does not duplicate it, so running
            // this for every message is harmless.
            val notificationChannel = NotificationChannel("TO-DO", "Channel ID", NotificationManager.IMPORTANCE_HIGH)

            mNotificationManager?.createNotificationChannel(notificationChannel)
        }
        // Every notification uses the fixed id 0, so a new message replaces the one already shown
        // instead of stacking.
        mNotificationManager?.notify(0, mBuilder.build())
    }


    companion object {

        /**
         * TAG is the log tag used by every Log.d call in this class except one.
         */
        private val TAG = "MyFirebaseMsgService"
    }
}
