package com.zensaren.utility

import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

/**
 * Strips every TextWatcher from an EditText. TextView keeps its watchers in the private list
 * mListeners and offers no call to clear them, so the list is reached by reflection.
 */
class ReflectionTextWatcher {
    fun removeAllListener(editText: EditText): Boolean {
        return try {
            val field = TextView::class.java.getDeclaredField("mListeners")
            field.isAccessible = true
            @Suppress("UNCHECKED_CAST")
            (field.get(editText) as ArrayList<TextWatcher>?)?.clear()
            true
        } catch (e: Exception) {
            false
        }
    }
}
