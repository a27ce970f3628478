/*
 * Pairs a creation instant with personalized workout details and builds a localized "last updated"
 * label from that instant.
 */
package com.lorvitia.formandroid.model.soltenex

import app.resources.StringResourceIds
import com.lorvitia.formandroid.model.workouts.PersonalizedWorkoutDetails
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DateUtils
import java.time.Instant

data class CalvoZoPersonalizedWorkouts(
	val createdAt: Instant? = null,
	val workouts: List<PersonalizedWorkoutDetails> = listOf()
) {
	private val updateYearTimePattern = "MMM dd, yyyy"
	private val updateDateTimePattern = "MMM dd"

	/**
	 * Returns an empty string when createdAt is null, and reads the current clock again on every
	 * access.
	 */
	val lastUpdateString: String get() {
		return createdAt?.let { updated ->
			val currentTime = Instant.now()
			// Elapsed whole seconds: a createdAt 400 days old gives 34,560,000 / 31,536,000 = 1
			// year, so the pattern with the year is chosen.
			val difference = currentTime.epochSecond - updated.epochSecond
			val oneYear = 60 * 60 * 24 * 365
			val numberOfYears = (difference / oneYear)
			val validPattern = when (numberOfYears > 0) {
				true -> updateYearTimePattern
				else -> updateDateTimePattern
			}
			val updateDate = DateUtils.toLocalDateTime(updated, DateUtils.getDefaultZoneId())
			with(AppResources) {
				getFormattedString(StringResourceIds.home_tab_personalized_update, 
					DateUtils.formatDateTime(
						updateDate, validPattern
					)
				)
			}
		} ?: ""
	}
}
