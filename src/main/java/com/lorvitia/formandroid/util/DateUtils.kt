/*
 * Converts between epoch millis, Instants, LocalDates and formatted strings, mostly in the
 * device's default zone, and builds localized plan-progress, sync-age and activity labels from
 * AppResources string ids. Every function sits in the companion object of an abstract class, so
 * callers use DateUtils.method without an instance. Besides TAG, the only stored values are
 * DateTimeFormatters, which are immutable, so calls share no changing state. The parsing helpers
 * catch parse failures, log them through AppLogger and return a fallback (0, false, "",
 * Instant.now() or null) instead of throwing. Many results read the wall clock through Instant.now
 * or LocalDate.now, so the same input can give different text across midnight or after a zone
 * change.
 */
package com.lorvitia.formandroid.util

import app.resources.StringResourceIds
import com.lorvitia.formandroid.util.managers.AppLogger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit
import java.util.TimeZone

/** All date formatting functions live in the companion object **/
abstract class DateUtils {
    companion object {
        private val TAG = DateUtils::class.java.simpleName
        val isoDateFormat: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE // e.g. "2024-08-12"
        /**
         * The square brackets make the milliseconds optional, and 'Z' is a quoted literal, so this
         * pattern never reads or writes a real offset.
         */
        private val utcDateTimeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS]'Z'")
        /**
         * appendInstant(3) prints an Instant in UTC with exactly three fractional digits, so a
         * whole second still prints as "...:00.000Z".
         */
        private val instantFormat: DateTimeFormatter = DateTimeFormatterBuilder()
            .appendInstant(3)
            .toFormatter()

        /**
         * Counts calendar days from the start's local date in the system zone to the parsed end
         * date, so the start's time of day is ignored and the result is negative when the end
         * comes first. A start at 23:00 two days before an endDate of the same month gives 2.
         */
        fun getNumberOfDaysBetweenDate(startMillis: Long, endDate: String, dateFormat: String): Long {
            // ofPattern runs outside the try, so an invalid dateFormat throws
            // IllegalArgumentException instead of returning 0.
            val formatter = DateTimeFormatter.ofPattern(dateFormat)
            return try {
                val end = LocalDate.parse(endDate, formatter)
                val startMillisZonedDateTime = Instant.ofEpochMilli(startMillis).atZone(ZoneId.systemDefault())

                ChronoUnit.DAYS.between(startMillisZonedDateTime.toLocalDate(), end)
            } catch (e: Exception) {
                AppLogger.logDebug(TAG, "getNumberOfDaysBetweenDate: Error parsing endDate: $endDate to format: $dateFormat. Message: $e")
                // Zero is also the correct answer for a same-day end date, so callers cannot tell
                // a parse failure from today.
                0
            }
        }

        // Calculates the year difference between two epoch times (ignores things like isLeap year, month, and days specific)
        fun getYearDifference(startMillis: Long, endMillis: Long): Int {
            val localStartDate = Instant.ofEpochMilli(startMillis).atZone(ZoneId.systemDefault()).toLocalDate()
            val localEndDate = Instant.ofEpochMilli(endMillis).atZone(ZoneId.systemDefault()).toLocalDate()
            // Only the year numbers are subtracted, so a 31 December start and a 1 January end one
            // day later give 1.
            return kotlin.math.abs(localStartDate.year - localEndDate.year)
        }

        fun formatWeeks(weeks: Int): String {
            // A single week is shown with the days string as 7 days, while 0 or any other count
            // uses the weeks string.
            return if (weeks == 1) {
                AppResources.getFormattedString(StringResourceIds.activity_planHero_planProgressDays, 7)
            } else {
                AppResources.getFormattedString(StringResourceIds.activity_planHero_planProgressWeeks, weeks)
            }
        }

