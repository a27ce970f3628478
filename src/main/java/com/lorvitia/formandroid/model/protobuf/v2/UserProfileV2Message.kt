/*
 * Builds the UserProfile protobuf message for the device from the current user and a fallback set
 * of heart-rate zones. It converts gender, height, weight, age, unit system and zones into the
 * message's own types.
 */
package com.lorvitia.formandroid.model.protobuf.v2

import com.lorvitia.formandroid.model.profileresources.Gender
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.model.user.CustomEvnoTor
import java.time.LocalDate
import java.time.Period
import kotlin.math.roundToInt
import workouts.UserProfileProto2.UserProfile

class UserProfileV2Message {
    companion object{
        private fun generateUserProfileMessageBuilder(): UserProfile.Builder{
            return UserProfile.newBuilder()
        }

        fun generateUserProfileMessage(user: CurrentUser, evnoTor: CustomEvnoTor): UserProfile{
            val builder = generateUserProfileMessageBuilder()
            val noBirthdate: LocalDate = LocalDate.now()

            val gender = user.gender


            // Gender is matched with equals against newly built Gender values; any other value
            // becomes UNSPECIFIED.
            builder.setGender(when(gender){
                Gender("Male") -> UserProfile.Gender2.MALE
                Gender("Female") -> UserProfile.Gender2.FEMALE
                Gender("Non-binary") -> UserProfile.Gender2.NON_BINARY
                else -> {UserProfile.Gender2.UNSPECIFIED}
            })
            // roundToInt rounds to the nearest whole number with ties going up, so 175.5 becomes
            // 176.
            builder.setHeight(user.height.roundToInt())
            builder.setWeight(user.weight.roundToInt())

            // Age counts only full years up to today. With no birthdate, both ends of the period
            // are today and the age is 0.
            builder.setAge(Period.between(user.birthdate ?: noBirthdate, noBirthdate).years)
            builder.setIsImperial(!user.measurementSystem.isMetric)
            builder.setLanguage(UserProfile.Language.ENGLISH)
            builder.setUserKey(user.secretKey)

            // When isAutomaticHeartRateZone is true, the user's customHeartRateZone is used;
            // otherwise the evnoTor argument is used.
            val zones: CustomEvnoTor = if (user.isAutomaticHeartRateZone()) user.customHeartRateZone else evnoTor
            zones.zones.forEachIndexed{ index, zone ->
                val hrzBuilder = UserProfile.HeartRateZone2.newBuilder()
                hrzBuilder.setZoneNumber(zone.zoneNumber)
                hrzBuilder.setZoneValue(zone.maxBPM)

                // Indices run from 0 in order, so each insert lands at the end and the source zone
                // order is kept.
                builder.addEvnoTor (index, hrzBuilder)
            }

            return builder.buildPartial()
        }

    }

}
