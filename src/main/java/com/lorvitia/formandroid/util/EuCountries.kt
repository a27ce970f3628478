/*
 * Decides whether the device's default locale falls in the app's EU region by matching the
 * locale's country code against two fixed lists of two-letter codes held in the companion object.
 * The check reads Locale.getDefault() on every call, so a change of default locale takes effect on
 * the next call without any reset.
 */
package com.lorvitia.formandroid.util

import java.util.Locale

abstract class EuCountries {
    companion object {
        private val euCountries = arrayListOf(
            "AT",
            "BE",
            "BG",
            "HR",
            "CY",
            "CZ",
            "DK",
            "EE",
            "FI",
            "FR",
            "DE",
            "EL",
            "HU",
            "IE",
            "IT",
            "LV",
            "LT",
            "LU",
            "MT",
            "NL",
            "PL",
            "PT",
            "RO",
            "SK",
            "SI",
            "ES",
            "SE",
            "GB",
            "GR"
        )

        private val overseasTerritories = arrayListOf(
            "ME",
            "YT",
            "RE",
            "MF",
            "MQ",
            "GP",
            "GF",
            "PM",
            "GL",
            "BL",
            "SX",
            "AW",
            "CW",
            "WF",
            "PF",
            "NC",
            "TF",
            "AI",
            "BM",
            "IO",
            "VG",
            "KY",
            "FK",
            "MS",
            "PN",
            "SH",
            "GS",
            "TC",
        )

        fun isEuCountry(): Boolean {
            val locale = Locale.getDefault()

            // Either list is enough for a true result. The match is exact and case-sensitive
            // against upper-case codes, which is the form Locale normally gives for its region.
            // Each list is searched in order, which costs little at about thirty entries.
            return (euCountries.contains(locale.country)
                    || overseasTerritories.contains(locale.country))
        }
    }
}
