package com.zensaren.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class DataUpdateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.d("TTAG2", "onReceive")

        // Throws if the incoming intent has no "key" string extra.
        val str = intent.getStringExtra("key")!!

        Log.d("TTAG2", "HA: ${str}")

        val data: String = intent.getStringExtra("key")!!
        val intentForFragment = Intent()
        intentForFragment.action = "FCM_NORMAL"

        // Put any extra data that should be transmitted to BroadcastReceiver
        intentForFragment.putExtra("key", data)
        // Re-sends the same "key" value under action FCM_NORMAL, so this app's own receivers
        // registered for that action get it, and no other app's.
        intentForFragment.setPackage(context.packageName)
        context.sendBroadcast(intentForFragment)
    }

}
