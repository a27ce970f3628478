/*
 * Turns a CurrentUser into a UserProfile protobuf and sends its serialized bytes as a USER_PROFILE
 * file chunk through DataMessage.generateDataMessage. Gender is matched against three fixed
 * labels. Height, weight and maximum heart rate are rounded to whole numbers. Age is counted in
 * whole years up to the caller's today date, which keeps the result testable without the system
 * clock.
 */
package com.lorvitia.formandroid.model.protobuf

import com.lorvitia.formandroid.model.profileresources.Gender
import com.lorvitia.formandroid.model.user.CurrentUser
import java.time.LocalDate
import java.time.Period
import workouts.CommandMessageOuterClass
import workouts.FileTransferProto
import workouts.UserProfileProto
import kotlin.math.roundToInt

class UserProfileMessage : DataMessage() {

    companion object {

        private fun generateUserProfileMessageBuilder(): UserProfileProto.UserProfile.Builder {
            return UserProfileProto.UserProfile.newBuilder()
        }

        fun generateUserProfileMessage(user: CurrentUser, today: LocalDate): CommandMessageOuterClass.CommandMessage2? {
            // Matches user.gender by equality against Gender values built from these exact labels;
            // any other value, including different casing, becomes UNSPECIFIED.
            val genderType = when (user.gender) {
                Gender("Male") -> UserProfileProto.UserProfile.Gender2.MALE
                Gender("Female") -> UserProfileProto.UserProfile.Gender2.FEMALE
                Gender("Non-binary") -> UserProfileProto.UserProfile.Gender2.NON_BINARY
                else -> UserProfileProto.UserProfile.Gender2.UNSPECIFIED
            }
            // roundToInt rounds to the nearest integer with ties going up, so 172.5 cm becomes
            // 173, and it throws on NaN.
            val heightCM = user.height.roundToInt()
            val weightKG = user.weight.roundToInt()
            // Period.between counts only completed years, so a birthdate one day short of its 34th
            // anniversary gives 33; a missing birthdate falls back to today and yields age 0.
            val age = Period.between((user.birthdate ?: today), today).years
            // The imperial flag on the device is the inverse of the user's metric setting.
            val isDurationAsDistance = !user.measurementSystem.isMetric
            val language = UserProfileProto.UserProfile.Language.ENGLISH
            val maxHRKG = user.maxHeartRate.roundToInt()
            val userKey = user.secretKey
            val userProfileMessageBuilder = generateUserProfileMessageBuilder()
                .setGender(genderType)
                .setHeight(heightCM)
                .setWeight(weightKG)
                .setAge(age)
                .setIsImperial(isDurationAsDistance)
                .setLanguage(language)
                .setMaxHR(maxHRKG)
                .setUserKey(userKey)
                .buildPartial()

            // The whole profile is serialized to a ByteString and becomes the payload of the data
            // chunk.
            return userProfileMessageBuilder?.let {
                DataMessage.generateDataMessage(FileTransferProto.FileChunk.FileChunkDataType.USER_PROFILE, it.toByteString())
            }
        }
    }
}
