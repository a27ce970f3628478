/*
 * Turns swim measurements (distances in meters, durations in seconds, counts, calendar instants
 * and weekly-goal progress) into display strings, and builds spanned text for tagged users and
 * hundredths. Everything runs through the companion object, whose unit labels are read from
 * AppResources once, when the companion is first initialized, and reused by every formatter.
 * Distances are converted from meters to yards by multiplying by 1.0936133 when the caller is not
 * metric. Durations are split into hours, minutes and seconds through java.time.Duration after
 * rounding to whole seconds. Apart from the goal formatters, which read the current user's
 * measurement system, the functions take all their input as parameters and can be called in any
 * order.
 */
package com.lorvitia.formandroid.util

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import app.resources.ColorIds
import app.resources.StringResourceIds
import com.lorvitia.formandroid.model.tag.Tag
import com.lorvitia.formandroid.util.managers.UserManager
import java.text.DecimalFormat
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Declares no members of its own; callers reach every formatter through the companion
 * MeasureFormatter.
 */
abstract class UnitFormatter {

    /**
     * Click target laid over one tagged user in linkifyTags; it reports that tag's user id to the
     * optional listener and, when the listener is null, does nothing on click.
     */
    private class UserClickSpan(
        private val listener: MeasureFormatter.OnUserClickListener?,
        private val tag: Tag,
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            listener?.onUserClick(tag.user.id)
        }

