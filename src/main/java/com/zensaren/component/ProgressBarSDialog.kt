/*
 * Shows a non-cancelable dialog with no content, no window background and no dimming, sized at
 * 9999 by 9999 pixels. It covers the screen without drawing anything and takes touches meant for
 * the views beneath until it is dismissed. As in ProgressBarDialog, the builder and the dialog are
 * built once per object and reused by later calls.
 */
package com.zensaren.component

import android.content.Context
import androidx.appcompat.app.AlertDialog

class ProgressBarSDialog {
    private var instance: AlertDialog? =null
    var builder: AlertDialog.Builder? = null

    fun showDialog(context: Context): AlertDialog {
        instance = getInstance(context)
        instance?.setCancelable(false)
        instance?.show()
        instance?.window?.setLayout(9999, 9999)
        instance?.window?.setBackgroundDrawable(null);
        instance?.window?.setDimAmount(0f)
        return instance!!
    }

    fun getInstance(context: Context): AlertDialog? {
        if (instance == null) synchronized(ProgressBarSDialog::class.java) {
            if (instance == null) {
                instance = getDialogProgressBar(context)?.create()
            }
        }
        return instance
    }

    private fun getDialogProgressBar(context: Context): AlertDialog.Builder? {
        if (builder == null) {
            builder = AlertDialog.Builder(context)
        }
        return builder
    }
}
