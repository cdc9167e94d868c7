/*
 * Builds and at once shows a non-cancelable dialog with the given message and one OK button;
 * because its listener is null, the button only dismisses the dialog.
 */
package com.zensaren.custom_widget

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.zensaren.R

class CustomAlertDialog {
    companion object {
        fun createSimpleDialog(message: String, mContext: Activity): AlertDialog {
            return AlertDialog.Builder(mContext)
                .setMessage(message)
                .setPositiveButton(mContext.getString(R.string.common_ok), null)
                .setCancelable(false)
                .show()
        }
    }
}
