/*
 * Holds one string per state (trial, subscribed, lapsed, default, gifted), each empty by default.
 */
package com.lorvitia.formandroid.model.remoteconfig

data class BaseStringPropertyConfig(
    val trial: String = "",
    val subscribed: String = "",
    val lapsed: String = "",
    val default: String = "",
    val gifted: String = ""
)
