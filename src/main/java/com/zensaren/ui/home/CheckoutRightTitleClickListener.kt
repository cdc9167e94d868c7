/*
 * A click listener for a right title that does nothing when clicked.
 */
package com.zensaren.ui.home

import android.view.View

internal object CheckoutRightTitleClickListener : android.view.View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
