/*
 * Wraps one BaseStringConfig text, which has all fields empty by default.
 */
package com.lorvitia.formandroid.model.remoteconfig

data class BaseTextConfig(
    val text: BaseStringConfig = BaseStringConfig()
)
