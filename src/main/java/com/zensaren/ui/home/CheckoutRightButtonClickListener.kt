/*
 * A click listener for a right button that does nothing when clicked.
 */
package com.zensaren.ui.home

import android.view.View

internal object CheckoutRightButtonClickListener : android.view.View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
