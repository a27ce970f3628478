/*
 * Holds stateless helpers reached through the companion: dp and sp to pixel conversion using the
 * current display metrics, rounding and formatting of decimals, and mapping of API error codes to
 * localized messages. Rounding runs before formatting, so a formatter's pattern only sets how many
 * digits appear, not how the value is rounded.
 */
package com.lorvitia.formandroid.util

import android.util.TypedValue
import app.resources.StringResourceIds
import java.text.DecimalFormat
import java.util.Date
import java.util.TimeZone
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.roundToLong
import java.text.NumberFormat

abstract class DensityUtils {

    companion object {
        /**
         * Sp values also scale with the user's font-size setting, so the result can differ from
         * dpToPx for the same number.
         */
        fun spToPx(sp: Float): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, sp,
                AppResources.getResources().displayMetrics
            )
        }

        fun dpToPx(dp: Float): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                AppResources.getResources().displayMetrics
            )
        }

        /** The same conversion as dpToPx, under the name some callers use. */
        fun dpToPixels(dp: Float): Float = dpToPx(dp)

        /**
         * Floors toward negative infinity after scaling: 2.789 with 2 decimals gives floor(278.9)
         * = 278, then 2.78, while -2.781 gives floor(-278.1) = -279, then -2.79.
         */
        fun floorToDecimals(float: Double, decimals: Int): Double {
            if (decimals <= 0) return floor(float)
            return floor(float * 10.0.pow(decimals)) / 10.0.pow(decimals)
        }

        /**
         * Compares the code against each ApiErrorCode value in turn and returns the first match's
         * localized string. INVALID_USER_ID and any code not listed both fall back to the generic
         * error message.
         */
        fun errorMessageFor(apiMetric: String): String {
            return when {
                apiMetric == ApiErrorCode.EMAIL_EXISTS.value -> {
                    AppResources.getString(StringResourceIds.email_exists_error_message)
                }
                apiMetric == ApiErrorCode.PASSWORD_INVALID.value -> {
                    AppResources.getString(StringResourceIds.password_invalid_error_message)
                }
                apiMetric == ApiErrorCode.KEY_UNEDITABLE.value -> {
                    AppResources.getString(StringResourceIds.err_key_uneditable)
                }
                apiMetric == ApiErrorCode.EMAIL_INVALID.value -> {
                    AppResources.getString(StringResourceIds.err_invalid_email)
                }
                apiMetric == ApiErrorCode.FIRST_NAME_INVALID.value -> {
                    AppResources.getString(StringResourceIds.profile_invalid_first_name)
                }
                apiMetric == ApiErrorCode.LAST_NAME_INVALID.value -> {
                    AppResources.getString(StringResourceIds.profile_invalid_last_name)
                }
                apiMetric == ApiErrorCode.GENDER_INVALID.value -> {
                    AppResources.getString(StringResourceIds.err_gender_invalid)
                }
                apiMetric == ApiErrorCode.MEASUREMENT_SYSTEM_INVALID.value -> {
                    AppResources.getString(StringResourceIds.err_measurement_system_invalid)
                }
                apiMetric == ApiErrorCode.BIRTHDATE_INVALID.value -> {
                    AppResources.getString(StringResourceIds.err_birthdate_invalid)
                }
                apiMetric == ApiErrorCode.BIRTHDATE_TOO_YOUNG.value -> {
                    AppResources.getString(StringResourceIds.err_birthdate_too_young)
                }
                apiMetric == ApiErrorCode.HEIGHT_INVALID.value -> {
                    AppResources.getString(StringResourceIds.err_height_invalid)
                }
                apiMetric == ApiErrorCode.WEIGHT_INVALID.value -> {
                    AppResources.getString(StringResourceIds.err_weight_invalid)
                }
                apiMetric == ApiErrorCode.INVALID_USER_ID.value -> {
                    AppResources.getString(StringResourceIds.err_generic_message)
                }
                apiMetric == ApiErrorCode.USER_NOT_FOUND.value -> {
                    AppResources.getString(StringResourceIds.err_generic_user_not_found)
                }
                apiMetric == ApiErrorCode.CHANGE_PASSWORD_INCORRECT_PASSWORD.value -> {
                    AppResources.getString(StringResourceIds.editProfile_incorrectPassword_error)
                }
                apiMetric == ApiErrorCode.EMAIL_PASSWORD_INCORRECT.value -> {
                    AppResources.getString(StringResourceIds.password_do_not_match_error_message)
                }
                apiMetric == ApiErrorCode.ACCOUNT_LOCKED.value -> {
                    AppResources.getString(StringResourceIds.account_locked_error_message)
                }
                apiMetric == ApiErrorCode.ACTIVITY_NOT_FOUND.value -> {
                    AppResources.getString(StringResourceIds.err_activity_not_found)
                }
                apiMetric == ApiErrorCode.PHOTO_INVALID.value -> {
                    AppResources.getString(StringResourceIds.err_initialProfile_invalidPhoto)
                }
                apiMetric == ApiErrorCode.PHOTO_INVALID_FILE_TYPE.value -> {
                    AppResources.getString(StringResourceIds.err_initialProfile_invalidPhoto_fileType)
                }
                apiMetric == ApiErrorCode.PHOTO_INVALID_FILE_SIZE.value -> {
                    AppResources.getString(StringResourceIds.err_initialProfile_invalidPhoto_fileSize)
                }
                apiMetric == ApiErrorCode.PHOTO_INVALID_DIMENSIONS.value -> {
                    AppResources.getString(StringResourceIds.err_initialProfile_invalidPhoto_dimensions)
                }
                else -> AppResources.getString(StringResourceIds.err_generic_message)
            }
        }

        // Number of seconds the default time zone is offset from GMT at the current time
        fun timezoneOffsetSeconds(): Int {
            val tz = TimeZone.getDefault()
            // getOffset includes daylight saving in force at that instant and returns
            // milliseconds, so a zone at UTC-5 gives -18000.
            return tz.getOffset(Date().time) / 1000
        }

        /**
         * Scales up by 10^decimals, rounds half to even, then scales back. Zero or negative decimals
         * apply it to the value directly.
         */
        fun roundToDecimals(float: Double, decimals: Int): Double {
            if (decimals <= 0) return round(float)
            // For example, 0.125 with 2 decimals scales to exactly 12.5, rounds to the even 12.0,
            // and returns 0.12.
            return round(float * 10.0.pow(decimals)) / 10.0.pow(decimals)
        }

        fun formatDecimal(
            float: Double,
            decimals: Int = 0,
        ): String {
            // The "#.##" pattern shows at most two fraction digits and drops trailing zeros. With
            // the default of 0 decimals, 3.456 becomes 3.0 and prints as "3". With 1 decimal it
            // prints "3.5".
            val df = DecimalFormat("#.##")
            return df.format(roundToDecimals(float, decimals))
        }

        fun formatTwoDecimals(float: Double, decimals: Int): String {
            // The "0.00" pattern always prints two fraction digits, so 3.46 rounded to 1 decimal
            // prints as "3.50".
            val df = DecimalFormat("0.00")
            return df.format(roundToDecimals(float, decimals))
        }

        /**
         * This is an extension declared inside the companion, so it can be called only where the
         * companion is the receiver in scope, such as inside DensityUtils or within
         * with(DensityUtils).
         */
        fun Double.round(decimals: Int): Double = roundToDecimals(this, decimals)

        /**
         * A count as a whole number with the locale's grouping, e.g. 1234.6 gives "1,235".
         */
        fun formatCount(value: Double): String = NumberFormat.getIntegerInstance().format(value.roundToLong())

        /**
         * Formats the value exactly as formatCount does.
         */
        fun formatSwolf(value: Double): String = formatCount(value)
    }
}
