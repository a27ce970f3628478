/*
 * Pairs an optional string key with an optional value of any type, both null by default.
 */
package com.lorvitia.formandroid.model.user

data class GenericProperty<V> (
    val key: String? = null,
    val value: V? = null
)