        fun getRemainingPlanText(
            startedAt: Instant?,
            endsAt: Instant?,
            totalWeeks: Int,
            weekOffset: Int?,
            noExclamation: Boolean,
        ): String {
            // An offset of 1 leaves the count unchanged; a totalWeeks of 8 with weekOffset 3 gives
            // 6.
            val adjustedWeeks = if (weekOffset != null) {
                totalWeeks - (weekOffset - 1)
            } else {
                totalWeeks
            }

            return if (startedAt == null) {
                if (totalWeeks == 1) {
                    AppResources.getFormattedString(StringResourceIds.savedPlan_progressChart_remainingDays, 7)
                } else {
                    AppResources.getFormattedString(StringResourceIds.savedPlan_progressChart_totalWeeks, adjustedWeeks)
                }
            } else {
                val now = Instant.now()
                val planDurationInDays = totalWeeks * 7

                // DAYS.between on Instants counts whole 24-hour periods and truncates, so it does
                // not follow calendar days in any zone.
                val daysElapsed = ChronoUnit.DAYS.between(startedAt, now).toInt()
                val remainingDays = if (endsAt != null) {
                    // The +1 counts the current partial day, so an endsAt 36 hours away gives 1 +
                    // 1 = 2 remaining days.
                    ChronoUnit.DAYS.between(now, endsAt).toInt() + 1
                } else {
                    planDurationInDays - daysElapsed
                }

                val weeksLeft = if (endsAt != null) {
                    val rawDays = ChronoUnit.DAYS.between(now, endsAt).toInt() + 1
                    // Integer division truncates, so 13 raw days become 1 week left.
                    rawDays / 7
                } else {
                    // With adjustedWeeks 6 and 10 days elapsed this gives 6 - 10 / 7 = 5.
                    adjustedWeeks - daysElapsed / 7
                }

                // Exactly one day uses the singular string and 2 to 7 days use the days strings;
                // 0, negative and larger counts all fall to the weeks text, where weeksLeft may be
                // 0 or negative.
                if (remainingDays == 1) {
                    AppResources.getString(StringResourceIds.savedPlan_progressChart_remainingDay)
                } else if (remainingDays in 2..7) {
                    if (noExclamation) {
                        AppResources.getFormattedString(StringResourceIds.savedPlan_progressChart_remainingDays_noExclamation, remainingDays)
                    } else {
                        AppResources.getFormattedString(StringResourceIds.savedPlan_progressChart_remainingDays, remainingDays)
                    }
                } else {
                    AppResources.getFormattedString(StringResourceIds.savedPlan_progressChart_remainingWeeks, weeksLeft)
                }
            }
        }

        fun getStartRemainingDaysText(startedAt: Instant): String {
            val now = Instant.now()
            // The % binds tighter than the minus, so this is 8 - (elapsed % 7); for non-negative
            // elapsed days it cycles 8, 7, ... 2 and returns to 8 after each whole week.
            val calculatedRemainingDays = (8 - ChronoUnit.DAYS.between(startedAt, now).toInt() % 7)
            return if (calculatedRemainingDays == 1) {
                AppResources.getString(StringResourceIds.savedPlan_progressChart_startRemainingDay)
            } else {
                AppResources.getFormattedString(StringResourceIds.savedPlan_progressChart_startRemainingDays, calculatedRemainingDays)
            }
        }

        fun getTodayNoonMillis(): Long {
            // Keeps today's date in the system zone and sets the time to 12:00 there before
            // converting to millis.
            return ZonedDateTime.now()
                .with(LocalTime.NOON)
                .toInstant()
                .toEpochMilli()
        }

        fun getRemainingDaysNoExclamationText(startedAt: Instant): String {
            val now = Instant.now()
            // No wrap is applied, so 10 whole days elapsed gives -3.
            val calculatedRemainingDays = 7 - ChronoUnit.DAYS.between(startedAt, now).toInt()
            return AppResources.getFormattedString(StringResourceIds.savedPlan_progressChart_remainingDays_noExclamation, calculatedRemainingDays)
        }

        fun isNotToday(date: String, dateFormat: String): Boolean {
            val formatter = DateTimeFormatter.ofPattern(dateFormat)
            return try {
                val localDate = LocalDate.parse(date, formatter)
                // Setting noon does not change the date, so this compares with today's date in the
                // system zone; a parse failure returns false, which treats unreadable input as
                // today.
                localDate != ZonedDateTime.now().with(LocalTime.NOON).toLocalDate()
            } catch (e: Exception) {
                AppLogger.logDebug(TAG, "isNotToday: Error parsing date: $date to format: $dateFormat. Message: $e")
                false
            }
        }

        /**
         * Both sides are turned into local dates in the system zone, so any two millis on the same
         * local calendar day match.
         */
        fun isToday(epochMillis: Long): Boolean {
            val localDate = ZonedDateTime.ofInstant(
                Instant.ofEpochMilli(epochMillis),
                ZoneId.systemDefault()
            ).toLocalDate()
            val today = ZonedDateTime.now().toLocalDate()
            return localDate == today
        }

        /** Converts an Instant to a LocalDateTime in the given zone */
        fun toLocalDateTime(instant: Instant, zoneId: ZoneId): LocalDateTime =
            LocalDateTime.ofInstant(instant, zoneId)

