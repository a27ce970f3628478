/*
 * Translates values that SQLite cannot hold directly into JSON text and back, so Room can store
 * model objects and lists in TEXT columns. Room pairs each writer (value to String) with the
 * reader for the same type, and every call makes a fresh JsonHelper, so no state is shared between
 * calls. Readers never return null: whenever the helper yields null, a default is put in its
 * place, such as an empty list, a no-argument model instance, MeasureSystem(true) or the current
 * time.
 */
package com.lorvitia.formandroid.database

import androidx.room.TypeConverter
import com.lorvitia.formandroid.model.paging.PagingInfo
import com.lorvitia.formandroid.model.profileresources.Club
import com.lorvitia.formandroid.model.profileresources.Gender
import com.lorvitia.formandroid.model.profileresources.MeasureSystem
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.user.UserProfileImages
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.model.workouts.WorkoutDuration
import com.lorvitia.formandroid.model.workouts.WorkoutEquipment
import com.lorvitia.formandroid.model.workouts.WorkoutImages
import com.lorvitia.formandroid.model.workouts.WorkoutLengthDistance
import com.lorvitia.formandroid.model.workouts.WorkoutSetGroup
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.google.gson.reflect.TypeToken
import java.time.Instant

class DbConverter {

    @TypeConverter
    fun toStringList(value: String): List<String> {
        // The anonymous TypeToken subclass keeps the full List<String> type at runtime, which a
        // class literal loses to erasure; every list reader below uses the same pattern.
        val type = object : TypeToken<List<String>>() {}.type
        // Falls back to a new mutable ArrayList, so a row whose text the helper turns into null
        // reads as an empty list instead of null.
        return JsonHelper().deserializeOrNull<List<String>>(value, type) ?: ArrayList()
    }

    @TypeConverter
    fun stringListToString(value: List<String>): String {
        return JsonHelper().serialize(value)
    }

    @TypeConverter
    fun workoutEquipmentListToString(value: List<WorkoutEquipment>): String {
        return JsonHelper().serialize(value)
    }

    @TypeConverter
    fun toClub(value: String): Club {
        return JsonHelper().deserializeOrNull<Club>(value, Club::class.java) ?: Club()
    }

    @TypeConverter
    fun clubToString(value: Club): String {
        return JsonHelper().serialize(value)
    }

    @TypeConverter
    fun toGender(value: String): Gender {
        return JsonHelper().deserializeOrNull<Gender>(value, Gender::class.java) ?: Gender()
    }

    @TypeConverter
    fun genderToString(value: Gender): String {
        return JsonHelper().serialize(value)
    }

    @TypeConverter
    fun toInstant(value: String?): Instant {
        // The value may be null, as the parameter type allows; whenever the helper yields null the
        // result is Instant.now(), so such a read gives the moment of reading, e.g. two reads of
        // the same row a second apart return times a second apart.
        return JsonHelper().deserializeOrNull<Instant>(value, Instant::class.java) ?: Instant.now()
    }

    @TypeConverter
    fun instantToString(value: Instant?): String {
        // A null Instant is passed unchanged to serialize, so the stored text for it is whatever
        // the helper produces for null.
        return JsonHelper().serialize(value)
    }

    @TypeConverter
    fun toMeasureSystem(value: String): MeasureSystem {
        // The fallback is built with the argument true rather than with no arguments like the
        // other model defaults.
        return JsonHelper().deserializeOrNull<MeasureSystem>(value, MeasureSystem::class.java) ?: MeasureSystem(true)
    }

    @TypeConverter
    fun measureSystemToString(value: MeasureSystem): String {
        return JsonHelper().serialize(value)
    }

    @TypeConverter
    fun toPagingInfo(value: String): PagingInfo {
        return JsonHelper().deserializeOrNull<PagingInfo>(value, PagingInfo::class.java) ?: PagingInfo()
    }

    @TypeConverter
    fun pagingInfoToString(value: PagingInfo): String {
        return JsonHelper().serialize(value)
    }

    @TypeConverter
    fun workoutLengthDistanceListToString(value: List<WorkoutLengthDistance>): String {
        return JsonHelper().serialize(value)
    }

    @TypeConverter
    fun workoutSetGroupListToString(value: List<WorkoutSetGroup>): String {
        return JsonHelper().serialize(value)
    }

    @TypeConverter
    fun toWorkoutLengthDistanceList(value: String): List<WorkoutLengthDistance> {
        // The element type has to be captured so entries come back as WorkoutLengthDistance
        // objects; with only a raw List type, Gson would build generic maps instead.
        val type = object : TypeToken<List<WorkoutLengthDistance>>() {}.type
        return JsonHelper().deserializeOrNull<List<WorkoutLengthDistance>>(value, type) ?: ArrayList()
    }

    @TypeConverter
    fun toWorkoutSetGroupList(value: String): List<WorkoutSetGroup> {
        val type = object : TypeToken<List<WorkoutSetGroup>>() {}.type
        return JsonHelper().deserializeOrNull<List<WorkoutSetGroup>>(value, type) ?: ArrayList()
    }

    @TypeConverter
    fun userProfileImagesToString(value: UserProfileImages): String {
        return JsonHelper().serialize(value)
    }

    @TypeConverter
    fun toUserProfileImages(value: String): UserProfileImages {
        return JsonHelper().deserializeOrNull<UserProfileImages>(value, UserProfileImages::class.java) ?: UserProfileImages()
    }

    @TypeConverter
    fun recentSwimmersToString(value: List<User>): String {
        return JsonHelper().serialize(value)
    }

    @TypeConverter
    fun toRecentSwimmers(value: String): List<User> {
        val type = object : TypeToken<List<User>>() {}.type
        // Unlike the other list readers, this one falls back to emptyList(), which is read-only,
        // so callers cannot cast it and add to it.
        return JsonHelper().deserializeOrNull<List<User>>(value, type) ?: emptyList()
    }

    @TypeConverter
    fun workoutDurationToString(value: WorkoutDuration): String {
        return JsonHelper().serialize(value)
    }

    @TypeConverter
    fun toWorkoutDuration(value: String): WorkoutDuration {
        return JsonHelper().deserializeOrNull<WorkoutDuration>(value, WorkoutDuration::class.java) ?: WorkoutDuration()
    }

    @TypeConverter
    fun toWorkoutEquipmentList(value: String): List<WorkoutEquipment> {
        val type = object : TypeToken<List<WorkoutEquipment>>() {}.type
        return JsonHelper().deserializeOrNull<List<WorkoutEquipment>>(value, type) ?: ArrayList()
    }

    @TypeConverter
    fun workoutImagesToString(images: WorkoutImages?): String {
        return JsonHelper().serialize(images)
    }

    @TypeConverter
    fun toWorkoutImages(value: String?): WorkoutImages {
        // A TypeToken of a non-generic type gives the same Type as WorkoutImages::class.java, and
        // the value may be null here.
        val type = object : TypeToken<WorkoutImages>() {}.type
        return JsonHelper().deserializeOrNull<WorkoutImages>(value, type) ?: WorkoutImages()
    }

    @TypeConverter
    fun workoutDetailsListToString(value: List<WorkoutDetails>): String {
        return JsonHelper().serialize(value)
    }

    @TypeConverter
    fun toWorkoutDetailsList(value: String): List<WorkoutDetails> {
        val type = object : TypeToken<List<WorkoutDetails>>() {}.type
        return JsonHelper().deserializeOrNull<List<WorkoutDetails>>(value, type) ?: ArrayList()
    }

}
