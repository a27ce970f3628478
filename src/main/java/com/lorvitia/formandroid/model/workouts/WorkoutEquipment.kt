/*
 * Stores one piece of workout equipment as a type string. It maps that string to a drawable id for
 * the equipment's icon. The attached Gson adapter builds it from either a JSON object or a bare
 * string.
 */
package com.lorvitia.formandroid.model.workouts

import app.resources.DrawableIds
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

@JsonAdapter(WorkoutEquipment.Reader::class)
data class WorkoutEquipment(
    val type: String
) {
    /**
     * Matching is exact and case-sensitive, and any type other than these six yields 0.
     */
    val equipmentImageRes: Int
        get() = when (type) {
            "paddles" -> DrawableIds.ic_paddles
            "band" -> DrawableIds.ic_band
            "kickboard" -> DrawableIds.ic_kickboard
            "fins" -> DrawableIds.ic_fins
            "pullBuoy" -> DrawableIds.ic_pull_buoy
            "snorkel" -> DrawableIds.ic_snorkel
            else -> 0
        }

    /** Reads a piece as {"type": "fins"} or as "fins", the form in which the workout builder sends a set's equipment. */
    class Reader : JsonDeserializer<WorkoutEquipment> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext) =
            WorkoutEquipment(if (json.isJsonObject) json.asJsonObject.get("type").asString else json.asString)
    }
}