        /**
         * ClickableSpan's default drawing paints the text in linkColor and underlines it, so the
         * color must be set before the super call and the underline turned off after it; swapping
         * the order would bring the underline back or show the default link color.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.linkColor = AppResources.getColor(ColorIds.chartreuse500)
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    /**
     * Holds the labels and all formatting functions; because the labels are vals, strings resolved
     * at first access stay fixed for as long as the companion is loaded.
     */
    companion object MeasureFormatter {
        val meterLabel: String = AppResources.getString(StringResourceIds.unit_meter_m)
        val yardsLabel: String = AppResources.getString(StringResourceIds.unit_yards_yds)
        val yardLabel: String = AppResources.getString(StringResourceIds.unit_yard_yd)
        private val milesLabel: String = AppResources.getString(StringResourceIds.unit_miles_m)
        private val kilometersLabel: String = AppResources.getString(StringResourceIds.unit_kilometers_km)
        val secondLabel: String = AppResources.getString(StringResourceIds.time_second)
        val secondsLabel: String = AppResources.getString(StringResourceIds.time_seconds)
        val secondsAbbrev: String = AppResources.getString(StringResourceIds.unit_seconds_s)
        val minuteLabel: String = AppResources.getString(StringResourceIds.time_minute)
        val minutesLabel: String = AppResources.getString(StringResourceIds.time_minutes)
        val minutesAbbrev: String = AppResources.getString(StringResourceIds.unit_minutes_min)
        val hourLabel: String = AppResources.getString(StringResourceIds.time_hour)
        val hoursLabel: String = AppResources.getString(StringResourceIds.time_hours)
        val hoursAbbrev: String = AppResources.getString(StringResourceIds.unit_hours_h)
        val strokeLabel: String = AppResources.getString(StringResourceIds.swimMetricsCategoryStroke)
        val perMinuteLabel: String = AppResources.getString(StringResourceIds.time_per_minute)
        val millionLabel: String = AppResources.getString(StringResourceIds.unit_million)
        val thousandLabel: String = AppResources.getString(StringResourceIds.unit_thousand)

        /**
         * Receives the id of the user whose tag was tapped in text built by linkifyTags.
         */
        fun interface OnUserClickListener {
            fun onUserClick(userId: String)
        }

        /**
         * Appends the pool label after formatDistanceValue, whose result already ends with the
         * meter or yard label.
         */
        fun formatDistanceWithUnit(distance: Double, isMetric: Boolean): String {
            return "${formatDistanceValue(distance, isMetric)} ${AppResources.poolLabel}"
        }

        /**
         * Rounds to whole units and groups thousands; the leading space lets the caller join the
         * result straight onto preceding text. Example: 1500.4 m imperial becomes 1640.9 yd,
         * giving " 1,641 <yards>".
         */
        fun formatDistanceSpaced(distance: Double, isMetric: Boolean): String {
            return if (isMetric) {
                val meters = distance.roundToInt()
                val formatted = formatGroupedInt(meters)
                " $formatted $meterLabel"
            } else {
                val yards = (distance * 1.0936133).roundToInt()
                val formatted = formatGroupedInt(yards)
                " $formatted $yardsLabel"
            }
        }

        /**
         * Unlike the distance formatters, this one does not convert; the count is shown as given
         * with the meter or yards label, and yardsAbbrev only decides whether a space separates
         * number and label.
         */
        fun formatCountWithUnit(distance: Int, isMetric: Boolean, yardsAbbrev: Boolean): String {
            return if (isMetric) {
                val formatted = formatGroupedInt(distance)
                if (yardsAbbrev) "${formatted}${meterLabel}" else "$formatted $meterLabel"
            } else {
                val formatted = formatGroupedInt(distance)
                if (yardsAbbrev) "${formatted}${yardsLabel}" else "$formatted $yardsLabel"
            }
        }

        /**
         * hasDecimals is 1 when the distance has a fractional part and 0 when it is whole, so 25.5
         * and 25.0 are handed to DensityUtils.formatDecimal with different decimal counts.
         */
        fun formatDistanceValue(distance: Double, isMetric: Boolean): String {
            val unit = if (isMetric) meterLabel else yardLabel
            val hasDecimals = if ((distance % 1.0) != 0.0) 1 else 0
            return "${DensityUtils.formatDecimal(distance, hasDecimals)} $unit"
        }

        /**
         * Same conversion and rounding as formatDistanceSpaced, without the leading space: 100 m
         * imperial gives 109.36 yd, rounded to "109 <yards>".
         */
        fun formatDistanceNoSpace(distance: Double, isMetric: Boolean): String {
            return if (isMetric) {
                val meters = distance.roundToInt()
                val formatted = formatGroupedInt(meters)
                "$formatted $meterLabel"
            } else {
                val yards = (distance * 1.0936133).roundToInt()
                val formatted = formatGroupedInt(yards)
                "$formatted $yardsLabel"
            }
        }

        /**
         * Builds a set label such as 4 and 50.0 to "4x50" or 4 and 12.5 to "4x12.5"; a value of
         * zero or below gives "0x0" whatever the multiplier.
         */
        fun formatMultiplier(multiplier: Int, value: Double): String {
            return if (value > 0.0) {
                val hasDecimals = if ((value % 1) != 0.0) 1 else 0
                val formatted = DensityUtils.roundToDecimals(value, hasDecimals)
                "${multiplier}x${formatDecimal(formatted)}"
            } else {
                "0x0"
            }
        }

        /**
         * Rounds to one decimal before formatting with up to two fraction digits, so 1234.56
         * becomes 1234.6 and prints as "1,234.6"; the distance is not converted to yards here.
         */
        fun formatDistanceOneDecimal(distance: Double, isMetric: Boolean, spaced: Boolean): String {
            val formatter = DecimalFormat("#,###.##")
            val formatted = DensityUtils
                .roundToDecimals(distance, 1)
                .let(formatter::format)
            return if (isMetric) {
                if (spaced) "$formatted$meterLabel" else "$formatted $meterLabel"
            } else {
                if (spaced) "$formatted$yardsLabel" else "$formatted $yardsLabel"
            }
        }

        /**
         * With averageLeft the value is divided by the total and rounded, e.g. 1000 over 3 gives
         * 333; a zero total returns a zero reading instead of dividing. prefixSwimLabel switches
         * between the swim calories label before the number and the calories unit after it.
         */
        fun formatCountOverTotal(
            value: Int,
            total: Int,
            averageLeft: Boolean,
            prefixSwimLabel: Boolean = false
        ): String {
            return if (averageLeft) {
                if (total == 0) {
                    if (prefixSwimLabel) "${AppResources.swimCaloriesLabel} 0" else "0 ${AppResources.caloriesUnit}"
                } else {
                    val average = (value / total.toDouble()).roundToInt()
                    if (prefixSwimLabel) {
                        "${AppResources.swimCaloriesLabel} ${formatGroupedInt(average)}"
                    } else {
                        "${formatGroupedInt(average)} ${AppResources.caloriesUnit}"
                    }
                }
            } else {
                if (prefixSwimLabel) {
                    "${AppResources.swimCaloriesLabel} ${formatGroupedInt(value)}"
                } else {
                    "${formatGroupedInt(value)} ${AppResources.caloriesUnit}"
                }
            }
        }

        /**
         * Non-positive distances show the empty-value string followed by the unit; otherwise the
         * value is rounded to two decimals and always printed with two digits, so 12.3 becomes
         * "12.30".
         */
        fun formatTwoDecimals(distance: Double, isMetric: Boolean): String {
            val labels = if (isMetric) meterLabel else yardsLabel
            val formatter = DecimalFormat("0.00")
            val formatted = if (distance <= 0.0) {
                AppResources.getString(StringResourceIds.doubleDash_empty_value)
            } else {
                formatter.format(DensityUtils.roundToDecimals(distance, 2))
            }
            return "$formatted $labels"
        }

        /**
         * A zero or negative rate counts as unknown, with a separate wording for accessibility;
         * otherwise 142.6 rounds to 143 and goes into the bpm format string.
         */
        fun formatHeartRate(beats: Double, forAccessibility: Boolean = false): String {
            return if (beats <= 0.0) {
                if (forAccessibility) {
                    AppResources.getString(StringResourceIds.activityDetail_openWater_heartRateUndefined_accessibility)
                } else {
                    AppResources.getString(StringResourceIds.doubleDash_empty_value)
                }
            } else {
                val formatted = beats.roundToInt().toString()
                AppResources.getFormattedString(StringResourceIds.activityDetail_list_heartRateBpm, formatted)
            }
        }

        /**
         * Minutes are not wrapped at 60, so 605 gives "10:05" and 3725 gives "62:05".
         */
        fun formatMinutesSeconds(totalSeconds: Int): String {
            val duration = Duration.ofSeconds(totalSeconds.toLong())
            val minutes = duration.toMinutes().toInt()
            val seconds = duration.minus(minutes.toLong(), ChronoUnit.MINUTES).seconds.toInt()
            return "${padCountPart(minutes, 1)}:${padCountPart(seconds, 2)}"
        }

        /**
         * Spells each part with singular or plural labels, e.g. 3661 gives "1 <hour> 1 <minute> 1
         * <second>"; hours are left out when zero, but minutes and seconds are always written,
         * even as 0.
         */
        fun formatDurationWords(totalSeconds: Double): String {
            val duration = Duration.ofSeconds(totalSeconds.roundToLong())
            val hours = duration.toHours().toInt()
            val withoutHours = duration.minus(hours.toLong(), ChronoUnit.HOURS)
            val minutes = withoutHours.toMinutes().toInt()
            val seconds = withoutHours.minus(minutes.toLong(), ChronoUnit.MINUTES).seconds.toInt()
            val hourText = if (hours > 0) {
                val unit = if (hours == 1) hourLabel else hoursLabel
                "$hours $unit "
            } else {
                ""
            }
            val minuteText = if (minutes == 1) {
                "$minutes $minuteLabel "
            } else {
                "$minutes $minutesLabel "
            }
            val secondText = if (seconds == 1) {
                "$seconds $secondLabel"
            } else {
                "$seconds $secondsLabel "
            }
            return hourText + minuteText + secondText
        }

        /**
         * Whole-second overload that widens to Double and uses the defaults: no minute padding and
         * no dash for negatives.
         */
        fun formatDuration(totalSeconds: Int): String = formatDuration(totalSeconds.toDouble())

        /** A rest-time label as the rest pickers list them: padded minutes, and "--" for an undefined rest. */
        fun formatDurationLabel(totalSeconds: Double, padMinutes: Boolean): String =
            formatDuration(totalSeconds, padMinutes, true)

        /**
         * Returns the empty-value string for negative input only when allowNegative is set.
         * Example: 3725 s gives hours 1, minutes 2, seconds 5, so "1:02:05"; 95 s gives "1:35", or
         * "01:35" with padMinutes. The minute width also applies to the hour field when hours are
         * shown.
         */
        fun formatDuration(totalSeconds: Double, padMinutes: Boolean = false, allowNegative: Boolean = false): String {
            if (allowNegative && totalSeconds < 0.0) {
                return AppResources.getString(StringResourceIds.doubleDash_empty_value)
            }
            val duration = Duration.ofSeconds(totalSeconds.roundToLong())
            val hours = duration.toHours().toInt()
            val withoutHours = duration.minus(hours.toLong(), ChronoUnit.HOURS)
            val minutes = withoutHours.toMinutes().toInt()
            val seconds = withoutHours.minus(minutes.toLong(), ChronoUnit.MINUTES).seconds.toInt()
            val minuteWidth = if (padMinutes) 2 else 1
            return if (hours > 0) {
                val hourText = padClockPart(hours, minuteWidth)
                "$hourText:${padClockPart(minutes, 2)}:${padClockPart(seconds, 2)}"
            } else {
                val minuteText = padClockPart(minutes, minuteWidth)
                "$minuteText:${padClockPart(seconds, 2)}"
            }
        }

        /**
         * -1.0 marks an undefined pace and yields "--". Any measurement label other than
         * meterLabel is treated as yards: the seconds-per-100 m value is divided by 1.0936133, so
         * 100 s becomes about 91.4 s, shown as "1:31/100 <yards>".
         */
        fun formatPer100Label(period: Double, measurement: String): String {
            if (period == -1.0) {
                return "--"
            }
            val durationValue = if (measurement == meterLabel) period else period / 1.0936133
            val duration = formatDuration(durationValue)
            val suffix = if (measurement == meterLabel) meterLabel else yardsLabel
            return "$duration/100 $suffix"
        }

        /**
         * Same sentinel and yard conversion as formatPer100Label, returning only the clock text
         * without the per-100 suffix.
         */
        fun formatMeasurementValue(period: Double, measurement: String): String {
            if (period == -1.0) {
                return "--"
            }
            val durationValue = if (measurement == meterLabel) period else period / 1.0936133
            return formatDuration(durationValue)
        }

        /**
         * Same sentinel and conversion as formatMeasurementValue: -1.0 gives "--", and any label
         * other than meterLabel divides the seconds by 1.0936133 before formatDuration.
         */
        fun formatMeasurementDisplay(valueSeconds: Double, measurement: String): String {
            if (valueSeconds == -1.0) {
                return "--"
            }
            val durationValue = if (measurement == meterLabel) {
                valueSeconds
            } else {
                valueSeconds / 1.0936133
            }
            return formatDuration(durationValue)
        }

        /**
         * Always shows both parts, so 5400 s gives "1 <h> 30 <min>" and 59 s gives "0 <h> 0
         * <min>", since leftover seconds are truncated away.
         */
        fun formatHoursMinutesFixed(totalSeconds: Double): String {
            val duration = Duration.ofSeconds(totalSeconds.roundToLong())
            val hours = duration.toHours().toInt()
            val minutes = duration.minus(hours.toLong(), ChronoUnit.HOURS).toMinutes().toInt()
            return "$hours $hoursAbbrev $minutes $minutesAbbrev"
        }

        /**
         * Drops zero parts: 5400 s gives "1 <h> 30 <min>", 3600 gives "1 <h>", 2700 gives "45
         * <min>", and anything under a minute gives "0 <min>".
         */
        fun formatHoursMinutesShort(totalSeconds: Double): String {
            val duration = Duration.ofSeconds(totalSeconds.roundToLong())
            val hours = duration.toHours().toInt()
            val minutes = duration.minus(hours.toLong(), ChronoUnit.HOURS).toMinutes().toInt()
            return when {
                minutes == 0 && hours == 0 -> "0 $minutesAbbrev"
                hours == 0 -> "$minutes $minutesAbbrev"
                minutes != 0 -> "$hours $hoursAbbrev $minutes $minutesAbbrev"
                else -> "$hours $hoursAbbrev"
            }
        }

        /**
         * Seconds appear only when under an hour: 45 gives "45 <s>", 125 gives "2 <min> 5 <s>",
         * 120 gives "2 <min>", and 3725 gives "1 <h> 2 <min>", dropping the 5 seconds.
         */
        fun formatDurationShort(totalSeconds: Double): String {
            val duration = Duration.ofSeconds(totalSeconds.roundToLong())
            val hours = duration.toHours().toInt()
            val withoutHours = duration.minus(hours.toLong(), ChronoUnit.HOURS)
            val minutes = withoutHours.toMinutes().toInt()
            val seconds = withoutHours.minus(minutes.toLong(), ChronoUnit.MINUTES).seconds.toInt()
            return when {
                minutes == 0 && hours == 0 -> "$seconds $secondsAbbrev"
                hours == 0 -> {
                    if (seconds != 0) {
                        "$minutes $minutesAbbrev $seconds $secondsAbbrev"
                    } else {
                        "$minutes $minutesAbbrev"
                    }
                }
                minutes != 0 -> "$hours $hoursAbbrev $minutes $minutesAbbrev"
                else -> "$hours $hoursAbbrev"
            }
        }

        /**
         * Shortens a distance to at most three significant characters plus a magnitude suffix;
         * values of one thousand or more are scaled down first.
         */
        fun formatCompactDistance(distance: Double, isMetric: Boolean): String {
            val converted = if (isMetric) distance else distance * 1.0936133
            var text: String
            val suffix: String
            when {
                converted >= 1000000.0 -> {
                    text = DensityUtils.floorToDecimals(converted / 1000000, 2).toString()
                    suffix = millionLabel
                }
                converted >= 1000.0 -> {
                    text = DensityUtils.floorToDecimals(converted / 1000, 2).toString()
                    suffix = thousandLabel
                }
                converted >= 100.0 -> {
                    text = DensityUtils.floorToDecimals(converted, 2).toString()
                    suffix = ""
                }
                else -> {
                    text = converted.roundToInt().toString()
                    suffix = ""
                }
            }
            // The cut works on the text: "12.34" keeps four characters as "12.3", "123.45" has its
            // dot at index 3 and becomes "123", "150.0" becomes "150", and "1.5" is padded to
            // "1.50". Whole numbers below 100, such as "42", stay unchanged.
            text = if (text.length > 3) {
                if (text[3] == '.') {
                    text.substring(0, 3)
                } else {
                    text.substring(0, 4)
                }
            } else {
                if (text.contains('.')) "${text}0" else text
            }
            return "$text$suffix"
        }

        /**
         * Whole-second overload of formatPace.
         */
        fun formatPace(totalSeconds: Int): String = formatPace(totalSeconds.toDouble())

        /**
         * Minutes are not wrapped into hours and the result ends with a literal "P": 89 s gives
         * "1:29P".
         */
        fun formatPace(totalSeconds: Double): String {
            val duration = Duration.ofSeconds(totalSeconds.roundToLong())
            val minutes = duration.toMinutes().toInt()
            val seconds = duration.minus(minutes.toLong(), ChronoUnit.MINUTES).seconds.toInt()
            return "${padTickPart(minutes, 1)}:${padTickPart(seconds, 2)}P"
        }

        /**
         * Under an hour the value keeps hundredths, so 75.46 gives minutes 1 and seconds 15.46,
         * printed "01:15.46". From 3600 upward it is rounded to whole seconds first, so 3725.4
         * gives "1:02:05" with unpadded hours.
         */
        fun formatDurationClock(totalSeconds: Double): String {
            val rounded = DensityUtils.roundToDecimals(totalSeconds, 2)
                .let { if (it >= 3600) it.roundToLong().toDouble() else it }
            val hours = (rounded / 3600).toInt()
            val minutes = ((rounded % 3600) / 60).toInt()
            val seconds = rounded - hours * 3600 - minutes * 60
            return if (hours > 0) {
                val secondsFormatted = DecimalFormat("00").format(seconds)
                "$hours:${padMinuteSecond(minutes, 2)}:$secondsFormatted"
            } else {
                val secondsFormatted = DecimalFormat("00.00").format(seconds)
                "${padMinuteSecond(minutes, 2)}:$secondsFormatted"
            }
        }

        /**
         * A pace cell of the swim table: with hundredths as formatDurationClock shows them, or in
         * whole seconds ("01:29") when showDecimals is false, as swim spa paces are rounded.
         */
        fun formatPaceWithUnit(totalSeconds: Double, showDecimals: Boolean): String =
            if (showDecimals) formatDurationClock(totalSeconds) else formatDuration(totalSeconds, padMinutes = true)

        /**
         * Hours are never padded and always shown, so 0 gives "0:00:00" and 3725 gives "1:02:05".
         */
        fun formatDurationHms(totalSeconds: Double): String {
            val duration = Duration.ofSeconds(totalSeconds.roundToLong())
            val hours = duration.toHours().toInt()
            val withoutHours = duration.minus(hours.toLong(), ChronoUnit.HOURS)
            val minutes = withoutHours.toMinutes().toInt()
            val seconds = withoutHours.minus(minutes.toLong(), ChronoUnit.MINUTES).seconds.toInt()
            return "${hours}:${padTimePart(minutes, 2)}:${padTimePart(seconds, 2)}"
        }

        /**
         * Strokes per minute as a whole number, optionally followed by the per-minute unit.
         */
        fun formatStrokeRate(rate: Double, showUnit: Boolean = false): String =
            if (showUnit) "${formatRoundedInt(rate)} $perMinuteLabel" else formatRoundedInt(rate)

        /**
         * roundToInt rounds ties upward, so 2.5 gives "3".
         */
        fun formatRoundedInt(value: Double): String {
            return value.roundToInt().toString()
        }

        /**
         * Groups thousands with the default locale's separator: 1234567 gives "1,234,567".
         */
        fun formatGroupedInt(value: Int): String {
            val formatter = DecimalFormat("#,###")
            return formatter.format(value)
        }

        /**
         * Alias of formatCompactCount.
         */
        fun format(value: Int): String = formatCompactCount(value)

        /**
         * 1,500,000 gives "1.5 M" and 12,345 gives "12.3 K"; below 10,000 the full count is
         * grouped, e.g. 9,999 stays "9,999".
         */
        fun formatCompactCount(value: Int): String {
            val distances = DecimalFormat("#0.0")
            val thousand = DecimalFormat("#,##0")
            return when {
                value >= 1000000 -> "${distances.format(value / 1_000_000.0)} M"
                value >= 10000 -> "${distances.format(value / 1000.0)} K"
                else -> thousand.format(value)
            }
        }

        /**
         * Bolds each tagged name in contentString, puts an "@" before it and makes it clickable.
         * Each tag's range offset counts positions in the text without the added "@" signs, and
         * the tags are expected in ascending offset order. Every element must be a Tag, or the
         * cast throws.
         */
        fun linkifyTags(
            contentString: String,
            tagList: ArrayList<*>,
            listener: OnUserClickListener?,
        ): SpannableStringBuilder {
            val spannable = SpannableStringBuilder(contentString)
            // Length the text reaches once one "@" per tag has been inserted; a tag whose span
            // would end past it is not linked.
            val totalLength = contentString.length + tagList.size
            // Each "@" inserted before a tag shifts the following tags by one
            var tagOffset = 0
            tagList.forEach { rawTag ->
                val tag = rawTag as Tag
                // The span covers the inserted "@" plus the name. Example: in "hi Ann and Bo", Ann
                // (offset 3, length 3) spans 3..7 as "@Ann", and Bo (offset 11) is shifted to 12,
                // spanning 12..15 as "@Bo" after the second insert.
                val tagLength = tag.tagRange.length + 1
                val startIndex = tag.tagRange.offset + tagOffset
                val endIndex = startIndex + tagLength
                tagOffset++
                if (endIndex <= totalLength) {
                    // Inserting first places the "@" at startIndex, so the bold and click spans
                    // set right after cover it along with the name.
                    spannable.insert(startIndex, "@")
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    spannable.setSpan(boldSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val clickSpan = UserClickSpan(listener, tag)
                    spannable.setSpan(clickSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            return spannable
        }

        /**
         * Shrinks a trailing "." plus two digits to 80% size, e.g. the ".46" of "01:15.46" from
         * formatDurationClock; strings without that ending come back unstyled.
         */
        fun styleDecimalSuffix(timeString: String): SpannableString {
            val spannable = SpannableString(timeString)
            val decimalMatch = Regex("^.*\\.\\d{2}$").matches(timeString)
            if (decimalMatch) {
                spannable.setSpan(
                    RelativeSizeSpan(0.8f),
                    spannable.length - 3,
                    spannable.length,
                    0,
                )
            }
            return spannable
        }

        /**
         * Compares the instant's date in the system time zone with today: today and yesterday get
         * labels, older dates use a locale-dependent pattern such as "Mar 05, 2024".
         */
        fun formatDateRelative(timeStamp: Instant): String {
            val dateTime = LocalDateTime.ofInstant(timeStamp, ZoneId.systemDefault())
            return when (dateTime.toLocalDate()) {
                LocalDate.now() -> AppResources.todayLabel
                LocalDate.now().minusDays(1) -> AppResources.yesterdayLabel
                else -> {
                    val formatter = DateTimeFormatter.ofPattern("MMM dd, yyyy")
                    formatter.format(dateTime)
                }
            }
        }

        /**
         * Dates two to seven days back give a days-ago label with the day count, e.g. 3 for three
         * days ago; older dates use the ISO-like "yyyy-MM-dd" form.
         */
        fun formatDateTimeShort(instant: Instant): String {
            val dateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault())
            return when {
                dateTime.toLocalDate() == LocalDate.now() -> AppResources.todayLabel
                dateTime.toLocalDate().plusDays(1L) == LocalDate.now() -> AppResources.yesterdayLabel
                dateTime.toLocalDate().plusDays(8L) > LocalDate.now() -> {
                    val daysOld = LocalDate.now().toEpochDay() - dateTime.toLocalDate().toEpochDay()
                    AppResources.getDaysAgoLabel(daysOld.toInt())
                }
                else -> DateTimeFormatter.ofPattern("yyyy-MM-dd").format(dateTime)
            }
        }

        /**
         * The yesterday and at labels are placed inside quotes, so the formatter prints them as
         * literal text around the clock time.
         */
        fun formatDateTimeWithLabel(timeStamp: Instant): String {
            val dateTime = LocalDateTime.ofInstant(timeStamp, ZoneId.systemDefault())
            val atLabel = AppResources.atLabel
            val yesterday = AppResources.yesterdayLabel
            val formatter = when (dateTime.toLocalDate()) {
                LocalDate.now() -> DateTimeFormatter.ofPattern("h:mm a")
                LocalDate.now().minusDays(1) -> DateTimeFormatter.ofPattern("'$yesterday $atLabel' h:mm a")
                else -> DateTimeFormatter.ofPattern("MMM d '$atLabel' h:mm a")
            }
            return formatter.format(dateTime)
        }

        /**
         * With isSwim the value is framed by the stroke and per-minute labels; otherwise it is
         * followed by "/" and the minutes abbreviation.
         */
        fun formatWeeklyGoalProgress(value: Double, isSwim: Boolean = false): String {
            return if (isSwim) {
                "$strokeLabel ${DensityUtils.formatDecimal(value)} $perMinuteLabel"
            } else {
                "${DensityUtils.formatDecimal(value)}/$minutesAbbrev"
            }
        }

        /**
         * Any goal type other than distance, movingtime or swimdays is labeled as calories.
         */
        private fun goalUnitLabel(goalType: String, isMetric: Boolean): String {
            return when (goalType) {
                "distance" -> {
                    if (isMetric) {
                        AppResources.getString(StringResourceIds.my_weekly_goal_progressUnit_distanceMeter)
                    } else {
                        AppResources.getString(StringResourceIds.my_weekly_goal_progressUnit_distanceYards)
                    }
                }
                "movingtime" -> AppResources.getString(StringResourceIds.my_weekly_goal_progressUnit_movingTime)
                "swimdays" -> AppResources.getString(StringResourceIds.my_weekly_goal_progressUnit_swimDays)
                else -> AppResources.getString(StringResourceIds.my_weekly_goal_progressUnit_calories)
            }
        }

        // Meters become yards for imperial users, seconds become hours for moving time
        private fun convertGoalValues(
            goalType: String,
            completed: Double,
            target: Double,
            isMetric: Boolean,
        ): Pair<Double, Double> {
            // Only imperial distance and moving time change: 5000 m becomes 5468.1 yd and 5400 s
            // becomes 1.5 h, while every other type passes through unchanged.
            var completedValue = completed
            var targetValue = target
            when {
                goalType == "distance" && !isMetric -> {
                    completedValue = DensityUtils.roundToDecimals(completedValue * 1.0936133, 1)
                    targetValue = DensityUtils.roundToDecimals(targetValue * 1.0936133, 1)
                }
                goalType == "movingtime" -> {
                    completedValue = DensityUtils.roundToDecimals(completedValue / 3600.0, 2)
                    targetValue = DensityUtils.roundToDecimals(targetValue / 3600.0, 2)
                }
            }
            return Pair(completedValue, targetValue)
        }

        fun formatGoalRange(goalType: String, completed: Double, target: Double): String {
            // Reads the measurement system of the current user held by UserManager, so that user
            // must be available before this is called.
            val isMetric = UserManager.getInstance().currentUser.measurementSystem.isMetric
            val formatter = DecimalFormat("#,###.##")
            // Moving time keeps two decimals of hours, while all other goal types are shown as
            // whole numbers.
            val decimals = if (goalType == "movingtime") 2 else 0
            val unit = goalUnitLabel(goalType, isMetric)
            val values = convertGoalValues(goalType, completed, target, isMetric)
            val completedString = formatter.format(
                DensityUtils.roundToDecimals(values.first, decimals),
            )
            val targetString = formatter.format(
                DensityUtils.roundToDecimals(values.second, decimals),
            )
            // A zero target drops the "/ target" part. Example: metric distance 2500 of 5000 gives
            // "2,500 / 5,000 <unit>".
            return if (target != 0.0) {
                "$completedString / $targetString $unit"
            } else {
                "$completedString $unit"
            }
        }

        /**
         * Shows a done message once the goal is reached, otherwise the converted remainder with a
         * lowercased unit.
         */
        fun formatGoalRemaining(goalType: String, completed: Double, target: Double): String {
            val isMetric = UserManager.getInstance().currentUser.measurementSystem.isMetric
            val formatter = DecimalFormat("#,###.##")
            val isMovingTime = goalType == "movingtime"
            val unit = goalUnitLabel(goalType, isMetric).lowercase()
            val values = convertGoalValues(goalType, completed, target, isMetric)
            return when {
                // This check uses the raw values from before the conversion, so completion does
                // not depend on rounding to yards or hours.
                completed >= target -> AppResources.getString(StringResourceIds.my_weekly_goal_completedProgress)
                isMovingTime -> {
                    // Moving time keeps two decimals of hours: 3600 s done of 5400 s gives 1.0 and
                    // 1.5, so "0.5 <unit>" remains.
                    val remaining = formatter.format(
                        DensityUtils.roundToDecimals(values.second - values.first, 2),
                    )
                    AppResources.getFormattedString(
                        StringResourceIds.my_weekly_goal_remainingProgress,
                        "$remaining $unit",
                    )
                }
                else -> {
                    // Other goals round the remainder to a whole number, e.g. imperial 5000 m of
                    // 6000 m gives 5468.1 and 6561.7 yd, so 1,094 remains.
                    val remaining = formatter.format(
                        DensityUtils.roundToDecimals(values.second - values.first, 0),
                    )
                    AppResources.getFormattedString(
                        StringResourceIds.my_weekly_goal_remainingProgress,
                        "$remaining $unit",
                    )
                }
            }
        }

        /**
         * Zero-pads to the given width: width 2 turns 5 into "05", and width 1 leaves numbers as
         * they are.
         */
        private fun padTimePart(value: Int, width: Int): String {
            return String.format("%0${width}d", value)
        }

        private fun padCountPart(value: Int, width: Int): String {
            return String.format("%0${width}d", value)
        }

        private fun padTickPart(value: Int, width: Int): String {
            return String.format("%0${width}d", value)
        }

        /** The display name of an effort term of the workout builder's effort picker. */
        fun formatEffortTerm(effortTerm: String): String = AppResources.getString(
            when (effortTerm) {
                "easy" -> StringResourceIds.workoutEffortLevel_typeName_easy
                "moderate" -> StringResourceIds.workoutEffortLevel_typeName_moderate
                "strong" -> StringResourceIds.workoutEffortLevel_typeName_strong
                "fast" -> StringResourceIds.workoutEffortLevel_typeName_fast
                else -> StringResourceIds.workoutEffortLevel_typeName_max
            }
        )

        /**
         * Uppercases the first character and lowercases the rest, so "sWIM" gives "Swim"; an empty
         * string makes first() throw.
         */
        fun capitalize(str: String): String {
            return str.first().uppercaseChar() + str.substring(1).lowercase(Locale.ROOT)
        }

        /**
         * Keeps at most one fraction digit and drops a trailing zero: 12.0 gives "12" and 1234.56
         * gives "1,234.6".
         */
        fun formatDecimal(value: Double): String {
            val formatter = DecimalFormat("#,###.#")
            return formatter.format(value)
        }

        private fun padMinuteSecond(value: Int, width: Int): String {
            return String.format("%0${width}d", value)
        }

        private fun padClockPart(value: Int, width: Int): String {
            return String.format("%0${width}d", value)
        }

        /**
         * Maps 0.0 to 6.0 to the Monday to Sunday letters by exact float equality; any other
         * value, including fractions, gives an empty string.
         */
        fun weekdayLetter(dayIndex: Float): String {
            return when {
                dayIndex == 0.0f -> AppResources.getString(StringResourceIds.day_monday_m)
                dayIndex == 1.0f -> AppResources.getString(StringResourceIds.day_tuesday_t)
                dayIndex == 2.0f -> AppResources.getString(StringResourceIds.day_wednesday_w)
                dayIndex == 3.0f -> AppResources.getString(StringResourceIds.day_thursday_t)
                dayIndex == 4.0f -> AppResources.getString(StringResourceIds.day_friday_f)
                dayIndex == 5.0f -> AppResources.getString(StringResourceIds.day_saturday_s)
                dayIndex == 6.0f -> AppResources.getString(StringResourceIds.day_sunday_s)
                else -> ""
            }
        }
    }
}
