/*
 * Formats a birth date as text with one of two fixed patterns, abbreviated or full month name,
 * chosen by a flag that defaults to the full name.
 */
package com.lorvitia.formandroid.model.profileresources

import java.time.LocalDate
import java.time.format.DateTimeFormatter

object Birthdate {

    private val birthdayShortFormat = DateTimeFormatter.ofPattern("MMM d, yyyy")

    private val birthdayLongFormat = DateTimeFormatter.ofPattern("MMMM d, yyyy")

    fun birthdateString(birthDate: LocalDate, isShortPattern: Boolean = false): String {
        // A date of 5 March 1990 gives "Mar 5, 1990" when short and "March 5, 1990" otherwise; the
        // month names follow the default locale of the formatter.
        return birthDate.format(if (isShortPattern) birthdayShortFormat else birthdayLongFormat)
    }
}