        // Convert from one format to another
        fun convertDateFormat(date: String, currentFormat: String, newFormat: String): String {
            val formatter = DateTimeFormatter.ofPattern(currentFormat)
            return try {
                val parsedDate = LocalDate.parse(date, formatter)
                // atStartOfDay yields a ZonedDateTime, so newFormat may also print zone or time
                // fields, which show midnight; only DateTimeParseException is caught, so a bad
                // pattern still throws.
                parsedDate.atStartOfDay(ZoneId.systemDefault())
                    .format(DateTimeFormatter.ofPattern(newFormat))
            } catch (e: DateTimeParseException) {
                AppLogger.logDebug(
                    TAG,
                    "updateDateStringFormat: Error parsing date: $date to format: $currentFormat. Message: $e"
                )
                ""
            }
        }

        // Add days to Epoch Millis
        fun addDaysToEpochMillis(epochMillis: Long, days: Int): Long {
            val zonedDateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault())
            // plusDays on a ZonedDateTime adds calendar days and keeps the local time, so across a
            // daylight-saving change the result differs from days * 86,400,000 ms by the shift.
            return zonedDateTime.plusDays(days.toLong())
                .toInstant()
                .toEpochMilli()
        }

        // converts a date string to the instant at the start of that day
        fun convertDateStringToInstant(date: String, currentFormat: String): Instant {
            val formatter = DateTimeFormatter.ofPattern(currentFormat)

            return try {
                val parsedDate = LocalDate.parse(date, formatter)
                parsedDate.atStartOfDay(ZoneId.systemDefault()).toInstant()
            } catch (e: DateTimeParseException) {
                AppLogger.logDebug(
                    TAG,
                    "convertDateStringToInstant: Error parsing date: $date to format: $currentFormat. Message: $e"
                )
                // The fallback is the current moment, so callers cannot tell an unparsable string
                // from a real date of today.
                Instant.now()
            }
        }

        fun formatEpochMillis(epochMillis: Long, dateFormat: String): String {
            return ZonedDateTime.ofInstant(
                Instant.ofEpochMilli(epochMillis),
                ZoneId.systemDefault()
            ).format(DateTimeFormatter.ofPattern(dateFormat))
        }

        fun formatSyncTimeAgo(dateTime: Instant, since: Instant = Instant.now()): String {
            // Both values truncate, and a dateTime in the future gives negative minutes, which
            // land in the "just now" case. 9 minutes 59 seconds shows just now, 60 minutes still
            // shows minutes, 61 minutes gives hrs 1, and 24 hours 59 minutes still shows 24 hours.
            val minutes = (since.epochSecond - dateTime.epochSecond) / 60
            val hrs = (since.epochSecond - dateTime.epochSecond) / 3600

            return when {
                minutes < 10 -> AppResources.getString(StringResourceIds.text_goggles_syncTime_justNow)
                minutes <= 60 -> AppResources.getFormattedString(StringResourceIds.text_goggles_syncTime_minAgo, minutes)
                hrs <= 24 -> AppResources.getFormattedString(StringResourceIds.text_goggles_syncTime_hAgo, hrs)
                else -> formatDateTime(toLocalDateTime(dateTime, getDefaultZoneId()), "MMM dd, yyyy")
            }
        }

        /**
         * Same thresholds as formatSyncTimeAgo, but a null instant gives "" and older times show
         * the month and day without the year.
         */
        fun formatSyncTimeAgoNullable(instant: Instant?, since: Instant = Instant.now()): String {
            if (instant == null) return ""

            val minutes = (since.epochSecond - instant.epochSecond) / 60
            val hrs = (since.epochSecond - instant.epochSecond) / 3600

            return when {
                minutes < 10 -> AppResources.getString(StringResourceIds.text_goggles_syncTime_justNow)
                minutes <= 60 -> AppResources.getFormattedString(StringResourceIds.text_goggles_syncTime_minAgo, minutes)
                hrs <= 24 -> AppResources.getFormattedString(StringResourceIds.text_goggles_syncTime_hAgo, hrs)
                else -> formatDateTime(toLocalDateTime(instant, getDefaultZoneId()), "MMM d")
            }
        }

        fun formatZonedTime(dateTime: ZonedDateTime): String {
            // The time-of-day format is used only when the remote flag is true and the code is not
            // running under Robolectric, so tests always take the plain date branch.
            val useTimeOfDay = FirebaseRemoteConfig.getInstance().getBoolean("feed_time_of_day_enabled") &&
                !com.lorvitia.formandroid.util.EmulatorDetector.isRobolectric()

            return if (useTimeOfDay) {
                formatActivityTimestamp(dateTime)
            } else {
                when {
                    // The date is read in dateTime's own zone but compared with today in the
                    // system zone, so the two zones can disagree near midnight.
                    dateTime.toLocalDate() == LocalDate.now() -> AppResources.todayLabel
                    dateTime.toLocalDate().plusDays(1) == LocalDate.now() -> AppResources.yesterdayLabel
                    else -> DateTimeFormatter.ofPattern("MMM d, yyyy").format(dateTime)
                }
            }
        }

        /** The swim's local date and time as the swim screens toast it, like formatActivityTimestamp. */
        fun formatDateTime(dateTime: ZonedDateTime): String = formatActivityTimestamp(dateTime)

        /**
         * Formats with a new pattern on each call, using the default locale for month names and
         * AM/PM.
         */
        fun formatDateTime(dateTime: LocalDateTime, pattern: String): String {
            return dateTime.format(DateTimeFormatter.ofPattern(pattern))
        }

        fun formatActivityTimestamp(dateTime: ZonedDateTime): String {
            return when {
                // Today and yesterday replace the date with a label while keeping the "h:mm a"
                // time, such as the today label with "3:05 PM"; older entries use "MMM d, yyyy" as
                // the date part.
                dateTime.toLocalDate() == LocalDate.now() -> {
                    AppResources.getFormattedString(StringResourceIds.activity_time_stamp, AppResources.todayLabel, DateTimeFormatter.ofPattern("h:mm a").format(dateTime))
                }
                dateTime.toLocalDate().plusDays(1) == LocalDate.now() -> {
                    AppResources.getFormattedString(StringResourceIds.activity_time_stamp, AppResources.yesterdayLabel, DateTimeFormatter.ofPattern("h:mm a").format(dateTime))
                }
                else -> {
                    val localDateFormat = DateTimeFormatter.ofPattern("MMM d, yyyy")
                    val formattedStringDateTime: String = DateTimeFormatter.ofPattern("h:mm a").format(dateTime)
                    val formattedDate = localDateFormat.format(dateTime)
                    AppResources.getFormattedString(StringResourceIds.activity_time_stamp, formattedDate, formattedStringDateTime)
                }
            }
        }

        /**
         * Uses the full month name, so the result reads like "March 4, ..." inside the lastSwum
         * string.
         */
        fun formatLastSwumDate(lastSwumByUserAt: Instant): String {
            // 1. Convert Instant to LocalDate
            val localDate: LocalDate = toLocalDate(lastSwumByUserAt)

            // 2. Define the formatter: "MMMM" for full month name, "d," for day with a comma,
            //    and "yyyy" for 4-digit year.
            val formatter = DateTimeFormatter.ofPattern("MMMM d, yyyy")

            // 3. Format and return the string
            return AppResources.getFormattedString(StringResourceIds.workoutDetails_lastSwum, localDate.format(formatter))
        }

        /** A scheduled time as the workout cards show it, the day in the device's calendar: "Mar 4". */
        fun formatInstant(instant: Instant): String = toLocalDate(instant).format(DateTimeFormatter.ofPattern("MMM d"))

        /**
         * The range covers seven days including both ends, so a start of Mar 4 gives "Mar 4 – Mar
         * 10".
         */
        fun formatWeekRange(startDate: LocalDate): String {
            val endDate = startDate.plusDays(6)

            val formatter = DateTimeFormatter.ofPattern("MMM d")

            val start = startDate.format(formatter)
            val end = endDate.format(formatter)

            return "$start – $end"
        }

        fun formatUpperMonth(date: LocalDate): String =
            date.format(DateTimeFormatter.ofPattern("MMM"))
                .uppercase()

        /**
         * The month is repeated only when the week crosses a month: Mar 4 gives "MAR 4 – 10" and
         * Mar 28 gives "MAR 28 – APR 3".
         */
        fun formatUpperWeekRange(startDate: LocalDate): String {
            val endDate = startDate.plusDays(6)

            val startFormatter =
                DateTimeFormatter.ofPattern("MMM d")

            val endFormatter =
                if (endDate.month != startDate.month)
                    DateTimeFormatter.ofPattern("MMM d")
                else
                    DateTimeFormatter.ofPattern("d")

            val start =
                startDate.format(startFormatter)
                    .uppercase()

            val end =
                endDate.format(endFormatter)
                    .uppercase()

            return "$start – $end"
        }

        fun toLocalDate(dateTime: Instant): LocalDate {
            // Uses the system zone, so an Instant late in the UTC day can map to the next or
            // previous local date.
            return LocalDateTime.ofInstant(dateTime, ZoneId.systemDefault()).toLocalDate()
        }

        /** Formatter for ISO-8601 with milliseconds and "Z" */
        fun getInstantFormatter() = instantFormat

        /** Formatter for UTC date-time strings (yyyy-MM-dd'T'HH:mm:ss[.SSS]'Z') */
        fun getUtcDateTimeFormatter(): DateTimeFormatter = utcDateTimeFormat

        /** Formatter for ISO date-only (yyyy-MM-dd) */
        fun getIsoDateFormatter(): DateTimeFormatter = isoDateFormat
        /**
         * TimeZone.getOffset includes any daylight-saving shift in force now. An offset of -5:30
         * is -19,800,000 ms, giving hours -5 and minutes -30, printed as "UTC-05:30".
         */
        fun getUtcOffsetLabel(): String {
            val offsetMillis = getDefaultTimeZone().getOffset(System.currentTimeMillis())
            val hours = (offsetMillis / (1000 * 60 * 60)).toInt()
            val minutes = (offsetMillis / (1000 * 60)) % 60
            // The sign comes from offsetMillis rather than hours, because an offset of -00:30 has
            // hours 0 and would otherwise print as positive.
            val sign = if (offsetMillis >= 0) "+" else "-"
            return "UTC$sign${"%02d:%02d".format(kotlin.math.abs(hours), kotlin.math.abs(minutes))}"
        }

        fun formatScheduleDay(scheduledAt: Instant): String {
            // The day is taken in UTC but compared with today in the system zone, so 23:30 UTC in
            // a UTC+2 zone still counts as the UTC day; other days print as ISO yyyy-MM-dd.
            val operatingDate = LocalDateTime.ofInstant(scheduledAt, ZoneOffset.UTC).toLocalDate()
            return when (operatingDate) {
                LocalDate.now().minusDays(1) -> AppResources.getString(StringResourceIds.belviNix_schedule_yesterday)
                LocalDate.now() -> AppResources.getString(StringResourceIds.belviNix_schedule_today)
                LocalDate.now().plusDays(1) -> AppResources.getString(StringResourceIds.belviNix_schedule_tomorrow)
                else -> operatingDate.toString()
            }
        }

        /**
         * The month name is read in the default locale, and the default pattern expects
         * abbreviated names like "Mar 4, ..."; any parse failure gives null.
         */
        fun parseDate(date: String, abbreviatedMonth: Boolean = true): LocalDate? {
            return try {
                LocalDate.parse(date, if (abbreviatedMonth) DateTimeFormatter.ofPattern("MMM d, yyyy") else DateTimeFormatter.ofPattern("MMMM d, yyyy"))
            } catch (e: Exception) {
                AppLogger.logDebug(TAG, "cannot parse date: ${e.message}")
                null
            }
        }

        fun getDefaultTimeZone() : TimeZone {
            return TimeZone.getDefault()
        }

        fun getDefaultZoneId() : ZoneId {
           // Builds the ZoneId from the TimeZone id, so both getters follow the same default zone.
           return ZoneId.of(getDefaultTimeZone().id)
        }

        /**
         * Spans ten days, from two days before today to seven days after, and prints only the day
         * number at the end, even when that day is in another month.
         */
        fun getToolbarTitle(): String {
            val today = LocalDate.now()
            val start = today.minusDays(2)
            val end = today.plusDays(7)

            val startFormatter = DateTimeFormatter.ofPattern("MMM d")
            val endFormatter   = DateTimeFormatter.ofPattern("d")

            return "${start.format(startFormatter)} – ${end.format(endFormatter)}"
        }

        /**
         * Counts calendar days in the system zone with a sign, so 23:00 one evening to 01:00 the
         * next morning gives 1 although only two hours pass.
         */
        fun getDaysBetween(startMillis: Long, endMillis: Long): Long {
            val start = Instant.ofEpochMilli(startMillis)
                .atZone(ZoneId.systemDefault())

            val end = Instant.ofEpochMilli(endMillis)
                .atZone(ZoneId.systemDefault())

            return ChronoUnit.DAYS.between(start.toLocalDate(), end.toLocalDate())
        }
    }
}
