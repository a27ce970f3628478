/*
 * Whole-string regex checks for text input; each pattern ends in *, so an empty string passes
 * both.
 */
package com.lorvitia.formandroid.util

object InputValidator2 {
    private val TAG = InputValidator2::class.java.simpleName

    fun isValidPlainText(name: String): Boolean {
        val regex = "^[a-zA-Z0-9 /:;()\$&@.,?!\\[\\]{}#%^*+=_\\\\|~'-]*$"
        return name.matches(regex.toRegex())
    }

    fun isValidUnicodeName(name: String): Boolean {
        // Allows digits, any Unicode letter, space, apostrophe, double quote, ampersand, period
        // and hyphen.
        val regex = "^[0-9\\p{L} \\'\\\"&\\.-]*$"

        return name.matches(regex.toRegex())
    }
}
