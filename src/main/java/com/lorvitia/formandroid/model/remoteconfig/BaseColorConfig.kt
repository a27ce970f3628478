/*
 * Wraps a color value in a BaseStringConfig, using a default instance when none is given.
 */
package com.lorvitia.formandroid.model.remoteconfig

data class BaseColorConfig(
    val color: BaseStringConfig = BaseStringConfig()
)
