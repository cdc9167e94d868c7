/*
 * Keeps one shared ACProgressFlower loading dialog: showProgressDialog builds and shows a new one
 * only when none is visible, and dismissProgressDialog hides it.
 */
package com.dorvavan.basecore.utils

import android.content.Context
import android.graphics.Color
import cc.cloudist.acplibrary.ACProgressFlower
import com.dorvavan.basecore.R

/**
 *各种UI
 */
object UiUtils {

    /**
     * 弹框图标
     */
    var acProgressFlower_dialog: ACProgressFlower? = null

    /**
     * 显示ProgressFlower
     */
    fun showProgressDialog(context: Context) {
        // Skipping when a dialog is visible stops repeated calls from stacking dialogs.
        if (!progssDialogIsShowing()) {
            acProgressFlower_dialog = ACProgressFlower.Builder(context)
                .direction(100)
                .themeColor(Color.WHITE)
                .text(context.resources.getString(R.string.global_loading))
                .fadeColor(Color.DKGRAY).build()
            // Not cancelable, so Back cannot close it.
            acProgressFlower_dialog?.setCancelable(false)
            acProgressFlower_dialog?.show()
        }
    }

    /**
     * 移除ProgressFlower
     */
    fun dismissProgressDialog() {
        // The reference stays set after dismissal, so progssDialogIsShowing relies on isShowing.
        acProgressFlower_dialog?.dismiss()
    }


    /**
     * 动画弹框是否弹出
     */
    fun progssDialogIsShowing(): Boolean {
        if (acProgressFlower_dialog == null) {
            return false
        }
        return acProgressFlower_dialog?.isShowing==true
    }
}
