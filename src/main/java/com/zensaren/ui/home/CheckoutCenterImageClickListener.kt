/*
 * A click listener for a center image that does nothing when clicked.
 */
package com.zensaren.ui.home

import android.view.View

internal object CheckoutCenterImageClickListener : android.view.View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
