/*
 * Reports when scrolling has stopped by checking scrollY every 100 ms once startScrollerTask is
 * called. Each check compares the position with the previous one and fires the listener if it has
 * not moved; otherwise it records the new position and schedules another check.
 */
package com.zensaren.custom_widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class MyScrollView(context: Context?, attrs: AttributeSet?) : NestedScrollView(context!!, attrs) {
    private val newCheck = 100L
    private lateinit var scrollerTask: Runnable
    private var initialPosition = 0
    private var onScrollStoppedListener: OnScrollStoppedListener? = null

    interface OnScrollStoppedListener {
        fun onScrollStopped()
    }

    fun setOnScrollStoppedListener(listener: OnScrollStoppedListener?) {
        onScrollStoppedListener = listener
    }

    fun startScrollerTask() {
        initialPosition = scrollY
        postDelayed(scrollerTask, newCheck)
    }

    init {

        scrollerTask = Runnable {
            val newPosition = scrollY
            // For example, 400 then 400 fires the listener once and ends the checks, while 400
            // then 520 stores 520 and checks again.
            if (initialPosition - newPosition == 0) { //has stopped
                onScrollStoppedListener?.onScrollStopped()
            } else {
                initialPosition = scrollY
                postDelayed(scrollerTask, newCheck)
            }
        }

    }

    companion object {
        private const val TAG = "MyScrollView"
    }
}
