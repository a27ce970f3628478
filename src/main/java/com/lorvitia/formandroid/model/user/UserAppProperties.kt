/*
 * Copies four typed property lists into Segment analytics Traits, one trait per property, skipping
 * a fixed set of keys. addTraits runs the lists in the order double, string, boolean, then long,
 * so a key repeated across lists keeps the value written last.
 */
package com.lorvitia.formandroid.model.user

import com.segment.analytics.Traits

//everything here is added to the segment traits
data class UserAppProperties(val doubleProperties: List<GenericProperty<Double>>,
                             val stringProperties: List<GenericProperty<String>>,
                             val boolProperties: List<GenericProperty<Boolean>>,
                             val dateProperties: List<GenericProperty<Long>>
) {
    /**
     * Skips any property whose key is in the excluded list, while a null key passes through and is
     * put as it is. A null value is replaced by a default for its type: the text "null" for
     * strings, 0L for dates, 0.0 for doubles and false for booleans.
     */
    private fun <V> addTrait(traits: Traits,
                             properties: List<GenericProperty<V>>,
                             valueType: ValueType) {
        properties.forEach {
            val key = it.key
            if (key != null) {
                when (key) {
                    "followers_count",
                    "valid_swims_count",
                    "workout_details_type",
                    "is_private",
                    "first_device_sync_date",
                    "account_verified" -> return@forEach
                }
            }
            val defaultValue = when (valueType) {
                ValueType.STRING -> {
                    "null"
                }
                ValueType.LONG-> {
                    0L
                }
                ValueType.DOUBLE -> {
                    0.0
                }
                ValueType.BOOLEAN -> {
                    false
                }
            }
            traits.put(it.key, it.value ?: defaultValue)
        }
    }

    fun addTraits(traits: Traits) {
        addTrait(traits, doubleProperties, ValueType.DOUBLE)
        addTrait(traits, stringProperties, ValueType.STRING)
        addTrait(traits, boolProperties, ValueType.BOOLEAN)
        addTrait(traits, dateProperties, ValueType.LONG)
    }

    enum class ValueType {
        DOUBLE, STRING, BOOLEAN, LONG
    }
}
