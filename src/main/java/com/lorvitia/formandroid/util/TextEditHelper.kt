/*
 * When the text starts with the line separator, or three of them if tripleNewline is set, this
 * drops the character at index and puts the cursor at index.
 */
package com.lorvitia.formandroid.util

import android.widget.EditText

object TextEditHelper {

    private val NEWLINE: String = System.getProperty("line.separator") ?: "\n"
    private val TRIPLE_NEWLINE: String = NEWLINE + NEWLINE + NEWLINE

    fun splitAtNewline(editText: EditText, s: CharSequence, index: Int, tripleNewline: Boolean) = with(editText) {
        val targetNl = if (tripleNewline) TRIPLE_NEWLINE else NEWLINE
        if (s.startsWith(targetNl)) {
            setText(s.subSequence(0, index))
            // Example: "\nab" with index 1 becomes "\nb". When index is the last position, nothing
            // is appended.
            if (index < s.lastIndex) {
                text.append(s.subSequence(index + 1, s.length))
            }
            setSelection(index)
        }
    }
}
