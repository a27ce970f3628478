/*
 * Overrides a TextInputLayout's default and focused hint colours by writing two of its private
 * fields through reflection. Each field gets a one-entry ColorStateList built from the given
 * colour.
 */
package com.lorvitia.formandroid.util

import android.content.res.ColorStateList
import com.google.android.material.textfield.TextInputLayout

object TextInputColorHelper {
    // Sets the hint colours through TextInputLayout's private fields
    fun setTextColors(til:TextInputLayout, defaultTextColor: Int, focusedTextColor: Int) {
        try {
            var defaultTextColorField = TextInputLayout::class.java.getDeclaredField("mDefaultTextColor")
            defaultTextColorField.isAccessible = true
            defaultTextColorField.set(til, ColorStateList(arrayOf(intArrayOf(0)), intArrayOf(defaultTextColor)))

            var focusedTextColorField = TextInputLayout::class.java.getDeclaredField("mFocusedTextColor")
            focusedTextColorField.isAccessible = true
            focusedTextColorField.set(til, ColorStateList(arrayOf(intArrayOf(0)), intArrayOf(focusedTextColor)))
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }
}
