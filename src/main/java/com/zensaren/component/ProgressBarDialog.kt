/*
 * Shows a non-cancelable dialog whose only content is a ProgressBar, in a small square window. The
 * builder and the dialog are created on the first showDialog call and kept in the object. Later
 * calls reuse them, along with the context from that first call.
 */
package com.zensaren.component

import android.content.Context
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog

class ProgressBarDialog {
    private var instance: AlertDialog? = null
    var builder: AlertDialog.Builder? = null

    fun showDialog(context: Context): AlertDialog {
        instance = getInstance(context)
        instance?.setCancelable(false)
        instance?.show()
        // The values are pixels and are applied after show().
        instance?.window?.setLayout(220, 220)
        return instance!!
    }

    private fun getInstance(context: Context): AlertDialog? {
        if (instance == null) synchronized(ProgressBarDialog::class.java) {
            if (instance == null) {
                instance = getDialogProgressBar(context)?.create()
            }

        }
        return instance
    }

    private fun getDialogProgressBar(context: Context): AlertDialog.Builder? {
        if (builder == null) {
            builder = AlertDialog.Builder(context)
            builder?.setView(ProgressBar(context, null, android.R.attr.progressBarStyle))
        }
        return builder
    }
}
